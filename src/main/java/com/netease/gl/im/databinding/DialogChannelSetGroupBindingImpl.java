/*
 * Concrete binding for dialog_channel_set_group. The constructor looks up the tagged views once,
 * passes three to the parent and keeps the root ConstraintLayout. No variables or fields are
 * observed, so mDirtyFlags alone tracks pending work: invalidateAll sets it and requests a rebind,
 * and executeBindings clears it without changing any view.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class DialogChannelSetGroupBindingImpl extends DialogChannelSetGroupBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots follow the order here after the root at 0: tv_title 1, iv_close 2, ll_group_container
    // 3. The constructor reads them back by these indices.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.ll_group_container, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public DialogChannelSetGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 covers the root plus the three ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogChannelSetGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[1]
        );
    // The root ConstraintLayout is held only in this field.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the plain tag that mapBindings already read, before setRootTag stores this binding on
    // the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supported proxy result leaves the dirty flag and the rebind request untouched.
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 77690, new Class[]{}, Void.TYPE).isSupported) {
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, nothing is observed, so every change is reported as
    // unhandled.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Starts all ones; hasPendingBindings is true until executeBindings sets it to 0.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
