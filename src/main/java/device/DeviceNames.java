package device;

import android.content.Context;
import android.os.Build;

public class DeviceNames {
    /**
     * The name this device shows to others: its model.
     */
    public static String getDeviceName(Context context) {
        return Build.MODEL;
    }
}
