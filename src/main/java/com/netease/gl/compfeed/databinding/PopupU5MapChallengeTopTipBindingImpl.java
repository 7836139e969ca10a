/*
 * Concrete binding for popup_u5_map_challenge_top_tip. It finds the RelativeLayout root and two
 * id'd children, then hands the children to the parent in the order ImageView then TextView. No
 * observable fields are tracked, and executeBindings has nothing to evaluate. A single dirty flag
 * is set by the constructor through invalidateAll and is cleared when executeBindings runs.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class PopupU5MapChallengeTopTipBindingImpl extends PopupU5MapChallengeTopTipBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Here tv_tip takes slot 1 and iv_arrow slot 2, the reverse of the sign-in tip. The private
    // constructor therefore casts bindings[2] to ImageView and bindings[1] to TextView.
    sViewsWithIds.put(R.id.tv_tip, 1);
    sViewsWithIds.put(R.id.iv_arrow, 2);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public PopupU5MapChallengeTopTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array holds three entries: index 0 for the root, plus the two ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PopupU5MapChallengeTopTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // The root's tag is cleared first, then setRootTag attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 31444, new Class[0], Void.TYPE);
    if (patchProxyResult.isSupported) {
      return;
    }
    synchronized(this) {
      // Writes 0x1 so that hasPendingBindings returns true until executeBindings runs. If the
      // proxy result is supported, the method returns before this write and before requestRebind.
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
  public boolean setVariable(int variableId, @Nullable Object comment) {
    // Accepts any id, keeps nothing and reports success.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observable fields, no change is ever handled here.
    return false;
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
