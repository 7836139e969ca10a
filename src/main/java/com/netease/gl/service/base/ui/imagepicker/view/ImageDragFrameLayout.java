package com.netease.gl.service.base.ui.imagepicker.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.servicemedia.OnImageDragFrameListener;

/**
 * The frame of a previewed image or video: dragging it down moves and shrinks the attached view,
 * reports the progress (0..1) to the callback's listener and, when let go far enough down, asks
 * it to close; otherwise the view springs back.
 */
public class ImageDragFrameLayout extends FrameLayout {
    /** Share of the height past which letting go closes the preview. */
    private static final float CLOSE_PERCENT = 0.15f;
    /** Smallest scale the dragged view shrinks to. */
    private static final float MIN_SCALE = 0.5f;

    public interface ImageDragCallback {
        OnImageDragFrameListener getImageDragFrameListener();
    }

    private final int touchSlop;
    private View dragView;
    private ImageDragCallback callback;
    private boolean dragEnable = true;
    private boolean dragging;
    private float downX;
    private float downY;
    private float moveX;
    private float moveY;
    private float scale = 1f;

    public ImageDragFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public ImageDragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The view that follows the drag; the first child when none is attached. */
    public void attachDragView(View view) {
        dragView = view;
    }

    public void setDragEnable(boolean enable) {
        dragEnable = enable;
    }

    public void setImageDragCallback(ImageDragCallback callback) {
        this.callback = callback;
    }

    public float getScale() {
        return scale;
    }

    public float getMoveX() {
        return moveX;
    }

    public float getMoveY() {
        return moveY;
    }

    /** Where the dragged view shows now, in this layout's coordinates. */
    public RectF getDisplayRect() {
        View view = target();
        if (view == null) {
            return new RectF(0, 0, getWidth(), getHeight());
        }
        float width = view.getWidth() * scale;
        float height = view.getHeight() * scale;
        float left = view.getLeft() + (view.getWidth() - width) / 2 + moveX;
        float top = view.getTop() + (view.getHeight() - height) / 2 + moveY;
        return new RectF(left, top, left + width, top + height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!dragEnable || ev.getPointerCount() > 1) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                View view = target();
                // Only a downward drag of a view that cannot scroll up any further starts it.
                if (dy > touchSlop && dy > Math.abs(dx) && (view == null || !view.canScrollVertically(-1))) {
                    dragging = true;
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                applyDrag(ev.getRawX() - downX, Math.max(0f, ev.getRawY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                OnImageDragFrameListener listener = listener();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && percent() > CLOSE_PERCENT && listener != null) {
                    listener.onImageClose();
                } else {
                    springBack();
                }
                return true;
            default:
                return true;
        }
    }

    private void applyDrag(float x, float y) {
        moveX = x;
        moveY = y;
        float percent = percent();
        scale = Math.max(MIN_SCALE, 1f - percent);
        View view = target();
        if (view != null) {
            view.setTranslationX(moveX);
            view.setTranslationY(moveY);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        OnImageDragFrameListener listener = listener();
        if (listener != null) {
            listener.onImageDragPercent(percent);
        }
    }

    private void springBack() {
        final float startX = moveX;
        final float startY = moveY;
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            applyDrag(startX * f, startY * f);
        });
        animator.start();
    }

    private float percent() {
        return getHeight() <= 0 ? 0f : Math.min(1f, moveY / getHeight());
    }

    @Nullable
    private View target() {
        if (dragView != null) {
            return dragView;
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Nullable
    private OnImageDragFrameListener listener() {
        return callback == null ? null : callback.getImageDragFrameListener();
    }
}
