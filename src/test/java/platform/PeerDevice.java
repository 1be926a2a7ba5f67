package platform;

import app.discovery.AccessFlag;
import app.discovery.ServiceInfo;
import core.BaseService;
import core.DefaultPlatformManager;
import services.ServiceLocator;
import stubs.player.StandInPlayer;
import stubs.player.StandInPlayerService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Collections;

import org.apache.thrift.TProcessor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The second device of the tests, run in its own JVM by PlatformFixture.Peer (not a test of its
 * own). It starts its platform with the "inet" host from -Dpeer.inet.host on a free port, hosts
 * the stand-in player as the TRUSTED service "test.player" (registered with its registrar, so
 * other devices find it), prints "PEER READY <device id> <host>
 * <port>" and then obeys stdin: stop, start, forget (drop the devices it knows), quit.
 */
@RunWith(RobolectricTestRunner.class)
public class PeerDevice {
    public static final String TRUSTED_SERVICE = "test.player";

    @Test
    public void run() throws Exception {
        PlatformManager platform = PlatformFixture.create(RuntimeEnvironment.getApplication(), System.getProperty("peer.inet.host"));
        platform.start();
        final StandInPlayer player = new StandInPlayer(0);
        final ServiceInfo description = new ServiceInfo(TRUSTED_SERVICE, "Trusted stand-in player", AccessFlag.TRUSTED.getValue(), 0, 0, (short) 1);
        platform.getFeature(ServiceLocator.class).register(new BaseService() {
            @Override
            public ServiceInfo getServiceDescription() {
                return description;
            }

            @Override
            public TProcessor createProxy() {
                return player;
            }
        });
        DefaultPlatformManager.getDefaultInstance().getRegistrar().registerService(description, Collections.singletonList("inet"));
        StandInPlayerService.host(platform);
        String port = String.valueOf(platform.getDevice(false).getRoutes().get("inet").getUnsecurePort());
        System.out.println("PEER READY " + platform.getPlatformId() + " " + System.getProperty("peer.inet.host") + " " + port);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String command; (command = in.readLine()) != null && !command.equals("quit"); ) {
            if (command.equals("stop")) {
                platform.stop();
            } else if (command.equals("start")) {
                platform.start();
            } else if (command.equals("forget")) {
                DefaultPlatformManager.getDefaultInstance().getRegistrar().getStore().keepLocalOnly();
            }
            System.out.println("PEER DONE " + command);
        }
        System.exit(0);
    }
}
