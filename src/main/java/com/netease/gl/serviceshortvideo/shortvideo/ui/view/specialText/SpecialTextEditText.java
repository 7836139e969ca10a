/*
 * An EditText whose touch handling can be switched off: while the touchable flag is false, touch
 * events are refused instead of reaching the normal EditText handling.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view.specialText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SpecialTextEditText extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Defaults to false, so a new instance ignores touches until setTouchable(true) is called.
     */
    private boolean isTouchable;

    public SpecialTextEditText(Context context) {
        super(context);
    }

    public SpecialTextEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialTextEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isTouchable() {
        return isTouchable;
    }

    public void setTouchable(boolean touchable) {
        isTouchable = touchable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the patch redirect takes the call, its boolean result is returned and the flag is
        // not consulted.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 122023, new Class[]{MotionEvent.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (isTouchable) {
            return super.onTouchEvent(event);
        } else {
            // Returning false reports the event unhandled, so touch brings no focus, cursor move
            // or selection, and later events of the same gesture are not delivered here.
            return false;
        }
    }
}
