/*
 * Extends PhotoViewAttacher with vertical swipe-to-dismiss for an image at its unzoomed scale.
 * onTouch starts tracking a drag that begins inside the view while the scale is about 1. Once the
 * drag passes a 30dp dead zone it moves the view through translationY, and on release it animates
 * the view either off screen, which dismisses it, or back to rest. If the image becomes zoomed
 * during a drag, the view animates back to rest. The listener receives an alpha that falls in step
 * with the distance moved. Every event is still passed on to the base attacher so zoom and pan
 * keep working.
 */
package com.jalrenia.ui.views.photopager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.PrecisionUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

public class HotelGalleryPhotoViewAttacher extends PhotoViewAttacher {
    /**
     * Dead zone in pixels, converted from 30dp in the constructor; the view does not move until
     * the drag passes it.
     */
    private float swipeThreshold;
    private float touchStartY;
    private float swipeOffset;
    /**
     * True from a down inside the view until an up or cancel, or until the scale leaves 1.
     */
    private boolean swiping;

    private OnSwipeToDismissListener listener;

    public HotelGalleryPhotoViewAttacher(ImageView imageView) {
        super(imageView);
        DeviceUtils deviceUtils = new DeviceUtils(imageView.getContext());
        swipeThreshold = deviceUtils.dpToPx(30.0F);
    }

    private float computeAlpha(float height, float translationY) {
        // This works out to 1 - |translationY| / height. For example, a height of 800 with a
        // translation of 200 gives 0.75, and a translation equal to the full height gives 0.
        float alpha = 1f - (1f / (height / 4f)) / 4f * Math.abs(translationY);
        return alpha;
    }

    private void animateSwipeRelease(final View view) {
        final int height = view.getHeight();
        // A quarter of the height decides the outcome. With a height of 800 the threshold is 200:
        // a translation of -250 animates to -800 and dismisses, while 150 animates back to 0.
        final int dismissThreshold = height / 4;

        float translationY = view.getTranslationY();
        float endTranslation = 0;
        if(translationY < -dismissThreshold) {
            endTranslation = -height;
        } else if(translationY > dismissThreshold){
            endTranslation = height;
        }

        // The end value is compared with a tolerance instead of ==, because it is a float.
        final boolean dismiss = !PrecisionUtils.almostEqual(endTranslation, 0.0F);

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", translationY, endTranslation);
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateInterpolator());

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // onDismiss fires only after the slide-out finishes, and only when the view was
                // sent off screen rather than back to 0.
                if(listener != null && dismiss) {
                    listener.onDismiss();
                }
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(listener != null) {
                    listener.onSwipeProgress(computeAlpha(height, (Float) animation.getAnimatedValue()));
                }
            }
        });
        animator.start();
    }

    private void animateReturn(final View view) {
        final int height = view.getHeight();
        // Always ends at 0 and never calls onDismiss; the listener still gets alpha updates so any
        // fade it drives comes back to 1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0);
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(listener != null) {
                    listener.onSwipeProgress(computeAlpha(height, (Float) animation.getAnimatedValue()));
                }
            }
        });

        animator.start();
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Swipe handling runs only at about scale 1, so a zoomed image pans instead of being
        // dragged away.
        if(PrecisionUtils.almostEqual(getScale(), 1f)) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Rect hitRect = new Rect();
                    v.getHitRect(hitRect);
                    if(hitRect.contains((int) ev.getX(), (int) ev.getY())) {
                        swiping = true;
                        swipeOffset = 0;
                    }

                    // touchStartY is recorded on every down, even one outside the hit rectangle
                    // that does not start a swipe.
                    touchStartY = ev.getY();
                    break;
                case MotionEvent.ACTION_CANCEL:
                // A cancel is treated like an up: an active swipe is released and settles either
                // off screen or back at 0.
                case MotionEvent.ACTION_UP:
                    if(swiping) {
                        swiping = false;
                        animateSwipeRelease(v);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if(swiping) {
                        swipeOffset += ev.getY() - touchStartY;
                        // this computes a delta to the threshold value
                        if(Math.abs(swipeOffset) > swipeThreshold) {
                            // Subtracting the dead zone makes the view start moving from 0 rather
                            // than jumping. With a 90px threshold, an offset of 150 gives 60 and
                            // an offset of -150 gives -60.
                            float xTranslate = 0;
                            if(swipeOffset < 0) {
                                // swiping towards up, so we need a negative offset
                                xTranslate = swipeOffset + swipeThreshold;
                            } else {
                                xTranslate = swipeOffset - swipeThreshold;
                            }

                            v.setTranslationY(xTranslate);
                            if(listener != null) {
                                listener.onSwipeProgress(computeAlpha(v.getHeight(), xTranslate));
                            }
                        }
                    }
                    break;
            }
        } else {
            // The scale changed during a drag, so the drag is ended and the view is animated back
            // to its resting position.
            if(swiping) {
                swiping = false;
                animateReturn(v);
            }
        }
        // Always delegates, so PhotoViewAttacher still sees every event for its pinch zoom and
        // panning.
        return super.onTouch(v, ev);
    }

    public void setSwipeToDismissListener(OnSwipeToDismissListener listener) {
        this.listener = listener;
    }

    public interface OnSwipeToDismissListener {
        /**
         * called when the view was swiped to dismiss
         */
        void onDismiss();

        /**
         * called during the dragging of the view
         *
         * @param alpha the alpha value derived from the current translation
         */
        void onSwipeProgress(float alpha);
    }
}
