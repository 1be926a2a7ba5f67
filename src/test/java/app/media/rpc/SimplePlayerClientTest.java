/*
 * Runs SimplePlayerClient over Thrift's binary protocol against a StandInPlayer on a loopback
 * port, and runs StatusChangedProcessor in a TSimpleServer as the endpoint that player status
 * callbacks are sent to. Each test gets a new player from startPlayer. connect and serveCallbacks
 * store their socket and server in fields so that stopAll can close whichever of them a test
 * opened. The tests cover command round trips, adding and removing a status callback described by
 * Route, AccountSnapshot and Callback, and how a player error, an unknown method and a dropped
 * connection reach the caller as exceptions.
 */
package app.media.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.amazon.whisperlink.service.fling.media.SimplePlayerException;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TSimpleServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.discovery.AccountSnapshot;
import app.discovery.Callback;
import app.discovery.Route;
import app.discovery.ServiceInfo;
import stubs.player.StandInPlayer;

/** SimplePlayerClient against the stand-in player, and StatusChangedProcessor, on loopback. */
public class SimplePlayerClientTest {
    /**
     * The numeric loopback address is both the client's target and the IPv4 address in the
     * callback route, so every connection in these tests stays on loopback.
     */
    private static final String HOST = InetAddress.getLoopbackAddress().getHostAddress();

    private StandInPlayer player;
    private TSocket socket;
    private TServer callbackServer;

    @Before
    public void startPlayer() throws Exception {
        // Port 0 lets the system pick a free port, which the tests read back through getPort.
        player = new StandInPlayer(0).start();
    }

    @After
    public void stopAll() {
        // Only tests that call connect or serveCallbacks set these fields, so both may still be
        // null here.
        if (socket != null) socket.close();
        if (callbackServer != null) callbackServer.stop();
        player.stop();
    }

    private SimplePlayerClient connect(int port) throws TTransportException {
        // The 5000 ms timeout makes a call that gets no answer fail instead of blocking the test
        // forever.
        socket = new TSocket(HOST, port, 5000);
        socket.open();
        return new SimplePlayerClient.ClientFactory().getClient(new TBinaryProtocol(socket));
    }

    /** Serves a StatusChangedProcessor on a free loopback port, as the client's callback service. */
    private int serveCallbacks(StatusChangedListener listener) throws TTransportException {
        TServerSocket serverSocket = new TServerSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        // The processor hands each incoming onStatusChanged call to the listener it wraps.
        callbackServer = new TSimpleServer(new TServer.Args(serverSocket).processor(new StatusChangedProcessor<>(listener)));
        // serve() blocks until stop() is called, so it needs its own thread. The thread is a
        // daemon so a server left running cannot keep the JVM alive.
        Thread thread = new Thread(callbackServer::serve);
        thread.setDaemon(true);
        thread.start();
        // The server socket was bound to port 0, so the real port is read back here for the
        // callback route.
        return serverSocket.getServerSocket().getLocalPort();
    }

    @Test
    public void eachCommandReachesThePlayerAndReturnsItsAnswer() throws Exception {
        SimplePlayerClient client = connect(player.getPort());
        // The third argument decides whether playback starts. With false the player stays READY,
        // and with true, as in the last call of this test, it goes straight to PLAYING.
        client.setMediaSource("http://localhost/e1.mp4", "{\"title\":\"E1\",\"duration\":120000}", false, false, "ref");
        SimplePlayerMediaInfo info = client.getMediaInfo();
        assertEquals("http://localhost/e1.mp4", info.getSource());
        assertEquals("{\"title\":\"E1\",\"duration\":120000}", info.getMetadata());
        assertEquals("ref", info.getExtra());
        assertSame(PlayerStatus.READY, client.getStatus().getState());
        assertSame(PlaybackCondition.VALUE_0, client.getStatus().getCondition());

        client.play();
        assertSame(PlayerStatus.PLAYING, client.getStatus().getState());
        // SeekMode.START measures from the beginning, so seeking to 30000 reports position 30000.
        // Stopping later resets the position to 0.
        client.seek(SeekMode.START, 30000);
        assertEquals(30000, client.getPosition());
        client.pause();
        assertSame(PlayerStatus.PAUSED, client.getStatus().getState());
        client.stop();
        assertSame(PlayerStatus.STOPPED, client.getStatus().getState());
        assertEquals(0, client.getPosition());

        client.setMediaSource("http://localhost/e2.mp4", null, true, false, null);
        assertSame(PlayerStatus.PLAYING, client.getStatus().getState());
    }

