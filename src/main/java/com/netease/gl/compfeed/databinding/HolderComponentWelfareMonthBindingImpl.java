/*
 * Fills the abstract month-layout binding with the views found by id and tracks only whether a
 * rebind is pending. mapBindings returns nineteen slots: slot 0 holds the root FrameLayout and
 * slots 1 to 18 follow the ids listed in sViewsWithIds. The private constructor casts each slot to
 * its parameter's type. Because no variables or observed fields exist, the other methods only set,
 * read and clear mDirtyFlags under a lock on this binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderComponentWelfareMonthBindingImpl extends HolderComponentWelfareMonthBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_main, 1);
        sViewsWithIds.put(R.id.v_divider, 2);
        sViewsWithIds.put(R.id.iv_refresh, 3);
        sViewsWithIds.put(R.id.ll_state, 4);
        sViewsWithIds.put(R.id.tv_state, 5);
        sViewsWithIds.put(R.id.iv_state_arrow, 6);
        sViewsWithIds.put(R.id.tv_action, 7);
        // An id's slot decides which argument receives the view. For example, tv_tips_1 is slot 8,
        // and bindings[8] is passed as tvTips1.
        sViewsWithIds.put(R.id.tv_tips_1, 8);
        sViewsWithIds.put(R.id.tv_day, 9);
        sViewsWithIds.put(R.id.tv_tips_2, 10);
        sViewsWithIds.put(R.id.fl_expand, 11);
        sViewsWithIds.put(R.id.rv_month, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.tv_show_all, 14);
        sViewsWithIds.put(R.id.fl_collapse, 15);
        sViewsWithIds.put(R.id.ll_not_done, 16);
        sViewsWithIds.put(R.id.tv_done, 17);
        sViewsWithIds.put(R.id.v_framework, 18);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public HolderComponentWelfareMonthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root in slot 0 plus the eighteen ids above, so the highest slot read is 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private HolderComponentWelfareMonthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. The first, divider,
        // comes from slot 13 and the last, vFramework, from slot 18.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[13]
            , (android.widget.FrameLayout) bindings[15]
            , (com.netease.gl.service.base.widget.MaxHeightLinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.netease.gl.compfeed.feed.list.view.NestedEnabledRecyclerView) bindings[12]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[18]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flags with 0x1 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When an installed patch reports isSupported, the flags and the rebind request are
        // skipped entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29277, new Class[0], Void.TYPE).isSupported) {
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
            // The answer is true from construction or invalidateAll until executeBindings has
            // reset the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This returns true for any id without storing the value, because the binding has no
        // variable fields to assign.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because no view property depends on bound
            // data.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false: with a local field count of 0 there are no observed fields,
        // so no field change marks this binding dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
