package knf.kuma.pojos;

/**
 * A row of the FavoriteObject table.
 */
public class FavoriteObject {
    public int key;
    public String aid;
    public String name;
    public String img;
    public String type;
    public String link;
    public String category;

    public FavoriteObject() {
    }
}
