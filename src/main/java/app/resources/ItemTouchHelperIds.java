/*
 * Holds a single integer view id constant used as a resource identifier.
 */
package app.resources;

public final class ItemTouchHelperIds {
  public static final int item_touch_helper_previous_elevation = 0x7f0b02aa;
}
