package services;

import platform.Feature;

/**
 * Marker feature: the platform hosts services.
 */
public interface ServiceFeature extends Feature {
}
