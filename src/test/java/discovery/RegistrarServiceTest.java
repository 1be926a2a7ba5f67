/*
 * Tests the registrar service both in-process and through a client connected over this device's
 * own "inet" channel, covering service and callback registration, data exporters, explorer
 * control, the discovered-device store and the service exchange with the fixture's peer device.
 * The static helpers build what the tests share. registrar() starts the fixture platform and
 * returns its registrar, and wire() and registrarClient() open a channel transport to a local
 * service. explorer() fakes an explorer that answers only its id, and device() builds a snapshot
 * with a loopback "inet" route. Heard hosts a registrar listener whose event strings the tests
 * wait on with await or check with heard.
 */
package discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.discovery.AccessFlag;
import app.discovery.AccountSnapshot;
import app.discovery.Callback;
import app.discovery.DeviceIdentity;
import app.discovery.DeviceServices;
import app.discovery.DeviceType;
import app.discovery.DiscoveryClient;
import app.discovery.RegistrarCallbacks;
import app.discovery.Route;
import app.discovery.ServiceFilter;
import app.discovery.ServiceInfo;
import app.discovery.DiscoveryUtil;
import app.transport.ChannelTransport;
import connection.DeviceUtil;
import core.BaseService;
import core.ChannelRouterProvider;
import core.DefaultPlatformManager;
import platform.PlatformFixture;
import platform.PlatformManager;
import services.ServiceLocator;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.transport.TSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The registrar over the wire, its store and manager, and the service exchange with the other device. */
@RunWith(RobolectricTestRunner.class)
public class RegistrarServiceTest {

    /** A registrar listener hosted on this device, registered under a callback the registrar made for it. */
    public static class Heard extends BaseService implements RegistrarCallbacks.Listener {
        /**
         * Each listener method appends one line such as "added <device id> <service name>" or
         * "explorer <id>". await takes lines out of this queue, while heard only looks at it.
         */
        private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
        public final Callback callback;

        /**
         * The order matters: callback is assigned before register(this), because
         * getServiceDescription returns callback.service and a final field read before assignment
         * is still null.
         */
        public Heard() throws Exception {
            RegistrarService registrar = registrar();
            callback = registrar.registerCallback("test.app", "inet", 0, (short) AccessFlag.DEFAULT.getValue());
            PlatformManager.getCurrentInstance().getFeature(ServiceLocator.class).register(this);
            // The same callback is later passed to the client's addRegistrarListener and
            // removeRegistrarListener, so it identifies this listener both in-process and over the
            // wire.
            registrar.addRegistrarListener(callback);
        }

        @Override
        public ServiceInfo getServiceDescription() {
            return callback.service;
        }

        @Override
        public TProcessor createProxy() {
            return null;
        }

        public void onServiceAdded(AccountSnapshot device, ServiceInfo service, String explorerId) {
            events.add("added " + device.getId() + " " + service.getName());
        }

        public void onServiceRemoved(AccountSnapshot device, ServiceInfo service, String explorerId) {
            events.add("removed " + device.getId() + " " + service.getName());
        }

        public void onExplorerAdded(String explorerId) {
            events.add("explorer " + explorerId);
        }

        /**
         * Nothing is queued on removal, so an awaited "explorer ..." line can only come from
         * onExplorerAdded.
         */
        public void onExplorerRemoved(String explorerId) {
        }

        /** Waits for the event, skipping others (other devices on this machine may be heard too). */
        public void await(String event) throws InterruptedException {
            // Polls one second at a time for up to 40 s. Each polled line that does not match is
            // dropped for good, so a later await or heard call can no longer find it.
            for (long end = System.currentTimeMillis() + 40000; System.currentTimeMillis() < end; ) {
                if (event.equals(events.poll(1, TimeUnit.SECONDS))) {
                    return;
                }
            }
            fail("not heard: " + event);
        }

        public boolean heard(String event) {
            // Looks without removing, so it sees only events that no earlier await has polled
            // away.
            return events.contains(event);
        }
    }

    public static RegistrarService registrar() throws Exception {
        PlatformFixture.platform();
        return DefaultPlatformManager.getDefaultInstance().getRegistrar();
    }

    public static ServiceInfo service(String sid) {
        // Every call with the same sid builds a ServiceInfo with the same fields, and the
        // assertions compare these against what the registrar hands back.
        return new ServiceInfo(sid, "Test", AccessFlag.PUBLIC.getValue(), 0, 0, (short) 1);
    }

