/*
 * Extends YXEditText so that emoji2's EmojiEditTextHelper wraps both the field's input connection
 * and every key listener it is given. One helper instance is created lazily by
 * getEmojiEditTextHelper and shared by onInit, setKeyListener and onCreateInputConnection. onInit
 * runs inside YXEditText's constructor, so the helper first exists before this class's own
 * constructor body runs.
 */
package com.netease.gl.service.base.keyboard;

import android.content.Context;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GLEmojiEditorText extends YXEditText {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Has no initializer, so a helper created during the superclass constructor through onInit is
     * kept and not reset to null when this class's field initializers run.
     */
    private EmojiEditTextHelper mEmojiEditTextHelper;

    public GLEmojiEditorText(Context context) {
        super(context);
    }

    public GLEmojiEditorText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GLEmojiEditorText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Created on first use rather than in a constructor, because onInit calls it from YXEditText's
     * constructor before this class's constructor body has run.
     */
    private EmojiEditTextHelper getEmojiEditTextHelper() {
        // Each method first asks PatchProxy whether a patch replaces it; when isSupported is true
        // the patched result is returned and the body below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88109, new Class[0], EmojiEditTextHelper.class);
        if (proxy.isSupported) {
            return (EmojiEditTextHelper) proxy.result;
        }
        if (this.mEmojiEditTextHelper == null) {
            this.mEmojiEditTextHelper = new EmojiEditTextHelper(this);
        }
        return this.mEmojiEditTextHelper;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{outAttrs}, this, changeQuickRedirect, false, 88108, new Class[]{EditorInfo.class}, InputConnection.class);
        if (proxy.isSupported) {
            return (InputConnection) proxy.result;
        }
        // The platform connection is built first, then handed to the helper, which returns the
        // connection the IME will use; outAttrs goes to both calls.
        InputConnection wrapInputConnection = super.onCreateInputConnection(outAttrs);
        return getEmojiEditTextHelper().onCreateInputConnection(wrapInputConnection, outAttrs);
    }

    @Override // com.netease.gl.service.base.keyboard.YXEditText
    public void onInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88106, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Wraps the listener the superclass already set up, and calls super.setKeyListener so this
        // class's override does not wrap it a second time.
        super.setKeyListener(getEmojiEditTextHelper().getKeyListener(getKeyListener()));
    }

    @Override
    public void setKeyListener(KeyListener keyListener) {
        if (PatchProxy.proxy(new Object[]{keyListener}, this, changeQuickRedirect, false, 88107, new Class[]{KeyListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every listener passed in is wrapped by the helper before TextView stores it.
        super.setKeyListener(getEmojiEditTextHelper().getKeyListener(keyListener));
    }
}
