package knf.kuma.pojos;

/**
 * A row of the SeeingObject table: an anime the user is following, with its state.
 */
public class SeeingObject {
    public int key;
    public String img;
    public String link;
    public String aid;
    public String title;
    public String chapter;
    public int state;

    public SeeingObject() {
    }
}
