/*
 * Concrete milestone task entry binding. It finds the eight named views plus the root
 * RelativeLayout and hands the named views to ViewMilestoneTaskEntryBinding. The layout has no
 * variables or observed fields, so the binding cycle only sets mDirtyFlags in invalidateAll and
 * clears it in executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewMilestoneTaskEntryBindingImpl extends ViewMilestoneTaskEntryBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    /**
     * At -1L the binding counts as pending before construction ends; invalidateAll then sets 0x1L,
     * and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.flEntrance, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_icon, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.siv_icon, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_tips, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_distribute, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_reward, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_tips_bottom, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_reward_count, 8);
    }
    /**
     * Slot 0 of the bindings array. The parent has no field for it, so it is kept here.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    public ViewMilestoneTaskEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 9 slots from root: 0 for the root layout and 1 through 8 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewMilestoneTaskEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, so slots appear out of order: tvTips
        // comes from slot 4 but is the seventh argument, after tvRewardCount from slot 8.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[3]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[5]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set and a rebind requested only when PatchProxy reports no supported result.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31668, new Class[]{}, Void.TYPE).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is accepted, the value is ignored and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
