package knf.kuma.pojos;

/**
 * A row of the RecentObject table. The six columns after key are stored flat and read into
 * details.
 */
public class RecentObject {
    public int key;
    public RecentDetails details;

    public RecentObject(int key, RecentDetails details) {
        this.key = key;
        this.details = details;
    }

    public static class RecentDetails {
        public String aid;
        public String eid;
        public String name;
        public String chapter;
        public String url;
        public String img;

        public RecentDetails() {
        }
    }
}
