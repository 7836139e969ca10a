/*
 * Concrete binding for view_hearthstone_feed_layout, whose views arrive as an array of roots.
 * mapBindings fills fifteen slots. Two views are found by binding tag, in slots 0 and 1, and
 * thirteen by id, in slots 2 to 14 per the table below. The constructor then casts each slot into
 * the parent's constructor parameters, clears the two tags, tags the roots and schedules one pass.
 * The layout has no variables, so that pass only clears the dirty flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

/**
 * An implementation of {@link ViewHearthstoneFeedLayoutBinding}.
 */
public class ViewHearthstoneFeedLayoutBindingImpl extends ViewHearthstoneFeedLayoutBinding {
   public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Id slots start at 2 because slots 0 and 1 go to the two tagged views. For example, tv_name
    // maps to 5 and so becomes tvName.
    sViewsWithIds.put(R.id.iv_bg, 2);
    sViewsWithIds.put(R.id.iv_card, 3);
    sViewsWithIds.put(R.id.iv_card_small, 4);
    sViewsWithIds.put(R.id.tv_name, 5);
    sViewsWithIds.put(R.id.ll_detail, 6);
    sViewsWithIds.put(R.id.tv_rarity, 7);
    sViewsWithIds.put(R.id.tv_dust, 8);
    sViewsWithIds.put(R.id.ll_info, 9);
    sViewsWithIds.put(R.id.tv_win_rate, 10);
    sViewsWithIds.put(R.id.tv_use_num, 11);
    sViewsWithIds.put(R.id.btn_jump, 12);
    sViewsWithIds.put(R.id.btn_copy, 13);
    sViewsWithIds.put(R.id.tv_expired, 14);
  }

  public ViewHearthstoneFeedLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Fifteen slots: two tagged views plus thirteen ids.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 15, sIncludes, sViewsWithIds));
  }
  private ViewHearthstoneFeedLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // The argument order follows the parent's parameters, not the slots. btnCopy comes from
    // bindings[13], and layoutInfo comes from bindings[0].
    super(bindingComponent, roots[0], 0
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[12]
        , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        );
    // Only the two tag-found views had a binding tag to clear; the views found by id are left
    // untouched.
    this.layoutInfo.setTag(null);
    this.llExpired.setTag(null);
    // Every root gets this binding as its tag, so a lookup from any of them finds it.
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31600, new Class[0], Void.TYPE).isSupported) {
       return ;
    }
    synchronized(this) {
        // Replaces the all-ones start value with one bit before requestRebind schedules
        // executeBindings.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so no field change leads to a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Any variable id is accepted and its value ignored.
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Resetting to 0 is the entire binding pass; no view is updated here.
        mDirtyFlags = 0;
    }
  }
  /**
   * All ones until the constructor's invalidateAll narrows it, so pending bindings are reported
   * immediately after construction.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
