/*
 * Concrete binding for the v3 incentive entry layout: it collects its 25 id'd views plus the root,
 * passes them to the parent, and carries no variables or expressions. mapBindings fills a 26-slot
 * array using sViewsWithIds, and the private constructor casts each slot to the type the parent
 * expects. The root RelativeLayout is kept in mboundView0. The dirty flag starts at -1,
 * invalidateAll sets it to 1 and requests a rebind, and executeBindings only resets it to 0. The
 * only visible effect of a rebind is hasPendingBindings turning false.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewIncentiveTaskEntryV3BindingImpl extends ViewIncentiveTaskEntryV3Binding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_expand, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.rl_entry, 3);
        sViewsWithIds.put(R.id.iv_task_center_entry_normal, 4);
        sViewsWithIds.put(R.id.layout_clip, 5);
        sViewsWithIds.put(R.id.iv_icon, 6);
        sViewsWithIds.put(R.id.tv_award, 7);
        sViewsWithIds.put(R.id.layout_step, 8);
        sViewsWithIds.put(R.id.tv_rolling_step, 9);
        sViewsWithIds.put(R.id.layout_clip_lottie_view_step, 10);
        sViewsWithIds.put(R.id.lottie_view_step, 11);
        sViewsWithIds.put(R.id.rl_balance, 12);
        sViewsWithIds.put(R.id.iv_icon_balance, 13);
        sViewsWithIds.put(R.id.tv_rolling_balance, 14);
        sViewsWithIds.put(R.id.layout_pgb, 15);
        sViewsWithIds.put(R.id.pgb, 16);
        sViewsWithIds.put(R.id.rl_closed, 17);
        sViewsWithIds.put(R.id.iv_closed, 18);
        sViewsWithIds.put(R.id.fl_collapsed_touch, 19);
        sViewsWithIds.put(R.id.fl_collapsed, 20);
        sViewsWithIds.put(R.id.v_collapsed_outer_border, 21);
        sViewsWithIds.put(R.id.pgb_collapsed, 22);
        sViewsWithIds.put(R.id.v_collapsed_inner_border, 23);
        sViewsWithIds.put(R.id.v_collapsed_inner_bg, 24);
        sViewsWithIds.put(R.id.iv_collapsed_icon, 25);
    }

    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewIncentiveTaskEntryV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array size: the 25 ids from sViewsWithIds plus the root at slot 0. sIncludes
        // is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ViewIncentiveTaskEntryV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parent's alphabetical parameter order. fl_collapsed is slot
        // 20 but comes first, fl_collapsed_touch (slot 19) is second, and rl_expand (slot 1) is
        // nineteenth. A slot holding a different view type would throw ClassCastException here.
        // The 0 local field count means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.ImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.netease.gl.service.base.widget.RoundClipRelativeLayout) bindings[5]
            , (com.netease.gl.service.base.widget.RoundClipRelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.netease.gl.service.base.ui.widget.GlCircularProgressBar) bindings[16]
            , (com.netease.gl.service.base.ui.widget.GlRoundedRectProgressBar) bindings[22]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.netease.gl.service.base.base.ui.FontTextView) bindings[7]
            , (com.netease.gl.service.base.ui.widget.rollingtv.RollingTextView) bindings[14]
            , (com.netease.gl.service.base.ui.widget.rollingtv.RollingTextView) bindings[9]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[21]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so a first rebind is scheduled; until executeBindings runs,
        // hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy handles the call, the flag keeps its current value and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31648, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Written under the binding's lock, the same one hasPendingBindings and
                // executeBindings take, so readers on other threads see the whole 64-bit value.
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
        // No variables are declared; every id is reported as set and the argument is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declared zero local fields, so there is nothing to observe and no field
        // change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
