package core;

import q3.Feature;
import q3.Lifecycle;

/**
 * Feature of the host of the platform's services; AndroidPlatform starts and stops it.
 */
public interface ServiceHost extends Feature {
    Lifecycle getLifecycle();
}
