/*
 * Concrete binding for activity_video_cover_text_panel that looks up its views once and tracks
 * whether a rebind is pending. mapBindings fills a three-slot array: slot 0 holds the root
 * LinearLayout, slot 1 the panel and slot 2 the bottom mask. The private constructor casts these
 * into the superclass fields. Since nothing is evaluated or observed, the lifecycle methods only
 * change or read mDirtyFlags under the instance lock.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.VideoCoverTextPanel;

public class ActivityVideoCoverTextPanelBindingImpl extends ActivityVideoCoverTextPanelBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must line up with the casts in the private constructor. R.id.panel is slot 1
    // and becomes panel; R.id.v_mask_bottom is slot 2 and becomes vMaskBottom.
    sViewsWithIds.put(R.id.panel, 1);
    sViewsWithIds.put(R.id.v_mask_bottom, 2);
  }

  // non-zero while a rebind is pending
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityVideoCoverTextPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the root slot plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityVideoCoverTextPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 local fields means no observables are registered, matching onFieldChange returning
    // false.
    super(bindingComponent, root, 0
        , (VideoCoverTextPanel) bindings[1]
        , (View) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's layout tag. setRootTag then stores this binding on the root for later
    // lookups.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Requests the first rebind immediately.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy( new Object[0], this, changeQuickRedirect, false, 120316, new Class[0], Void.TYPE ).isSupported) {
          return;
        }
    synchronized(this) {
        // 0x1 is the only flag value used. Any nonzero value counts as pending.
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
    synchronized(this) {
      // With no expressions, clearing the flag is all a rebind does.
      mDirtyFlags = 0;
    }
  }
}
