/*
 * Concrete binding for the gift-reward apply-success dialog. It fills a seventeen-slot array from
 * the inflated tree, hands sixteen of the views to the superclass and keeps the FrameLayout root
 * itself. The layout has no variables or observed fields, so invalidateAll only sets a dirty flag
 * and requests a rebind, and executeBindings just clears it again.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.widget.MarqueeView;
import com.netease.gl.service.base.widget.MaxHeightFrameLayout;
import com.netease.gl.servicegamecenter.R;

public class DialogGiftRewardApplySuccessBindingImpl extends DialogGiftRewardApplySuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 16 hold the named views in this order and slot 0 holds the root, which is why
        // mapBindings is asked for 17 entries. A new id needs the next slot and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_container, 1);
        sViewsWithIds.put(R.id.iv_top, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.marquee_bg, 5);
        sViewsWithIds.put(R.id.reward_mv, 6);
        sViewsWithIds.put(R.id.reward_remain_tips, 7);
        sViewsWithIds.put(R.id.fl_content, 8);
        sViewsWithIds.put(R.id.gift_list_rv, 9);
        sViewsWithIds.put(R.id.ll_vip_area, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.tv_vip, 12);
        sViewsWithIds.put(R.id.tv_vip_guide, 13);
        sViewsWithIds.put(R.id.ll_vip_title, 14);
        sViewsWithIds.put(R.id.iv_vip_icon, 15);
        sViewsWithIds.put(R.id.gift_success_img, 16);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The initial -1 keeps hasPendingBindings true until the first executeBindings, even before
     * invalidateAll sets the value to 1.
     */
    private long mDirtyFlags = -1L;

    public DialogGiftRewardApplySuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogGiftRewardApplySuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so slots are read out of order: divider
        // comes first from slot 11, and the rl_container RelativeLayout comes from slot 1 near the
        // end.
        super(bindingComponent, root, 0
            , (View) bindings[11]
            , (MaxHeightFrameLayout) bindings[8]
            , (RecyclerView) bindings[9]
            , (ImageView) bindings[16]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[15]
            , (RelativeLayout) bindings[10]
            , (LinearLayout) bindings[14]
            , (View) bindings[5]
            , (MarqueeView) bindings[6]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then links this binding to the root view, the
        // view callers obtain through getRoot.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Skipped entirely when a patch handles the call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109052, new Class[0], Void.TYPE).isSupported) {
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing anything, since no variable fields exist here.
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
            mDirtyFlags = 0;
        }
    }
}
