package services;

import platform.Feature;

/**
 * Feature of the one that hears the hosted services' lifecycle (the ServiceManager).
 */
public interface ServiceEvents extends Feature {
}
