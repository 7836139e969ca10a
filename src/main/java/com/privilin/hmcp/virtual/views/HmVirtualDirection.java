/*
 * Tracks which pointer holds the direction view and whether it is pressed, then leaves drawing and
 * further touch handling to the base view. Touch events are ignored unless they come from the
 * pointer already held or land inside mRect. A down claims the pointer, and any up or cancel
 * clears it.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;

public class HmVirtualDirection extends HmBaseVirtualView {

    private Bitmap mLeftBitmap, mUpBitmap, mRightBitmap, mBottomBitmap, mTopBitmap;

    public HmVirtualDirection(HmVirtualViewBean bean, Context context, HmVirtualViewListener listener, int position) {
        super(bean, context, listener, position);
    }

    @Override
    public boolean draw(Canvas canvas) {
        if (super.draw(canvas)) return false;
        return super.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean flag = super.onTouchEvent(event);
        if (flag) return false;

        // The held pointer passes this check even outside mRect, so a finger that slides off still
        // reaches the up branch and releases the view.
        if (event.getPointerId(event.getActionIndex()) != nowPointID && !HmVirtualDeviceUtils.isInRect(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()), this.mRect)) {
            return false;
        }

        switch (event.getActionMasked() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                nowPointID = event.getPointerId(event.getActionIndex());
                isPressed = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                nowPointID = -1;
                isPressed = false;
                break;
            default:
                break;
        }
        // Returns what the base onTouchEvent reports for the same event.
        return super.onTouchEvent(event);
    }
}
