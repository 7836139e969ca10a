/*
 * Concrete binding for merge_widget_teen_mode_password, built from an array of root views rather
 * than a single root. Slots 2–6 of the mapBindings array come from the id table. Slots 0 and 1 are
 * the RelativeLayout and the EditText, which the id table does not list. The first root becomes
 * the binding's root, and setRootTag covers all roots. As in the other bindings, invalidateAll
 * marks the binding dirty, and executeBindings only clears the flag because the layout has no
 * variables.
 */
package com.netease.gl.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.setting.R;

public class MergeWidgetTeenModePasswordBindingImpl extends MergeWidgetTeenModePasswordBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_1, 2);
        sViewsWithIds.put(R.id.tv_2, 3);
        sViewsWithIds.put(R.id.tv_3, 4);
        sViewsWithIds.put(R.id.tv_4, 5);
        // The table starts at 2 because slots 0 and 1 hold views that mapBindings locates without
        // this table, namely layoutCode and etCode.
        sViewsWithIds.put(R.id.v_indicator, 6);
    }

    public MergeWidgetTeenModePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The 7 covers slots 0–6: two non-table views plus five id-mapped ones.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private MergeWidgetTeenModePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] is given as the single root the base type stores, and the remaining views are
        // taken from the slots. For example, bindings[0] becomes layoutCode and bindings[1]
        // becomes etCode.
        super(bindingComponent, roots[0], 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.etCode.setTag(null);
        // Both views were located in the previous step, so their tags are cleared, and setRootTag
        // then links this binding to every root in the array.
        this.layoutCode.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hot-patch hook: an installed patch may replace this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132374, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // The single dirty bit. Until executeBindings clears it, hasPendingBindings
                // returns true.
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
        // Reports success for any variableId without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the pass, because no view receives a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
