/*
 * Concrete binding for item_text_style that finds its views once, in the constructor, and never
 * writes to them afterwards. mapBindings walks the root into a seven-slot array guided by
 * sViewsWithIds, and the constructor casts each slot into its field, tags the root and calls
 * invalidateAll. The dirty flag is the only mutable state. invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it, each under the instance lock.
 */
package com.netease.gl.modulebase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;

public class ItemTextStyleBindingImpl extends ItemTextStyleBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root
        // RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_mask, 1);
        sViewsWithIds.put(R.id.item_text_style, 2);
        sViewsWithIds.put(R.id.iv_text_style, 3);
        sViewsWithIds.put(R.id.iv_download, 4);
        sViewsWithIds.put(R.id.progress_loading, 5);
        sViewsWithIds.put(R.id.tv_text_style_dsc, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemTextStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are the root plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTextStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not index order: for example
        // itemTextStyle comes from slot 2, ivDownload from slot 4 and vMask from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.netease.gl.glbase.ui.widget.load.CircleProgressView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hotfix hook: a loaded patch may replace this method
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80552, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll (flag 1) until executeBindings (flag 0), and also before the
            // first invalidateAll, since the field starts with all bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so every id is reported as accepted and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply to the views, so the only work is clearing the
            // flag so that hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
