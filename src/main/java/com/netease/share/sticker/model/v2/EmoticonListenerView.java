/*
 * Base FrameLayout for emoticon tabs that holds a selection listener and an action callback for
 * subclasses to notify; either may be null, so users check before calling. setCurrentText is an
 * empty hook for subclasses, and release() drops both references.
 */
package com.netease.share.sticker.model.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.share.sticker.view.IEmojiActionCallBack;
import com.netease.share.sticker.view.IEmojiSelectedListener;

public class EmoticonListenerView extends FrameLayout {

    protected IEmojiSelectedListener emojiSelectedListener;
    protected IEmojiActionCallBack iEmojiActionCallBack;

    public EmoticonListenerView(@NonNull Context context) {
        super(context);
    }

    public EmoticonListenerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonListenerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setiEmojiActionCallBack(IEmojiActionCallBack iEmojiActionCallBack) {
        this.iEmojiActionCallBack = iEmojiActionCallBack;
    }

    public void setEmojiSelectedListener(IEmojiSelectedListener emojiSelectedListener) {
        this.emojiSelectedListener = emojiSelectedListener;
    }

    /**
     * Does nothing here; EmoticonEmojiBunListView overrides it to show or hide its delete button.
     */
    public void setCurrentText(String currentText) {

    }

    /**
     * EmoticonEmojiBunListView calls this first and then clears its own rows.
     */
    public void release() {
        this.emojiSelectedListener = null;
        this.iEmojiActionCallBack = null;
    }

}
