package hosting;

import android.content.Intent;

import connection.Log2;
import platform.BaseService;
import platform.ServiceBuilder;

/**
 * A service declared in an app's XML. Its name is the declaring package; clear() launches that
 * app, which then registers the service (the registrar waits for it).
 */
public class DescribedService extends BaseService {
    public DescribedService(ServiceBuilder builder) {
        super(builder);
    }

    @Override
    public void clear() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(endpoint);
        if (launch == null) {
            Log2.warn("DescribedService", "No launcher for " + endpoint + ", service " + getId() + " not started");
            return;
        }
        context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
