/*
 * Lets the user drag, pinch-scale and twist-rotate all children together. The layout intercepts
 * every touch, and onTouchEvent tracks the gesture mode, the pointer positions and the running
 * translation, scale and rotation. It then writes those values to each child through the three
 * sync methods. A one-finger drag adds raw-coordinate deltas to a running translation, while a
 * two-finger gesture scales and rotates relative to the values committed at the last finger lift.
 * A GestureDetector sees every event and reports single taps, per child, to the optional
 * OnActionListener.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GestureLayout extends RelativeLayout {
    /**
     * Passed to each PatchProxy.proxy call below; whenever that call reports isSupported, the
     * method returns the proxied result and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int moveType; // 0 无操作 1 单指拖动 2 双指缩放旋转
    /**
     * actionX/actionY hold the previous raw pointer position of a drag; spacing and degree hold
     * the two-finger distance and angle taken when the second finger went down; translationX/Y are
     * running totals that are never reset.
     */
    private float actionX, actionY, spacing, degree, translationX, translationY;
    /**
     * mCurrentScale and mCurrentRotation are committed at each finger lift; tempScale and
     * tempRotation are the live values during a pinch and are copied into the committed pair on
     * ACTION_UP or ACTION_POINTER_UP.
     */
    private float mCurrentScale = 1f, tempScale = 1f, mCurrentRotation, tempRotation;
    private GestureDetector gestureDetector;
    private boolean isZoomable = true;
    private OnActionListener onActionListener;

    public GestureLayout(Context context) {
        this(context, null);
    }

    public GestureLayout(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLayout(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A clickable view's super.onTouchEvent returns true, so this layout consumes ACTION_DOWN
        // and keeps receiving the rest of the gesture.
        setClickable(true);
        gestureDetector = new GestureDetector(context, new SingleTapConfirm());
        initWidget(context, attrs, defStyleAttr);
        // Children can be moved or scaled past the layout bounds and padding; with clipping off
        // they are still drawn there.
        setClipChildren(false);
        setClipToPadding(false);
    }

    private void initWidget(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 121742, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Intercepting sends the whole event stream to onTouchEvent instead of the children, and
        // the request stops ancestors from taking the gesture over.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 121743, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isZoomable()) {
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    moveType = 1;
                    actionX = event.getRawX();
                    actionY = event.getRawY();
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    moveType = 2;
                    spacing = getSpacing(event);
                    degree = getDegree(event);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (moveType == 1) {
                        // The delta is measured from the previous event, not from ACTION_DOWN:
                        // moving from rawX 100 to 130 adds 30, then actionX becomes 130 so the
                        // next move adds only new motion.
                        translationX += event.getRawX() - actionX;
                        translationY += event.getRawY() - actionY;
                        syncTranslationChildView(translationX, translationY);
                        actionX = event.getRawX();
                        actionY = event.getRawY();
                    } else if (moveType == 2) {
                        // With mCurrentScale 1, a start spacing of 200 px and a current spacing of
                        // 300 px, tempScale is 1.5.
                        tempScale = mCurrentScale * getSpacing(event) / spacing;
                        syncScaleChildView(tempScale, tempScale);
                        // One wrap of 360 keeps the angle bounded: a committed 350 plus a 20
                        // degree twist gives 370, stored as 10.
                        tempRotation = mCurrentRotation + getDegree(event) - degree;
                        if (tempRotation > 360) tempRotation -= 360;
                        if (tempRotation < -360) tempRotation += 360;
                        syncRotateChildView(tempRotation);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting any finger sets the mode to 0, so after one of two fingers rises
                    // further moves change nothing until a new ACTION_DOWN.
                    if (moveType == 1 && onActionListener != null) onActionListener.onTranslationEnd();
                    moveType = 0;
                    mCurrentScale = tempScale;
                    mCurrentRotation = tempRotation;
                    break;

            }
        }
        // Fed even when zooming is off, so taps still reach the listener.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * The listener and each child get the running totals as absolute translations, not per-event
     * deltas.
     */
    private void syncTranslationChildView(float translationX, float translationY) {
        if (PatchProxy.proxy(new Object[]{new Float(translationX), new Float(translationY)}, this, changeQuickRedirect, false, 121744, new Class[]{float.class, float.class}, Void.TYPE).isSupported) {
            return;
        }
        if (onActionListener != null) onActionListener.onTranslation(translationX, translationY);
        int count = getChildCount();
        if (count <= 0) return;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view == null) continue;
            view.setTranslationX(translationX);
            view.setTranslationY(translationY);
        }
    }

    private void syncScaleChildView(float scaleX, float scaleY) {
        if (PatchProxy.proxy(new Object[]{new Float(scaleX), new Float(scaleY)}, this, changeQuickRedirect, false, 121745, new Class[]{float.class, float.class}, Void.TYPE).isSupported) {
            return;
        }
        int count = getChildCount();
        if (count <= 0) return;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view == null) continue;
            view.setScaleX(scaleX);
            view.setScaleY(scaleY);
        }
    }

    private void syncRotateChildView(float rotation) {
        if (PatchProxy.proxy(new Object[]{new Float(rotation)}, this, changeQuickRedirect, false, 121746, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        int count = getChildCount();
        if (count <= 0) return;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view == null) continue;
            view.setRotation(rotation);
        }
    }

    /**
     * onSingleTapUp fires once for each child under a tap, onTranslation carries total offsets
     * during a drag, and onTranslationEnd fires when a one-finger drag ends.
     */
    public interface OnActionListener {

        void onSingleTapUp(View v);

        void onTranslation(float x, float y);

        void onTranslationEnd();

    }

    /**
     * Euclidean distance between pointers 0 and 1 in this view's coordinates; deltas of 3 and 4
     * give 5.
     */
    private float getSpacing(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 121747, new Class[]{MotionEvent.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * atan2 of the vector from pointer 1 to pointer 0, in degrees between -180 and 180; deltas x 0
     * and y 100 give 90.
     */
    private float getDegree(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 121748, new Class[]{MotionEvent.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    public boolean isZoomable() {
        return isZoomable;
    }

    public void setZoomable(boolean zoomable) {
        isZoomable = zoomable;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * Compares the tap's layout-local position with each child's hit rectangle; edges count as
     * inside, and every overlapping child containing the point is reported.
     */
    public class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SingleTapConfirm() {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 121749, new Class[]{MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (onActionListener != null) {
                int count = getChildCount();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        View view = getChildAt(i);
                        if (view == null) continue;
                        Rect rect = new Rect();
                        view.getHitRect(rect);
                        if (event.getX() >= rect.left && event.getX() <= rect.right && event.getY() >= rect.top && event.getY() <= rect.bottom)
                            onActionListener.onSingleTapUp(view);
                    }
                }
            }
            return true;
        }
    }

}
