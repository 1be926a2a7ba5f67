package knf.kuma.pojos;

/**
 * A row of the GenreStatusObject table: a genre's name, its like/dislike count and its key.
 */
public class GenreStatusObject {
    public String name;
    public int count;
    public int key;

    public GenreStatusObject() {
    }
}
