package discovery;

/**
 * Interface for objects that can be identified by id.
 */
public interface Identified {
    String getName();
    void clear();
    String getId();
}
