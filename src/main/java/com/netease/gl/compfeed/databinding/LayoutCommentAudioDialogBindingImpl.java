/*
 * Concrete binding for the comment audio dialog layout: the constructor lets
 * ViewDataBinding.mapBindings collect the root and the two id-tagged views, passes them to the
 * abstract parent, then marks the binding dirty. No variables are bound, so mDirtyFlags only
 * records whether a rebind was requested, and executeBindings just clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.comment.dialog.CommentAudioPlayFloatWidget;

public class LayoutCommentAudioDialogBindingImpl extends LayoutCommentAudioDialogBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with all bits set, so hasPendingBindings reports true until the first executeBindings
   * clears it to 0.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout mboundView0;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
    // ll_bottom_close lands in slot 1 and play_widget in slot 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_bottom_close, 1);
    sViewsWithIds.put(R.id.play_widget, 2);
  }

  public LayoutCommentAudioDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root plus the two ids listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutCommentAudioDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[1]
, (CommentAudioPlayFloatWidget) bindings[2]
);
    this.mboundView0 = (RelativeLayout) bindings[0];
    // The root's tag is cleared, and setRootTag then ties the root view to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[0];
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 31095, paramTypes, void.class);
    if (result.isSupported) {
      return;
    }
    // Locked because hasPendingBindings and executeBindings read and write the same flag under
    // this object's lock.
    synchronized(this) {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if(this.mDirtyFlags != 0L) {
        return true;
      } else {
        return false;
      }
    }
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and stores nothing.
    return true;
  }

  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0L;
    }
  }
}
