package app.security;

import platform.Feature;

/**
 * Optional feature that allows restricted services by name; this platform offers none, so such
 * services are refused.
 */
public interface SecurityFeature extends Feature {
    boolean isAllowed(String serviceName);
}
