/*
 * Represents the local Android device inside the platform, holding a feature map keyed by
 * interface class and a device record. The constructor installs the logger and the first features.
 * initialize(config) then sets the context, device record and service-manager features, and parses
 * the app's service XML. start and stop rely on those fields and must follow initialize: start
 * brings up services, network and time receivers on a fresh handler thread, and the health monitor
 * as a background task, and stop undoes them. getDevice merges routes from active external
 * registries into the device record.
 */
package platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import app.discovery.AccountSnapshot;
import app.discovery.DeviceIdentity;
import app.discovery.DeviceRuntime;
import app.discovery.Route;
import app.transport.DeviceRegistry;
import app.transport.TransportRegistry;

import hosting.DiscoveryManager;
import connection.Log2;
import connection.TaskRunner;
import time.TimeChangeListener;
import core.ChannelRouterProvider;
import core.DefaultPlatformManager;
import core.ServiceHost;
import policy.IntervalPolicy;
import services.ServiceEvents;
import services.ServiceFeature;
import services.ServiceFeatureImpl;
import services.ServiceLocator;
import services.ServiceManager;
import device.DeviceNames;
import monitor.HealthMonitor;
import extension.PlatformExtension;
import network.BaseNetworkListener;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.transport.TTransportException;

public class AndroidPlatform implements PlatformInstance<PlatformConfig>, PlatformExtension {
    /**
     * The handler and its thread are replaced on each start and dropped on stop, and both
     * receivers deliver their broadcasts on this thread.
     */
    private Handler handler;
    private HandlerThread handlerThread;
    private Context context;
    private ServiceManager serviceManager;
    private AccountSnapshot localDevice;
    private HealthMonitor healthMonitor;
    protected TimeChangeListener timeChangeListener;
    private BaseNetworkListener networkListener;
    private DiscoveryManager discoveryManager = null;
    /**
     * Filled in the constructor and in initialize, and looked up by exact class key, so a feature
     * is found only under the class it was put with.
     */
    private final Map<Class<? extends Feature>, Feature> features;

    public AndroidPlatform() {
        this(new AndroidLogger());
    }

    /**
     * Sets the global logger first, so all later logging uses it. The map from getFeatureMap is
     * used only when the logger's class is exactly AndroidLogger; a subclass gets a plain new map.
     */
    public AndroidPlatform(Log2.Logger logger) {
        Log2.setLogger(logger);
        if (logger.getClass().equals(AndroidLogger.class)) {
            this.features = ((AndroidLogger) logger).getFeatureMap();
        } else {
            this.features = new HashMap<>();
        }
        // The router is read from healthMonitor at call time, so it is null until initialize has
        // created the monitor.
        this.features.put(ChannelRouterProvider.class, new ChannelRouterProvider() {
            @Override
            public ChannelRouter getChannelRouter() {
                return AndroidPlatform.this.healthMonitor;
            }
        });
        this.features.put(ServiceFeature.class, new ServiceFeatureImpl());
    }

    /**
     * Adds one route per active registry under the registry's name. Inactive registries and null
     * routes are skipped, and a TTransportException on one registry is logged without ending the
     * loop. localDevice must already exist, which initialize ensures.
     */
    public void addExternalRoutes() {
        DeviceRegistry[] channels = TransportRegistry.getInstance().getDeviceRegistries();
        if (channels == null || channels.length == 0) {
            Log2.verbose("GenericAndroidPlatform", "No external channel is available");
            return;
        }
        for (DeviceRegistry channel : channels) {
            if (channel.isActive()) {
                try {
                    Route route = channel.getLocalDevice();
                    if (route != null) {
                        this.localDevice.addRoute(channel.getName(), route);
                    }
                } catch (TTransportException e) {
                    Log2.warn("GenericAndroidPlatform", "Couldn't add route for channel: " + channel.getName() + ". Reason :" + e.getMessage());
                }
            }
        }
    }

    @Override
    public AccountSnapshot getDevice(boolean returnSnapshot) {
        // Locks on the device record so that route merging and building the returned snapshot from
        // it do not interleave with another caller; routes are refreshed on every call.
        synchronized(this.localDevice) {
            addExternalRoutes();
            return new AccountSnapshot(this.localDevice);
        }
    }

    @Override
    public <F extends Feature> F getFeature(Class<F> feature) {
        // Unchecked cast; returns null for a class that was never registered.
        return (F) this.features.get(feature);
    }

