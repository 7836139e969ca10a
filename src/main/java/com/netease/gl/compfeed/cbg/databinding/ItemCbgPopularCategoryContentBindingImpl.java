/*
 * Connects the views of a layout whose root is a RoundClipRelativeLayout to the three view fields
 * of ItemCbgPopularCategoryContentBinding. The public constructor has mapBindings walk the view
 * tree into a four-slot array, with slot 0 holding the root and slots 1 to 3 holding the views
 * whose ids are listed in sViewsWithIds. The private constructor then hands those slots to the
 * superclass. The lifecycle methods share only mDirtyFlags, and each reads or writes it under the
 * instance lock.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemCbgPopularCategoryContentBindingImpl extends ItemCbgPopularCategoryContentBinding {public static ChangeQuickRedirect changeQuickRedirect;@Nullable private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each value is the view's slot in the bindings array, so iv_image lands in bindings[1]
        // and becomes the superclass's ImageView argument; these numbers must match the casts in
        // the private constructor.
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.iv_image, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.iv_mask, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.tv_name, 3);
    }
    @NonNull
    private final com.netease.gl.service.base.widget.RoundClipRelativeLayout rootLayout;

    public ItemCbgPopularCategoryContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is one more than the highest slot number, because slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCbgPopularCategoryContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (com.netease.gl.service.base.widget.RoundClipRelativeLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {if(PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,14704,new Class[0],Void.TYPE).isSupported) return;synchronized(this) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No variables are bound, so executing only clears the pending state and sets nothing
            // on the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
