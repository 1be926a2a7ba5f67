package discovery;

import app.discovery.ServiceInfo;

/**
 * Interface for identified objects that also carry a ServiceInfo.
 */
public interface DescribedIdentified extends Identified {
    ServiceInfo getDescription();
}
