/*
 * Factory through which discovery turns service builders and metadata maps into described or
 * identified objects.
 */
package platform;

import android.content.Context;

import discovery.DescribedIdentified;
import discovery.Identified;

import java.util.Map;

public interface PlatformFactory {
    DescribedIdentified createService(ServiceBuilder serviceBuilder);

    Identified createIdentified(Context context, Map<String, String> map);
}
