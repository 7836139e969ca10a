/*
 * An EditText whose touch handling catches any Exception thrown by the standard handler and then
 * reports the event as not consumed.
 */
package com.netease.gl.compfeed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SafeTouchEditText extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SafeTouchEditText(Context context) {
        super(context);
    }

    public SafeTouchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeTouchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When PatchProxy reports isSupported, its boolean result is returned and the standard
        // handler is not run.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 69519, new Class[]{MotionEvent.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }

        // If super throws, result keeps this false, so the event counts as unhandled. Only
        // Exception is caught, and an Error still propagates.
        boolean result = false;
        try {
            result = super.onTouchEvent(event);
        } catch (Exception e) {
            // 忽略触摸处理中抛出的异常
        }
        return result;
    }
}
