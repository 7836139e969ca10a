/*
 * Concrete binding for holder_feed_cc_live_new_layout with no variables or expressions; its work
 * is handing the inflated views to the parent's fields and tracking one dirty flag. A static table
 * maps view ids to slots in the array that mapBindings fills. The private constructor casts those
 * slots into the parent constructor, then tags the root and calls invalidateAll. invalidateAll
 * sets mDirtyFlags and asks for a rebind, executeBindings only clears the flag, and
 * hasPendingBindings reports whether it is set; all three use the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderFeedCcLiveNewLayoutBindingImpl extends HolderFeedCcLiveNewLayoutBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root (bindings[0] below) and ids take slots 1 to 24, which is why
        // mapBindings is asked for 25 entries. Example: R.id.follow_btn maps to 24, so
        // bindings[24] is cast to FollowBtnV2 and becomes followBtn.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.feed_card_background_layout, 2);
        sViewsWithIds.put(R.id.imageView_head, 3);
        sViewsWithIds.put(R.id.iv_privilege_head, 4);
        sViewsWithIds.put(R.id.iv_vip, 5);
        sViewsWithIds.put(R.id.textView_name, 6);
        sViewsWithIds.put(R.id.iv_after_name, 7);
        sViewsWithIds.put(R.id.user_honor_widget, 8);
        sViewsWithIds.put(R.id.textView_source, 9);
        sViewsWithIds.put(R.id.textView_location, 10);
        sViewsWithIds.put(R.id.cc_live_cover_iv, 11);
        sViewsWithIds.put(R.id.cc_live_cover_giv, 12);
        sViewsWithIds.put(R.id.img_corner_top_left, 13);
        sViewsWithIds.put(R.id.img_corner_top_right, 14);
        sViewsWithIds.put(R.id.img_corner_bottom_left, 15);
        sViewsWithIds.put(R.id.img_corner_bottom_right, 16);
        sViewsWithIds.put(R.id.tv_cc_live_icon, 17);
        sViewsWithIds.put(R.id.iv_cc_live_icon, 18);
        sViewsWithIds.put(R.id.tv_hot_score, 19);
        sViewsWithIds.put(R.id.tv_content_label, 20);
        sViewsWithIds.put(R.id.room_name_tv, 21);
        sViewsWithIds.put(R.id.tv_recommend, 22);
        sViewsWithIds.put(R.id.imageView_unfold, 23);
        sViewsWithIds.put(R.id.follow_btn, 24);
    }

    public HolderFeedCcLiveNewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 25 must stay one more than the highest slot in sViewsWithIds; sIncludes is
        // null because no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private HolderFeedCcLiveNewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order; 0 local
        // fields means no observable field is registered.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.feed.list.view.GridImageItem) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView) bindings[2]
            , (com.netease.gl.service.base.widget.FollowBtnV2) bindings[24]
            , (android.widget.FrameLayout) bindings[1]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[3]
            , (android.widget.ImageView) bindings[23]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[15]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[16]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[13]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (com.netease.gl.service.base.medal.UserHonorWidget) bindings[8]
            );
        // this.root is the field filled from bindings[0], while the bare root in setRootTag is the
        // constructor parameter.
        this.root.setTag(null);
        setRootTag(root);
        // Leaves the binding pending from the start, so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Unless a patch handles the call, it sets the single bit 0x1 and then schedules a rebind;
        // the flag is set first, so the rebind sees work pending.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction (the field starts all ones, then invalidateAll sets 0x1) until
        // executeBindings sets it to 0.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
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
        // There are no expressions to evaluate, so executing only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
