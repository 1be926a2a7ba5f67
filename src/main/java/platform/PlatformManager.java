/*
 * Process-wide manager for the single platform. create builds a DefaultPlatform by reflection, and
 * register installs the manager it returns. init then wires in the provider, its AndroidPlatform
 * instance, transports and device registries. start and stop are counted through a static counter,
 * so only the first start and the matching last stop do the work. Feature lookups try the instance
 * before the provider, and connecting or disconnecting a named channel also updates the channel
 * state store.
 */
package platform;

import com.amazon.whisperlink.platform.FeatureNotFoundException;

import app.discovery.AccountSnapshot;
import app.discovery.ServiceInfo;
import app.transport.DeviceRegistry;
import app.transport.TransportProvider;

import connection.Log2;
import connection.StringUtil;

import state.ChannelStateStore;

import java.lang.reflect.InvocationTargetException;
import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PlatformManager {
  /**
   * Set once by register; a second registration is refused.
   */
  protected static PlatformManager instance;
  /**
   * Counts outstanding start calls across the process; start increments it and stop decrements it.
   */
  protected static AtomicInteger startCounter = new AtomicInteger();

  protected PlatformInstance<? extends PlatformOptions> platform;
  private Platform<? extends PlatformInstance<?>> provider;

  protected ChannelStateStore channelStateStore = new ChannelStateStore();
  protected boolean enabled = true;
  protected Map<String, TransportProvider> channelFactories = new ConcurrentHashMap<>();
  protected Map<String, DeviceRegistry> channels = new ConcurrentHashMap<>();

  private volatile boolean started;

  public static synchronized PlatformManager getInstance() {
    return getCurrentInstance();
  }

  public static synchronized PlatformManager getCurrentInstance() {
    return instance;
  }

  /**
   * Every reflective failure, including a constructor that throws, is rethrown as
   * IllegalArgumentException with the original cause.
   */
  public static synchronized PlatformManager create(PlatformOptions options)
      throws IllegalArgumentException {
    Platform<?> platform;

    try {
      // Reading the constant makes sure the platform class is initialized first.
      int flags = DefaultPlatform.FLAGS;
      platform =
          DefaultPlatform.class.getDeclaredConstructor(PlatformOptions.class)
              .newInstance(options);
    } catch (InstantiationException e) {
      throw new IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e);
    } catch (IllegalAccessException e) {
      throw new IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e);
    } catch (ClassCastException e) {
      throw new IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e);
    } catch (SecurityException e) {
      throw new IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e);
    } catch (NoSuchMethodException e) {
      throw new IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e);
    } catch (InvocationTargetException e) {
      throw new IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e);
    }
    return register(platform);
  }

  private static synchronized PlatformManager register(Platform<? extends PlatformInstance<?>> platform)
      throws IllegalArgumentException {
    // InvalidParameterException extends IllegalArgumentException, so a second create fails with
    // the type its signature declares.
    if (instance != null) {
      throw new InvalidParameterException("Platform already initialized!!");
    }

    PlatformManager newInstance = platform.createManager();
    // The instance is published before init runs, so code reached during initialization, such as
    // DefaultPlatformFactory, can already call getCurrentInstance.
    instance = newInstance;
    newInstance.init(platform);
    return newInstance;
  }

  protected <T extends PlatformInstance<?>> void init(Platform<T> platform) {
    this.provider = platform;
    // Stopping before starting restarts the provider's explorers from a stopped state; channel
    // factories and channels are then built for the newly created instance.
    platform.stopPlatform();
    this.provider.startPlatform();
    T platformInstance = platform.createPlatform();
    this.platform = platformInstance;
    this.enabled = platform.isEnabled();

    this.channelFactories = platform.createChannelFactories(platformInstance);
    this.channels = platform.createChannels(platformInstance);
  }

  public Collection<DeviceRegistry> getChannels() {
    return this.channels.values();
  }

  public Collection<TransportProvider> getChannelFactories() {
    return this.channelFactories.values();
  }

  public String getId() {
    return this.platform.getAppId();
  }

  public DeviceRegistry getChannel(String channelName) {
    // A name that StringUtil.isEmpty rejects gets null and a warning instead of a map lookup.
    if (StringUtil.isEmpty(channelName)) {
      Log2.warn("PlatformManager", "Input channel id is null, can't query external channel");
      return null;
    }
    return this.channels.get(channelName);
  }

  /**
   * The instance is asked first, so its entry shadows a provider entry under the same class; a
   * feature absent from both throws FeatureNotFoundException.
   */
  public synchronized <F extends Feature> F getFeature(Class<F> feature) throws FeatureNotFoundException {
    if (this.platform != null && this.platform.hasFeature(feature)) {
      return this.platform.getFeature(feature);
    }
    if (this.provider != null && this.provider.hasFeature(feature)) {
      return this.provider.getFeature(feature);
    }
    throw new FeatureNotFoundException();
  }

  public TransportProvider getChannelFactory(ServiceInfo service, String channelType) {
    // Looked up by channel type alone.
    return this.channelFactories.get(channelType);
  }

  public AccountSnapshot getDevice(boolean returnSnapshot) {
    return this.platform.getDevice(returnSnapshot);
  }

  public String getPlatformId() {
    return this.platform.getDeviceId();
  }

  public SettingsStore getSettings() {
    return this.provider.getSettingsStore();
  }

  public synchronized <F extends Feature> boolean hasFeature(Class<F> feature) {
    return (this.platform != null && this.platform.hasFeature(feature)) || (this.provider != null && this.provider.hasFeature(feature));
  }

  public boolean isSameDevice(AccountSnapshot device) {
    return this.platform.isSameDevice(device);
  }

  public void connectChannel(String channelName) {
    DeviceRegistry channel = this.channels.get(channelName);
    if (channel != null) {
      channel.connect();
      this.channelStateStore.markConnected(channelName);
    } else {
      Log2.warn("PlatformManager", "External channel not available :" + channelName);
    }
    // The metric is logged whether or not the channel exists.
    Log2.logMetric(null, null, Log2.Logger.Level.RECORD, 0.0);
  }

  public void disconnectChannel(String channelName) {
    DeviceRegistry channel = this.channels.get(channelName);
    if (channel != null) {
      channel.disconnect();
      this.channelStateStore.markDisconnected(channelName);
      return;
    }
    Log2.warn("PlatformManager", "External channel not available :" + channelName);
  }

  public void pauseMonitoring() {
    this.channelStateStore.pause();
  }

  public void start() throws Exception {
    Log2.info("PlatformManager", "Starting; waiting on platform.waitForStart().");
    // onReset runs outside the lock on every call, including starts that the counter then ignores.
    this.platform.onReset();
    synchronized (this) {
      // The first start moves the counter from 0 to 1 and does the work; a second start sees 2 and
      // returns, and it still needs its own stop.
      int counter = startCounter.incrementAndGet();
      if (counter > 1) {
        Log2.info("PlatformManager", "Start request ignored; already started, counter=" + counter);
        return;
      }
      Log2.info("PlatformManager", "Starting platform; counter=" + counter);
      // Start order is platform, channel factories, initChannels, then the device registries;
      // started and the state store are marked only after all of them return.
      this.platform.start();
      Log2.debug("PlatformManager", "Starting channel factories.");
      for (TransportProvider cf : this.channelFactories.values()) {
        cf.start();
      }
      Log2.debug("PlatformManager", "Start; initializing consumer.");

      initChannels();

      for (DeviceRegistry channel : this.channels.values()) {
        channel.start();
      }

      this.started = true;
      this.channelStateStore.markStarted();
      Log2.info("PlatformManager", "Started.");
    }
  }

  public synchronized void stop() {
    Log2.logMetric(null, null, Log2.Logger.Level.RECORD, 0.0);
    Log2.info("PlatformManager", "Stopping.");
    // The state store and started flag are marked stopped before the counter is checked, so they
    // change even when the stop is aborted.
    this.channelStateStore.markStopped();
    this.started = false;
    int counter = startCounter.decrementAndGet();
    Log2.info("PlatformManager", "Stopping platform manager, counter=" + counter);
    // After two starts the counter is 2: the first stop drops it to 1 and aborts, and the second
    // drops it to 0 and tears down. A stop with nothing started gives -1, which is restored to 0
    // and ignored.
    if (counter >= 1) {
      Log2.info("PlatformManager", "Stop aborted; other components are using the platform object; counter=" + counter);
    } else if (counter < 0) {
      startCounter.incrementAndGet();
      Log2.info("PlatformManager", "Stop request ignored; already stopped.");
    } else {
      // Teardown runs in the reverse order of start: device registries, channel factories, then
      // the platform instance.
      for (DeviceRegistry channel : this.channels.values()) {
        channel.stop();
      }
      for (TransportProvider cf : this.channelFactories.values()) {
        cf.stop();
      }
      this.platform.stop();
      Log2.info("PlatformManager", "Stopped.");
    }
  }

  protected void initChannels() {
    throw null;
  }

  public String getName() {
    throw null;
  }
}
