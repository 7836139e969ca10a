/*
 * A TextView that shows emoji and cuts its text to a set number of lines with a trailing ellipsis,
 * then rebuilds that cut itself so emoji widths are measured exactly. The constructor reads the
 * line limit from styled attributes, and initView applies it with END ellipsizing. After each
 * layout, onLayout asks hasEllipsis whether the last allowed line was cut. If so, handleEllipsis
 * takes a prefix of the text, evens out its emoji count with compatEmoji, trims it until the last
 * line fits the width, and sets it as the new text.
 */
package com.netease.gl.glbase.ui.widget.supportEmojiTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.EmojiHelper;
import com.netease.glbase.R;

/**
 * 包含Emoji并且能根据maxlines折行截断的TextView
 */

public class SingleTextView extends EmojiAppCompatTextView {

    /**
     * Line limit used when the etv_maxLines attribute is not set.
     */
    public static final int DEFAULT_MAX_LINES = 1;

    /**
     * Robust hot-patch hook: when a patch is installed, PatchProxy.proxy reports isSupported and
     * each method returns the patched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * mMaxLines - 1 is the zero-based index of the last allowed line that hasEllipsis and
     * handleEllipsis read from the layout, so the value has to be at least 1.
     */
    private int mMaxLines = DEFAULT_MAX_LINES;

    public SingleTextView(Context context) {
        this(context, null);
    }

    public SingleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // attrs is null when the one-argument constructor is used, and then getInteger returns the
        // current mMaxLines of 1.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EllipsisTextView);
        if (ta != null) {
            mMaxLines = ta.getInteger(R.styleable.EllipsisTextView_etv_maxLines, mMaxLines);
            ta.recycle();
        }
        setIncludeFontPadding(false);
        // Must run after mMaxLines is read, or the default limit would be applied instead of the
        // attribute.
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Together with END ellipsizing, this makes the platform layout mark where the last
        // allowed line is cut, which hasEllipsis then reads.
        setMaxLines(mMaxLines);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 74262, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // super.onLayout runs first so that getLayout reflects the current size before the
        // ellipsis check.
        super.onLayout(changed, left, top, right, bottom);
        if (hasEllipsis()) {
            handleEllipsis();
        }
    }

    /**
     * 判断第mMaxLines行是否出现省略
     */
    private boolean hasEllipsis() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74263, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The line-count check comes first so getEllipsisCount is only asked about a line that
        // exists. For example, with mMaxLines 2 and a three-line text, line index 1 is checked.
        return getLineCount() >= mMaxLines && getLayout().getEllipsisCount(mMaxLines - 1) > 0;
    }

    /**
     * 手动折叠字符串保证可以在mMaxLines位置得到折叠省略的效果
     */
    private void handleEllipsis() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74264, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // getEllipsisStart is relative to the line start, so ellipsisStart + start is the absolute
        // cut offset, and +1 keeps one more char. For example, a line starting at 40 with its
        // ellipsis at 12 gives a prefix of 53 chars.
        int ellipsisStart = getLayout().getEllipsisStart(mMaxLines - 1);
        int start = getLayout().getLineStart(mMaxLines - 1);
        final CharSequence rawText = getLayout().getText().subSequence(0, ellipsisStart + start + 1);
        //手动折叠，为了保证获取准确的emoji width, 利用SpannableString！！！
        SpannableStringBuilder foldedStr = compatEmoji(new SpannableStringBuilder(rawText));

        // Only the part from the start of the last allowed line to the end is measured, not the
        // whole prefix.
        float targetWidth = getLayout().getPaint().measureText(foldedStr, start, foldedStr.length());   //从第mMaxLines行行首到末尾的宽度
        final float maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();//控件可用宽度

        //若宽度小于控件可用宽度的一半，多取30个字符重新计算
        if (targetWidth < (maxWidth) / 2) {
            int newValidCount = ellipsisStart + start + 1 + 30;
            if (newValidCount > this.getText().toString().length()) {
                newValidCount = this.getText().toString().length();
            }
            foldedStr = compatEmoji(new SpannableStringBuilder(getText().subSequence(0, newValidCount)));
            targetWidth = getLayout().getPaint().measureText(foldedStr, start, foldedStr.length());
        }

        //保留最后一个字符，逐个删除其前面的字符,直到不超过控件可用宽度
        while (true) {
            if (targetWidth <= maxWidth) {
                break;
            }
            // Deletes the second-to-last char and keeps the final one, so each pass shortens the
            // text by one before it is measured again.
            foldedStr.delete(foldedStr.length() - 2, foldedStr.length() - 1);
            targetWidth = getPaint().measureText(foldedStr, start, foldedStr.length());
        }

        // setText triggers a new layout, so onLayout runs again on the folded text.
        setText(foldedStr);
    }

    /**
     * 检查emoji 是否为2的整数倍，不是整数倍者删去最后一个字符
     */

    public SpannableStringBuilder compatEmoji(SpannableStringBuilder builder) {
        // If EmojiHelper reports an odd emoji length, one trailing char is dropped. For example, a
        // count of 3 removes the last char. A null builder is returned unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 74265, new Class[]{SpannableStringBuilder.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        if (builder != null) {
            int count = EmojiHelper.getEmojiLengthNoLink(builder.toString());
            if (count % 2 != 0) {
                builder.delete(builder.length() - 1, builder.length());
            }
        }
        return builder;
    }
}
