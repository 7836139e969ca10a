/*
 * Concrete binding for view_game_task_banner, whose views arrive as an array of roots. mapBindings
 * finds all three views by their binding tags, since no id table is given, and they fill the
 * parent's pager, gradient and indicator fields in slot order. The layout has no variables, so the
 * dirty flag only records whether the first scheduled pass has run.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * An implementation of {@link ViewGameTaskBannerBinding}.
 */
public class ViewGameTaskBannerBindingImpl extends ViewGameTaskBannerBinding {
   public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // A null id map means every collected view carries a binding tag and is placed by that tag's
    // index.
    sViewsWithIds = null;
  }

  public ViewGameTaskBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Three slots, one per tagged view.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
  }
  private ViewGameTaskBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // roots[0] becomes the base root. bindings[0], [1] and [2] become the pager, the gradient view
    // and the indicator.
    super(bindingComponent, roots[0], 0
        , (com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager) bindings[0]
        , (android.view.View) bindings[1]
        , (com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView) bindings[2]
        );
    // Each tag is cleared after mapBindings has read it.
    this.bannerViewPager.setTag(null);
    this.gradientView.setTag(null);
    this.indicatorView.setTag(null);
    // Every root is tagged with this binding, so a lookup starting from any of them finds it.
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31596, new Class[0], Void.TYPE).isSupported) {
       return ;
    }
    synchronized(this) {
        // Narrows the all-ones initial value to one bit; requestRebind then schedules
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
    // Nothing observable is bound, so this never asks for a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any variable id is reported as set, and the value is dropped.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only clears the flag; no view is written.
        mDirtyFlags = 0;
    }
  }
  /**
   * All ones, so a pending pass is reported until invalidateAll and then executeBindings run.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
