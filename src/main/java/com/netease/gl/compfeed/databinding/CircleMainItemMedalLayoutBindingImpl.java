/*
 * Builds the concrete binding for the medal item layout. It collects the inflated views into an
 * array indexed by id, passes five entries to the parent constructor, and keeps the root itself.
 * No variables or observed fields are handled, so the dirty flags only record whether a rebind was
 * requested, and executeBindings merely clears them.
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
import com.netease.gl.compfeed.R;

public class CircleMainItemMedalLayoutBindingImpl extends CircleMainItemMedalLayoutBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 1, and only
   * executeBindings sets it back to 0.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each view id to a slot in the bindings array; slot 0 is reserved for the root, so these
    // run from 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_icon, 1);
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.red_dot, 3);
    sViewsWithIds.put(R.id.name, 4);
    sViewsWithIds.put(R.id.wear_tag, 5);
  }

  public CircleMainItemMedalLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Array length 6 is the root slot plus five id slots; for example, R.id.icon maps to 2, and
    // bindings[2] becomes the icon field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CircleMainItemMedalLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[4]
        , (View) bindings[3]
        , (RelativeLayout) bindings[1]
        , (View) bindings[5]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the root's tag after mapBindings has read it, then setRootTag records this binding on
    // the root so it can be looked up from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When a patch takes this call, the flags keep their old value and no rebind is requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28266, new Class[0], Void.TYPE).isSupported) {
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
    // Stores nothing and reports success for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No expressions are bound, so executing only marks the binding clean, which makes
      // hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 there is nothing observed, so a change is never reported.
    return false;
  }
}
