/*
 * Concrete binding for the welfare progress node layout that finds the layout's views once and
 * passes them to the parent's fields. Its only state is a dirty flag, because it declares no
 * variables and observes no fields. The public constructor runs mapBindings into a six-slot array
 * guided by sViewsWithIds, and the private one casts each slot to its view type. The flag cycles
 * through invalidateAll setting it and calling requestRebind, then executeBindings clearing it.
 * hasPendingBindings reads it under the same lock.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.R;

@SuppressWarnings("unchecked")
public class ItemDownloadWelfareProgressNodeBindingImpl extends ItemDownloadWelfareProgressNodeBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Gives each view id its slot in the bindings array, with slot 0 kept for the root, so
    // fl_icon_container maps to 2 and the constructor reads bindings[2] as flIconContainer.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_progress_percent, 1);
    sViewsWithIds.put(R.id.fl_icon_container, 2);
    sViewsWithIds.put(R.id.iv_reward_icon, 3);
    sViewsWithIds.put(R.id.iv_check_mark, 4);
    sViewsWithIds.put(R.id.tv_reward_text, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemDownloadWelfareProgressNodeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size 6 is the root plus the five id-mapped views; a new view id would need both a
    // map entry and a larger size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemDownloadWelfareProgressNodeBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Local field count 0 registers nothing observable, so onFieldChange never has anything to
    // react to.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        );
    this.mDirtyFlags = -1;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root layout's tag once mapBindings has read it; setRootTag then records this
    // binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When the proxy reports supported, neither the flag reset nor requestRebind runs.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109120, new Class[0], Void.TYPE).isSupported) {
                return;
            }
    synchronized(this) {
        // One bit is enough since there are no variables to track separately.
        mDirtyFlags = 1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // With no binding expressions, executing only marks the binding clean, so hasPendingBindings
    // returns false until the next invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
