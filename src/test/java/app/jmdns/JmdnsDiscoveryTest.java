/*
 * Runs Robolectric tests of the mDNS explorer against a second platform instance from
 * PlatformFixture. They poll the shared registrar's device store until a device appears or
 * vanishes. A separate test feeds the JmDNS listener records it cannot use, checking that it drops
 * them without touching the device description.
 */
package app.jmdns;

import static discovery.RegistrarServiceTest.registrar;
import static discovery.RegistrarServiceTest.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.discovery.DeviceService;
import app.discovery.DiscoveryClient;
import app.discovery.ServiceFilter;
import connection.ConnectionManager;
import connection.DeviceUtil;
import discovery.DeviceDescription;
import discovery.RegistrarService;
import discovery.RegistrarServiceTest;
import platform.PlatformFixture;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.Inet4Address;
import java.util.Arrays;
import java.util.Collections;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.ServiceInfoImpl;

import org.apache.thrift.TException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mDNS explorer between this device and the other one, and the records it ignores. */
@RunWith(RobolectricTestRunner.class)
public class JmdnsDiscoveryTest {
    /**
     * The service type given to the hand-built records and events below.
     */
    private static final String TYPE = "_amzn-wplay._tcp.local.";

    /**
     * Polls every 100 ms until the device's presence in the store equals known. Once 40 s have
     * passed, the assertTrue fails with a "not found" or "not lost" message.
     */
    private static void awaitKnown(String deviceId, boolean known) throws Exception {
        RegistrarService registrar = registrar();
        for (long end = System.currentTimeMillis() + 40000; (registrar.getStore().getDevice(deviceId, true) != null) != known; Thread.sleep(100)) {
            assertTrue((known ? "not found: " : "not lost: ") + deviceId, System.currentTimeMillis() < end);
        }
    }

    @Test
    public void devicesFindEachOtherAndHearServicesComeAndGoAndADeviceStop() throws Exception {
        RegistrarService registrar = registrar();
        RegistrarServiceTest.Heard heard = new RegistrarServiceTest.Heard();
        PlatformFixture.Peer peer = PlatformFixture.peer();
        String peerId = peer.device.getId();
        awaitKnown(peerId, true);
        ConnectionManager<DeviceService, DiscoveryClient> remote;
        // Retries every 200 ms for up to 40 s until the peer's registrar knows this device too. A
        // TException means not yet, so the attempt is closed and a new connection is made.
        for (long end = System.currentTimeMillis() + 40000; ; Thread.sleep(200)) {
            remote = new ConnectionManager<>(peer.device, registrar.getServiceDescription(), new DiscoveryClient.ClientFactory());
            try {
                assertNotNull(remote.getClient().getDevice(DeviceUtil.getLocalId()));
                break;
            } catch (TException notYet) {
                remote.close();
                assertTrue("the other device did not find this one", System.currentTimeMillis() < end);
            }
        }

        // The service is announced on the peer through its own registrar; this side must hear it
        // added and then removed.
        remote.getClient().registerService(service("test.announced"), Arrays.asList("inet"));
        heard.await("added " + peerId + " test.announced");
        remote.getClient().deregisterService(service("test.announced"));
        heard.await("removed " + peerId + " test.announced");
        assertNull(registrar.getStore().getService(peerId, "test.announced"));
        assertEquals(Collections.emptyList(), registrar.findDevices(new ServiceFilter("test.announced")));
        // Waits 3 s to check that the removal is not reported a second time.
        Thread.sleep(3000);
        assertFalse("heard removed again", heard.heard("removed " + peerId + " test.announced"));
        remote.close();

        // The peer answers a control command with "DONE " plus the command. Stopping it first
        // removes its registrar service, and then the device itself is lost.
        assertEquals("DONE stop", peer.send("stop"));
        heard.await("removed " + peerId + " " + registrar.getServiceDescription().getName());
        awaitKnown(peerId, false);
        assertEquals("DONE start", peer.send("start"));
        awaitKnown(peerId, true);
    }

    @Test
    public void explorerStopsStartsAndResetsWithTheManager() throws Exception {
        RegistrarService registrar = registrar();
        String peerId = PlatformFixture.peer().device.getId();
        awaitKnown(peerId, true);
        // Each step starts from the state the previous one left. Stopping discovery loses the peer
        // and restarting the explorers finds it again. Clearing the cache forgets it, and a search
        // over "mdns" brings it back.
        registrar.stopDiscovery();
        awaitKnown(peerId, false);
        registrar.getDiscoveryManager().startExplorers();
        awaitKnown(peerId, true);
        registrar.clearDiscoveredCache();
        awaitKnown(peerId, false);
        registrar.searchAll(null, Collections.singletonList("mdns"), false);
        awaitKnown(peerId, true);
    }

    @Test
    public void recordsThatCannotBeReadAreIgnored() throws Exception {
        // Throws on any method, so any use of the description by the listener fails the test.
        DeviceDescription untouched = (DeviceDescription) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DeviceDescription.class}, (p, m, a) -> {
                    throw new AssertionError("record taken: " + m.getName());
                });
        JmdnsServiceListener listener = new JmdnsServiceListener(new JmDnsExplorer(null, false), null, untouched);
        // Each record lacks one thing: the first has no TXT data, the second has a name without
        // the underscore form of the others, and the third has no IPv4 address.
        ServiceInfo noTxt = record("a-device_0123456789_1_x", true, "");
        ServiceInfo badName = record("some printer", true, "sid=x");
        ServiceInfo noAddress = record("a-device_0123456789_1_x", false, "sid=x");
        for (ServiceInfo info : new ServiceInfo[] {noTxt, badName, noAddress}) {
            // Both resolving and removing each record must pass without throwing.
            listener.serviceResolved(event(info));
            listener.serviceRemoved(event(info));
        }
    }

    private static ServiceInfo record(String name, final boolean address, String txt) {
        return new ServiceInfoImpl(TYPE, name, "", 4321, 0, 0, false, txt) {
            // The address list is either just loopback or empty, as the record was built.
            public Inet4Address[] getInet4Addresses() {
                try {
                    return address ? new Inet4Address[] {(Inet4Address) InetAddress.getByName("127.0.0.1")} : new Inet4Address[0];
                } catch (java.io.IOException e) {
                    // A literal address needs no lookup, but getByName declares a checked
                    // exception, so it is wrapped.
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    private static ServiceEvent event(final ServiceInfo info) {
        // A minimal event: there is no JmDNS instance, the type is fixed, the name and info come
        // from the record, and clone returns itself.
        return new ServiceEvent(info) {
            public JmDNS getDNS() {
                return null;
            }

            public String getType() {
                return TYPE;
            }

            public String getName() {
                return info.getName();
            }

            public ServiceInfo getInfo() {
                return info;
            }

            public ServiceEvent clone() {
                return this;
            }
        };
    }
}
