/*
 * Draws a circular progress ring: a full background circle, then an accent arc that starts at the
 * top and sweeps progress percent of 360 degrees, with a centered TrivagoTextView on top. The text
 * view sits in a private FrameLayout that is never added to a parent, so onDraw measures, lays out
 * and draws it by hand each frame. Paints and text color come from styled attributes, and setters
 * change them later, each one invalidating the view.
 */
package com.jalrenia.ui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.jalrenia.R;

public class CircleProgressView extends View {

  private final Paint       accentPaint;
  private final Paint       backgroundPaint;
  private final RectF       arcBounds;
  private final TrivagoTextView   textView;
  private final FrameLayout container;

  /**
   * Percent of the circle. It is not clamped, and a sweep of 360 degrees or more draws the full
   * circle.
   */
  private int progress = 0;

  public CircleProgressView(Context context) {
    this(context, null);
  }

  public CircleProgressView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setWillNotDraw(false);
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressView, defStyleAttr, 0);
    // load the styled attributes and set their properties

    int accentColor = typedArray.getColor(0, defStyleAttr);
    int backgroundColor = typedArray.getColor(1, defStyleAttr);
    // Attribute indices follow the styleable order: 0 is accent, 1 is background, 2 is stroke
    // width, which defaults to 10 px.
    float strokeWidth = typedArray.getDimension(2, 10);

    typedArray.recycle();
    accentPaint = new Paint();
    accentPaint.setStyle(Paint.Style.STROKE);
    accentPaint.setAntiAlias(true);
    // The flat cap makes the arc end exactly at its sweep angle rather than overshooting.
    accentPaint.setStrokeCap(Paint.Cap.BUTT);
    accentPaint.setStrokeWidth(strokeWidth);
    accentPaint.setColor(accentColor);
    // The background paint copies the accent paint's style, antialiasing, cap and width, and only
    // its color differs.
    backgroundPaint = new Paint(accentPaint);
    backgroundPaint.setColor(backgroundColor);

    textView = new TrivagoTextView(context);
    // The label color follows the accent color here and in setAccentColor.
    textView.setTextColor(accentPaint.getColor());

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    params.gravity = Gravity.CENTER;

    textView.setLayoutParams(params);
    textView.setGravity(Gravity.CENTER);
    textView.setIncludeFontPadding(false);

    container = new FrameLayout(getContext());
    container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    container.addView(textView);

    arcBounds = new RectF();
  }

  /**
   * ObjectAnimator reaches this setter by the property name "progress".
   */
  public void setProgress(int progress) {
    // store the progress and force the view to redraw
    this.progress = progress;
    invalidate();
  }

  public int getCurrentValue() {
    return progress;
  }

  public TrivagoTextView getTextView() {
    return textView;
  }

  /**
   * arcBounds is inset in onMeasure, so the inset reflects the new width only after the next
   * measure pass.
   */
  public void setCircleStrokeWidth(int stroke) {
    backgroundPaint.setStrokeWidth(stroke);
    accentPaint.setStrokeWidth(stroke);
    // force the view to redraw
    invalidate();
  }

  public void setAccentColor(int color) {
    accentPaint.setColor(color);
    // apply the accent paint color to textview
    textView.setTextColor(color);
    // force the view to redraw
    invalidate();
  }

  /**
   * Overrides View's method to recolor the ring's background circle instead of the view
   * background.
   */
  @Override
  public void setBackgroundColor(int color) {
    backgroundPaint.setColor(color);
    // force the view to redraw
    invalidate();
  }

  public ObjectAnimator createProgressAnimator() {
    // Drives setProgress over 600 ms with deceleration; the single int value given is the end
    // value.
    ObjectAnimator animator = ObjectAnimator.ofInt(this, "progress", 0);
    animator.setDuration(600);
    animator.setInterpolator(new DecelerateInterpolator());
    return animator;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Setting the arcBounds to be a circle
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // A stroke is centered on its path, so the bounds are inset to keep it inside the view. A 12
    // px stroke gives an 8 px inset on each side.
    int offset = (int) (accentPaint.getStrokeWidth() / 1.5f);
    // we factor in the offset from the stroke width
    arcBounds.set(offset, offset, getMeasuredWidth() - offset, getMeasuredWidth() - offset);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawArc(arcBounds, 0, 360, false, backgroundPaint);
    // Starts at -90 degrees (12 o'clock). Progress 25 sweeps 90 degrees to 3 o'clock, and 33 gives
    // 118.8, truncated to 118. The float cast avoids integer division.
    canvas.drawArc(arcBounds, -90, (int) (((float) progress / 100.0f) * 360f), false, accentPaint);
    // reapply the size and draw the view
    container.measure(canvas.getWidth(), canvas.getHeight());
    container.layout(0, 0, canvas.getWidth(), canvas.getHeight());
    // Drawn after both arcs, so the text appears above the ring.
    container.draw(canvas);
  }
}
