package services;

import core.BaseService;
import platform.Feature;

/**
 * Feature that hosts services and finds them by service id.
 */
public interface ServiceLocator extends Feature {
    /**
     * True when the service was not hosted yet.
     */
    boolean register(BaseService service);

    BaseService find(String serviceId);
}
