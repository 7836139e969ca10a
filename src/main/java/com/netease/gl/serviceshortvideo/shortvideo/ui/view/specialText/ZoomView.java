/*
 * A RelativeLayout that moves, scales and rotates itself, with its children, when the user drags
 * with one finger or pinches and twists with two. It uses the same moveType state machine as
 * SpecialTextWidgetGroup but does not record whether a move happened. Translation accumulates
 * raw-screen deltas, while scale and rotation are updated on every move from the change in
 * distance and angle between pointers 0 and 1 since the previous move. All events also pass
 * through a GestureDetector that reports single taps to the OnSingleTapListener declared here,
 * which SpecialTextWidgetGroup's setter also takes.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view.specialText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZoomView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw screen position of the previous drag event, refreshed after each applied move.
     */
    private float actionX;
    private float actionY;
    private GestureDetector gestureDetector;
    private float rotation;
    private float degree;
    /**
     * 0 when idle, 1 for a one-finger drag, 2 after a second finger goes down.
     */
    private int moveType;
    /**
     * Cumulative scale, starting at 1; each two-finger move multiplies it by new spacing over old
     * spacing.
     */
    private float scale = 1;
    private float spacing;
    private float translationX;
    private float translationY;
    private OnSingleTapListener onSingleTapListener;
    private boolean isZoomable = true;

    public class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SingleTapConfirm() {}

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 122066, new Class[]{MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (onSingleTapListener != null) {
                onSingleTapListener.onSingleTapUp();
            }
            return true;
        }
    }

    public interface OnSingleTapListener {
        void onSingleTapUp();
    }

    public ZoomView(Context context) {
        this(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable makes View.onTouchEvent return true for ACTION_DOWN, so the move and up
        // events of the gesture keep arriving here.
        setClickable(true);
        gestureDetector = new GestureDetector(context, new SingleTapConfirm());

    }

    /**
     * Needs two pointers; the angle from pointer 1 to pointer 0 lies in [-180, 180] degrees.
     */
    private float getDegree(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 122065, new Class[]{MotionEvent.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Distance between the first two pointers; deltas 6 and 8 give 10.
     */
    private float getSpacing(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 122064, new Class[]{MotionEvent.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public boolean isZoomable() {
        return isZoomable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 122062, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Asks every ancestor not to intercept, so an enclosing scrolling parent cannot take the
        // gesture from this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 122063, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isZoomable()) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    moveType = 1;
                    // Raw coordinates stay stable while this view is being translated, unlike
                    // coordinates local to the view.
                    actionX = event.getRawX();
                    actionY = event.getRawY();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    moveType = 2;
                    // Baseline distance and angle for the first two-finger move.
                    spacing = getSpacing(event);
                    degree = getDegree(event);

                    break;
                case MotionEvent.ACTION_MOVE:
                    if (moveType == 1) {
                        // translationY 0 with a raw y going from 400 to 380 becomes -20.
                        translationX = translationX + event.getRawX() - actionX;
                        translationY = translationY + event.getRawY() - actionY;
                        setTranslationX(translationX);
                        setTranslationY(translationY);
                        actionX = event.getRawX();
                        actionY = event.getRawY();
                    } else if (moveType == 2) {
                        float preScale = scale;
                        // Scale 2 with spacing going from 100 to 50 becomes 1, and 50 becomes the
                        // next baseline.
                        scale = preScale * getSpacing(event) / spacing;
                        spacing = getSpacing(event);
                        setScaleX(scale);
                        setScaleY(scale);
                        rotation = rotation + getDegree(event) - degree;
                        degree = getDegree(event);
                        // Rotation -350 with the angle going from 0 to -20 becomes -370, and the
                        // next check brings it to -10.
                        if (rotation > 360) {
                            rotation = rotation - 360;
                        }
                        if (rotation < -360) {
                            rotation = rotation + 360;
                        }
                        setRotation(rotation);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Ends the drag or pinch for the rest of this gesture.
                    moveType = 0;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // After one finger lifts, the other finger no longer moves the view.
                    moveType = 0;
                    break;
            }
        }
        // Fed even when zoom is off, so single taps still reach the listener.
        gestureDetector.onTouchEvent(event);
        // RelativeLayout falls back to View.onTouchEvent, which also handles the click state of
        // this clickable view.
        return super.onTouchEvent(event);
    }

    public void setOnSingleTapListener(OnSingleTapListener onSingleTapListener) {
        this.onSingleTapListener = onSingleTapListener;
    }

    /**
     * Turning zoom off freezes the current translation, scale and rotation; nothing resets them.
     */
    public void setZoomable(boolean zoomable) {
        isZoomable = zoomable;
    }
}
