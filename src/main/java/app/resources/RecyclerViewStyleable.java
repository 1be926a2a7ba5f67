/*
 * Lists the attribute ids a RecyclerView reads, in ascending id order. It also gives index
 * constants that locate each attribute's position in that array, for use with a TypedArray read
 * from it.
 */
package app.resources;

public final class RecyclerViewStyleable {
  /**
   * The last nine ids repeat RecyclerViewAttrs values. Inserting or reordering an entry shifts
   * every index constant below.
   */
  public static final int[] RecyclerView = { 0x010100c4, 0x010100eb, 0x010100f1, 0x7f040266, 0x7f040267, 0x7f040268, 0x7f040273, 0x7f040274, 0x7f040365, 0x7f040544, 0x7f0405af, 0x7f0405c1 };
  public static final int RecyclerView_android_orientation = 0;
  public static final int RecyclerView_android_clipToPadding = 1;
  public static final int RecyclerView_android_descendantFocusability = 2;
  public static final int RecyclerView_fastScrollEnabled = 3;
  public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
  public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
  /**
   * The horizontal entries sit at 4 and 5, before the vertical ones at 6 and 7, because 0x7f040267
   * and 0x7f040268 sort before 0x7f040273.
   */
  public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
  public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
  public static final int RecyclerView_layoutManager = 8;
  public static final int RecyclerView_reverseLayout = 9;
  public static final int RecyclerView_spanCount = 10;
  public static final int RecyclerView_stackFromEnd = 11;
}
