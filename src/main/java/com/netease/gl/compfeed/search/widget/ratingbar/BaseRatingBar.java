package com.netease.gl.compfeed.search.widget.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of stars (five by default) that the user rates by tapping or dragging; whole stars only,
 * never fewer than minimumStars. Filled stars are drawn in the accent colour, empty ones grey.
 */
public class BaseRatingBar extends LinearLayout {
    private static final int NUM_STARS = 5;
    private static final int FILLED_COLOR = Color.parseColor("#FFB400");
    private static final int EMPTY_COLOR = Color.parseColor("#D8D8D8");

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private final View[] stars = new View[NUM_STARS];
    private float rating;
    private float minimumStars;
    private boolean enableAnimation = true;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < NUM_STARS; i++) {
            View star = new View(context);
            addView(star, new LayoutParams(size, size));
            stars[i] = star;
        }
        updateStars();
    }

    public void setStarMargin(int left, int top, int right, int bottom) {
        for (int i = 0; i < NUM_STARS; i++) {
            LayoutParams lp = (LayoutParams) stars[i].getLayoutParams();
            lp.setMargins(i == 0 ? 0 : left, top, right, bottom);
            stars[i].setLayoutParams(lp);
        }
    }

    public float getMinimumStars() {
        return minimumStars;
    }

    public void setMinimumStars(float minimumStars) {
        this.minimumStars = Math.max(0, Math.min(NUM_STARS, minimumStars));
        if (rating < this.minimumStars) {
            setRating(this.minimumStars);
        }
    }

    public boolean isEnableAnimation() {
        return enableAnimation;
    }

    public void setEnableAnimation(boolean enableAnimation) {
        this.enableAnimation = enableAnimation;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float newRating, boolean fromUser) {
        float clamped = Math.max(minimumStars, Math.min(NUM_STARS, newRating));
        if (clamped == rating) {
            return;
        }
        rating = clamped;
        updateStars();
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    private void updateStars() {
        for (int i = 0; i < NUM_STARS; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i < rating ? FILLED_COLOR : EMPTY_COLOR);
            stars[i].setBackground(shape);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                setRating(starAt(event.getX()), true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The number of stars up to and including the one under x. */
    private int starAt(float x) {
        for (int i = NUM_STARS - 1; i >= 0; i--) {
            if (x >= stars[i].getLeft()) {
                return i + 1;
            }
        }
        return 0;
    }
}
