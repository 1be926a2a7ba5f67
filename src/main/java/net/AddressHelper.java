package net;

import platform.PlatformManager;
import platform.SettingsStore;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The address this device is reached at on its network.
 */
public class AddressHelper {
    /**
     * The "inet_host" platform setting when set, else the first IPv4 address of an interface that
     * is up and not loopback; null when there is none.
     */
    public static String getLocalAddress() {
        PlatformManager platform = PlatformManager.getCurrentInstance();
        String host = platform == null ? null : platform.getSettings().getValue(SettingsStore.Scope.Default, "inet_host");
        if (host != null && !host.isEmpty()) {
            return host;
        }
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (nif.isUp() && !nif.isLoopback()) {
                    for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                        if (address instanceof Inet4Address) {
                            return address.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException e) {
            return null;
        }
        return null;
    }
}
