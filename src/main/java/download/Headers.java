package download;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The HTTP headers a download is fetched with, stored with its DownloadObject row.
 */
public class Headers {
    public final Map<String, String> headers = new LinkedHashMap<>();
}
