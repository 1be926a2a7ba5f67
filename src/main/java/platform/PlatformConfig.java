/*
 * Options object carrying the Android context handed to the platform and its instances, plus a
 * service-handler slot.
 */
package platform;

import android.content.Context;

public class PlatformConfig implements PlatformOptions {
    public Context context;
    public ServiceHandler platformService;

    public PlatformConfig(Context context) {
        this.context = context;
    }

    public interface ServiceHandler {
    }
}
