/*
 * Concrete binding for item_feedback_scene_select. It finds the one custom scene view by id under
 * a FrameLayout root and passes it to the abstract parent. With no variables or observed fields,
 * its dirty-flag cycle only sets and clears a single bit.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.ui.widget.FeedbackSceneSelectView;

public class ItemFeedbackSceneSelectBindingImpl extends ItemFeedbackSceneSelectBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.feedback_scene, 1);
  }
  @NonNull
  private final FrameLayout mboundView0;

  public ItemFeedbackSceneSelectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemFeedbackSceneSelectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 is cast to FeedbackSceneSelectView; a mismatch in the inflated layout would surface
    // here as a ClassCastException.
    super(bindingComponent, root, 0
        , (FeedbackSceneSelectView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // The root tag is cleared, then setRootTag attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supported patch result ends the call before the flags or the rebind request are touched.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72633, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Sets the one dirty bit; hasPendingBindings reports true from now until executeBindings
        // runs.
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
    // Returns true for any id, storing nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // There are no expressions to evaluate, so a rebind amounts to clearing the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
