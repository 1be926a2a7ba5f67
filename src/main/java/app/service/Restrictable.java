package app.service;

/**
 * This interface denotes that an entity might be restricted and
 * provides means for the user to find out whether it is so.
 */

public interface Restrictable {
	
	/**
	 * True when the entity is restricted; DefaultServiceHandler always answers false.
	 */
	public boolean isRestricted();

}
