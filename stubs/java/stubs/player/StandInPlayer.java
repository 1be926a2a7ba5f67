/*
 * Stand-in for the remote media player (a device, which is not rebuilt here). It serves the calls
 * of app.media.rpc.SimplePlayerClient over a libthrift socket on 127.0.0.1 with a plain player's
 * state, and calls back each registered status callback, one way, on its device's "inet" route,
 * where the client serves a StatusChangedProcessor.
 * Start: java -cp ... stubs.player.StandInPlayer [port]  (or -Dplayer.port=N; default 9090).
 * It plays no media: the position moves only by seek and stop, and the duration is the "duration"
 * (ms) of the metadata JSON given with the source, 0 when it has none.
 */
package stubs.player;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.amazon.whisperlink.service.fling.media.SimplePlayerException;
import com.squareup.moshi.Moshi;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;

import app.discovery.Callback;
import app.discovery.Route;
import app.media.rpc.PlaybackCondition;
import app.media.rpc.PlayerStatus;
import app.media.rpc.SeekMode;
import app.media.rpc.SimplePlayerMediaInfo;
import app.media.rpc.SimplePlayerStatus;

/**
 * Serves calls on a thread-pool Thrift server: process gathers each call's arguments by field id,
 * handle applies them to the shared player state under the instance lock, so calls from several
 * clients run one at a time, and process then writes the answer. Every state change goes through
 * changed, which opens a new socket to each registered callback to send onStatusChanged and drops
 * any callback whose send throws. Play, pause, stop, seek and getMediaInfo fail with a
 * SimplePlayerException until a source is set. Status always reports PlaybackCondition VALUE_0,
 * and seek leaves the state as it was.
 */
public class StandInPlayer implements TProcessor {
    /** The deviceUuid that its status callbacks carry. */
    public static final String DEVICE_UUID = "stand-in-player";

    private final TServerSocket serverSocket;
    private final TServer server;
    private final List<Callback> callbacks = new ArrayList<Callback>();
    private SimplePlayerMediaInfo media;
    private PlayerStatus state = PlayerStatus.IDLE;
    private long position;
    private long duration;

    /** Listens on 127.0.0.1:port (0 takes a free port). */
    public StandInPlayer(int port) throws TTransportException {
        serverSocket = new TServerSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        server = new TThreadPoolServer(new TThreadPoolServer.Args(serverSocket).processor(this));
    }

