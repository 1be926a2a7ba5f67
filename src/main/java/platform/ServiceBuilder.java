/*
 * A mutable set of public fields, filled in before a service is built. The three lists start empty
 * rather than null, so BaseService's size checks work when nothing is added. The other fields stay
 * null until set.
 */
package platform;

import android.content.Context;

import app.discovery.ChannelInfo;
import app.discovery.EncryptionType;
import app.discovery.ServiceRoute;

import java.util.ArrayList;
import java.util.List;

/**
 * What a hosted service is built from (BaseService copies each field).
 */
public class ServiceBuilder {
    public String name;
    public List<ChannelInfo> channels = new ArrayList<>();
    public List<EncryptionType> services = new ArrayList<>();
    public List<ServiceRoute> routes = new ArrayList<>();
    public Short priority;
    public String description;
    public String deviceName;
    public String deviceType;
    public Context context;
    public String endpoint;
}
