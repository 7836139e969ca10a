/*
 * Builds the cs evaluate binding from an inflated root view. mapBindings fills a 21-slot array:
 * slot 0 holds the root and slots 1 to 20 come from the id table. The private constructor passes
 * those slots to the superclass in its parameter order and keeps the root as mboundView0. With no
 * variables or expressions, the dirty flag only records whether a rebind is pending.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class LayoutCsEvaluateBindingImpl extends LayoutCsEvaluateBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 for v_root to 20 for tv_commit_btn; adding the root slot gives the 21
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_root, 1);
        sViewsWithIds.put(R.id.rl_evaluate_head, 2);
        sViewsWithIds.put(R.id.iv_cs_evaluate_star_1, 3);
        sViewsWithIds.put(R.id.iv_cs_evaluate_star_2, 4);
        sViewsWithIds.put(R.id.iv_cs_evaluate_star_3, 5);
        sViewsWithIds.put(R.id.iv_cs_evaluate_star_4, 6);
        sViewsWithIds.put(R.id.iv_cs_evaluate_star_5, 7);
        sViewsWithIds.put(R.id.v_close, 8);
        sViewsWithIds.put(R.id.tv_thanks_evaluate, 9);
        sViewsWithIds.put(R.id.rl_data, 10);
        sViewsWithIds.put(R.id.iv_cs_evaluate_loading, 11);
        sViewsWithIds.put(R.id.ll_input_area, 12);
        sViewsWithIds.put(R.id.tv_evaluate_conclusion, 13);
        sViewsWithIds.put(R.id.tv_evaluate, 14);
        sViewsWithIds.put(R.id.tv_evaluate_extra_1, 15);
        sViewsWithIds.put(R.id.tv_evaluate_extra_2, 16);
        sViewsWithIds.put(R.id.tv_evaluate_extra_3, 17);
        sViewsWithIds.put(R.id.tv_evaluate_extra_4, 18);
        sViewsWithIds.put(R.id.et_evaluate, 19);
        sViewsWithIds.put(R.id.tv_commit_btn, 20);
    }
    /**
     * Starts at -1; invalidateAll then sets 1 and executeBindings sets 0, and hasPendingBindings
     * is true while it is nonzero.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutCsEvaluateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LayoutCsEvaluateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are listed in the superclass parameter order, so the indexes jump around:
        // etEvaluate takes slot 19, the loading image slot 11, and vRoot (slot 1) comes last. Any
        // edit to the id table must be mirrored here.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.keyboard.GLEmojiEditorText) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Slot 0 is the root RelativeLayout, kept only here because no superclass field takes it.
        // Its tag is cleared after mapping, and setRootTag then stores this binding on the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as supported, the flag update and the rebind request
        // are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78427, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is read and written only under this object's lock, which hasPendingBindings and
        // executeBindings share.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes are never handled.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, since there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
