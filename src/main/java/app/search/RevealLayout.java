/*
 * Clips one child view to a circle while a reveal animation runs, and draws every other child
 * normally. The animation side drives it through RevealContainer. setRevealSpec first supplies the
 * target, center and radii, and onRevealStart turns clipping on. Each setRevealRadius stores the
 * new radius and redraws the target's area, and onRevealEnd turns clipping off. setRevealRadius
 * and a drawChild pass during a reveal both read the spec, so the spec must be set before either
 * one runs.
 */
package app.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import reveal.RevealAnimations;
import reveal.RevealContainer;
import reveal.RevealTransition;

public abstract class RevealLayout extends ViewGroup implements RevealContainer {
  private final Rect hitRect = new Rect();
  private RevealContainer.RevealSpec revealInfo;
  private boolean revealing;
  private float revealRadius;
  private Path clipPath = new Path();

  public RevealLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RevealLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs);
  }

  @Override
  public void setRevealSpec(RevealContainer.RevealSpec revealInfo) {
    this.revealInfo = revealInfo;
  }

  @Override
  public void onRevealEnd() {
    this.revealing = false;
    // Redraws the area recorded by the last setRevealRadius, so the target appears unclipped
    // again.
    invalidate(hitRect);
  }

  @Override
  public void onRevealStart() {
    this.revealing = true;
  }

  @Override
  public RevealTransition createReverseReveal() {
    // Returns null while a reveal is running, or when no spec with a target has been set.
    if (revealInfo != null && revealInfo.hasTarget() && !revealing) {
      View revealView = revealInfo.getTarget();
      // radii swapped: runs the reveal backwards
      return RevealAnimations.createReveal(revealView, revealInfo.centerX, revealInfo.centerY, revealInfo.endRadius, revealInfo.startRadius);
    }
    return null;
  }

  @Override
  protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
    if (!revealing || child != revealInfo.getTarget())
      return super.drawChild(canvas, child, drawingTime);

    // Save and restore limit the clip to this one child, so siblings drawn later are not clipped.
    int count = canvas.save();

    // clip the revealed child to the current circle
    clipPath.reset();
    clipPath.addCircle(revealInfo.centerX, revealInfo.centerY, revealRadius, Path.Direction.CW);
    canvas.clipPath(clipPath);
    boolean drewChild = super.drawChild(canvas, child, drawingTime);
    canvas.restoreToCount(count);

    return drewChild;
  }

  @Override
  public float getRevealRadius() {
    return revealRadius;
  }

  @Override
  public void setRevealRadius(float revealRadius) {
    this.revealRadius = revealRadius;
    // The hit rect is in this layout's coordinates, which is the space invalidate expects.
    revealInfo.getTarget().getHitRect(hitRect);
    invalidate(hitRect);
  }
}
