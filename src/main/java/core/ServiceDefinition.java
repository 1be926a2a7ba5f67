package core;

/**
 * A service that a platform declares (DefaultPlatform declares none).
 */
public interface ServiceDefinition {
}
