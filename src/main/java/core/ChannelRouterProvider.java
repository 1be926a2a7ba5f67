package core;

import platform.ChannelRouter;
import platform.Feature;

/**
 * Feature that hands out the router keeping service lists by their hash.
 */
public interface ChannelRouterProvider extends Feature {
    ChannelRouter getChannelRouter();
}
