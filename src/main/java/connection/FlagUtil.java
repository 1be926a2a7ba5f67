package connection;

import app.discovery.AccessFlag;

/**
 * Access flags are bits of one int (ServiceInfo.accessFlag).
 */
public class FlagUtil {
    public static boolean hasFlag(int flags, AccessFlag flag) {
        return (flags & flag.getValue()) != 0;
    }
}
