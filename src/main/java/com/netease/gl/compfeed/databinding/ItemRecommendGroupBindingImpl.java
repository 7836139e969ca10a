/*
 * Concrete binding for item_recommend_group. It locates the avatar, name and label views by id,
 * keeps the RelativeLayout root, and tracks whether a rebind is pending with a single dirty flag.
 * The layout binds no variables and observes no fields, so executeBindings only clears the flag.
 * The constructor calls invalidateAll, which sets the flag and requests a rebind.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class ItemRecommendGroupBindingImpl extends ItemRecommendGroupBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the layout root, so
        // the ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        ItemRecommendGroupBindingImpl.sViewsWithIds.put(R.id.iv_group_avatar, 1);
        ItemRecommendGroupBindingImpl.sViewsWithIds.put(R.id.tv_group_name, 2);
        ItemRecommendGroupBindingImpl.sViewsWithIds.put(R.id.tv_group_label, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts at -1, so every bit reads as dirty until the constructor's invalidateAll narrows the
     * value to 1.
     */
    private long mDirtyFlags = -1L;
    public static ChangeQuickRedirect changeQuickRedirect;
    public ItemRecommendGroupBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots are needed: the root plus the three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, ItemRecommendGroupBindingImpl.sIncludes, ItemRecommendGroupBindingImpl.sViewsWithIds));
    }
    private ItemRecommendGroupBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots are passed by position, not in id order. The label is slot 3 and the name is slot
        // 2, which fits the superclass order of avatar, label, name.
        super(bindingComponent, root, 0, (RoundedImageView)bindings[1], (TextView)bindings[3], (TextView)bindings[2]);
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Clears the tag on the mapped root. setRootTag then links the root view to this binding.
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // If a redirect handles this call, the flag is left unchanged and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, ItemRecommendGroupBindingImpl.changeQuickRedirect, false, 30441, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // The value 1 is the only dirty bit. hasPendingBindings reports true until
            // executeBindings resets the flag to 0.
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
        // There are no observable fields (the local field count passed up is 0), so this never
        // asks for a rebind.
        return false;
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind only marks the binding as clean.
            this.mDirtyFlags = 0L;
        }
    }
}
