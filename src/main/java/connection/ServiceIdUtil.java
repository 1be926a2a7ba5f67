package connection;

/**
 * Service ids are "<package>.<name>".
 */
public class ServiceIdUtil {
    /**
     * The text before the last '.', or null when the id has none.
     */
    public static String getPackageName(String serviceId) {
        int dot = serviceId.lastIndexOf('.');
        return dot <= 0 ? null : serviceId.substring(0, dot);
    }
}
