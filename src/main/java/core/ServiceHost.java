package core;

import platform.Feature;
import platform.Lifecycle;

/**
 * Feature of the host of the platform's services; AndroidPlatform starts and stops it.
 */
public interface ServiceHost extends Feature {
    Lifecycle getLifecycle();
}
