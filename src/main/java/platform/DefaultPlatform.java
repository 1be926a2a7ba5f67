/*
 * Concrete platform that PlatformManager.create builds by reflection. Its constructor runs
 * initialize, and getFeature throws instead of returning null for an absent feature.
 */
package platform;

import com.amazon.whisperlink.platform.FeatureNotFoundException;

import core.ServiceDefinition;

import java.util.HashMap;
import java.util.Map;

public class DefaultPlatform extends AbstractPlatform {
  /**
   * Assigned in a static block rather than inline, so it is not a compile-time constant and
   * reading it triggers class initialization.
   */
  public static final int FLAGS;

  static {
    FLAGS = 0;
  }

  public DefaultPlatform(PlatformOptions options) {
    // Options that are not a PlatformConfig throw ClassCastException here; under reflection, that
    // reaches create wrapped in InvocationTargetException.
    this((PlatformConfig) options);
  }

  @Override
  public <F extends Feature> F getFeature(Class<F> feature) {
    if (super.hasFeature(feature)) {
      return super.getFeature(feature);
    }
    throw new FeatureNotFoundException();
  }

  @Override
  public <F extends Feature> boolean hasFeature(Class<F> feature) {
    return super.hasFeature(feature);
  }

  @Override
  public Map<String, ServiceDefinition> createServiceDefinitions() {
    return new HashMap<>();
  }

  public DefaultPlatform(PlatformConfig config) {
    initialize(config);
  }
}
