/*
 * Binds the live-room card layout's views to the fields declared in HolderFeedCcLiveLayoutBinding.
 * A static id table tells mapBindings where to put each view, and the private constructor hands
 * the casted slots to the superclass in parameter order. The binding has no variables, observed
 * fields or stubs, so a binding pass only clears the dirty flag, and setVariable and onFieldChange
 * do nothing.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemHotShareView;

public class HolderFeedCcLiveLayoutBindingImpl extends HolderFeedCcLiveLayoutBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
      sIncludes = null;
      // The 16 ids take slots 1 to 16 and the root ConstraintLayout takes slot 0. That gives the
      // 17 slots passed to mapBindings.
      sViewsWithIds = new android.util.SparseIntArray();
      sViewsWithIds.put(R.id.header_layout, 1);
      sViewsWithIds.put(R.id.imageView_head, 2);
      sViewsWithIds.put(R.id.iv_privilege_head, 3);
      sViewsWithIds.put(R.id.iv_vip, 4);
      sViewsWithIds.put(R.id.textView_name, 5);
      sViewsWithIds.put(R.id.iv_after_name, 6);
      sViewsWithIds.put(R.id.textView_source, 7);
      sViewsWithIds.put(R.id.textView_location, 8);
      sViewsWithIds.put(R.id.cc_live_cover_iv, 9);
      sViewsWithIds.put(R.id.vcomic_img_cover, 10);
      sViewsWithIds.put(R.id.cc_live_icon_iv_bg, 11);
      sViewsWithIds.put(R.id.cc_live_icon_iv, 12);
      sViewsWithIds.put(R.id.room_name_tv, 13);
      sViewsWithIds.put(R.id.imageView_unfold, 14);
      sViewsWithIds.put(R.id.follow_btn, 15);
      sViewsWithIds.put(R.id.cc_bottom_action_view, 16);
    }
    /**
     * Starts as -1 (all bits set), so bindings count as pending until the first pass clears them.
     */
    private long mDirtyFlags = -1L;

    public HolderFeedCcLiveLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private HolderFeedCcLiveLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters. For example, the first argument,
        // ccBottomActionView, comes from slot 16, and root comes from slot 0.
        super(bindingComponent, root, 0
            , (ItemHotShareView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (com.netease.gl.service.base.widget.FollowBtnV2) bindings[15]
            , (android.widget.FrameLayout) bindings[1]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (ImageView) bindings[4]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (View) bindings[10]
            );
        // Removes the layout tag on the root that mapBindings used, then setRootTag links the root
        // view to this binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Takes the same lock as invalidateAll and hasPendingBindings, so a reset cannot
        // interleave with a concurrent invalidation. Unlike invalidateAll, this method has no
        // PatchProxy check.
        synchronized(this) {
            // 清除脏标志
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        // If PatchProxy handles the call, the flag is left unchanged and no rebind is requested.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29435, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which then clears the bit set just above.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always reports that no rebind is needed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The variable is ignored, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }
}
