package extension;

import q3.Feature;

/**
 * Feature under which the platform instance hands out itself.
 */
public interface PlatformExtension extends Feature {
}
