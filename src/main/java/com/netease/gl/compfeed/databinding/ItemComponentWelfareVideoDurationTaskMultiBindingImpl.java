/*
 * Binds a ConstraintLayout item root and nine tagged child views to typed fields, with no
 * variables, so a rebind only clears the dirty state. The public constructor maps the view tree
 * into an array through the id table. The private constructor passes those slots to the base class
 * and then marks everything dirty. invalidateAll, hasPendingBindings and executeBindings share the
 * mDirtyFlags word under the object's lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class ItemComponentWelfareVideoDurationTaskMultiBindingImpl extends ItemComponentWelfareVideoDurationTaskMultiBinding  {
/**
 * Robust patch redirect that the PatchProxy check in invalidateAll reads; when that check reports
 * isSupported as false, the method's own body runs.
 */
public static ChangeQuickRedirect changeQuickRedirect;


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array, and slot 0 is kept for the root, so
        // mapBindings asks for 10 slots to hold indexes 0 through 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_pop, 1);
        sViewsWithIds.put(R.id.iv_pop_start, 2);
        sViewsWithIds.put(R.id.tv_pop, 3);
        sViewsWithIds.put(R.id.iv_pop_end, 4);
        sViewsWithIds.put(R.id.v_arrow, 5);
        sViewsWithIds.put(R.id.v_line_l, 6);
        sViewsWithIds.put(R.id.v_line_r, 7);
        sViewsWithIds.put(R.id.v_point, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemComponentWelfareVideoDurationTaskMultiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: the view with id tv_time lands in bindings[9], which the private constructor
        // casts to FakeBoldFontTextView.
        this(bindingComponent, root,
        mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemComponentWelfareVideoDurationTaskMultiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers from sViewsWithIds, so any change to that table must
        // be matched here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (FakeBoldFontTextView) bindings[3]
            , (FakeBoldFontTextView) bindings[9]
            , (View) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
            , (View) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts out dirty, so the first pending rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hotfix hook: a loaded patch may replace this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29936, new Class[0], Void.TYPE).isSupported) {
            // A patch that reports support has replaced the whole method, so the flags stay as
            // they were and no rebind is requested.
            return;
        }
        synchronized(this) {
                // Bit 0 is the only flag in use, since the binding has no variables or observed
                // fields.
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
        // With no variables there is nothing to write to the views; clearing the flags makes
        // hasPendingBindings return false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
