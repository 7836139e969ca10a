/*
 * Binds the list screen layout's views into typed fields and has no data variables, so its cycle
 * tracks one dirty bit. The static table gives each view id a slot in the 9-entry array that
 * mapBindings fills. Slot 0 is the LinearLayout root, held here because the superclass has no
 * field for it. The constructor ends with invalidateAll, which sets the bit and requests a rebind.
 * executeBindings then only clears the bit, and hasPendingBindings reports whether that has
 * happened.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.compfeed.R;

public class FragmentZennoRioListLayoutBindingImpl extends FragmentZennoRioListLayoutBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 follow the root at slot 0, which is why mapBindings is asked for 9 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.v_toolbar_placeholder, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.rl_feed_common_list_root, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.feed_list, 6);
        sViewsWithIds.put(R.id.rl_top_post, 7);
        sViewsWithIds.put(R.id.load_widget, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentZennoRioListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentZennoRioListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The casts follow the superclass
        // parameter order, not the slot order: feedList, for example, comes from slot 6.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.feed.list.view.MediaList) bindings[6]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[8]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.netease.gl.compfeed.feed.post.view.FeedPostStatusView) bindings[7]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag that data binding leaves on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as supported, the body is skipped.
        if (com.meituan.robust.PatchProxy.proxy(new java.lang.Object[0],this, changeQuickRedirect,false, 24154,new java.lang.Class[0],java.lang.Void.TYPE).isSupported) {
            return ;
        }
        synchronized(this) {
                // 0x1 is the only flag, so any non-zero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is accepted: nothing is stored and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so every change notice returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions, so executing only clears the flags.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so a rebind is pending before the constructor's invalidateAll
     * sets the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