    public static void main(String[] args) throws TTransportException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("player.port", 9090);
        StandInPlayer player = new StandInPlayer(port);
        System.out.println("stand-in player on 127.0.0.1:" + player.getPort());
        player.server.serve();
    }

    public int getPort() {
        return serverSocket.getServerSocket().getLocalPort();
    }

    public StandInPlayer start() {
        Thread thread = new Thread(server::serve, "stand-in player");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void stop() {
        server.stop();
    }

    /** One request: a reply with field 0 (the answer) or 1 (the player's failure), or an exception message. */
    @Override
    public void process(TProtocol in, TProtocol out) throws TException {
        TMessage msg = in.readMessageBegin();
        Map<Short, Object> args = readArgs(in);
        in.readMessageEnd();
        Object answer;
        try {
            answer = handle(msg.name, args);
        } catch (SimplePlayerException e) {
            answer = e;
        } catch (TApplicationException e) {
            out.writeMessageBegin(new TMessage(msg.name, TMessageType.EXCEPTION, msg.seqid));
            e.write(out);
            out.writeMessageEnd();
            out.getTransport().flush();
            return;
        }
        out.writeMessageBegin(new TMessage(msg.name, TMessageType.REPLY, msg.seqid));
        out.writeStructBegin(new TStruct(msg.name + "_result"));
        if (answer instanceof Long) {
            out.writeFieldBegin(new TField("success", TType.I64, (short) 0));
            out.writeI64((Long) answer);
            out.writeFieldEnd();
        } else if (answer != null) {
            boolean failed = answer instanceof SimplePlayerException;
            out.writeFieldBegin(new TField(failed ? "ue" : "success", TType.STRUCT, (short) (failed ? 1 : 0)));
            ((thrift.ThriftStruct) answer).write(out);
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
        out.writeMessageEnd();
        out.getTransport().flush();
    }

    /** An args struct by field id: its strings, bools, numbers and its Callback. */
    private static Map<Short, Object> readArgs(TProtocol in) throws TException {
        Map<Short, Object> args = new HashMap<Short, Object>();
        in.readStructBegin();
        for (TField field = in.readFieldBegin(); field.type != TType.STOP; field = in.readFieldBegin()) {
            if (field.type == TType.STRING) {
                args.put(field.id, in.readString());
            } else if (field.type == TType.BOOL) {
                args.put(field.id, in.readBool());
            } else if (field.type == TType.I32) {
                args.put(field.id, in.readI32());
            } else if (field.type == TType.I64) {
                args.put(field.id, in.readI64());
            } else if (field.type == TType.STRUCT) {
                Callback cb = new Callback();
                cb.read(in);
                args.put(field.id, cb);
            } else {
                TProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
        return args;
    }

    private synchronized Object handle(String method, Map<Short, Object> args) throws TException {
        switch (method) {
            case "addStatusCallback":
                callbacks.add((Callback) args.get((short) 1));
                return null;
            case "removeStatusCallback":
                callbacks.remove(args.get((short) 1));
                return null;
            case "getStatus":
                return status();
            case "getPosition":
                return position;
            case "getDuration":
                return duration;
            case "getMediaInfo":
                return media();
            case "setMediaSource":
                SimplePlayerMediaInfo given = new SimplePlayerMediaInfo();
                given.source = (String) args.get((short) 1);
                given.metadata = (String) args.get((short) 2);
                given.extra = (String) args.get((short) 5);
                if (given.source == null || given.source.isEmpty()) {
                    throw new SimplePlayerException("no source given");
                }
                duration = durationOf(given.metadata);
                media = given;
                position = 0;
                return changed(Boolean.TRUE.equals(args.get((short) 3)) ? PlayerStatus.PLAYING : PlayerStatus.READY);
            case "play":
                media();
                return changed(PlayerStatus.PLAYING);
            case "pause":
                media();
                return changed(PlayerStatus.PAUSED);
            case "stop":
                media();
                position = 0;
                return changed(PlayerStatus.STOPPED);
            case "seek":
                media();
                long target = args.containsKey((short) 2) ? (Long) args.get((short) 2) : 0;
                // START counts from the start of the source, END back from its end.
                if (Integer.valueOf(SeekMode.END.getValue()).equals(args.get((short) 1))) {
                    target = duration - target;
                }
                position = Math.max(0, duration > 0 ? Math.min(target, duration) : target);
                return changed(state);
            default:
                throw new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '" + method + "'");
        }
    }

    private SimplePlayerMediaInfo media() throws SimplePlayerException {
        if (media == null) {
            throw new SimplePlayerException("no media source set");
        }
        return media;
    }

    private SimplePlayerStatus status() {
        SimplePlayerStatus status = new SimplePlayerStatus();
        status.state = state;
        status.condition = PlaybackCondition.VALUE_0;
        return status;
    }

    private static long durationOf(String metadata) throws SimplePlayerException {
        try {
            Object json = metadata == null ? null : new Moshi.Builder().build().adapter(Object.class).fromJson(metadata);
            Object value = json instanceof Map ? ((Map<?, ?>) json).get("duration") : null;
            return value instanceof Number ? ((Number) value).longValue() : 0;
        } catch (IOException e) {
            throw new SimplePlayerException("metadata is no JSON: " + e.getMessage());
        }
    }

    /** Takes the new state and calls back each callback; one that can't be reached is dropped. */
    private Object changed(PlayerStatus newState) {
        state = newState;
        for (Iterator<Callback> it = callbacks.iterator(); it.hasNext(); ) {
            try {
                call(it.next());
            } catch (TException | RuntimeException e) {
                System.err.println("stand-in player: callback dropped: " + e);
                it.remove();
            }
        }
        return null;
    }

    /** onStatusChanged(deviceUuid, status, position), one way, to the callback's "inet" route. */
    private void call(Callback cb) throws TException {
        Route route = cb.device.getRoutes().get("inet");
        TSocket socket = new TSocket(route.getIpv4(), route.getUnsecurePort(), 2000);
        socket.open();
        try {
            TProtocol out = new TBinaryProtocol(socket);
            out.writeMessageBegin(new TMessage("onStatusChanged", TMessageType.ONEWAY, 0));
            out.writeStructBegin(new TStruct("onStatusChanged_args"));
            out.writeFieldBegin(new TField("deviceUuid", TType.STRING, (short) 1));
            out.writeString(DEVICE_UUID);
            out.writeFieldEnd();
            out.writeFieldBegin(new TField("status", TType.STRUCT, (short) 2));
            status().write(out);
            out.writeFieldEnd();
            out.writeFieldBegin(new TField("position", TType.I64, (short) 3));
            out.writeI64(position);
            out.writeFieldEnd();
            out.writeFieldStop();
            out.writeStructEnd();
            out.writeMessageEnd();
            socket.flush();
        } finally {
            socket.close();
        }
    }
}
