/*
 * Collects feature maps keyed by class and answers lookups across all of them, in registration
 * order.
 */
package platform;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FeatureRegistry {
    private List<Map<Class<?>, Object>> maps = new LinkedList<>();

    /**
     * Every value must be an instance of its key class. The first mismatch throws
     * IllegalArgumentException before the map is added, so a rejected map leaves the registry
     * unchanged.
     */
    public void register(Map<Class<?>, Object> features) {
        for (Map.Entry<Class<?>, Object> e : features.entrySet()) {
            if (e.getKey().isAssignableFrom(e.getValue().getClass())) continue;

            throw new IllegalArgumentException("Factory " + e.getValue().toString() + " not of type " + e.getKey().toString());
        }

        maps.add(features);
    }

    /**
     * Returns one entry per registered map that holds the key, so a map registered twice yields
     * its entry twice; the list is empty when none match.
     */
    public <T> List<T> getFeatures(Class<T> feature) {
        List<T> matching = new LinkedList<>();
        for (Map<Class<?>, Object> map : maps) {
            if (map.containsKey(feature)) matching.add((T) map.get(feature));
        }

        return matching;
    }
}
