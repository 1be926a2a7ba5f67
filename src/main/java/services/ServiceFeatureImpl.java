/*
 * Implements the marker feature with no members of its own.
 */
package services;

public class ServiceFeatureImpl implements ServiceFeature {
}
