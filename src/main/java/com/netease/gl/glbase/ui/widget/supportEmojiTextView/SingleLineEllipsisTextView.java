/*
 * Fits single-line text that contains emoji into the view width by hand and ends it with an
 * ellipsis char. After super.onMeasure, handleSingleEllipsis runs only when EmojiHelper.hasEmoji
 * finds emoji in the text. It shortens the string with tryDelete until it fits, makes room for the
 * ellipsis, and writes the result back with setText. tryDelete removes the last two chars at once
 * when they contain an emoji, and one char otherwise.
 */
package com.netease.gl.glbase.ui.widget.supportEmojiTextView;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.EmojiHelper;

public class SingleLineEllipsisTextView extends EmojiAppCompatTextView {

    /**
     * Appended after the trimmed text; its width is checked before it is added.
     */
    public static final char TEXT_ELLIPSIS = '…';
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingleLineEllipsisTextView(Context context) {
        super(context);
    }

    public SingleLineEllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleLineEllipsisTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 74258, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text without emoji keeps whatever width and truncation the normal measure produced.
        if (getText() == null || !EmojiHelper.hasEmoji(getText().toString())) {
            return;
        }
        handleSingleEllipsis();
    }


    /**
     * 表情长度为2计算自己加省略号
     */
    private void handleSingleEllipsis() {
        // Example: a view 100 wide with 10 padding on each side allows 80; text measuring 95 is
        // trimmed until it measures 80 or less, is trimmed once more if adding the ellipsis passes
        // 80, and then gets the ellipsis. Text that already fits is left unchanged.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74259, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String text = getText().toString();
        float textWidth = getPaint().measureText(text);
        // getWidth() is 0 before the first layout, so the width from this measure pass is used in
        // that case.
        float viewWidth = getWidth() == 0 ? getMeasuredWidth() : getWidth();
        viewWidth = viewWidth - getPaddingLeft() - getPaddingRight();
        if (textWidth > viewWidth) {
            // The empty check ends the loop even when padding leaves no positive width to fit
            // into.
            while (textWidth > viewWidth && text.length() != 0) {
                text = tryDelete(text);
                textWidth = getPaint().measureText(text);
            }
            float ellipsisTextWidth = getPaint().measureText(text + TEXT_ELLIPSIS);
            // Only a single further tryDelete step is taken, removing one char or one two-char
            // emoji, and the result is not measured again.
            if (ellipsisTextWidth > viewWidth) {
                text = tryDelete(text);
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.append(TEXT_ELLIPSIS);
            setText(builder);
        }
    }

    private String tryDelete(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 74260, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (text.length() == 0) {
            return text;
        }
        boolean deleteEmoji = false;
        // Only the last two chars are tested, so an emoji is removed whole in one step: "ab"
        // followed by a two-char emoji becomes "ab", while "abc" becomes "ab".
        if (text.length() >= 2 && EmojiHelper.hasEmoji(text.substring(text.length() - 2, text.length()))) {
            //有表情 则删除两个
            text = text.substring(0, text.length() - 2);
            deleteEmoji = true;
        }

        // deleteEmoji stops a two-char removal from also taking a third char.
        if (text.length() >= 1 && !deleteEmoji) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }
}