    /** A client of a service on this device through its own "inet" channel. */
    public static ChannelTransport wire(String sid) throws Exception {
        // The local device's "inet" route supplies the address and unsecure port of the channel
        // that the registrar listens on.
        Route route = PlatformFixture.platform().getDevice(false).getRoutes().get("inet");
        ChannelTransport transport = new ChannelTransport(new TSocket(route.getIpv4(), route.getUnsecurePort(), 10000), sid,
                DeviceUtil.getLocalId(), true, "test", "inet", null, "test.app", true);
        transport.open();
        return transport;
    }

    public static DiscoveryClient registrarClient() throws Exception {
        ChannelTransport transport = wire(registrar().getServiceDescription().getServiceId());
        // The transport's one protocol serves as both the input and the output protocol of the
        // client.
        return new DiscoveryClient(transport.getProtocol(), transport.getProtocol());
    }

    public static DiscoveryExplorer explorer(final String id) {
        // Every method except getId returns null. A call on the proxy to a method with a primitive
        // return type would therefore throw a NullPointerException when unboxing, so the fake only
        // fits code that asks it for its id.
        return (DiscoveryExplorer) Proxy.newProxyInstance(RegistrarServiceTest.class.getClassLoader(), new Class<?>[] {DiscoveryExplorer.class},
                (proxy, method, args) -> method.getName().equals("getId") ? id : null);
    }

    static AccountSnapshot device(String id) {
        // The id is passed as both of the first two constructor arguments, and the snapshot gets
        // an "inet" route at the loopback address.
        AccountSnapshot device = new AccountSnapshot(id, id, 0);
        Route route = new Route();
        route.setIpv4(PlatformFixture.loopback());
        route.setUnsecurePort(1);
        device.addRoute("inet", route);
        return device;
    }

    /**
     * Matches by service name, which is the sid that service() was given.
     */
    private static boolean listed(List<ServiceInfo> services, String sid) {
        for (ServiceInfo s : services) {
            if (sid.equals(s.getName())) {
                return true;
            }
        }
        return false;
    }

