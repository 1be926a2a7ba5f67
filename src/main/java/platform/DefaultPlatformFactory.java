/*
 * Supplies DiscoveryManager with service objects: services become DescribedService instances, and
 * identified objects come from the current manager's ExtensionProvider feature, or null when it
 * has none.
 */
package platform;

import android.content.Context;

import hosting.DescribedService;
import discovery.DescribedIdentified;
import discovery.Identified;
import plugin.ExtensionProvider;

import java.util.Map;

class DefaultPlatformFactory implements PlatformFactory {
    @Override
    public DescribedIdentified createService(ServiceBuilder builder) {
        return new DescribedService(builder);
    }

    @Override
    public Identified createIdentified(Context context, Map<String, String> metadata) {
        // Needs a registered PlatformManager; register sets the instance before init, so calls
        // made while the platform initializes already find it.
        if (PlatformManager.getCurrentInstance().hasFeature(ExtensionProvider.class)) {
            return PlatformManager.getCurrentInstance().getFeature(ExtensionProvider.class).createIdentified(context, metadata);
        }
        return null;
    }
}
