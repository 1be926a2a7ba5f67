/*
 * A Robolectric test of the platform's lifecycle, using the single platform that PlatformFixture
 * starts on loopback. Starting makes the inet channel active, puts the registrar in
 * ObjectCacheTransport and registers network and time receivers. Stopping undoes each of these and
 * makes the registrar unreachable. A restart reuses the same port, and connectivity broadcasts
 * turn the channel off and back on.
 */
package platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.Environment;
import app.discovery.DeviceService;
import app.discovery.DiscoveryClient;
import app.discovery.Route;
import app.transport.DeviceRegistry;
import com.amazon.whisperlink.exception.WPTException;
import connection.ConnectionManager;
import core.DefaultPlatformManager;
import discovery.RegistrarService;
import discovery.RegistrarServiceTest;
import transport.ObjectCacheTransport;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PlatformManagerTest {
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms of real time and fails once 10 s have passed without the condition.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
        }
    }

    private static boolean hasReceiver(Class<?> type, String action) {
        // Asks the shadow application for the receivers that match a bare intent with this action,
        // and reports whether any is of the given type.
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(action)).stream()
                .anyMatch(type::isInstance);
    }

    private static void network(NetworkInfo info) {
        // Uses the platform's own context, which may belong to an earlier test's application, so
        // its receivers get the broadcast; null means no network.
        ConnectivityManager manager = (ConnectivityManager) PlatformFixture.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(info);
        PlatformFixture.context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void startsStopsAndFollowsTheNetwork() throws Exception {
        // The platform is shared by the JVM and is already started when first fetched.
        PlatformManager platform = PlatformFixture.platform();
        RegistrarService registrar = DefaultPlatformManager.getDefaultInstance().getRegistrar();
        String registrarId = registrar.getServiceDescription().getServiceId();
        DeviceRegistry inet = platform.getChannel("inet");
        Route route = platform.getDevice(false).getRoutes().get("inet");
        assertTrue(inet.isActive());
        assertEquals(PlatformFixture.loopback(), route.getIpv4());
        // Identity, not equality: the running registrar itself is what the cache hands out.
        assertSame(registrar, ObjectCacheTransport.getCachedObject(registrarId));
        assertTrue(registrar.getLocalRegisteredServices().contains(registrar.getServiceDescription()));

        platform.stop();
        assertFalse(inet.isActive());
        assertNull(ObjectCacheTransport.getCachedObject(registrarId));
        assertFalse(hasReceiver(NetworkStateListener.class, ConnectivityManager.CONNECTIVITY_ACTION));
        try {
            // While stopped, getting a registrar client must throw WPTException rather than
            // connect.
            new ConnectionManager<DeviceService, DiscoveryClient>(registrar.getServiceDescription(), new DiscoveryClient.ClientFactory()).getClient();
            fail("the registrar is reached while the platform is stopped");
        } catch (WPTException e) {
            assertEquals(1006, e.getType());
        }

        platform.start();
        assertTrue(inet.isActive());
        // The restarted channel must listen on the same port recorded before stop.
        assertEquals(route.getUnsecurePort(), inet.getLocalDevice().getUnsecurePort());
        assertSame(registrar, ObjectCacheTransport.getCachedObject(registrarId));
        assertTrue(hasReceiver(NetworkStateListener.class, ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(hasReceiver(time.TimeChangeListener.class, Intent.ACTION_TIME_CHANGED));
        // The registrar is reached again through a client and resolves its own service id to the
        // app id.
        assertEquals(Environment.getInstance().getAppId(), RegistrarServiceTest.registrarClient().resolveSid(registrarId));

        // A second start with no stop between keeps the network followed.
        platform.platform.start();
        network(null);
        // The channel's reaction to the broadcast is awaited, not asserted at once; once connected
        // again, its port must still be unchanged.
        await(() -> !inet.isActive());
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        await(inet::isActive);
        assertEquals(route.getUnsecurePort(), inet.getLocalDevice().getUnsecurePort());
    }
}