    private static boolean knows(List<AccountSnapshot> devices, String id) {
        for (AccountSnapshot d : devices) {
            if (id.equals(d.getId())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void answersEachCallOverTheWire() throws Exception {
        RegistrarService registrar = registrar();
        Heard heard = new Heard();
        String self = DeviceUtil.getLocalId();
        AccountSnapshot local = DeviceUtil.getLocalDevice(true);
        DiscoveryClient client = registrarClient();
        // This adds the same callback again, this time over the wire, so Heard hears events
        // whichever registration the registrar keeps.
        client.addRegistrarListener(heard.callback);

        // registerService answers with the service it registered, equal to the one sent.
        assertEquals(service("test.echo"), client.registerService(service("test.echo"), Arrays.asList("inet")));
        assertTrue(listed(client.getLocalRegisteredServices(), "test.echo"));
        assertTrue(listed(client.getDeviceServicesFor(local), "test.echo"));
        assertEquals(Arrays.asList(service("test.echo")), client.getFilteredServices(new ServiceFilter(local, "test.echo")));
        // "test.app" is the app id that wire() opens the transport with and that Heard registers
        // its callback under.
        assertEquals("test.app", client.resolveSid("test.echo"));
        boolean inAll = false;
        for (DeviceServices ds : client.getAllServices()) {
            // The |= gathers a match from any of the devices in the list, and only an entry for
            // this device that lists test.echo counts.
            inAll |= self.equals(ds.getDevice().getId()) && listed(ds.getServices(), "test.echo");
        }
        assertTrue(inAll);
        assertTrue(knows(client.findDevices(new ServiceFilter("test.echo")), self));
        assertEquals(self, client.getDevice(self).getId());
        // The connection info for this device reports the same local hash that the registrar's
        // store holds.
        assertEquals(registrar.getStore().getLocalHash(), client.getConnectionInfo(self).localHash);

        client.deregisterService(service("test.echo"));
        // The removal reaches Heard as an event. The test waits for it before checking that the
        // lists no longer hold the service.
        heard.await("removed " + self + " test.echo");
        assertFalse(listed(client.getLocalRegisteredServices(), "test.echo"));
        assertEquals(Collections.emptyList(), client.getFilteredServices(new ServiceFilter(local, "test.echo")));

        Callback cb = client.registerCallback("test.app", "inet", 0, (short) AccessFlag.DEFAULT.getValue());
        // A registered callback shows up as a local service whose name carries CALLBACK_PREFIX
        // until deregisterCallback removes it.
        assertTrue(cb.service.getName().startsWith(RegistrarService.CALLBACK_PREFIX));
        assertTrue(listed(client.getLocalRegisteredServices(), cb.service.getName()));
        client.deregisterCallback(cb);
        assertFalse(listed(client.getLocalRegisteredServices(), cb.service.getName()));

        RegistrarStore exporters = RegistrarStore.getInstance();
        client.registerDataExporter(service("test.exporter"), Arrays.asList("test.provider", "test.dropped"));
        // Registering the same exporter again with a shorter list replaces its providers, so
        // test.dropped no longer maps to any exporter.
        client.registerDataExporter(service("test.exporter"), Arrays.asList("test.provider"));
        assertEquals(service("test.exporter"), exporters.getDataExporterFor("test.provider"));
        assertNull(exporters.getDataExporterFor("test.dropped"));
        client.registerDataExporter(service("test.other"), Arrays.asList("test.provider"));
        // With two exporters for test.provider, removing one leaves the other answering. Removing
        // both leaves none.
        client.deregisterDataExporter(service("test.exporter"));
        assertEquals(service("test.other"), exporters.getDataExporterFor("test.provider"));
        client.deregisterDataExporter(service("test.other"));
        assertNull(exporters.getDataExporterFor("test.provider"));

        assertTrue(client.getAvailableExplorers().contains("mdns"));
        client.cancelSearch(Arrays.asList("mdns"));
        // After cancelSearch, the listener is told "explorer mdns", and mdns stays among the
        // available explorers.
        heard.await("explorer mdns");
        client.search(null, Arrays.asList("mdns"));
        assertTrue(client.getAvailableExplorers().contains("mdns"));
        // The manager is fed directly with a faked explorer, so that clearDiscoveredCache has a
        // discovered device to drop.
        registrar.getDiscoveryManager().deviceFound(explorer("test.explorer"), device("test-reset"));
        assertTrue(knows(client.findDevices(null), "test-reset"));
        client.clearDiscoveredCache();
        assertFalse(knows(client.findDevices(null), "test-reset"));
        client.searchAll(null, Arrays.asList("mdns"), false);
        assertTrue(client.getAvailableExplorers().contains("mdns"));
        client.setDiscoverable(true, 0, Arrays.asList("mdns"));
        client.verifyConnectivity(new ArrayList<AccountSnapshot>());

        client.whisperlinkConsumerInit("test.app");
        client.removeRegistrarListener(heard.callback);
        client.registerService(service("test.quiet"), Arrays.asList("inet"));
        client.deregisterService(service("test.quiet"));
        // heard() is checked at once, so this asserts only that no removal of test.quiet has
        // arrived by that point after the listener was removed.
        assertFalse(heard.heard("removed " + self + " test.quiet"));
    }

    @Test
    public void unknownServicesAreRefusedOrNotFound() throws Exception {
        AccountSnapshot local = DeviceUtil.getLocalDevice(true);
        // An unknown service gives an empty list, while resolveSid and getDevice throw a
        // TException. Each call opens a fresh client through registrarClient().
        assertEquals(Collections.emptyList(), registrarClient().getFilteredServices(new ServiceFilter(local, "test.unknown")));
        try {
            registrarClient().resolveSid("test.unknown");
            fail("an app id for an unknown service");
        } catch (TException expected) {
        }
        try {
            registrarClient().getDevice("unknown-device");
            fail("an unknown device");
        } catch (TException expected) {
        }
    }

    @Test
    public void storeKeepsWhatExplorersReportAndALostDeviceGoes() throws Exception {
        RegistrarService registrar = registrar();
        Heard heard = new Heard();
        DiscoveryManager manager = registrar.getDiscoveryManager();
        DiscoveryExplorer explorer = explorer("test.explorer");
        AccountSnapshot device = device("test-device");

        assertTrue(manager.deviceFound(explorer, device));
        // The same device reported again by the same explorer returns false.
        assertFalse(manager.deviceFound(explorer, device));
        manager.serviceFound(explorer, service("test.remote"), device);
        heard.await("added test-device test.remote");
        assertNotNull(registrar.getDevice("test-device"));
        assertTrue(knows(registrar.findDevices(new ServiceFilter("test.remote")), "test-device"));
        assertEquals(service("test.remote"), registrar.getStore().getService("test-device", "test.remote"));

        // A loss from an explorer that never reported the device leaves it stored. The loss from
        // the explorer that found it removes the device and its services, which Heard hears as a
        // removal.
        manager.deviceLost(explorer("other.explorer"), device);
        assertNotNull(registrar.getStore().getDevice("test-device", true));
        manager.deviceLost(explorer, device);
        heard.await("removed test-device test.remote");
        assertNull(registrar.getStore().getDevice("test-device", true));
        assertFalse(knows(registrar.findDevices(null), "test-device"));
        for (DeviceServices ds : registrar.getAllServices()) {
            assertFalse("test-device".equals(ds.getDevice().getId()));
        }
        // An unknown device makes hasService answer false rather than throw.
        assertFalse(registrar.getStore().hasService("no-such-device", "test.remote"));

        // A cast display found again under another id hands its services on to it.
        AccountSnapshot display = device("test-display");
        display.type = DeviceType.WHISPER_CAST_DISPLAY.getValue();
        display.key = "test-key";
        manager.deviceFound(explorer, display);
        manager.serviceFound(explorer, service("test.cast"), display);
        AccountSnapshot again = device("test-display-2");
        // Both snapshots carry the key "test-key", which is what links the new id to the first
        // display.
        again.key = "test-key";
        manager.deviceFound(explorer, again);
        assertEquals(service("test.cast"), registrar.getStore().getService("test-display-2", "test.cast"));

        // A restricted service of a device with an identity, on a trusted channel, is not told.
        AccountSnapshot identified = device("test-identified");
        identified.device = new DeviceIdentity("tv", null, null, null, null, null);
        identified.device.protocol.setVersion((short) 1);
        manager.deviceFound(explorer, identified);
        manager.serviceFound(explorer, service("amzn.aiv.test"), identified);
        manager.serviceFound(explorer, service("test.open"), identified);
        // Polls heard() every 20 ms for up to 10 s, without consuming events. It waits for
        // test.open, reported after the restricted service, before checking that the restricted
        // one was never heard.
        for (long end = System.currentTimeMillis() + 10000; !heard.heard("added test-identified test.open"); Thread.sleep(20)) {
            assertTrue("not heard: test.open", System.currentTimeMillis() < end);
        }
        assertFalse(heard.heard("added test-identified amzn.aiv.test"));
    }

    @Test
    public void exchangesServicesWithTheOtherDeviceThenSyncsThemByHash() throws Exception {
        RegistrarService registrar = registrar();
        AccountSnapshot peer = PlatformFixture.peer().device;
        // The peer's device snapshot comes from the fixture, and the registrar is asked to verify
        // connectivity to it.
        registrar.verifyConnectivity(Arrays.asList(peer));
        DiscoveryStore store = registrar.getStore();
        // The other device may have told its services first (its own exchange with this one), so
        // the wait is for this device's exchange, which keeps them under their hash.
        String hash = null;
        // A hash is computed only once the peer's stored services include one named like this
        // registrar's own service. The loop then runs every 50 ms, for up to 30 s, until the
        // channel router holds that hash.
        for (long end = System.currentTimeMillis() + 30000; hash == null
                || !PlatformManager.getCurrentInstance().getFeature(ChannelRouterProvider.class).getChannelRouter().hasHash(hash); Thread.sleep(50)) {
            assertTrue("no exchange with the other device", System.currentTimeMillis() < end);
            List<ServiceInfo> services = store.getServices(peer.getId());
            hash = store.getService(peer.getId(), registrar.getServiceDescription().getName()) == null ? null
                    : DiscoveryStore.snapshotHash(new ArrayList<ServiceInfo>(services));
        }

        DiscoveryExplorer mdns = DefaultPlatformManager.getDefaultInstance().getExplorer("mdns");
        DiscoveryManager manager = registrar.getDiscoveryManager();
        // Syncing with the hash the router holds returns the peer's id, while any other hash
        // returns null.
        assertEquals(peer.getId(), DiscoveryUtil.syncServicesByHash(peer, hash, store, manager, mdns, false));
        assertNull(DiscoveryUtil.syncServicesByHash(peer, "0000000000", store, manager, mdns, false));
    }
}
