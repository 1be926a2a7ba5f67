package app.transport;

import app.io.Transport;

import com.amazon.whisperlink.exception.WPTException;

import org.apache.thrift.TConfiguration;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import platform.PlatformManager;

/**
 * A connection of the "inet" channel, over an inner transport (a socket). A client's open() sends
 * the header, the service id, this device's id and this app's id (binary protocol strings), and
 * reads the answer code (i32): 200 connected, 404 no such service, 505 the service only serves
 * devices that it knows and it does not know this one. deviceId is the device on the other side,
 * appId the app on the calling side.
 */
public class ChannelTransport extends Transport implements WrappedTransport {
    private final TTransport inner;
    private final String serviceId;
    private final String deviceId;
    private final boolean client;
    private final String connectionId;
    private final String channel;
    private final String appId;
    private final boolean handshake;
    private int responseCode = -1;

    public ChannelTransport(TTransport inner, String serviceId, String deviceId, boolean client,
            String connectionId, String channel, String protocol, String appId, boolean handshake) {
        this.inner = inner;
        this.serviceId = serviceId;
        this.deviceId = deviceId;
        this.client = client;
        this.connectionId = connectionId;
        this.channel = channel;
        this.appId = appId;
        this.handshake = handshake;
    }

    /**
     * A code other than 200 closes the connection and throws TTransportException UNKNOWN; the code
     * stays readable through getResponseCode.
     */
    @Override
    public void open() throws TTransportException {
        if (!inner.isOpen()) {
            inner.open();
        }
        if (!client || !handshake) {
            return;
        }
        try {
            TBinaryProtocol header = new TBinaryProtocol(inner);
            header.writeString(valueOf(serviceId));
            header.writeString(valueOf(PlatformManager.getCurrentInstance().getPlatformId()));
            header.writeString(valueOf(appId));
            inner.flush();
            responseCode = header.readI32();
        } catch (TTransportException e) {
            throw e;
        } catch (TException e) {
            throw new TTransportException(e);
        }
        if (responseCode != 200) {
            inner.close();
            throw new TTransportException(TTransportException.UNKNOWN,
                    "Service " + serviceId + " answered " + responseCode);
        }
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    /**
     * The code the other side answered to the header, -1 before it answered.
     */
    public int getResponseCode() throws TTransportException {
        return responseCode;
    }

    /**
     * The other side sends no headers besides its code.
     */
    public String getResponseHeader(String name) {
        return null;
    }

    public static WPTException exceptionForCode(int code) {
        return new WPTException(code, "Connection answered " + code);
    }

    public TProtocol getProtocol() {
        return new TBinaryProtocol(this);
    }

    /**
     * No second protocol is offered.
     */
    public TProtocol getSecondaryProtocol() {
        return null;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public String getChannel() {
        return channel;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public boolean isOpen() {
        return inner.isOpen();
    }

    @Override
    public void close() {
        inner.close();
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TTransportException {
        return inner.read(buf, off, len);
    }

    @Override
    public void write(byte[] buf, int off, int len) throws TTransportException {
        inner.write(buf, off, len);
    }

    @Override
    public void flush() throws TTransportException {
        inner.flush();
    }

    @Override
    public TConfiguration getConfiguration() {
        return inner.getConfiguration();
    }

    @Override
    public void updateKnownMessageSize(long size) throws TTransportException {
        inner.updateKnownMessageSize(size);
    }

    @Override
    public void checkReadBytesAvailable(long numBytes) throws TTransportException {
        inner.checkReadBytesAvailable(numBytes);
    }
}
