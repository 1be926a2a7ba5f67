package knf.kuma.pojos;

/**
 * A row of the QueueObject table: a queued chapter, a file or a link to one. count is not stored;
 * the queue grids fill it with the number of queued chapters of the same anime.
 */
public class QueueObject {
    public int id;
    public boolean isFile;
    public String uri;
    public long time;
    public AnimeObject.WebInfo.AnimeChapter chapter;
    public int count;

    public QueueObject() {
    }
}
