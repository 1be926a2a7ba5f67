package extension;

import platform.Feature;

/**
 * Feature under which the platform instance hands out itself.
 */
public interface PlatformExtension extends Feature {
}
