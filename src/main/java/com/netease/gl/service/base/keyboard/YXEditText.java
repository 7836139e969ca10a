/*
 * Edit text that adds hooks for the keyboard code: a tap on an unfocused field becomes a click,
 * key events seen before the IME and selection changes go to optional listeners, and the min/max
 * height can be stashed and later restored. Every constructor runs init, which builds the gesture
 * detector and then calls the onInit hook that subclasses override. onTouchEvent feeds each touch
 * to that detector before normal handling. The stash and restore methods share the two public
 * height fields, so stashMaxMinHeightSetting must run before restoreMaxMinHeightSetting has any
 * effect.
 */
package com.netease.gl.service.base.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.emoji.widget.EmojiAppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class YXEditText extends EmojiAppCompatEditText {
    private static final String TAG = "YXEditText";
    public static ChangeQuickRedirect changeQuickRedirect;
    private GestureDetector detector;
    /**
     * -1 means nothing stashed yet; restoreMaxMinHeightSetting acts only when this is above zero.
     */
    public int currentMaxHeightSetting = -1;
    public int currentMinHeightSetting = -1;
    private OnKeyPreImeListener keyPreImeListener;
    private OnSelectionChangeListener mOnSelectionChangeListener;

    /**
     * Extra handler whose result is OR-ed with the superclass result in onKeyPreIme.
     */
    public interface OnKeyPreImeListener {
        boolean onKeyPreIme(int i, KeyEvent keyEvent);
    }

    /**
     * Receives the new selection start and end after TextView has handled the change.
     */
    public interface OnSelectionChangeListener {
        void onChange(int i, int i2);
    }

    public YXEditText(Context context) {
        super(context);
        init();
    }

    public YXEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YXEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88110, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
            public boolean onSingleTapUp(MotionEvent e) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 88118, new Class[]{MotionEvent.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // performClick runs only while the field lacks focus, so the first tap fires any
                // click listener, such as the one YXKeyboardInput installs; taps on a focused
                // field return false and change nothing here.
                if (!YXEditText.this.isFocused()) {
                    YXEditText.this.performClick();
                    return true;
                }
                return false;
            }
        });
        // Called last, after the detector exists; since it runs inside the constructor, a subclass
        // override runs before that subclass's field initializers and constructor body.
        onInit();
    }

    public void onInit() {
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 88117, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean superResult = super.onKeyPreIme(keyCode, event);
        if (this.keyPreImeListener != null) {
            // The non-short-circuit | always calls the listener, even when the superclass already
            // consumed the event; the result is true if either side handled it.
            return superResult | this.keyPreImeListener.onKeyPreIme(keyCode, event);
        }
        return superResult;
    }

    @Override // android.widget.TextView
    public void onSelectionChanged(int selStart, int selEnd) {
        if (PatchProxy.proxy(new Object[]{new Integer(selStart), new Integer(selEnd)}, this, changeQuickRedirect, false, 88115, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
        OnSelectionChangeListener onSelectionChangeListener = this.mOnSelectionChangeListener;
        if (onSelectionChangeListener != null) {
            onSelectionChangeListener.onChange(selStart, selEnd);
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 88116, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The detector's return value is ignored, so super.onTouchEvent always gets the event and
        // its result is what is returned.
        this.detector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public void restoreMaxMinHeightSetting() {
        // Does nothing unless a positive max height was stashed; for example, after stashing max
        // 300 and min 120, this sets min 120 and then max 300.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88114, new Class[0], Void.TYPE).isSupported && this.currentMaxHeightSetting > 0) {
            setMinHeight(this.currentMinHeightSetting);
            setMaxHeight(this.currentMaxHeightSetting);
        }
    }

    public void setKeyPreImeListener(OnKeyPreImeListener listener) {
        this.keyPreImeListener = listener;
    }

    @Override // android.widget.TextView
    public void setMaxHeight(int maxPixels) {
        if (PatchProxy.proxy(new Object[]{new Integer(maxPixels)}, this, changeQuickRedirect, false, 88111, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setMaxHeight(maxPixels);
    }

    @Override // android.widget.TextView
    public void setMinHeight(int minPixels) {
        if (PatchProxy.proxy(new Object[]{new Integer(minPixels)}, this, changeQuickRedirect, false, 88112, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setMinHeight(minPixels);
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        this.mOnSelectionChangeListener = listener;
    }

    public void stashMaxMinHeightSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88113, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If the max height was set in lines rather than pixels, TextView reports -1 here, and a
        // later restore then does nothing.
        this.currentMaxHeightSetting = getMaxHeight();
        this.currentMinHeightSetting = getMinHeight();
    }
}
