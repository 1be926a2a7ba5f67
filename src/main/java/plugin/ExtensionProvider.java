package plugin;

import android.content.Context;

import discovery.Identified;
import platform.Feature;

import java.util.Map;

/**
 * Feature that builds the identified objects an app declares (its dial entries).
 */
public interface ExtensionProvider extends Feature {
    Identified createIdentified(Context context, Map<String, String> metadata);
}
