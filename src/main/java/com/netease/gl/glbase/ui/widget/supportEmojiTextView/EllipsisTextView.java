/*
 * Redoes a TextView's truncation by hand after each measure, so that the cut text always passes
 * through compatEmoji's parity check on its emoji length. The constructor reads the line limit and
 * the ellipsis flag from XML, and initView applies them, so the TextView's own layout does the
 * first truncation. onMeasure then inspects that layout. If the last allowed line carries an
 * ellipsis, handleEllipsis cuts and trims the text itself. If there is no ellipsize mode and only
 * one line, handleSingleNoneEllipsis trims the text to the width. Both write their result back
 * with setText.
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

public class EllipsisTextView extends EmojiAppCompatTextView {

    public static final boolean DEFAULT_RESET_ELLIPSIZ = true;
    public static final int DEFAULT_MAX_LINES = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used both for setMaxLines and for choosing the line whose ellipsis is checked (mMaxLines -
     * 1); it stays 2 when etv_maxLines is absent.
     */
    private int mMaxLines = DEFAULT_MAX_LINES;
    /**
     * When false, initView sets no ellipsize mode, which is what lets the single-line branch in
     * onMeasure run.
     */
    private boolean isDefaultResetEllipsiz = DEFAULT_RESET_ELLIPSIZ;


    public EllipsisTextView(Context context) {
        this(context, null);
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsisTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.EllipsisTextView);
        if (styledAttributes != null) {
            mMaxLines = styledAttributes.getInteger(R.styleable.EllipsisTextView_etv_maxLines, mMaxLines);
            isDefaultResetEllipsiz = styledAttributes.getBoolean(R.styleable.EllipsisTextView_etv_ellipsiz, DEFAULT_RESET_ELLIPSIZ);
            styledAttributes.recycle();
        }
        setIncludeFontPadding(false);
        initView();
    }

    private void initView() {
        // When PatchProxy reports the call as supported, the body is skipped; the same early
        // return guards the other patched methods here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setMaxLines(mMaxLines);
        if (isDefaultResetEllipsiz) {
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 74242, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These checks must follow super.onMeasure because they read getLayout() and
        // getLineCount(), which that pass has just built.
        if (hasEllipsis()) {
            //有省略号的情况，需要手动计算 handleEllipsis
            handleEllipsis();
        } else if (getEllipsize() == null && mMaxLines == 1) {
            //没有省略号的单行情况
            handleSingleNoneEllipsis();
        }

        // Reapplies the size super.onMeasure produced, so trimming never alters the dimensions of
        // this pass.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    private void handleSingleNoneEllipsis() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CharSequence text = getLayout().getText();
        SpannableStringBuilder ssb = compatEmoji(new SpannableStringBuilder(text));
        float textWidth = getLayout().getPaint().measureText(ssb, 0, ssb.length());
        float viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Drops one trailing char per pass and measures again, stopping at a single char even if
        // it still overflows; e.g. text measuring 130 in a 100 wide area loses chars until it
        // measures 100 or less.
        while (textWidth > viewWidth) {
            int index = ssb.length() - 1;
            if (index == 0) {
                break;
            } else {
                ssb.delete(index, index + 1);
            }
            textWidth = getPaint().measureText(ssb, 0, ssb.length());
        }
        setText(ssb);
    }

    private boolean hasEllipsis() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74244, new Class[0], Boolean.TYPE);
        // The line count test comes first so that getEllipsisCount is only asked about a line that
        // exists.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : getLineCount() >= mMaxLines && getLayout().getEllipsisCount(mMaxLines - 1) > 0;
    }

    private void handleEllipsis() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int ellipsisStart = getLayout().getEllipsisStart(mMaxLines - 1);
        int lineStart = getLayout().getLineStart(mMaxLines - 1);
        // lineStart plus the in-line ellipsisStart is the absolute offset where the ellipsis
        // begins; the cut keeps one more char plus half the ellipsized count. Example: lineStart
        // 40, ellipsisStart 10 and ellipsisCount 8 give i = 51 and a cut at 55, capped at the text
        // length.
        int i = ellipsisStart + lineStart + 1;
        int ellipsisCount = getLayout().getEllipsisCount(mMaxLines - 1) / 2;
        CharSequence subSequence = getLayout().getText().subSequence(0, Math.min(ellipsisCount + i, getLayout().getText().length()));
        SpannableStringBuilder ssb = compatEmoji(new SpannableStringBuilder(subSequence));
        // Only the part from lineStart on is measured, which is the width of the last visible
        // line.
        float textWidth = getLayout().getPaint().measureText(ssb, lineStart, ssb.length());
        float viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        //截取结果过短时，改用原文本重新截取
        if (textWidth < viewWidth / 2) {
            // Falls back to getText() and keeps up to 30 chars past i, so the trim loop below
            // starts from text at least as wide as needed.
            int targetCount = Math.min(getText().toString().length(), i + 30);
            subSequence = getText().subSequence(0, targetCount);
            ssb = compatEmoji(new SpannableStringBuilder(subSequence));
            textWidth = getLayout().getPaint().measureText(ssb, lineStart, ssb.length());
        }

        while (textWidth > viewWidth) {
            int index = ssb.length() - 1;
            if (index <= 0) {
                break;
            }

            // Skips trailing chars of code 65279, then the index-- step deletes the char before
            // the last remaining one, so that final char and any such trailing chars stay; e.g.
            // "abcd" becomes "abd".
            while (index > 0 && ssb.charAt(index) == (char) 65279) {
                index--;
            }
            if (index <= 0) {
                break;
            }
            index--;
            ssb.delete(index, index + 1);
            textWidth = getPaint().measureText(ssb, lineStart, ssb.length());
        }
        setText(ssb);
    }

    public void setMaxLineCount(int count) {
        // Updates only the count read by hasEllipsis and handleEllipsis; the TextView's own max
        // lines stays as initView set it.
        mMaxLines = count;
    }

    /**
     * Modifies and returns the same builder: when EmojiHelper.getEmojiLengthNoLink gives an odd
     * value, such as 3, the last char is removed; an even value leaves it unchanged, and null
     * comes back as null.
     */
    public SpannableStringBuilder compatEmoji(SpannableStringBuilder ssb) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ssb}, this, changeQuickRedirect, false, 74246, new Class[]{SpannableStringBuilder.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        if (ssb == null) return ssb;
        if (EmojiHelper.getEmojiLengthNoLink(ssb.toString()) % 2 != 0) {
            ssb.delete(ssb.length() - 1, ssb.length());
        }
        return ssb;
    }
}
