/*
 * Concrete binding for the forum feed list layout. It finds the nine id'd views plus the root
 * RelativeLayout and hands them to the base class constructor, keeping a single dirty flag. With
 * no variables or observed fields, invalidateAll only marks the flag and requests a rebind, and
 * executeBindings only clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentGameForumFeedListBindingImpl extends FragmentGameForumFeedListBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // mapBindings stores each view it finds with one of these ids at the paired index. For
        // example, status_bar_view lands at 1 and is later passed on as statusBarView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_search, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.feed_list, 6);
        sViewsWithIds.put(R.id.fetch_tip, 7);
        sViewsWithIds.put(R.id.post, 8);
        sViewsWithIds.put(R.id.load_widget, 9);
    }
    /**
     * Starts at -1, all bits set, so a rebind is pending even when a PatchProxy redirect makes
     * invalidateAll return early.
     */
    private long mDirtyFlags = -1L;

    public FragmentGameForumFeedListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 to 9: the root at 0, and load_widget, the highest id, at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentGameForumFeedListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base constructor's parameter order. For example,
        // feed_list at slot 6 becomes the first argument feedList, and the root at slot 0 becomes
        // listRoot. A found view whose class differs from its cast fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.feed.list.view.MediaList) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[9]
            , (com.netease.gl.compfeed.feed.post.view.PostEntranceView) bindings[8]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[5]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root is reachable as listRoot, so no separate root field is kept. Its tag is cleared
        // after mapping, and setRootTag then records this binding on root.
        this.listRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28813, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, since the flag is -1 or 1 until
            // then.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
