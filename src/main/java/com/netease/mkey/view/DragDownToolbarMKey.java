package com.netease.mkey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

/**
 * A toolbar that can be dragged down: it reports how far it is dragged, and where it is let go,
 * so that the screen can follow and close past a distance.
 */
public class DragDownToolbarMKey extends Toolbar {

    public interface DragDownListener {
        void onDrag(float offset);

        void onRelease(float offset);
    }

    private DragDownListener mDragDownListener;
    private float mDownRawY;
    private float mOffset;

    public DragDownToolbarMKey(Context context) {
        super(context);
    }

    public DragDownToolbarMKey(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragDownListener(DragDownListener listener) {
        mDragDownListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragDownListener == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawY = ev.getRawY();
                mOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // only downwards: the screen never goes above its place
                mOffset = Math.max(0, ev.getRawY() - mDownRawY);
                mDragDownListener.onDrag(mOffset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragDownListener.onRelease(mOffset);
                break;
            default:
                break;
        }
        return true;
    }
}
