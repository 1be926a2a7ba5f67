/*
 * Integer attribute ids for a RecyclerView's layout, orientation-related and fast-scroll settings.
 * The same values reappear in the RecyclerViewStyleable array, so a change here must be mirrored
 * there.
 */
package app.resources;

public final class RecyclerViewAttrs {
  public static final int layoutManager = 0x7f040365;
  public static final int spanCount = 0x7f0405af;
  public static final int reverseLayout = 0x7f040544;
  public static final int stackFromEnd = 0x7f0405c1;
  public static final int fastScrollEnabled = 0x7f040266;
  public static final int fastScrollVerticalThumbDrawable = 0x7f040273;
  public static final int fastScrollVerticalTrackDrawable = 0x7f040274;
  public static final int fastScrollHorizontalThumbDrawable = 0x7f040267;
  public static final int fastScrollHorizontalTrackDrawable = 0x7f040268;
  public static final int recyclerViewStyle = 0x7f040536;
}
