package app.discovery;

/**
 * A channel a hosted service is reached on (ServiceInfo.setChannels); a type only.
 */
public class ChannelInfo implements java.io.Serializable {
}
