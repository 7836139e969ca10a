/*
 * Concrete binding for the six-view layout: mapBindings walks the root once and fills a seven-slot
 * array from the id table, and the private constructor casts those slots into the parent's fields.
 * With no variables, the dirty word only records whether a rebind is pending. invalidateAll sets
 * it and requests a rebind, and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemComponentWelfareVideoDurationTaskSingleBindingImpl extends ItemComponentWelfareVideoDurationTaskSingleBinding  {
public static ChangeQuickRedirect changeQuickRedirect;


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 to 6 come from this table and slot 0 is the root, which is why
        // mapBindings gets a size of 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tips_pre, 1);
        sViewsWithIds.put(R.id.tv_tips_day, 2);
        sViewsWithIds.put(R.id.tv_tips_suf, 3);
        sViewsWithIds.put(R.id.iv_award_bg, 4);
        sViewsWithIds.put(R.id.iv_award, 5);
        sViewsWithIds.put(R.id.tv_award, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemComponentWelfareVideoDurationTaskSingleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
        mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemComponentWelfareVideoDurationTaskSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: iv_award is slot 5, so bindings[5] becomes ivAward, the first view argument;
        // reordering the table without changing the casts would put views in the wrong fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        // The cast requires the layout's top view to be a RelativeLayout.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field starts with all bits set and is reset here to 0x1, so the binding reports
        // pending work until its first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hotfix hook: a loaded patch may replace this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29940, new Class[0], Void.TYPE).isSupported) {
            // When a patch handles the call, nothing is marked dirty here.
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
            // Nothing is bound to the views, so a rebind only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
