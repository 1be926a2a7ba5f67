/*
 * Stand-in for the player service of a device (a device is not rebuilt here): hosts the stand-in
 * player (StandInPlayer) on a platform instance under the player's service id and registers it
 * with that platform's registrar, so that other devices find it and reach it on the "inet" channel.
 */
package stubs.player;

import java.util.Collections;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.transport.TTransportException;

import app.discovery.AccessFlag;
import app.discovery.ServiceInfo;
import core.BaseService;
import core.DefaultPlatformManager;
import es.talleza.multidisplaycast.CastManager;
import platform.PlatformManager;
import services.ServiceLocator;

public class StandInPlayerService extends BaseService {
    private final StandInPlayer player;

    private StandInPlayerService() throws TTransportException {
        // Its own socket is not used: the platform's channel hands it each call.
        player = new StandInPlayer(0);
    }

    /** Hosts a stand-in player on the started platform and registers it with its registrar. */
    public static void host(PlatformManager platform) throws TException {
        StandInPlayerService service = new StandInPlayerService();
        platform.getFeature(ServiceLocator.class).register(service);
        DefaultPlatformManager.getDefaultInstance().getRegistrar().registerService(service.getServiceDescription(),
                Collections.singletonList("inet"));
    }

    @Override
    public ServiceInfo getServiceDescription() {
        return new ServiceInfo(CastManager.PLAYER_SERVICE_ID, "Stand-in player", AccessFlag.DEFAULT.getValue(), 0, 0, (short) 1);
    }

    @Override
    public TProcessor createProxy() {
        return player;
    }
}
