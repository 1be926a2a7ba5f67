package app.discovery;

/**
 * A route of a hosted service (ServiceInfo.setRoutes); a type only.
 */
public class ServiceRoute implements java.io.Serializable {
}
