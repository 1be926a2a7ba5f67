package services;

import q3.Feature;

/**
 * Marker feature: the platform hosts services.
 */
public interface ServiceFeature extends Feature {
}
