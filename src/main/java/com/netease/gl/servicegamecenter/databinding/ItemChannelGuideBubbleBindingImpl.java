/*
 * Concrete binding for item_channel_guide_bubble. The constructor has mapBindings walk the root
 * once into a 15-slot array, casts fourteen slots into the parent's final view fields, and keeps
 * slot 0, the root ConstraintLayout, for itself. With no variables declared, its state is a single
 * dirty-flag long guarded by the instance lock. invalidateAll sets the flag and requests a rebind,
 * executeBindings just clears it, and hasPendingBindings tests it for nonzero.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.R;

public class ItemChannelGuideBubbleBindingImpl extends ItemChannelGuideBubbleBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slot numbers 1 to 14 in the order the ids are listed here; slot 0 belongs to
        // the root, which gives the 15 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_guide_text, 1);
        sViewsWithIds.put(R.id.layout_guide_link, 2);
        sViewsWithIds.put(R.id.tv_guide_link, 3);
        sViewsWithIds.put(R.id.iv_guide_arrow, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.layout_benefit_1, 6);
        sViewsWithIds.put(R.id.iv_benefit_1, 7);
        sViewsWithIds.put(R.id.tv_benefit_1, 8);
        sViewsWithIds.put(R.id.layout_benefit_2, 9);
        sViewsWithIds.put(R.id.iv_benefit_2, 10);
        sViewsWithIds.put(R.id.tv_benefit_2, 11);
        sViewsWithIds.put(R.id.layout_benefit_3, 12);
        sViewsWithIds.put(R.id.iv_benefit_3, 13);
        sViewsWithIds.put(R.id.tv_benefit_3, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemChannelGuideBubbleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemChannelGuideBubbleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must line up with the parent's alphabetical parameters, for example divider is
        // bindings[5] and tvGuideText is bindings[1]. Putting a TextView slot where a LinearLayout
        // is expected throws ClassCastException here, while swapping two ImageView slots still
        // runs but wires the wrong view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pending-bindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch may replace this method; otherwise the flag is set to 1 under the lock and
        // requestRebind is called outside it.
        if(!PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,109116,new Class[]{},Void.TYPE).isSupported){
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read consistent with writes made by invalidateAll and
        // executeBindings on other threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views; clearing the flag, which starts as all ones,
            // completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
