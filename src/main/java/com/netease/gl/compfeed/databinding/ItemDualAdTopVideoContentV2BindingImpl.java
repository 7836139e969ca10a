/*
 * Concrete binding for item_dual_ad_top_video_content_v2. Construction maps the root
 * ConstraintLayout and four child views into a five-slot array, then reorders them into the base
 * constructor. It ends by invalidating, so one bind is queued. There are no variables or observed
 * fields, so executeBindings only clears mDirtyFlags. invalidateAll and hasPendingBindings use
 * that flag under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class ItemDualAdTopVideoContentV2BindingImpl extends ItemDualAdTopVideoContentV2Binding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each child id takes a slot from 1 to 4, and slot 0 is the root. tv_rank takes slot 2 here,
   * where the first variant put iv_rank.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_cover, 1);
    sViewsWithIds.put(R.id.tv_rank, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.iv_video_play, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * All bits are set initially, so hasPendingBindings is true until executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public ItemDualAdTopVideoContentV2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root plus four mapped children.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemDualAdTopVideoContentV2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Worked case: iv_video_play at index 4 is the second view argument, and tv_rank at index 2 is
    // the third. Argument order, not index order, decides each cast.
    super(bindingComponent, root,  0, (RoundedImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Drops the root's mapping tag. setRootTag then records this binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    ChangeQuickRedirect changeQuickRedirectProxy = ItemDualAdTopVideoContentV2BindingImpl.changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirectProxy, false, 29968, new Class[0], Void.TYPE);
    if (!result.isSupported) {
      synchronized(this) {
        // Only bit 1 is used. requestRebind runs after the lock is released.
        mDirtyFlags = 0x1L;
      }
      requestRebind();
      return;
    }
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Returns true for any id without storing the value.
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
        // There is nothing to evaluate, so this just clears the pending flag.
        mDirtyFlags = 0x0L;
    }
  }
}
