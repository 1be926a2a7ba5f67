package platform;

/**
 * Marker of the options PlatformManager.create hands to the platform's constructor.
 */
public interface PlatformOptions {
}
