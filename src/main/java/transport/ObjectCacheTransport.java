package transport;

import app.io.Transport;
import core.BaseService;
import platform.PlatformManager;
import services.ServiceLocator;

import org.apache.thrift.TConfiguration;
import org.apache.thrift.transport.TTransportException;

/**
 * The in-process "transport" to a service hosted on this device: it carries no bytes; the caller
 * takes the hosted object (getCachedObject) under the service id it is keyed by. Opening it means
 * the service is not hosted (or the platform is stopped): the connection is refused.
 */
public class ObjectCacheTransport extends Transport {
    private final String cacheKey;

    public ObjectCacheTransport(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * The object that the running platform hosts under the service id, or null.
     */
    public static Object getCachedObject(String key) {
        PlatformManager manager = PlatformManager.getCurrentInstance();
        BaseService service = manager == null ? null : manager.getFeature(ServiceLocator.class).find(key);
        return service == null ? null : service.getSelf();
    }

    public String getCacheKey() {
        return cacheKey;
    }

    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public void open() throws TTransportException {
        throw new TTransportException(TTransportException.NOT_OPEN, "Connection refused: " + cacheKey + " is not hosted here");
    }

    @Override
    public void close() {
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TTransportException {
        throw new TTransportException(TTransportException.NOT_OPEN, "In-process transport carries no bytes");
    }

    @Override
    public void write(byte[] buf, int off, int len) throws TTransportException {
        throw new TTransportException(TTransportException.NOT_OPEN, "In-process transport carries no bytes");
    }

    @Override
    public TConfiguration getConfiguration() {
        return TConfiguration.DEFAULT;
    }

    @Override
    public void updateKnownMessageSize(long size) {
    }

    @Override
    public void checkReadBytesAvailable(long numBytes) {
    }
}
