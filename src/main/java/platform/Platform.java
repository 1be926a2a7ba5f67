/*
 * Provider contract a PlatformManager is built from. init calls stopPlatform, startPlatform and
 * createPlatform, then builds channel factories and channels for the new instance; features and
 * settings are served from the provider too.
 */
package platform;

import app.transport.DeviceRegistry;
import app.transport.TransportProvider;

import java.util.Map;

public interface Platform<T extends PlatformInstance<?>> {

  <F extends Feature> F getFeature(Class<F> feature);

  <F extends Feature> boolean hasFeature(Class<F> feature);

  T createPlatform();

  void startPlatform();

  String getName();

  SettingsStore getSettingsStore();

  FeatureRegistry getFeatureRegistry();

  Map<String, DeviceRegistry> createChannels(T platformInstance);

  PlatformManager createManager();

  Map<String, TransportProvider> createChannelFactories(T platformInstance);

  boolean isEnabled();

  void stopPlatform();

}
