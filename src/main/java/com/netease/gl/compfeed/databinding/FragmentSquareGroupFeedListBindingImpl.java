/*
 * Concrete binding for the square group feed list layout. One tree walk fills a nine-slot array,
 * and the constructor casts the slots into the base class fields. A dirty-flag long then records
 * whether bindings are pending, as in the other implementations in this package.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.compfeed.R;

public class FragmentSquareGroupFeedListBindingImpl extends FragmentSquareGroupFeedListBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 8; slot 0 is the root, which is why mapBindings below is asked for 9
        // slots. Adding a view id means adding a slot here, raising that count and passing the new
        // slot in the super call.
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_search, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.feed_list, 6);
        sViewsWithIds.put(R.id.fetch_tip, 7);
        sViewsWithIds.put(R.id.load_widget, 8);
    }

    public FragmentSquareGroupFeedListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSquareGroupFeedListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // feedList is slot 6 and listRoot, the root RelativeLayout, is slot 0.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.feed.list.view.MediaList) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[8]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[5]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag on the root view that the tree walk used, then stores this binding as the
        // root's tag so the view can be mapped back to it.
        this.listRoot.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so the all-ones mDirtyFlags is replaced by 1 and a
        // first rebind is requested as soon as the binding is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29022, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // The lock keeps this write ordered with the reads and clears in
                // hasPendingBindings and executeBindings.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the whole binding step; no view is updated, and hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
