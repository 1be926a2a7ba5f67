/*
 * Runs DiscoveryClient against ServiceManagerProcessor over a real loopback TCP socket. A dynamic
 * proxy serves as the handler, recording each call and answering from a map keyed by method name.
 * A second group of checks feeds the client hand-built replies from memory buffers to see how it
 * validates them. Each test gets a fresh server and socket from the @Before method, and both are
 * closed in @After.
 */
package app.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TSimpleServer;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TSocket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** DiscoveryClient and ServiceManagerProcessor over a loopback socket, and the client's reply checks. */
public class ServiceManagerProcessorTest {
    /**
     * Synchronized because the proxy appends on the server thread while the test reads on its own
     * thread.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Maps a method name to the value the proxy returns; a name with no entry answers null.
     */
    private final Map<String, Object> answers = new HashMap<String, Object>();
    private TServer server;
    private TSocket socket;
    private TProtocol prot;

    @Before
    public void serve() throws Exception {
        // Records each call as its name plus its arguments, using "[]" when there are none, e.g.
        // "getAvailableExplorers[]".
        DeviceService handler = (DeviceService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DeviceService.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "[]" : Arrays.asList(args).toString()));
                    return answers.get(method.getName());
                });
        // Port 0 lets the system pick a free port; the socket is bound to loopback only, with a
        // backlog of 5.
        ServerSocket ss = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        server = new TSimpleServer(new TServer.Args(new TServerSocket(ss)).processor(new ServiceManagerProcessor<>(handler)));
        // serve blocks, so it runs on its own thread.
        new Thread(server::serve).start();
        // A 5000 ms timeout makes a reply that never comes fail the test instead of hanging it.
        socket = new TSocket(InetAddress.getLoopbackAddress().getHostAddress(), ss.getLocalPort(), 5000);
        socket.open();
        prot = new TBinaryProtocol(socket);
    }

    @After
    public void stop() {
        socket.close();
        server.stop();
    }

    private static ServiceInfo service(String sid) {
        // Only the sid varies, so expected values and answers can be built separately with the
        // same sid and compared.
        return new ServiceInfo(sid, "name", AccessFlag.DEFAULT.getValue(), 0, 0, (short) 1);
    }

    @Test
    public void eachCallReachesTheHandlerWithItsArgumentsAndReturnsItsAnswer() throws Exception {
        DiscoveryClient client = new DiscoveryClient.ClientFactory().getClient(prot);
        AccountSnapshot device = new AccountSnapshot("dev-1", "Device", 0);
        Callback cb = new Callback(device, service("wlink_cb_0"));
        answers.put("registerService", service("app.echo"));
        answers.put("registerCallback", cb);
        answers.put("getDeviceServicesFor", Arrays.asList(service("app.echo")));

        assertEquals(service("app.echo"), client.registerService(service("app.echo"), Arrays.asList("inet")));
        assertEquals(cb, client.registerCallback("pkg", "inet", 4321, (short) 2));
        assertEquals(Arrays.asList(service("app.echo")), client.getDeviceServicesFor(device));
        client.cancelSearch(Arrays.asList("mdns"));
        // Arguments appear as list text, so the list argument ["inet"] shows nested as "[inet]".
        // The whole list checks both the arguments and the order in which the calls arrived.
        assertEquals(Arrays.asList("registerService[" + service("app.echo") + ", [inet]]",
                "registerCallback[pkg, inet, 4321, 2]",
                "getDeviceServicesFor[" + device + "]",
                "cancelSearch[[mdns]]"), calls);
    }

    @Test
    public void unknownMethodAndMalformedArgumentsGetAnErrorReplyAndTheConnectionGoesOn() throws Exception {
        // A hand-written call with seqid 7 to a name the processor does not know.
        prot.writeMessageBegin(new TMessage("noSuchCall", TMessageType.CALL, 7));
        prot.writeStructBegin(new TStruct("noSuchCall_args"));
        prot.writeFieldStop();
        prot.writeStructEnd();
        prot.writeMessageEnd();
        prot.getTransport().flush();
        assertError(TApplicationException.UNKNOWN_METHOD, 7);

        // a list field with a negative size
        prot.writeMessageBegin(new TMessage("cancelSearch", TMessageType.CALL, 8));
        prot.writeStructBegin(new TStruct("cancelSearch_args"));
        prot.writeFieldBegin(new TField("explorerIds", TType.LIST, (short) 1));
        // Writes only a list header of size -1 and flushes without ending the message; the
        // processor must fail on that size before it waits for elements.
        prot.writeListBegin(new TList(TType.STRING, -1));
        prot.getTransport().flush();
        // The error reply carries seqid 8.
        assertError(TApplicationException.PROTOCOL_ERROR, 8);

        answers.put("getAvailableExplorers", Arrays.asList("mdns"));
        // A new call on the same connection still works after both errors. The recorded calls show
        // that neither bad message reached the handler.
        assertEquals(Arrays.asList("mdns"), new DiscoveryClient(prot, prot).getAvailableExplorers());
        assertEquals(Arrays.asList("getAvailableExplorers[]"), calls);
    }

    /**
     * Reads one EXCEPTION reply and checks its seqid and error type.
     */
    private void assertError(int type, int seqid) throws Exception {
        TMessage reply = prot.readMessageBegin();
        assertEquals(TMessageType.EXCEPTION, reply.type);
        assertEquals(seqid, reply.seqid);
        assertEquals(type, TApplicationException.readFrom(prot).getType());
        prot.readMessageEnd();
    }

    @Test
    public void clientRefusesAReplyOutOfSequenceOrWithoutResultAndThrowsAnErrorReply() throws Exception {
        // In the cases here the client's first call expects seqid 1 (the next line passes with
        // it), so seqid 5 gives BAD_SEQUENCE_ID. An empty GetDeviceResult, which has no success
        // field, gives MISSING_RESULT. An EXCEPTION message is thrown back with the type it
        // carries.
        assertEquals(TApplicationException.BAD_SEQUENCE_ID, errorFor(TMessageType.REPLY, 5, new GetDeviceResult()::write));
        assertEquals(TApplicationException.MISSING_RESULT, errorFor(TMessageType.REPLY, 1, new GetDeviceResult()::write));
        assertEquals(TApplicationException.INTERNAL_ERROR, errorFor(TMessageType.EXCEPTION, 9, new TApplicationException(TApplicationException.INTERNAL_ERROR, "failed")::write));
    }

    private interface Body {
        void write(TProtocol p) throws Exception;
    }

    /**
     * Writes a reply header and body into a 256-byte memory buffer that the client reads as its
     * input. Its output goes to a separate buffer that is never read. The -1 is never reached,
     * because fail throws.
     */
    private static int errorFor(byte type, int seqid, Body body) throws Exception {
        TProtocol reply = new TBinaryProtocol(new TMemoryBuffer(256));
        reply.writeMessageBegin(new TMessage("getDevice", type, seqid));
        body.write(reply);
        try {
            new DiscoveryClient(reply, new TBinaryProtocol(new TMemoryBuffer(256))).getDevice("dev-1");
            fail("no error");
        } catch (TApplicationException e) {
            return e.getType();
        }
        return -1;
    }
}
