package knf.kuma.pojos;

/**
 * Holds the chapter row type that the QueueObject table embeds. The AnimeObject table itself has
 * no DAO body in the tree, so none of its columns is read here.
 */
public class AnimeObject {
    public static class WebInfo {
        /**
         * A chapter: the AnimeChapter table's row, and the embedded part of a QueueObject row.
         */
        public static class AnimeChapter {
            public int key;
            public String number;
            public String eid;
            public String link;
            public String name;
            public String aid;

            public AnimeChapter() {
            }
        }
    }
}
