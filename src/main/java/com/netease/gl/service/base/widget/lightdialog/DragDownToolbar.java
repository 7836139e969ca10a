/*
 * A Toolbar that reports drag gestures to an optional listener. On DOWN it records the raw screen
 * position. On each MOVE it reports the offset from that point with both axes clamped to zero or
 * more. On UP or CANCEL it reports the unclamped offset. Every event is still passed on to
 * Toolbar's own handling.
 */
package com.netease.gl.service.base.widget.lightdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DragDownToolbar extends Toolbar {
    public interface DragDownListener {

        void onDrag(float deltaX, float deltaY);

        void onRelease(float deltaX, float deltaY);

    }

    // Hot-patch redirect used by Robust
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw screen coordinates are used, so the offsets stay correct even if the toolbar itself
     * moves during the drag.
     */
    private float downX, downY;
    private DragDownListener listener;

    public void setDragDownListener(DragDownListener listener) {
        this.listener = listener;
    }

    public DragDownToolbar(Context context) {
        super(context);
    }

    public DragDownToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragDownToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The patched path supplies the boolean result directly when it handles the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 92932,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Masking removes the pointer index bits, so multi-touch actions still land in these
        // cases.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // With DOWN at y=500, a MOVE to 480 reports 0 and a MOVE to 560 reports 60. Upward
                // or leftward movement never reports a negative drag value.
                float deltaY = Math.max(ev.getRawY() - downY, 0);
                float deltaX = Math.max(ev.getRawX() - downX, 0);
                if (listener != null) {
                    listener.onDrag(deltaX, deltaY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release values are not clamped, so a finger lifted 20px above the start
                // reports deltaY of -20.
                deltaY = ev.getRawY() - downY;
                deltaX = ev.getRawX() - downX;
                if (listener != null) {
                    listener.onRelease(deltaX, deltaY);
                }
                break;
        }
        // Whether MOVE and UP events keep arriving after DOWN depends on what Toolbar's own
        // handler returns for DOWN.
        return super.onTouchEvent(ev);
    }
}
