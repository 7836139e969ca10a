/*
 * Binds the search live-card layout's 19 views to the typed fields of
 * ItemSearchLiveCardCompositeBinding: a RelativeLayout root plus 18 children found by id. The
 * public constructor has mapBindings fill an Object array at the slots listed in sViewsWithIds.
 * The private constructor then casts each slot into the superclass constructor in that
 * constructor's parameter order. No variables or observable fields are bound, so invalidateAll,
 * hasPendingBindings and executeBindings only set, report and clear a single dirty bit.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.GridImageItem;
import com.netease.gl.compfeed.widget.sudoku.CornerView;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.service.base.widget.HeadImageView;

public class ItemSearchLiveCardCompositeBindingImpl extends ItemSearchLiveCardCompositeBinding  {

    /**
     * Null because the layout pulls in no other binding layouts through include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a child view id with its slot in the bindings array. Slots 1 to 18 are
        // used here and slot 0 is kept for the root, which is why mapBindings below asks for 19
        // slots. Renumbering an entry means changing the matching bindings[i] cast in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cc_live_cover_iv, 1);
        sViewsWithIds.put(R.id.cc_live_cover_giv, 2);
        sViewsWithIds.put(R.id.img_corner_top_left, 3);
        sViewsWithIds.put(R.id.img_corner_top_right, 4);
        sViewsWithIds.put(R.id.img_corner_bottom_left, 5);
        sViewsWithIds.put(R.id.img_corner_bottom_right, 6);
        sViewsWithIds.put(R.id.tv_cc_live_icon, 7);
        sViewsWithIds.put(R.id.iv_cc_live_icon, 8);
        sViewsWithIds.put(R.id.tv_hot_score, 9);
        sViewsWithIds.put(R.id.v_title, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.imageView_head, 12);
        sViewsWithIds.put(R.id.iv_privilege_head, 13);
        sViewsWithIds.put(R.id.iv_vip, 14);
        sViewsWithIds.put(R.id.rl_user, 15);
        sViewsWithIds.put(R.id.textView_name, 16);
        sViewsWithIds.put(R.id.textView_source, 17);
        sViewsWithIds.put(R.id.follow_btn, 18);
    }

    public ItemSearchLiveCardCompositeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and stores each view whose id appears in
        // sViewsWithIds at its mapped index, giving the array the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemSearchLiveCardCompositeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must follow the superclass parameters, not slot numbers. For example, slot 2
        // (cc_live_cover_giv) is passed first as GridImageItem and slot 1 second as ImageView, so
        // a swapped index would fail the cast or wire the wrong view. The 0 means no observable
        // local fields.
        super(bindingComponent, root, 0
            , (GridImageItem) bindings[2]
            , (ImageView) bindings[1]
            , (FollowBtnV2) bindings[18]
            , (HeadImageView) bindings[12]
            , (CornerView) bindings[5]
            , (CornerView) bindings[6]
            , (CornerView) bindings[3]
            , (CornerView) bindings[4]
            , (ImageView) bindings[8]
            , (AppCompatImageView) bindings[13]
            , (ImageView) bindings[14]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[15], (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[7]
            , (TextView) bindings[9], (TextView) bindings[11], (View) bindings[10]
            );
        // The root's layout tag is cleared before setRootTag links root to this binding instance.
        this.rlSearchCard.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // PatchProxy.proxy may take over this call through the static changeQuickRedirect; when
        // its result is isSupported, the flag reset and rebind request below are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30713, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Bit 0 is the only flag in the mapping below, so any invalidation sets exactly
                // 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as every write, so it returns true from construction until
        // executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist, so the value is dropped and true is returned for any
        // variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed and no field change can request a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a pass only zeroes the flags, after which
        // hasPendingBindings reports false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    // change quick redirect
    public static ChangeQuickRedirect changeQuickRedirect;
}
