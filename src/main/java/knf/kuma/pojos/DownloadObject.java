/*
 * A plain mutable record of one download. The constructor copies each argument into the field of
 * the same name. headers is held as a Headers object, which BaseConverter can turn into JSON text
 * and back.
 */
package knf.kuma.pojos;

import download.Headers;

/**
 * A row of the DownloadObject table. downloadedBytes and totalBytes are the d_bytes and t_bytes
 * columns; a key of 0 lets the table assign one on insert.
 */
public class DownloadObject {
    public int key;
    public String eid;
    public String file;
    public String link;
    public String name;
    public String chapter;
    public String did;
    public String eta;
    public String speed;
    public String server;
    public Headers headers;
    public int progress;
    /**
     * The byte counts are long, so sizes above Integer.MAX_VALUE fit, while progress stays an int.
     */
    public long downloadedBytes;
    public long totalBytes;
    /**
     * time is the one field the constructor does not set, so a new object holds 0 here until it is
     * assigned.
     */
    public long time;
    public boolean canResume;
    public int state;

    public DownloadObject(int key, String eid, String file, String link, String name, String chapter, String did, String eta, String speed, String server, Headers headers, int progress, long downloadedBytes, long totalBytes, boolean canResume, int state) {
        this.key = key;
        this.eid = eid;
        this.file = file;
        this.link = link;
        this.name = name;
        this.chapter = chapter;
        this.did = did;
        this.eta = eta;
        this.speed = speed;
        this.server = server;
        this.headers = headers;
        this.progress = progress;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.canResume = canResume;
        this.state = state;
    }
}
