/*
 * A text view that reports each change in its window's visibility to one optional listener, after
 * the normal TextView handling has run.
 */
package com.netease.gl.ui.widget.visible;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VisibleTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnVisibleTextViewChange onVisibleTextViewChange;

    public VisibleTextView(Context context) {
        super(context);
    }

    public VisibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisibleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 136598, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowVisibilityChanged(visibility);
        // With no listener set, only super handles the change. Passing null to the setter removes
        // a listener that was set before.
        if (onVisibleTextViewChange != null) {
            onVisibleTextViewChange.onChange(visibility);
        }
    }

    public void setOnVisibleTextViewChange(OnVisibleTextViewChange onVisibleTextViewChange) {
        this.onVisibleTextViewChange = onVisibleTextViewChange;
    }

    public interface OnVisibleTextViewChange {
        /**
         * Receives the window visibility value, which is View.VISIBLE, INVISIBLE or GONE.
         */
        void onChange(int visibility);
    }
}
