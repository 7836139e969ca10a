/*
 * Concrete binding for tab_comment_with_filter. The public constructor walks the inflated root
 * once through mapBindings, filling a three-slot array, and the private constructor hands those
 * views to the base class and marks everything dirty. No variable is stored and no field is
 * observed, so executeBindings only clears mDirtyFlags. That flag, guarded by synchronized(this),
 * is the only mutable state.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class TabCommentWithFilterBindingImpl extends TabCommentWithFilterBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_comment_count, 1);
    sViewsWithIds.put(R.id.iv_filter, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1 and is set to 1 by invalidateAll and to 0 by executeBindings. Any non-zero value
   * counts as pending.
   */
  private long mDirtyFlags = -1L;

  public TabCommentWithFilterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TabCommentWithFilterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 becomes ivFilter and slot 1 tvCommentCount. The 0 means no local fields are observed.
    super(bindingComponent, root, 0, (ImageView)bindings[2], (TextView)bindings[1]);
    this.mboundView0 = (LinearLayout)bindings[0];
    // Clears the root's own tag, then stores this binding as the root tag so it can be looked up
    // from the view.
    this.mboundView0.setTag((Object)null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      boolean pending;
      if (this.mDirtyFlags != 0L) {
        pending = true;
      } else {
        pending = false;
      }
      return pending;
    }
  }

  @Override
  public void invalidateAll() {
    Class[] declaredParams = new Class[0];
    // When a redirect handles this call, the flag is left unchanged and no rebind is requested.
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31496, declaredParams, (Class)Void.TYPE).isSupported) {
      synchronized(this) {
        this.mDirtyFlags = 1L;
      }
      this.requestRebind();
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id without keeping the value.
    return true;
  }
}
