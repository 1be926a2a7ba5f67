/*
 * Base for a hosted service built from a ServiceBuilder. The constructor takes over the builder's
 * fields, and getDescription turns them into a new ServiceInfo on each call. The name reported is
 * the endpoint, while the id is the service id of that description.
 */
package platform;

import android.content.Context;

import app.discovery.ChannelInfo;
import app.discovery.EncryptionType;
import app.discovery.ServiceInfo;
import app.discovery.ServiceRoute;

import connection.ArrayUtil;
import connection.DeviceUtil;

import discovery.DescribedIdentified;

import java.util.List;

public abstract class BaseService implements DescribedIdentified {
    private final String name;
    private final List<ChannelInfo> channels;
    private final List<EncryptionType> services;
    private final List<ServiceRoute> routes;
    private final Short priority;
    private final String description;
    protected final String deviceName;
    protected final String deviceType;
    protected final Context context;
    protected final String endpoint;

    public BaseService(ServiceBuilder builder) {
        this.name = builder.name;
        // The lists are kept as the builder's own references, not copies, so later changes to them
        // show up in every new description.
        this.channels = builder.channels;
        this.services = builder.services;
        this.routes = builder.routes;
        this.priority = builder.priority;
        // The description falls back to "ServiceDescription" when DeviceUtil.valueOrDefault
        // decides the builder's value should not be used.
        this.description = DeviceUtil.valueOrDefault(builder.description, "ServiceDescription");
        this.deviceName = builder.deviceName;
        this.deviceType = builder.deviceType;
        this.context = builder.context;
        this.endpoint = builder.endpoint;
    }

    @Override
    public String getName() {
        return this.endpoint;
    }

    @Override
    public ServiceInfo getDescription() {
        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.setName(this.name);
        // Empty lists and a null priority leave the matching ServiceInfo fields unset instead of
        // setting empty values.
        if (this.channels.size() != 0) {
            serviceInfo.setChannels(ArrayUtil.toList(this.channels.toArray(new ChannelInfo[this.channels.size()])));
        }

        if (this.services.size() != 0) {
            serviceInfo.setServices(ArrayUtil.toList(this.services.toArray(new EncryptionType[this.services.size()])));
        }

        if (this.routes.size() != 0) {
            serviceInfo.setRoutes(ArrayUtil.toList(this.routes.toArray(new ServiceRoute[this.routes.size()])));
        }

        if (this.priority != null) {
            serviceInfo.setPriority(this.priority);
        }

        serviceInfo.setDescription(this.description);
        return serviceInfo;
    }

    @Override
    public String getId() {
        // Builds a whole description just to read its id.
        return this.getDescription().getServiceId();
    }
}
