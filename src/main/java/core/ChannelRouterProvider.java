package core;

import q3.ChannelRouter;
import q3.Feature;

/**
 * Feature that hands out the router keeping service lists by their hash.
 */
public interface ChannelRouterProvider extends Feature {
    ChannelRouter getChannelRouter();
}
