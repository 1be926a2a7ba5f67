package connection;

import app.discovery.AccountSnapshot;

import java.util.List;

/**
 * Finds devices in a list.
 */
public class DeviceLookup {
    /**
     * The first device with the given key; null for a null key or when none has it.
     */
    public static AccountSnapshot findByKey(List<AccountSnapshot> devices, String key) {
        if (key == null) {
            return null;
        }
        for (AccountSnapshot device : devices) {
            if (key.equals(device.getKey())) {
                return device;
            }
        }
        return null;
    }
}
