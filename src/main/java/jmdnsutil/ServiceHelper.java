package jmdnsutil;

import app.discovery.AccountSnapshot;
import app.discovery.ServiceInfo;
import platform.PlatformManager;
import platform.SettingsStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The mDNS record of a device: its instance name "<device id>_<service hash>_<sequence>_<name>"
 * (at most 63 characters) and its TXT entries. The sequence changes with each new record, so a
 * device that changes is seen as new.
 */
public class ServiceHelper {
    public static final String TXT_SERVICE = "sid";
    public static final String TXT_NAME = "name";
    public static final String TXT_TRANSPORT = "transport";
    public static final String TXT_ACCOUNT = "account";
    private static final int MAX_SEQUENCE = 999;

    public static int initialSequence() {
        return 1;
    }

    public static int nextSequence(int sequence) {
        return sequence >= MAX_SEQUENCE ? initialSequence() : sequence + 1;
    }

    /**
     * The "account_hint" platform setting; null when unset.
     */
    public static String getAccountHint() {
        PlatformManager platform = PlatformManager.getCurrentInstance();
        return platform == null ? null : platform.getSettings().getValue(SettingsStore.Scope.Default, "account_hint");
    }

    public static String buildServiceName(String deviceId, String deviceName, String snapshot, int sequence) {
        String name = deviceId + "_" + snapshot + "_" + sequence + "_" + (deviceName == null ? "" : deviceName);
        return name.length() > 63 ? name.substring(0, 63) : name;
    }

    /**
     * The parts of an instance name: device id, service hash and sequence; null when the name is
     * not one of these records.
     */
    public static String[] parseServiceName(String name) {
        String[] parts = name == null ? new String[0] : name.split("_", 4);
        if (parts.length < 3 || parts[0].isEmpty() || parts[1].isEmpty() || !parts[2].matches("[0-9]+")) {
            return null;
        }
        return new String[] {parts[0], parts[1], parts[2]};
    }

    public static Map<String, String> buildTxtRecords(String transport, String channel, AccountSnapshot account, ServiceInfo service) {
        Map<String, String> txt = new HashMap<String, String>();
        txt.put(TXT_SERVICE, service.getServiceId());
        txt.put(TXT_NAME, account.getDeviceName());
        txt.put(TXT_TRANSPORT, transport);
        txt.put(TXT_ACCOUNT, account.getAccountHint());
        return txt;
    }
}
