/*
 * Tests EndpointDiscoveryService, the registrar's endpoint search, using helpers from
 * RegistrarServiceTest. Pushes is a callback service registered in this device's ServiceLocator.
 * It turns each servicesUpdate into a single line, queues it, and next reads it back with a 10 s
 * limit. The main test feeds DiscoveryManager with finds and losses from a test explorer and
 * checks which callback receives each full list. search pushes the current list at once, every
 * serviceFound pushes it again, and refresh returns true and pushes only for a filter that
 * callback has searched with. stopSearch ends pushes for its own filter alone.
 */
package discovery;

import static discovery.RegistrarServiceTest.explorer;
import static discovery.RegistrarServiceTest.registrar;
import static discovery.RegistrarServiceTest.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.discovery.AccountSnapshot;
import app.discovery.Callback;
import app.discovery.Route;
import app.discovery.ServiceCallbackMessages;
import app.discovery.ServiceEndpointData;
import app.discovery.ServiceInfo;
import connection.DeviceUtil;
import core.BaseService;
import platform.PlatformManager;
import services.ServiceLocator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The endpoint search: pushes to the callbacks registered under a filter. */
@RunWith(RobolectricTestRunner.class)
public class EndpointDiscoveryServiceTest {
    /** Unique to this run: other devices on this machine may offer a service of the same name. */
    private static final String SID = "test.endpoint" + ProcessHandle.current().pid();

    /** A search callback hosted on this device; each push as "sid: device/sid[channels] ...". */
    static class Pushes extends BaseService implements ServiceCallbackMessages.ServiceCallback {
        private final BlockingQueue<String> pushes = new LinkedBlockingQueue<String>();
        final Callback callback;

        /**
         * Registering the service lets pushes addressed to this callback reach servicesUpdate.
         */
        Pushes(String sid) {
            callback = new Callback(null, service(sid));
            PlatformManager.getCurrentInstance().getFeature(ServiceLocator.class).register(this);
        }

        @Override
        public ServiceInfo getServiceDescription() {
            return callback.service;
        }

        @Override
        public TProcessor createProxy() {
            return null;
        }

        public void servicesUpdate(Map<String, String> filter, List<ServiceEndpointData> endpoints) {
            // The TreeSet sorts and de-duplicates entries, so the line does not depend on the
            // order of the endpoints. channelIds prints as a list, for example "[inet]".
            TreeSet<String> text = new TreeSet<String>();
            for (ServiceEndpointData e : endpoints) {
                text.add(e.getDevice().getId() + "/" + e.getServiceDescription().getName() + e.channelIds);
            }
            // The filter's serviceId starts the line. An empty endpoint list gives "serviceId: "
            // with nothing after it.
            pushes.add(filter.get("serviceId") + ": " + String.join(" ", text));
        }

        public void refreshComplete(Map<String, String> filter) {
        }

        String next() throws InterruptedException {
            // Returns null if no push arrives within 10 s, which makes the comparing assertion
            // fail.
            return pushes.poll(10, TimeUnit.SECONDS);
        }
    }

    /**
     * Arguments come in key-then-value pairs. For example, filter("serviceId", SID, "passive",
     * "true") gives a map with two entries.
     */
    private static Map<String, String> filter(String... keysAndValues) {
        Map<String, String> filter = new HashMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            filter.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return filter;
    }

    private static AccountSnapshot device(String id) {
        AccountSnapshot device = new AccountSnapshot(id, id, 0);
        // An empty route under transport "test" is why found devices show "[test]" as their
        // channels.
        device.addRoute("test", new Route());
        return device;
    }

