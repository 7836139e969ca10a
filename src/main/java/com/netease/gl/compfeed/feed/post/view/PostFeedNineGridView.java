/*
 * Overrides the grid width so the grid fills the window minus 20dp on each side. If 20dp converts
 * to 60 pixels, a 1080-pixel-wide window gives 1080 - 2 × 60 = 960.
 */
package com.netease.gl.compfeed.feed.post.view;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.list.view.NineGridView;
import com.netease.gl.glbase.ui.util.DisplayUtil;

public class PostFeedNineGridView extends NineGridView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PostFeedNineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getGridViewWidth() {
        // A patch registered through changeQuickRedirect may supply the width instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53665, new Class[0], Integer.TYPE);
        if(result.isSupported) {
            return ((Integer)result.result).intValue();
        } else {
            int padding = DisplayUtil.dip2px(this.getContext(), 20.0F);
            return DisplayUtil.getWindowWidth(this.getContext()) - padding * 2;
        }
    }
}