    @Override
    public <F extends Feature> boolean hasFeature(Class<F> feature) {
        return this.features.containsKey(feature);
    }

    @Override
    public String getDeviceId() {
        return this.localDevice.deviceId;
    }

    @Override
    public boolean isSameDevice(AccountSnapshot device) {
        if (device == null || device.deviceId == null) {
            return false;
        }
        return device.deviceId.equals(this.localDevice.deviceId);
    }

    @Override
    public void onReset() {
    }

    @Override
    public void start() {
        Log2.debug("GenericAndroidPlatform", "Starting.");
        // This is the service manager registered in initialize, which already started its
        // lifecycle, so the check avoids starting it twice.
        ServiceHost host = getFeature(ServiceHost.class);
        if (!host.getLifecycle().isRunning()) {
            host.getLifecycle().start();
        }
        this.serviceManager.startServices();
        if (this.context != null) {
            // Discards any receivers and thread left from an earlier start, so only one handler
            // thread exists and the receivers are registered on it.
            unregisterNetworkListener();
            unregisterTimeListener();
            stopHandlerThread();
            this.handler = createHandler();
            registerNetworkListener(this.handler);
            registerTimeListener(this.handler);
        }
        // Hands the service and dial-service lists that initialize read from the app XML to the
        // default manager's registrar on every start.
        DefaultPlatformManager.getDefaultInstance().getRegistrar().registerServices(this.discoveryManager.services, this.discoveryManager.dialServices);
        // The health monitor starts as a TaskRunner task, so start returns without waiting for it.
        TaskRunner.run("GenericAndroidPlatform_hashStart", new Runnable() {
            @Override
            public void run() {
                AndroidPlatform.this.healthMonitor.start();
            }
        });
        Log2.debug("GenericAndroidPlatform", "Started.");
    }

    @Override
    public void stop() {
        // The service host stops before the receivers and handler thread, and the health monitor
        // stops last, again off the calling thread.
        getFeature(ServiceHost.class).getLifecycle().stop();
        Log2.debug("GenericAndroidPlatform", "Stopping.");
        if (this.context != null) {
            unregisterNetworkListener();
            unregisterTimeListener();
            stopHandlerThread();
        }
        TaskRunner.run("GenericAndroidPlatform_hashStop", new Runnable() {
            @Override
            public void run() {
                AndroidPlatform.this.healthMonitor.stop();
            }
        });
        Log2.debug("GenericAndroidPlatform", "Stopped.");
    }

    @Override
    public String getAppId() {
        // Without a context, a fixed default id is returned.
        return this.context != null ? this.context.getPackageName() : "com.amzn.wp.default";
    }

    public IntervalPolicy createIntervalPolicy() {
        // 10800000 ms is 3 × 60 × 60 × 1000, an interval of 3 hours; each call makes a new policy
        // object.
        return new IntervalPolicy() {
            @Override
            public int getIntervalMillis() {
                return 10800000;
            }
        };
    }

