package knf.kuma.pojos;

/**
 * A section header among the favourites: shown in the list, never a stored favourite.
 */
public class FavoriteHeader extends FavoriteObject {
    public FavoriteHeader() {
    }
}