    /** search through the endpoint service's processor, over this device's "inet" channel. */
    private static void searchOverTheWire(Map<String, String> filter, Callback callback) throws Exception {
        // The endpoint service's own service id selects the channel that the hand-written call is
        // sent on.
        String sid = registrar().getEndpointService().getServiceDescription().getServiceId();
        TProtocol prot = RegistrarServiceTest.wire(sid).getProtocol();
        prot.writeMessageBegin(new TMessage("search", TMessageType.CALL, 1));
        prot.writeStructBegin(new TStruct("search_args"));
        // Field ids 1 and 2 and their types must match those the search processor reads for
        // search_args, or the call is not understood.
        prot.writeFieldBegin(new TField("filter", TType.MAP, (short) 1));
        prot.writeMapBegin(new TMap(TType.STRING, TType.STRING, filter.size()));
        for (Map.Entry<String, String> e : filter.entrySet()) {
            prot.writeString(e.getKey());
            prot.writeString(e.getValue());
        }
        prot.writeMapEnd();
        prot.writeFieldEnd();
        prot.writeFieldBegin(new TField("callback", TType.STRUCT, (short) 2));
        callback.write(prot);
        prot.writeFieldEnd();
        prot.writeFieldStop();
        prot.writeStructEnd();
        prot.writeMessageEnd();
        prot.getTransport().flush();
        // Reading the reply header waits for the call to be processed. TMessageType.REPLY is 2,
        // while an exception reply would be 3.
        assertEquals(2, prot.readMessageBegin().type);
    }

    @Test
    public void searchPushesEachMatchingEndpointOnceRefreshPushesAgainStopSearchStopsOnlyItsFilter() throws Exception {
        RegistrarService registrar = registrar();
        EndpointDiscoveryService endpoints = registrar.getEndpointService();
        DiscoveryManager manager = registrar.getDiscoveryManager();
        DiscoveryExplorer explorer = explorer("test.explorer");
        ServiceInfo endpoint = service(SID);
        String self = DeviceUtil.getLocalId();
        // Registering on "inet" is what makes this device's endpoint appear as "[inet]".
        registrar.registerService(endpoint, Arrays.asList("inet"));
        Pushes first = new Pushes("test.pushes1");
        Pushes second = new Pushes("test.pushes2");
        // The two filters differ only in timedSearch, so refresh and stopSearch can tell them
        // apart.
        Map<String, String> timed = filter("serviceId", SID, "passive", "true", "timedSearch", "true");
        Map<String, String> plain = filter("serviceId", SID, "passive", "true");

        searchOverTheWire(timed, first.callback);
        assertEquals(SID + ": " + self + "/" + SID + "[inet]", first.next());

        manager.deviceFound(explorer, device("test-endpoint-device"));
        manager.serviceFound(explorer, endpoint, device("test-endpoint-device"));
        String both = SID + ": " + self + "/" + SID + "[inet] test-endpoint-device/" + SID + "[test]";
        assertEquals(both, first.next());
        // The same service found again still pushes the full, unchanged list.
        manager.serviceFound(explorer, endpoint, device("test-endpoint-device"));
        assertEquals(both, first.next());

        assertTrue(endpoints.refresh(timed, first.callback));
        assertEquals(both, first.next());
        // first never searched with the plain filter, so refresh returns false and pushes nothing.
        assertFalse(endpoints.refresh(plain, first.callback));

        // A direct search pushes the current list to second at once, as the wire call did for
        // first.
        endpoints.search(plain, second.callback);
        assertEquals(both, second.next());
        endpoints.stopSearch(timed, first.callback);
        manager.deviceFound(explorer, device("test-endpoint-other"));
        manager.serviceFound(explorer, endpoint, device("test-endpoint-other"));
        assertEquals(both + " test-endpoint-other/" + SID + "[test]", second.next());
        // After stopSearch on the timed filter, first receives nothing within 500 ms, while second
        // still got the update.
        assertNull(first.pushes.poll(500, TimeUnit.MILLISECONDS));

        // Losing the device removes its endpoint, so second is pushed the earlier two-endpoint
        // list.
        manager.deviceLost(explorer, device("test-endpoint-other"));
        assertEquals(both, second.next());
        endpoints.stopSearch(plain, second.callback);
        registrar.deregisterService(endpoint);
    }

    @Test
    public void aFilterMatchingNothingPushesNoEndpoint() throws Exception {
        Pushes pushes = new Pushes("test.pushes3");
        registrar().getEndpointService().search(filter("serviceId", "test.none", "passive", "true"), pushes.callback);
        // A filter that matches nothing still gets one push, with an empty list.
        assertEquals("test.none: ", pushes.next());
    }
}
