/*
 * Concrete binding for the dialog_recommend_user_new_homepage layout. mapBindings fills a
 * four-slot array using sViewsWithIds, and the private constructor passes slots 1 to 3 upward
 * while keeping slot 0 as the root. A single dirty long, read and written under the instance lock,
 * tracks pending work. The layout has no variables or observed fields.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogRecommendUserNewHomepageBindingImpl extends DialogRecommendUserNewHomepageBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The layout pulls in no other layouts, so there is nothing to describe here.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each view id its index in the array that mapBindings returns.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_tv, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.user_rv, 3);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * All bits set means pending from the start. invalidateAll in the constructor replaces this with
   * 1.
   */
  private long mDirtyFlags = -1L;

  public DialogRecommendUserNewHomepageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root at 0 plus three ids. For example, R.id.user_rv goes to bindings[3] and
    // is cast to UserRecommendCardWidget.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogRecommendUserNewHomepageBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (com.netease.gl.compfeed.widget.userrecommend.UserRecommendCardWidget) bindings[3]
        );
    // The root sits in slot 0, outside sViewsWithIds.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Drops the tag mapBindings used on the root, and setRootTag then associates this binding with
    // the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty with a rebind requested as construction finishes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When PatchProxy reports a replacement, neither the flag nor the rebind request changes.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28430, new Class[0], Void.TYPE).isSupported)
      return; 
    synchronized(this) {
      // Written under the lock so that readers in hasPendingBindings see the update.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero flag counts as pending: 1 after invalidateAll, 0 once executeBindings has run.
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts every variable id without keeping the value, because the layout declares none.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist (count 0), so field changes never trigger a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only resets the flags, since there are no expressions to apply to the views.
      mDirtyFlags = 0;
    }
  }
}
