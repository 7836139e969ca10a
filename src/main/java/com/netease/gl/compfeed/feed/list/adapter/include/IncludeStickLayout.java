/*
 * A RelativeLayout that can only be built through the static from factories, which inflate a
 * layout resource into a new instance and record a height for callers to read. The overloads chain
 * down to the three-argument form, defaulting to the v2 stick merge layout and a height of 0. As
 * in the holder above, each factory first defers to a Robust patch when one handles the call.
 */
package com.netease.gl.compfeed.feed.list.adapter.include;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.util.DisplayUtil;

public class IncludeStickLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructors are private, so instances come only from the from factories.
     */
    private IncludeStickLayout(Context context) {
        this(context, null);
    }

    private IncludeStickLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private IncludeStickLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static IncludeStickLayout from(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41662, new Class[]{Context.class}, IncludeStickLayout.class);
        if (result.isSupported) {
            return (IncludeStickLayout) result.result;
        }
        // Uses the default stick layout. The height of 0 selects the 36dp fallback.
        return from(context, R.layout.include_feed_stick_merge_layout_v2, 0);
    }

    public static IncludeStickLayout from(Context context, @LayoutRes int layout) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(layout)}, null, changeQuickRedirect, true, 41663, new Class[]{Context.class, Integer.TYPE}, IncludeStickLayout.class);
        if (result.isSupported) {
            return (IncludeStickLayout) result.result;
        }
        return from(context, layout, 0);
    }

    public static IncludeStickLayout from(Context context, @LayoutRes int layout, int layoutHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(layout), new Integer(layoutHeight)}, null, changeQuickRedirect, true, 41664, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, IncludeStickLayout.class);
        if (result.isSupported) {
            return (IncludeStickLayout) result.result;
        }
        IncludeStickLayout includeStickLayout = new IncludeStickLayout(context);
        // attachToRoot is true, so the inflated views become direct children of the new layout.
        LayoutInflater.from(context).inflate(layout, includeStickLayout, true);
        // A non-positive height falls back to 36dp converted by DisplayUtil.dip2px. Example: a
        // height of 120 is stored as 120, while 0 or -5 stores the converted 36dp.
        includeStickLayout.layoutHeight = layoutHeight > 0 ? layoutHeight : DisplayUtil.dip2px(context, 36.0F);
        return includeStickLayout;
    }

    /**
     * Stored only for getLayoutHeight. Nothing here applies it to the view's own size.
     */
    private int layoutHeight;

    public int getLayoutHeight() {
        return layoutHeight;
    }
}
