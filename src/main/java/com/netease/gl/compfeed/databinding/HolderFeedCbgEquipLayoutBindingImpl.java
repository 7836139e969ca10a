/*
 * Binds the views of the equipment feed card layout to typed fields. A static table gives each
 * view id a slot in the array that mapBindings fills, and the private constructor casts each slot
 * into the matching superclass field. The binding has no variables or observed fields, so a
 * binding pass only resets the dirty flag and forwards to the hot-comment stub's own binding once
 * the stub has been inflated. Every guarded method first asks PatchProxy whether it handled the
 * call, and returns early if so.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView;

public class HolderFeedCbgEquipLayoutBindingImpl extends HolderFeedCbgEquipLayoutBinding  {

    /**
     * Static hook that PatchProxy consults in each guarded method; the number passed next to it
     * differs per method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
      sIncludes = null;
      // Slot 0 is the root view (bindings[0] becomes the FeedListHolderLayout), so the ids take
      // slots 1 to 14. Together with the root that makes the 15 slots passed to mapBindings;
      // adding an id here means raising that count too.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.header_layout, 1);
      sViewsWithIds.put(R.id.feed_card_background_layout, 2);
      sViewsWithIds.put(R.id.v_user_info, 3);
      sViewsWithIds.put(R.id.cc_live_view, 4);
      sViewsWithIds.put(R.id.textView_content, 5);
      sViewsWithIds.put(R.id.cbg_equip_view, 6);
      sViewsWithIds.put(R.id.advertising_view, 7);
      sViewsWithIds.put(R.id.tv_square, 8);
      sViewsWithIds.put(R.id.iv_square, 9);
      sViewsWithIds.put(R.id.stub_hot_comment, 10);
      sViewsWithIds.put(R.id.barrier_hot_comment, 11);
      sViewsWithIds.put(R.id.layout_tip_view, 12);
      sViewsWithIds.put(R.id.bottom_action_view, 13);
      sViewsWithIds.put(R.id.quick_comment_view, 14);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the constructor's
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public HolderFeedCbgEquipLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null because the layout has no included sub-layouts to resolve.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HolderFeedCbgEquipLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, and 0 means there are
        // no observed fields to track. Slot 10 is wrapped in a ViewStubProxy so the hot-comment
        // view can be inflated later.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (ItemActionView) bindings[13]
            , (com.netease.gl.compfeed.cbg.EquipCardView) bindings[6]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView) bindings[4]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (ItemTipView) bindings[12]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView) bindings[14]
            , (com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout) bindings[0]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , (com.netease.gl.compfeed.widget.ExpandableTextView) bindings[5]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[8]
            , (ItemUserInfoView) bindings[3]
            );
        // Clears the tag that mapBindings read on the root, then setRootTag links the root view to
        // this binding.
        this.root.setTag(null);
        // Links the stub to this binding so the binding of its inflated layout is tied to this
        // one.
        this.stubHotComment.setContainingBinding(this);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs at least once.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29431, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // 清除脏标志
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub has been inflated with a bound layout. Before that
        // there is nothing to forward to.
        if ((stubHotComment.getBinding()) != null) {
            executeBindingsOn(stubHotComment.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock as the writers. Only this binding's flag is checked,
        // not the stub's.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29430, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Uses the single bit 1, since there are no variables that need their own bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every variable id yields true.
        boolean variableSet = true;
        return variableSet;
    }
}
