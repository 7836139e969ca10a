/*
 * A NestedScrollView that creates one SpecialTextWidget from its own attributes and lets the user
 * drag, pinch-scale and twist-rotate the whole container. onTouchEvent keeps a small state machine
 * in moveType: one finger moves the view by raw-screen deltas, and a second finger switches to
 * comparing the distance and angle between pointers 0 and 1 on each move. Every event also goes to
 * a GestureDetector, whose SingleTapConfirm passes single taps to the stored listener. Most
 * methods first call PatchProxy with changeQuickRedirect; when the result is supported, that value
 * is returned and the body is skipped.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view.specialText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SpecialTextWidgetGroup extends NestedScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Raw screen position of the previous one-finger event, refreshed after every applied move so
     * each step adds only the change since the last event.
     */
    private float actionX;
    private float actionY;
    private SpecialTextWidget widget;
    private GestureDetector gestureDetector;
    private float rotation;
    /**
     * Angle in degrees between pointers 0 and 1 at the last two-finger event; rotation grows by
     * the change from this value.
     */
    private float degree;
    /**
     * 0 when idle, 1 during a one-finger drag, 2 once a second finger has gone down.
     */
    private int moveType;
    /**
     * Cumulative scale of this view, starting at 1 and multiplied by each move's spacing ratio.
     */
    private float scale = 1;
    /**
     * Distance between pointers 0 and 1 at the last two-finger event, used as the denominator of
     * the next scale ratio.
     */
    private float spacing;
    /**
     * Total offset applied through setTranslationX/Y, kept here so each move adds to it.
     */
    private float translationX;
    private float translationY;
    private ZoomView.OnSingleTapListener onSingleTapListener;
    private boolean isZoomable = true;
    /**
     * Becomes true at the first move event handled while zoomable; nothing in this class sets it
     * back.
     */
    private boolean isMoveBefore = false;

    public class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SingleTapConfirm() {}

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 122053, new Class[]{MotionEvent.class}, Boolean.TYPE);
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

    public SpecialTextWidgetGroup(Context context) {
        this(context, null);
    }

    public SpecialTextWidgetGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialTextWidgetGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // The detector only sees events that onTouchEvent forwards to it.
        gestureDetector = new GestureDetector(context, new SingleTapConfirm());
        initWidget(context, attrs, defStyleAttr);
        // With clipping off, the child can draw beyond this view's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    private float getDegree(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 122052, new Class[]{MotionEvent.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Needs at least two pointers in the event. atan2 gives radians in [-π, π], so the result
        // lies in [-180, 180]; for deltas (0, 50) it is 90.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    private float getSpacing(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 122051, new Class[]{MotionEvent.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Euclidean distance between the first two pointers; deltas 30 and 40 give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void initWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        if (!PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 122048, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The widget gets the same attrs and style as this group. NestedScrollView accepts
            // only one direct child, so this must remain its only addView.
            widget = new SpecialTextWidget(context, attrs, defStyleAttr);
            addView(widget);
        }
    }

    public SpecialTextWidget getWidget() {
        return widget;
    }

    public boolean isMoveBefore() {
        return isMoveBefore;
    }

    public boolean isZoomable() {
        return isZoomable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 122049, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Runs for every event that reaches this method, so an enclosing scrolling parent does not
        // take over the drag or pinch.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 122050, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isZoomable()) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    moveType = 1;
                    // Raw coordinates are used because the view itself moves; local coordinates
                    // would shift with each translation.
                    actionX = event.getRawX();
                    actionY = event.getRawY();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    moveType = 2;
                    // Records the starting distance and angle so the first move compares against
                    // the moment the second finger landed.
                    spacing = getSpacing(event);
                    degree = getDegree(event);

                    break;
                case MotionEvent.ACTION_MOVE:
                    isMoveBefore = true;
                    if (moveType == 1) {
                        // Adds the movement since the last event; translationX 10 with a raw x
                        // going from 200 to 215 becomes 25.
                        translationX = translationX + event.getRawX() - actionX;
                        translationY = translationY + event.getRawY() - actionY;
                        setTranslationX(translationX);
                        setTranslationY(translationY);
                        actionX = event.getRawX();
                        actionY = event.getRawY();
                    } else if (moveType == 2) {
                        float preScale = scale;
                        // Scale is relative to the previous move. Scale 1 with spacing going from
                        // 200 to 300 becomes 1.5, and spacing is then stored as 300 for the next
                        // ratio.
                        scale = preScale * getSpacing(event) / spacing;
                        spacing = getSpacing(event);
                        setScaleX(scale);
                        setScaleY(scale);
                        // Rotation 350 with the pointer angle going from 10 to 25 becomes 365. The
                        // check below turns that into 5.
                        rotation = rotation + getDegree(event) - degree;
                        degree = getDegree(event);
                        // Only one wrap is applied per event, which keeps rotation near the -360
                        // to 360 range.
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
                    // Stops the drag or pinch; later moves in this gesture change nothing until a
                    // new ACTION_DOWN.
                    moveType = 0;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting either finger ends the pinch, and the remaining finger does not
                    // resume dragging within the same gesture.
                    moveType = 0;
                    break;
            }
        }
        // Runs whether or not zoom is enabled, so taps are reported either way.
        gestureDetector.onTouchEvent(event);
        // NestedScrollView still gets every event for its own scrolling handling and return value.
        return super.onTouchEvent(event);
    }

    /**
     * The listener is called by SingleTapConfirm each time the detector confirms a single tap.
     */
    public void setOnSingleTapListener(ZoomView.OnSingleTapListener onSingleTapListener) {
        this.onSingleTapListener = onSingleTapListener;
    }

    /**
     * When false, onTouchEvent skips translation, scaling and rotation but still feeds the tap
     * detector.
     */
    public void setZoomable(boolean zoomable) {
        isZoomable = zoomable;
    }
}
