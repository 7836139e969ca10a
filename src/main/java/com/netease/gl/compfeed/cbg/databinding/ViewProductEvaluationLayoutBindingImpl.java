/*
 * Concrete binding for the product evaluation layout. Its constructor collects the root
 * RelativeLayout and seven id-bearing views into one array, then passes them by slot to the
 * abstract parent. The binding holds no variables and no observed fields. Its only state is
 * mDirtyFlags: invalidateAll sets it, hasPendingBindings tests it and executeBindings resets it,
 * each inside synchronized(this).
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewProductEvaluationLayoutBindingImpl extends ViewProductEvaluationLayoutBinding {

  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 7 follow the order of these puts; index 0 holds the root, which carries no entry
    // here.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.top_layout, 1);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.title, 2);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.more, 3);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.more_tip, 4);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.more_action, 5);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.first_comment, 6);
    sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.second_comment, 7);
  }
  /**
   * -1 sets every bit, so hasPendingBindings would already read true before the constructor's
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ViewProductEvaluationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 equals the root plus the seven mapped ids; it must grow with any id added above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ViewProductEvaluationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // firstComment, the first view parameter, reads bindings[6] (first_comment), while topLayout,
    // the last, reads bindings[1]; a wrong index casts the wrong view or throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (com.netease.gl.service.base.widget.feed.FeedStrategyView) bindings[6]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (com.netease.gl.service.base.widget.feed.FeedStrategyView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty right away, so hasPendingBindings stays true until the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14812, new Class[0], Void.TYPE).isSupported) {
      return;
    }
 {
      synchronized(this) {
        mDirtyFlags = 0x1L;
      }
      // The rebind is requested outside the synchronized block.
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored; any variableId is reported as set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor passes a local field count of 0, so no field change is ever handled here.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
