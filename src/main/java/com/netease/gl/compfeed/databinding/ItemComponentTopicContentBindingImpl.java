/*
 * Concrete binding for the topic-content layout. A static table gives seventeen view ids fixed
 * slot numbers, mapBindings gathers the views into an array by those slots, and the constructor
 * hands the slots to the parent's fields. The layout has no variables or expressions, so binding
 * state is only a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class ItemComponentTopicContentBindingImpl extends ItemComponentTopicContentBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_bg, 1);
    sViewsWithIds.put(R.id.view_bg_mask, 2);
    sViewsWithIds.put(R.id.tv_0, 3);
    sViewsWithIds.put(R.id.iv_0, 4);
    sViewsWithIds.put(R.id.iv_play_0, 5);
    sViewsWithIds.put(R.id.rl_tag_0, 6);
    sViewsWithIds.put(R.id.iv_tag_0, 7);
    sViewsWithIds.put(R.id.tv_tag_0, 8);
    sViewsWithIds.put(R.id.view_banner_mask_0, 9);
    sViewsWithIds.put(R.id.tv_1, 10);
    sViewsWithIds.put(R.id.iv_1, 11);
    sViewsWithIds.put(R.id.iv_play_1, 12);
    sViewsWithIds.put(R.id.rl_tag_1, 13);
    sViewsWithIds.put(R.id.iv_tag_1, 14);
    sViewsWithIds.put(R.id.tv_tag_1, 15);
    sViewsWithIds.put(R.id.view_banner_mask_1, 16);
    sViewsWithIds.put(R.id.group_banner_set, 17);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ItemComponentTopicContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 slots, made up of the root in slot 0 and the 17 id-mapped views in slots 1 to 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ItemComponentTopicContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each argument is chosen by its slot in the table. For example, R.id.group_banner_set maps to
    // 17, so bindings[17] becomes groupBannerSet, and R.id.iv_bg maps to 1, which gives ivBg.
    super(bindingComponent, root, 0
        , (Group) bindings[17]
        , (RoundedImageView) bindings[4]
        , (RoundedImageView) bindings[11]
        , (ImageView) bindings[1]
        , (ImageView) bindings[5]
        , (ImageView) bindings[12]
        , (ImageView) bindings[7]
        , (ImageView) bindings[14]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[13]
        , (TextView) bindings[3]
        , (TextView) bindings[10]
        , (EllipsisTextView) bindings[8]
        , (EllipsisTextView) bindings[15]
        , (View) bindings[9]
        , (View) bindings[16]
        , (View) bindings[2]
        );
    // The root ConstraintLayout has no field in the parent class, so it is kept here.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Java runs field initializers before the constructor body, so mDirtyFlags is already -1 here;
    // invalidateAll then sets it to 1 and requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When a patch handles this call, the flag stays as it was, and -1 still counts as pending.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29932, new Class[0], Void.TYPE).isSupported) {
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
    // Takes no variables and stores nothing, but reports every id as handled.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing to bind, so clearing the flag is all that execution does.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
