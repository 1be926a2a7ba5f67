/*
 * Reads an app's XML into the two public lists, which callers take after parseXml returns. Each
 * call appends to the lists and clears nothing, so parsing the same package twice adds its entries
 * twice.
 */
package hosting;

import android.content.Context;
import android.content.res.XmlResourceParser;

import discovery.DescribedIdentified;
import discovery.Identified;
import platform.PlatformFactory;
import platform.ServiceBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The services an app declares in its XML: each {@code <service>} element (attributes name,
 * description, priority, deviceName, deviceType) becomes a hosted service of the declaring
 * package, each {@code <dial>} element (its attributes as metadata) an identified object, both
 * built by the platform factory.
 */
public class DiscoveryManager {
    public final List<DescribedIdentified> services = new ArrayList<>();
    public final List<Identified> dialServices = new ArrayList<>();
    private final Context context;
    private final PlatformFactory factory;

    public DiscoveryManager(Context context, PlatformFactory factory) {
        this.context = context;
        this.factory = factory;
    }

    public void parseXml(XmlResourceParser parser, String packageName) throws XmlPullParserException, IOException {
        // This is a flat scan from the parser's current event to the end of the document. Only
        // start tags are looked at, so a service or dial element is picked up at any depth.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if ("service".equals(parser.getName())) {
                ServiceBuilder builder = new ServiceBuilder();
                builder.name = parser.getAttributeValue(null, "name");
                builder.description = parser.getAttributeValue(null, "description");
                String priority = parser.getAttributeValue(null, "priority");
                // Short.valueOf throws NumberFormatException on a non-numeric or out-of-range
                // value, such as "40000" (above 32767). That ends the parse, leaving the entries
                // added before it in the lists.
                builder.priority = priority == null ? null : Short.valueOf(priority);
                builder.deviceName = parser.getAttributeValue(null, "deviceName");
                builder.deviceType = parser.getAttributeValue(null, "deviceType");
                builder.context = context;
                // The endpoint is the declaring package, which DescribedService.clear later
                // launches.
                builder.endpoint = packageName;
                services.add(factory.createService(builder));
            } else if ("dial".equals(parser.getName())) {
                Map<String, String> metadata = new HashMap<>();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    metadata.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                Identified dial = factory.createIdentified(context, metadata);
                // The factory may return null for a dial entry, and such entries are dropped.
                if (dial != null) {
                    dialServices.add(dial);
                }
            }
        }
    }
}
