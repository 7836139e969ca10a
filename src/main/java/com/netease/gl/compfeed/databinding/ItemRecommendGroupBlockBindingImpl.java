/*
 * Concrete binding for item_recommend_group_block. It finds the header, title, more text view and
 * RecyclerView by id, keeps the RelativeLayout root, and records whether a rebind is pending in
 * one dirty flag. The layout has no variables or observed fields, so executeBindings only resets
 * that flag. The constructor ends with invalidateAll, which marks the flag and requests a rebind.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemRecommendGroupBlockBindingImpl extends ItemRecommendGroupBlockBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        // Maps each view id to a slot in the bindings array. Slot 0 is the layout root, so the
        // four ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        ItemRecommendGroupBlockBindingImpl.sViewsWithIds.put(R.id.block_header, 1);
        ItemRecommendGroupBlockBindingImpl.sViewsWithIds.put(R.id.tv_title, 2);
        ItemRecommendGroupBlockBindingImpl.sViewsWithIds.put(R.id.iv_more, 3);
        ItemRecommendGroupBlockBindingImpl.sViewsWithIds.put(R.id.recycler_view, 4);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to exactly 1.
     */
    private long mDirtyFlags = -1L;
    public static ChangeQuickRedirect changeQuickRedirect;
    public ItemRecommendGroupBlockBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Five slots are needed: the root plus the four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, ItemRecommendGroupBlockBindingImpl.sIncludes, ItemRecommendGroupBlockBindingImpl.sViewsWithIds));
    }
    private ItemRecommendGroupBlockBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The slots are reordered to fit the superclass parameters: header is slot 1, the more
        // view is slot 3, the RecyclerView is slot 4 and the title is slot 2.
        super(bindingComponent, root, 0, (FrameLayout)bindings[1], (TextView)bindings[3], (RecyclerView)bindings[4], (TextView)bindings[2]);
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Clears the tag on the mapped root. setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // When a redirect handles this call, the flag is not touched and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, ItemRecommendGroupBlockBindingImpl.changeQuickRedirect, false, 30445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Sets the single dirty bit. hasPendingBindings stays true until executeBindings
            // clears the flag back to 0.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With a local field count of 0, no observed object exists, so no field change ever
        // triggers a rebind.
        return false;
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is evaluated during a rebind, so clearing the flag is all this step does.
            this.mDirtyFlags = 0L;
        }
    }
}
