package platform;

/**
 * Marker of a platform feature: PlatformManager.getFeature/hasFeature look features up by their
 * class.
 */
public interface Feature {
}
