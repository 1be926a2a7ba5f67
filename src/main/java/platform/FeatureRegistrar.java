/*
 * Interface with one call that receives a map of features keyed by their class.
 */
package platform;

import java.util.Map;

public interface FeatureRegistrar {

  void registerFeatures(Map<Class<? extends Feature>, Feature> features);
}
