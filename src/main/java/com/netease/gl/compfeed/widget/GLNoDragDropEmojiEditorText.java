/*
 * An emoji editor text field that turns down every drag-and-drop event and lets one extra touch
 * listener watch touches after the base class has handled them.
 */
package com.netease.gl.compfeed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

import com.netease.gl.service.base.keyboard.GLEmojiEditorText;

public class GLNoDragDropEmojiEditorText extends GLEmojiEditorText {

    private View.OnTouchListener onTouchListener;

    public GLNoDragDropEmojiEditorText(Context context) {
        super(context);
    }

    public GLNoDragDropEmojiEditorText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GLNoDragDropEmojiEditorText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        // Returning false even for the drag-start event declines the drag, so nothing can be
        // dropped into this field.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // The listener's return value is ignored, so it can observe touches but never changes the
        // result reported below.
        if (onTouchListener != null)
            onTouchListener.onTouch(this, event);
        return handled;
    }

    public void setInnerTouchListener(View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }
}
