/*
 * Builds the concrete binding for view_incentive_task_entry_normal_v2. It maps each view id to a
 * slot index, lets mapBindings fill a 12-slot array from the inflated tree, and hands slots 1 to
 * 11 to the parent's fields while keeping slot 0 as the root. A single dirty flag tracks pending
 * work: it starts with all bits set, invalidateAll sets it to 1 and requests a rebind, and
 * executeBindings clears it. No variables or observed fields exist, so a rebind only clears the
 * flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class ViewIncentiveTaskEntryNormalV2BindingImpl extends ViewIncentiveTaskEntryNormalV2Binding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_content, 1);
        sViewsWithIds.put(R.id.v_bubble, 2);
        sViewsWithIds.put(R.id.rl_entry, 3);
        sViewsWithIds.put(R.id.iv_task_center_entry_normal, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.rl_entry_award, 6);
        sViewsWithIds.put(R.id.iv_icon_award, 7);
        sViewsWithIds.put(R.id.tv_award, 8);
        sViewsWithIds.put(R.id.pgb, 9);
        sViewsWithIds.put(R.id.tv_hint, 10);
        sViewsWithIds.put(R.id.incentive_new_user_guide, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewIncentiveTaskEntryNormalV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the root plus the 11 ids above. mapBindings walks the tree once and
        // stores each view with a listed id in its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewIncentiveTaskEntryNormalV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveNewUserGuideView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (com.netease.gl.service.base.ui.widget.GlCircularProgressBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.netease.gl.service.base.base.ui.FontTextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskBubbleViewV2) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // This clears the tag that mapBindings read on the root, so it does not stay visible to
        // app code.
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root so later bind or getBinding calls on that
        // view return the same instance.
        setRootTag(root);
        // Every new instance starts with a rebind already requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31636, new Class[0],Void.TYPE);
        if(patchProxyResult.isSupported){
            return;
        }
        synchronized(this) {
                // Only bit 0 is used, so assigning 1 replaces any earlier value, including the
                // all-ones start.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag reads true from construction until executeBindings runs once.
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
        // With zero local fields registered, no field change is reported and nothing is ever
        // marked dirty here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the only work is marking the binding as up to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
