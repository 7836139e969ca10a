/*
 * Abstract LinearLayout base for emoticon pickers: subclasses supply style, show and update, while
 * this class keeps the EmotionParameter and the action callback. Setting the game type also passes
 * a type to EmojiUtil through a static call, so that setting is not held per view.
 */
package com.netease.share.sticker.model.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.netease.gl.emoji.util.EmotionParameter;
import com.netease.share.sticker.model.EmojiUtil;
import com.netease.share.sticker.model.EmoticonStyle;
import com.netease.share.sticker.view.IEmojiActionCallBack;
import com.netease.share.sticker.view.IEmojiSelectedListener;

public abstract class EmoticonPickerViewBase extends LinearLayout {

    protected EmotionParameter emotionParameter = null;

    protected IEmojiActionCallBack mIEmojiActionCallBack;

    public EmoticonPickerViewBase(Context context) {
        super(context);
    }

    public EmoticonPickerViewBase(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonPickerViewBase(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置表情样式
     */
    public abstract void setEmoticonStyle(EmoticonStyle emoticonStyle);


    /**
     * 展示控件
     */
    public abstract void show(IEmojiSelectedListener listener);

    /**
     * 更新数据
     */
    public abstract void update();

    /**
     * 设置 EmotionGameType
     */
    public void setEmotionGameType(EmotionParameter emotionParameter) {
        this.emotionParameter = emotionParameter;
        // A null parameter stores null and sets the EmojiUtil type to 1.
        if (emotionParameter != null) {
            EmojiUtil.setEmotionType(emotionParameter.type);
        } else {
            EmojiUtil.setEmotionType(1);
        }
    }

    /**
     * Only stored here; subclasses decide when to call it.
     */
    public void setIActionCallBack(IEmojiActionCallBack iEmojiActionCallBack) {
        this.mIEmojiActionCallBack = iEmojiActionCallBack;
    }

}