    @Test
    public void statusCallbackArrivesOnEachChangeUntilRemoved() throws Exception {
        BlockingQueue<String> calls = new LinkedBlockingQueue<>();
        // Each callback is recorded as "deviceId stateValue position". The expected strings below
        // pair the PLAYING and PAUSED states with the values 3 and 4.
        int port = serveCallbacks((deviceId, status, position) -> calls.add(deviceId + " " + status.getState().getValue() + " " + position));
        Route route = new Route();
        route.setIpv4(HOST);
        route.setUnsecurePort(port);
        AccountSnapshot device = new AccountSnapshot();
        // The route is stored under the "inet" transport and points at the callback server's port,
        // so the player calls back into this test.
        device.setRoute("inet", route);
        ServiceInfo service = new ServiceInfo();
        service.name = "status-callback";

        SimplePlayerClient client = connect(player.getPort());
        // The callback is added before setMediaSource so that the very first state change is
        // pushed.
        client.addStatusCallback(new Callback(device, service));
        client.setMediaSource("http://localhost/e1.mp4", "{\"duration\":60000}", true, false, null);
        // poll returns null if nothing arrives within 5 s, so a missing callback fails the
        // assertion instead of hanging the test.
        assertEquals(StandInPlayer.DEVICE_UUID + " 3 0", calls.poll(5, TimeUnit.SECONDS));
        client.seek(SeekMode.START, 1500);
        assertEquals(StandInPlayer.DEVICE_UUID + " 3 1500", calls.poll(5, TimeUnit.SECONDS));
        client.pause();
        assertEquals(StandInPlayer.DEVICE_UUID + " 4 1500", calls.poll(5, TimeUnit.SECONDS));

        // A new Callback built from the same device and service removes the registration, so this
        // test relies on callbacks matching by content, not by identity.
        client.removeStatusCallback(new Callback(device, service));
        client.play();
        assertSame(PlayerStatus.PLAYING, client.getStatus().getState());
        // No push may arrive after removal; a short wait is enough because the test only checks
        // that none comes.
        assertNull(calls.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void playerFailureComesBackAsSimplePlayerException() throws Exception {
        SimplePlayerClient client = connect(player.getPort());
        try {
            client.play();
            fail("played with no source");
        } catch (SimplePlayerException e) {
            // The player's error text is carried over unchanged in the SimplePlayerException.
            assertEquals("no media source set", e.getMessage());
        }
    }

    @Test
    public void unknownMethodComesBackAsTApplicationException() throws Exception {
        // The callback service knows onStatusChanged only, so a player call to it is unknown there.
        SimplePlayerClient client = connect(serveCallbacks((deviceId, status, position) -> { }));
        try {
            client.getStatus();
            fail("an unknown method was answered");
        } catch (TApplicationException e) {
            assertEquals(TApplicationException.UNKNOWN_METHOD, e.getType());
            assertEquals("Invalid method name: 'getStatus'", e.getMessage());
        }
    }

    @Test(timeout = 10000)
    public void droppedConnectionMidCallFailsTheCall() throws Exception {
        // Backlog 1 on loopback: the server only has to accept the single connection made by this
        // test.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread dropper = new Thread(() -> {
                try (Socket peer = server.accept()) {
                    // The read blocks until the request bytes arrive. The socket therefore closes
                    // after the call has been sent and before any reply, which is what ends the
                    // call with END_OF_FILE.
                    peer.getInputStream().read(new byte[64]);
                } catch (IOException ignored) {
                }
            });
            dropper.start();
            SimplePlayerClient client = connect(server.getLocalPort());
            try {
                client.getDuration();
                fail("a dropped connection gave an answer");
            } catch (TTransportException e) {
                assertEquals(TTransportException.END_OF_FILE, e.getType());
            }
            // Joining ensures the dropper has finished before try-with-resources closes the server
            // socket.
            dropper.join();
        }
    }
}
