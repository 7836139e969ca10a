/*
 * Keyboard entry for the system soft keyboard tied to one EditText, always reporting id 0, the
 * manager's KEYBOARD_ID_INPUT. The constructor routes click, long click and touch-up on the field
 * to the abstract shouldOpen, which lets a subclass decide what opening means. show and hide pass
 * the field to KeyboardUtils, and onInit is empty, so init only sets the flag.
 */
package com.netease.gl.service.base.keyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.KeyboardUtils;

import tracking.ViewClickTracker;

public abstract class YXKeyboardInput extends YXKeyboard {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EditText editText;

    public YXKeyboardInput(EditText editText) {
        this.editText = editText;
        // Replaces any click listener already on the field; ViewClickTracker.track runs before the
        // patch check, so the click is recorded even when a patch handles it.
        this.editText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 88122, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                YXKeyboardInput.this.shouldOpen();
            }
        });
        // Returns false so the long click is not consumed and the field keeps its usual long-press
        // handling.
        this.editText.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnLongClickListener
            public boolean onLongClick(View v) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 88123, new Class[]{View.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                YXKeyboardInput.this.shouldOpen();
                return false;
            }
        });
        // Without this the long-click listener above would not fire.
        this.editText.setLongClickable(true);
        this.editText.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 88124, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Only ACTION_UP calls shouldOpen, and every action returns false so the EditText
                // still handles the touch; a tap that also produces a click therefore reaches
                // shouldOpen from both listeners.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    YXKeyboardInput.this.shouldOpen();
                    return false;
                }
                return false;
            }
        });
    }

    @Override // com.netease.gl.service.base.keyboard.YXKeyboard
    public int getId() {
        // Matches YXKeyboardManager.KEYBOARD_ID_INPUT, the key under which addKeyboard stores this
        // keyboard.
        return 0;
    }

    @Override // com.netease.gl.service.base.keyboard.YXKeyboard
    public void hide() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88121, new Class[0], Void.TYPE).isSupported) {
            KeyboardUtils.hideKeyboard(this.editText);
        }
    }

    @Override // com.netease.gl.service.base.keyboard.YXKeyboard
    public void onInit() {
    }

    public abstract void shouldOpen();

    @Override // com.netease.gl.service.base.keyboard.YXKeyboard
    public void show() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88120, new Class[0], Void.TYPE).isSupported) {
            KeyboardUtils.showKeyboard(this.editText);
        }
    }
}
