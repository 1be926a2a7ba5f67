package discovery;

/**
 * Gives the changes to this device's discovery records since it was last asked.
 */
public interface ChangesProvider {
    ServiceChanges getChanges();
}
