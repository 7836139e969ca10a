/*
 * Builds the dialog binding by locating the root and five views through an ID-to-slot table,
 * handing the five views to the abstract parent, and keeping one dirty flag. The layout has no
 * variables or expressions, so executeBindings only clears the flag.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class FragmentMkeyAuthDialogBindingImpl extends FragmentMkeyAuthDialogBinding {
  // Hook for Robust hot-fix patches; a loaded patch may replace a method.
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * A value of -1 sets all bits, so a fresh binding counts as having pending bindings.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // mapBindings fills six slots: slot 0 for the root and slots 1 to 5 for the listed IDs. For
    // example, iv_close maps to slot 5, which is passed to the parent as ivClose.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_outer, 1);
    sViewsWithIds.put(R.id.main_layout, 2);
    sViewsWithIds.put(R.id.fragment_container, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.iv_close, 5);
  }

  public FragmentMkeyAuthDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentMkeyAuthDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.FrameLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[1]
        );
    // The root must be a RelativeLayout for this cast to succeed; setRootTag then ties this
    // binding to the root view.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 96788, new Class[]{}, Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings, which resets the flag to 0; until then
    // hasPendingBindings returns true.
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
    // Returns false for every field ID, because the parent was given zero local fields to observe.
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
