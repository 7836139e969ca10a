/*
 * Shrinks a TextView's text size until the given content fits the width that is left, then applies
 * that size in pixels; empty content leaves the view as it is.
 */
package com.netease.gl.glbase.ui.util;

import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TextViewUtil {
    // Robust热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 调整TextView字号以显示完成
     * 最大显示宽度为传入宽度-内边距-10px
     *
     * @param view textView
     * @param width TextView实际对应的宽度
     * @param content 最终显示的内容
     */
    public static void adjustTvTextSize(TextView view, int width, String content) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(width), content}, null, changeQuickRedirect, true, 74064,
                new Class[]{TextView.class, int.class, String.class}, void.class).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            // The limit is the width minus both paddings and 10px; with width 300 and 20px padding
            // on each side it is 300-20-20-10 = 250, and a limit of zero or less leaves the size
            // unchanged.
            int mMaxTitleWidth = width - view.getPaddingLeft() - view.getPaddingRight() - 10;
            if (mMaxTitleWidth > 0) {
                // Measuring on a copy of the view's paint keeps the view untouched until the final
                // size is known; the size drops by 1px each pass until the whole string measures
                // within the limit.
                TextPaint tpTitle = new TextPaint(view.getPaint());
                float tpTitleTextSize = tpTitle.getTextSize();
                while (tpTitle.measureText(content) > mMaxTitleWidth) {
                    tpTitleTextSize--;
                    tpTitle.setTextSize(tpTitleTextSize);
                }
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, tpTitleTextSize);
            }
        }
    }
}