    /**
     * Order matters: the device record must exist before the ServiceManager is built from it, and
     * that manager is registered under three feature keys and started before discovery is set up.
     * A missing meta-data entry only logs, and any exception while reading or parsing the XML is
     * logged and swallowed, so initialize does not fail on it.
     */
    public void initialize(PlatformConfig config) {
        Log2.info("GenericAndroidPlatform", "Initializing.");
        this.context = config.context;
        setupLocalDevice();
        this.serviceManager = new ServiceManager(this.context, this.localDevice);
        this.features.put(ServiceHost.class, this.serviceManager);
        this.features.put(ServiceLocator.class, this.serviceManager);
        this.features.put(ServiceEvents.class, this.serviceManager);
        this.features.put(PlatformExtension.class, this);
        this.serviceManager.getLifecycle().start();
        this.healthMonitor = new HealthMonitor(this.context);
        this.discoveryManager = new DiscoveryManager(this.context, new DefaultPlatformFactory());
        try {
            PackageManager packageManager = this.context.getPackageManager();
            // Without GET_META_DATA, metaData is null and no XML is
            // parsed.
            ApplicationInfo appInfo = packageManager.getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData == null || !appInfo.metaData.containsKey("whisperplay")) {
                Log2.info("GenericAndroidPlatform", "No Whisperplay XML, will not be hosting any services");
            } else {
                // The meta-data value under the key is read as an int resource id and opened as
                // compiled XML from the app's own resources.
                this.discoveryManager.parseXml(packageManager.getResourcesForApplication(appInfo).getXml(appInfo.metaData.getInt("whisperplay")), appInfo.packageName);
                Log2.debug("GenericAndroidPlatform", "Found " + this.discoveryManager.services.size() + " services, and " + this.discoveryManager.dialServices.size() + " dial services in " + appInfo.packageName + " xml");
            }
        } catch (Exception e) {
            Log2.error("GenericAndroidPlatform", "Error parsing Application XML file. No services will be hosted", e);
        }
        Log2.info("GenericAndroidPlatform", "Initialized.");
    }

    private void setupLocalDevice() {
        String deviceId = "";
        String deviceName = DeviceNames.getDeviceName(this.context);
        this.localDevice = new AccountSnapshot(deviceId, deviceName, 0);
        this.localDevice.setProperties(new HashMap<>());
        // Describes the device with fixed type strings, the manufacturer, model, OS release and
        // incremental build from android.os.Build, and protocol version 1.
        DeviceIdentity device = new DeviceIdentity("Computer", "Android", Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.INCREMENTAL);
        device.setRuntime(new DeviceRuntime());
        device.protocol.setVersion((short) 1);
        this.localDevice.setDevice(device);
    }

    /**
     * Does nothing if a listener is already set. The receiver is registered with the given
     * handler, so its callbacks run on the handler thread. If registration throws, the field is
     * cleared so a later start can retry, and the failure is rethrown as a RuntimeException that
     * aborts start.
     */
    private void registerNetworkListener(Handler handler) {
        Log2.debug("GenericAndroidPlatform", "Seting up network state change listener, listner=" + this.networkListener);
        if (this.networkListener == null) {
            this.networkListener = new NetworkStateListener(handler, this);
            try {
                Log2.info("GenericAndroidPlatform", "Registering network state change listener, listener=" + this.networkListener);
                this.context.registerReceiver(this.networkListener, this.networkListener.getIntentFilter(), null, handler);
            } catch (Exception e) {
                this.networkListener = null;
                throw new RuntimeException("Starting NetworkStateChangeListener failed", e);
            }
        }
    }

    /**
     * The field is cleared even when unregistering fails, so the next register call builds a new
     * listener.
     */
    private void unregisterNetworkListener() {
        Log2.info("GenericAndroidPlatform", "Tearing down network state change listener, listner=" + this.networkListener);
        if (this.networkListener != null) {
            unregisterReceiver(this.context, this.networkListener);
            this.networkListener = null;
        }
    }

    /**
     * Follows the network listener's pattern: register only once, and on failure clear the field
     * and rethrow.
     */
    private void registerTimeListener(Handler handler) {
        if (this.timeChangeListener == null) {
            this.timeChangeListener = new TimeChangeListener();
            try {
                this.context.registerReceiver(this.timeChangeListener, this.timeChangeListener.getIntentFilter(), null, handler);
            } catch (Exception e) {
                this.timeChangeListener = null;
                throw new RuntimeException("Starting timeChangeListener failed");
            }
        }
    }

    private void unregisterTimeListener() {
        Log2.info("GenericAndroidPlatform", "Tearing down time change listener");
        if (this.timeChangeListener != null) {
            unregisterReceiver(this.context, this.timeChangeListener);
            this.timeChangeListener = null;
        }
    }

    /**
     * Returns false for a null context or receiver, or when Android rejects the call, for instance
     * for a receiver that is not registered; failures are logged and never thrown.
     */
    private boolean unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            Log2.debug("GenericAndroidPlatform", "Fail to deregister receiver due to invalid input, context=" + context + ", receiver=" + receiver);
            return false;
        }
        try {
            context.unregisterReceiver(receiver);
            return true;
        } catch (Exception e) {
            Log2.warn("GenericAndroidPlatform", "Could not deregister receiver", e);
            return false;
        }
    }

    private void stopHandlerThread() {
        if (this.handlerThread != null) {
            // quit stops the looper and drops messages still queued; interrupt then wakes the
            // thread if it is blocked.
            this.handlerThread.quit();
            this.handlerThread.interrupt();
            this.handlerThread = null;
        }
    }

    private HandlerThread startHandlerThread() {
        this.handlerThread = new HandlerThread("GenericAndroidPlatform");
        this.handlerThread.start();
        return this.handlerThread;
    }

    /**
     * getLooper waits until the newly started thread has prepared its looper, so the handler is
     * bound to a running looper.
     */
    private Handler createHandler() {
        this.handlerThread = startHandlerThread();
        this.handler = new Handler(this.handlerThread.getLooper());
        return this.handler;
    }
}
