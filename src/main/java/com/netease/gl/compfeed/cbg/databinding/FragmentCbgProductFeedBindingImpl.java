/*
 * Binds the views of a product-feed fragment layout to typed fields, with no data variables to
 * push into them. The static map gives each view id a slot, mapBindings fills a 21-slot array from
 * the root view, and the private constructor casts each slot to the view type the parent binding
 * expects. After construction, invalidateAll marks the binding dirty and asks for a rebind.
 * executeBindings only clears that flag, so hasPendingBindings stays true from construction until
 * the first binding pass. invalidateAll first offers the call to PatchProxy, which may handle it
 * and cause an early return.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;

public class FragmentCbgProductFeedBindingImpl extends FragmentCbgProductFeedBinding  {
    /**
     * Handed to the PatchProxy call in invalidateAll as the redirect to consult.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers are indexes into the array mapBindings returns. Slot 0 is left for the root
     * view, so ids start at 1, and the highest slot, 20, sets the array size of 21 passed below.
     * Adding a view needs a new slot here, a larger size and a matching cast in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refresh_head, 1);
        sViewsWithIds.put(R.id.scroll_layout, 2);
        sViewsWithIds.put(R.id.header_parent, 3);
        sViewsWithIds.put(R.id.header_layout, 4);
        sViewsWithIds.put(R.id.header_space, 5);
        sViewsWithIds.put(R.id.rl_layout_for_transform, 6);
        sViewsWithIds.put(R.id.filter_layout, 7);
        sViewsWithIds.put(R.id.tv_type, 8);
        sViewsWithIds.put(R.id.tv_mutable_filter, 9);
        sViewsWithIds.put(R.id.tag_layout, 10);
        sViewsWithIds.put(R.id.tag_list, 11);
        sViewsWithIds.put(R.id.feed_list, 12);
        sViewsWithIds.put(R.id.load_widget, 13);
        sViewsWithIds.put(R.id.filter_content, 14);
        sViewsWithIds.put(R.id.layout_mutable_filter, 15);
        sViewsWithIds.put(R.id.recycler_view_mutable, 16);
        sViewsWithIds.put(R.id.tv_reset, 17);
        sViewsWithIds.put(R.id.tv_ok, 18);
        sViewsWithIds.put(R.id.layout_type_filter, 19);
        sViewsWithIds.put(R.id.recycler_view_filter, 20);
    }

    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before invalidateAll
     * runs; 0x1 is the only flag this class ever sets.
     */
    private long mDirtyFlags = -1L;

    public FragmentCbgProductFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings places each view found in sViewsWithIds at its slot, with the root at slot
        // 0; the 21 must stay one past the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentCbgProductFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view in that slot. For example, R.id.tag_list was put at 11, so
        // bindings[11] is cast to RecyclerView, and a mismatch fails with ClassCastException here.
        // The 0 is the count of observed local fields, which is why onFieldChange never reacts.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.feed.list.view.MediaList) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[13]
            , (com.netease.gl.service.base.widget.nested.GlNestedParentLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.netease.gl.service.base.widget.refresh.RefreshHeadView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag on the view taken from slot 0, then records this binding on the root.
        // invalidateAll comes last, so the first rebind is requested only after every field is
        // set.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch layer reports the call handled, the flag update and rebind request are
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14644, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Written under the same monitor that hasPendingBindings and executeBindings use
                // to read and clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports success for any variableId; this class has no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to push into views, so a binding pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
