/*
 * Draws a fixed string in gray with a black shadow, left-aligned and vertically centered in its
 * bounds. The text size is 24sp, turned into pixels once in the constructor. The measured text
 * bounds become the intrinsic width and height, so a view with no other sizing shows the text at
 * its natural size. Alpha and the color filter go straight to the one Paint used for drawing.
 */
package app.search;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class TextDrawable extends Drawable {
  private final String text;
  private final Paint paint;

  private float textSize;
  private int textWidth;
  private int textHeight;

  public TextDrawable(Resources res, String text) {
    this.text = text;
    this.textSize = 24f;

    // Scales by the display's sp factor: with a scaled density of 2, 24sp becomes 48 pixels.
    this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.textSize, res.getDisplayMetrics());
    this.paint = new Paint();
    paint.setColor(Color.GRAY);
    paint.setTextSize(textSize);
    paint.setAntiAlias(true);
    paint.setFakeBoldText(false);
    paint.setShadowLayer(2, 0, 0, Color.BLACK);
    paint.setStyle(Paint.Style.FILL);
    paint.setTextAlign(Paint.Align.LEFT);

    Rect textBounds = new Rect();
    // These are tight glyph bounds, so the intrinsic height leaves out space above and below the
    // inked glyphs.
    paint.getTextBounds(text, 0, text.length(), textBounds);
    textWidth = textBounds.width();
    textHeight = textBounds.height();
  }

  @Override
  public void draw(Canvas canvas) {
    Rect bounds = getBounds();

    int count = canvas.save();
    // Drawing is relative to the top-left corner of the bounds, and restoreToCount undoes the
    // shift.
    canvas.translate(bounds.left, bounds.top);

    // The baseline is h/2 - (descent + ascent)/2, h being the bounds' height, using integer h/2.
    // For h 100, ascent -20 and descent 5, that gives 50 + 7.5 = 57.5.
    int height = bounds.height();
    canvas.drawText(text, 0, height / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    canvas.restoreToCount(count);
  }

  @Override
  public int getIntrinsicHeight() {
    return textHeight;
  }

  @Override
  public int getIntrinsicWidth() {
    return textWidth;
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }
}
