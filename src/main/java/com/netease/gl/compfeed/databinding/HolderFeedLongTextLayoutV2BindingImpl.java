/*
 * Concrete binding for the long-text card. The constructor maps the inflated tree into a 20-slot
 * array, passes fixed slots to the parent's fields, links the hot-comment stub to this binding and
 * marks itself dirty. The layout stores no variables and observes no fields. So executeBindings
 * only clears the dirty flags, then runs the stub's own binding once the stub has been inflated.
 * mDirtyFlags is read and written only under the instance lock.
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

public class HolderFeedLongTextLayoutV2BindingImpl extends HolderFeedLongTextLayoutV2Binding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * With no included layouts, mapBindings has no nested bindings to create.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();;
  static {
    sViewsWithIds.put(R.id.header_layout, 1);
    sViewsWithIds.put(R.id.feed_card_background_layout, 2);
    sViewsWithIds.put(R.id.v_user_info, 3);
    sViewsWithIds.put(R.id.cc_live_view, 4);
    sViewsWithIds.put(R.id.content, 5);
    sViewsWithIds.put(R.id.long_text_img, 6);
    sViewsWithIds.put(R.id.long_text, 7);
    sViewsWithIds.put(R.id.corner_top_left, 8);
    sViewsWithIds.put(R.id.corner_top_right, 9);
    sViewsWithIds.put(R.id.corner_bottom_left, 10);
    sViewsWithIds.put(R.id.corner_bottom_right, 11);
    sViewsWithIds.put(R.id.advertising_view, 12);
    sViewsWithIds.put(R.id.tv_square, 13);
    sViewsWithIds.put(R.id.iv_square, 14);
    sViewsWithIds.put(R.id.stub_hot_comment, 15);
    sViewsWithIds.put(R.id.barrier_hot_comment, 16);
    sViewsWithIds.put(R.id.layout_tip_view, 17);
    sViewsWithIds.put(R.id.bottom_action_view, 18);
    sViewsWithIds.put(R.id.quick_comment_view, 19);
  }

  public HolderFeedLongTextLayoutV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree under root and stores each view listed in sViewsWithIds at its
    // slot in an Object array of length 20. The private constructor then reads those fixed slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private HolderFeedLongTextLayoutV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed. Each cast reads the slot given in
    // sViewsWithIds; for example, slot 12 is advertising_view and slot 0 is the root. Slot 15
    // holds the raw ViewStub, which is wrapped in a new ViewStubProxy here.
    super(bindingComponent, root, 0
        , (com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch) bindings[12]
        , (androidx.constraintlayout.widget.Barrier) bindings[16]
        , (com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView) bindings[18]
        , (com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView) bindings[4]
        , (com.netease.gl.compfeed.widget.ExpandableTextView) bindings[5]
        , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[10]
        , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[11]
        , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[8]
        , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[9]
        , (com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[14]
        , (com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView) bindings[17]
        , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView) bindings[19]
        , (com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout) bindings[0]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[15])
        , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[13]
        , (com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView) bindings[3]
        );
    // Clears the root's existing tag before setRootTag stores this binding on the view, so later
    // lookups of the binding from the view find this instance.
    this.root.setTag(null);
    // Links the stub to this binding so the binding created when it inflates is tied to this one.
    stubHotComment.setContainingBinding(this);
    setRootTag(root);
    // Instance field initializers run right after super returns, so mDirtyFlags is all ones at
    // this point. This call lowers it to 0x1 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29480, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // A single bit is enough because no variable or field here has its own flag.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // A nonzero value means invalidateAll ran after the last executeBindings cleared the
        // flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports true for any variableId.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change ever asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29481, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
      // Cleared under the lock. No view here depends on the old flags, so nothing reads them
      // before the reset.
      mDirtyFlags = 0;
    }
    // getBinding is null until the stub has been inflated; in that case there is nothing to run.
    if (this.stubHotComment.getBinding() != null) {
        executeBindingsOn(this.stubHotComment.getBinding());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
