package platform;

import android.content.Context;

import app.discovery.AccountSnapshot;
import app.discovery.Route;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

/**
 * The devices of the tests. This JVM runs one platform (PlatformManager refuses a second): made
 * and started on first use, its "inet" channel on this machine's loopback. The peer is a second
 * device: another JVM running PeerDevice (its own platform and port, from its settings), started
 * on first use and ended with this JVM.
 */
public class PlatformFixture {
    private static PlatformManager platform;
    private static Context context;
    private static Peer peer;
    private static Exception peerFailure;

    public static String loopback() {
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    public static synchronized PlatformManager platform() throws Exception {
        if (platform == null) {
            context = RuntimeEnvironment.getApplication();
            platform = create(context, loopback());
            platform.start();
        }
        return platform;
    }

    /**
     * The context the platform was made with (the application of the first test that used it).
     */
    public static Context context() {
        return context;
    }

    /**
     * Creates the platform with its "inet" host setting (any free port).
     */
    static PlatformManager create(Context context, String host) {
        PlatformManager manager = PlatformManager.create(new PlatformConfig(context));
        manager.getSettings().setValueWithListener(SettingsStore.Scope.Default, "inet_host", host, null);
        return manager;
    }

    /**
     * Started once: a peer that failed to start is not started again.
     */
    public static synchronized Peer peer() throws Exception {
        if (peerFailure != null) {
            throw peerFailure;
        }
        if (peer == null) {
            try {
                peer = new Peer();
            } catch (Exception e) {
                peerFailure = e;
                throw e;
            }
        }
        return peer;
    }

    /**
     * The peer JVM, driven by lines on its stdin; it answers each with one line.
     */
    public static class Peer {
        private final Process process;
        private final PrintWriter commands;
        private final BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        public final AccountSnapshot device;

        Peer() throws Exception {
            String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
            process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-Drobolectric.usePreinstrumentedJars=false", "-Dpeer.inet.host=" + loopback(),
                    "-cp", classPath, "org.junit.runner.JUnitCore", PeerDevice.class.getName())
                    .redirectError(new File("target/peer-device.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            commands = new PrintWriter(process.getOutputStream(), true);
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        // JUnitCore may print its progress dot before a line of the peer.
                        if (line.contains("PEER ")) {
                            answers.add(line.substring(line.indexOf("PEER ") + 5));
                        }
                    }
                } catch (Exception e) {
                    answers.add("ENDED " + e);
                }
            });
            reader.setDaemon(true);
            reader.start();
            // READY <device id> <host> <port>
            String[] ready = answer(180).split(" ");
            if (!"READY".equals(ready[0])) {
                process.destroy();
                throw new IllegalStateException("Peer device did not start: " + String.join(" ", ready));
            }
            device = new AccountSnapshot(ready[1], "peer", 0);
            Route route = new Route();
            route.setIpv4(ready[2]);
            route.setUnsecurePort(Integer.parseInt(ready[3]));
            device.addRoute("inet", route);
        }

        /**
         * Sends a command (stop, start, forget, quit) and returns the peer's answer.
         */
        public synchronized String send(String command) throws Exception {
            commands.println(command);
            return answer(60);
        }

        private String answer(int seconds) throws Exception {
            String line = answers.poll(seconds, TimeUnit.SECONDS);
            if (line == null) {
                process.destroy();
                throw new IllegalStateException("No answer from the peer device in " + seconds + " s (target/peer-device.log)");
            }
            return line;
        }
    }
}
