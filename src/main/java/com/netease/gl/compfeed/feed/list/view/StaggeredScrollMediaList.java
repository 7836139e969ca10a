/*
 * Extends the staggered list with a scroll switch and a hook that runs before each layout.
 * getLayoutManager lazily builds its own two-column vertical grid, kept in a field separate from
 * the parent's. That grid reads the outer view's enableScroll on every scroll query, so
 * setCanScroll takes effect without replacing the manager. onLayout runs the optional callback,
 * then lets the parent lay out the children. The inherited setLayoutManager updates only the
 * parent's cache, and the getLayoutManager here never reads that cache.
 */
package com.netease.gl.compfeed.feed.list.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StaggeredScrollMediaList extends StaggeredMediaList {
    public static ChangeQuickRedirect changeQuickRedirect;
    private StaggeredGridLayoutManager staggeredScrollGridLayoutManager;
    /**
     * Starts true, so the list scrolls normally until setCanScroll(false) is called.
     */
    private boolean enableScroll = true;
    @Nullable
    private Runnable beforeLayoutChildrenCallback;

    public StaggeredScrollMediaList(Context context) {
        super(context);
    }

    public StaggeredScrollMediaList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StaggeredScrollMediaList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51196, new Class[0], RecyclerView.LayoutManager.class);
        if (result.isSupported) {
            return (RecyclerView.LayoutManager) result.result;
        }
        if (staggeredScrollGridLayoutManager == null) {
            // Scrolling in either direction is allowed only while enableScroll is set
            staggeredScrollGridLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean canScrollVertically() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51198, new Class[0], Boolean.TYPE);
                    // The flag is ANDed with the library answer. For this vertical grid, super
                    // returns true here, so the result simply follows enableScroll.
                    return result.isSupported ? ((Boolean) result.result).booleanValue() : StaggeredScrollMediaList.this.enableScroll && super.canScrollVertically();
                }

                @Override
                public boolean canScrollHorizontally() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51197, new Class[0], Boolean.TYPE);
                    // For a vertical StaggeredGridLayoutManager, super.canScrollHorizontally
                    // returns false, so this is false whatever enableScroll holds.
                    return result.isSupported ? ((Boolean) result.result).booleanValue() : StaggeredScrollMediaList.this.enableScroll && super.canScrollHorizontally();
                }
            };
        }
        return staggeredScrollGridLayoutManager;
    }

    /**
     * Only stores the flag; the manager reads it on its next canScroll query, and no relayout is
     * requested.
     */
    public void setCanScroll(boolean canScroll) {
        this.enableScroll = canScroll;
    }

    /** Runs on every layout pass before the children are laid out; null removes it. */
    public void setBeforeLayoutChildrenCallback(@Nullable Runnable callback) {
        this.beforeLayoutChildrenCallback = callback;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The callback is optional. It runs before super.onLayout, so any state it changes is
        // already in place when the children are positioned.
        if (beforeLayoutChildrenCallback != null) {
            beforeLayoutChildrenCallback.run();
        }
        super.onLayout(changed, l, t, r, b);
    }
}
