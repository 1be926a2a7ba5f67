/*
 * Checks ConnectionManager on the PlatformFixture platform. For a service on this device it
 * returns the registrar object itself. For a peer device it opens a DiscoveryClient over the
 * peer's "inet" route and keeps it cached until close. Failed connections surface as WPTException.
 * registrar calls PlatformFixture.platform() before reading the default platform manager, so every
 * manager is built on that platform. The second test shows that once a connection to the peer's
 * trusted service has been made, the peer again knows this device after having been told to forget
 * it.
 */
package connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.discovery.AccountSnapshot;
import app.discovery.DeviceService;
import app.discovery.DiscoveryClient;
import app.discovery.Route;
import app.discovery.ServiceInfo;
import app.media.rpc.PlayerStatus;
import app.media.rpc.SimplePlayer;
import app.media.rpc.SimplePlayerClient;
import com.amazon.whisperlink.exception.WPTException;
import core.DefaultPlatformManager;
import platform.PeerDevice;
import platform.PlatformFixture;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.apache.thrift.TException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {
    private static ServiceInfo registrar() throws Exception {
        PlatformFixture.platform();
        return DefaultPlatformManager.getDefaultInstance().getRegistrar().getServiceDescription();
    }

    @Test
    public void opensReusesAndClosesClientsOnThisAndTheOtherDevice() throws Exception {
        // Without a device the manager targets this device, so no network connection is expected.
        ConnectionManager<DeviceService, DiscoveryClient> local = new ConnectionManager<>(registrar(), new DiscoveryClient.ClientFactory());
        DeviceService self = local.getClient();
        // The local client is the registrar object itself, and the next call returns the same
        // cached instance.
        assertSame(DefaultPlatformManager.getDefaultInstance().getRegistrar(), self);
        assertSame(self, local.getClient());
        local.close();
        // close clears the cache, so the next getClient would build a new client.
        assertNull(local.getCachedClient());

        AccountSnapshot peer = PlatformFixture.peer().device;
        ConnectionManager<DeviceService, DiscoveryClient> remote = new ConnectionManager<>(peer, registrar(), new DiscoveryClient.ClientFactory());
        DeviceService client = remote.getClient();
        assertTrue(client instanceof DiscoveryClient);
        assertEquals("inet", remote.getTransportName());
        // A real round trip: the peer's registrar answers getDevice with the peer's own id.
        assertEquals(peer.getId(), client.getDevice(peer.getId()).getId());
        assertSame(client, remote.getClient());
        remote.close();
        assertNull(remote.getCachedClient());
        try {
            // After close the old client can no longer reach the peer, so the call must throw a
            // TException.
            client.getLocalRegisteredServices();
            fail("a closed connection still answers");
        } catch (TException expected) {
        }
    }

    @Test
    public void tellsATrustedServiceAboutThisDeviceAndRetries() throws Exception {
        AccountSnapshot peer = PlatformFixture.peer().device;
        String self = DeviceUtil.getLocalId();
        ConnectionManager<DeviceService, DiscoveryClient> registrar = new ConnectionManager<>(peer, registrar(), new DiscoveryClient.ClientFactory());
        PlatformFixture.peer().send("forget");
        try {
            registrar.getClient().getDevice(self);
            fail("the peer knows this device after forgetting it");
        } catch (TException expected) {
            // the registrar's failure ends that connection
            registrar.close();
        }

        // Only the name, the peer's trusted service, matters to this test.
        ServiceInfo trusted = new ServiceInfo(PeerDevice.TRUSTED_SERVICE, null, 0, 0, 0, (short) 1);
        ConnectionManager<SimplePlayer, SimplePlayerClient> player = new ConnectionManager<>(peer, trusted, new SimplePlayerClient.ClientFactory());
        // Opening this connection and calling the player succeeds with IDLE before the registrar
        // is asked about this device again.
        assertEquals(PlayerStatus.IDLE, player.getClient().getStatus().getState());
        // The registrar manager was closed above, so getClient opens a new connection. The peer
        // now knows this device.
        assertEquals(self, registrar.getClient().getDevice(self).getId());
        player.close();
        registrar.close();
    }

    @Test
    public void refusedConnections() throws Exception {
        AccountSnapshot gone = new AccountSnapshot("gone-device", "gone", 0);
        Route route = new Route();
        route.setIpv4(PlatformFixture.loopback());
        // The port comes from a server socket that is closed again at once, so nothing listens
        // there and connecting is refused, giving type 1.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            route.setUnsecurePort(closed.getLocalPort());
        }
        gone.addRoute("inet", route);
        assertRefused(new ConnectionManager<DeviceService, DiscoveryClient>(gone, registrar(), new DiscoveryClient.ClientFactory()), 1);

        ServiceInfo absent = new ServiceInfo("test.absent", null, 0, 0, 0, (short) 1);
        // A service name the peer does not offer gives type 404.
        assertRefused(new ConnectionManager<DeviceService, DiscoveryClient>(PlatformFixture.peer().device, absent, new DiscoveryClient.ClientFactory()), 404);
    }

    private static void assertRefused(ConnectionManager<?, ?> connection, int type) throws TException {
        try {
            connection.getClient();
            fail("connected");
        } catch (WPTException e) {
            assertEquals(type, e.getType());
        }
    }
}
