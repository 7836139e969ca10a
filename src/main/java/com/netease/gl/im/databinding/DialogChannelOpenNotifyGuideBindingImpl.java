/*
 * Concrete binding for dialog_channel_open_notify_guide that only wires views: the constructor
 * collects the tagged views from the root, passes them up and registers itself on the root. With
 * no variables or observed fields, the dirty flag is the only state. invalidateAll sets it and
 * requests a rebind, and executeBindings just clears it.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class DialogChannelOpenNotifyGuideBindingImpl extends DialogChannelOpenNotifyGuideBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The root fills slot 0 and these three ids take slots 1 to 3, which is why mapBindings is
    // sized 4.
    sViewsWithIds.put(R.id.lottie_view, 1);
    sViewsWithIds.put(R.id.tv_ok, 2);
    sViewsWithIds.put(R.id.iv_close, 3);
  }

  public DialogChannelOpenNotifyGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogChannelOpenNotifyGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0], the root LinearLayout, goes straight into llViewgroup, so no separate root
    // field is kept.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[0]
        , (LottieAnimationView) bindings[1]
        , (TextView) bindings[2]
        );
    // Clears the root's plain tag before setRootTag stores this binding on it.
    this.llViewgroup.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When the proxy supports the call, mDirtyFlags keeps its previous value and no rebind is
    // requested.
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 77686, new Class[]{}, Void.TYPE).isSupported) {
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
    // Every variable id is reported as handled, and the value is dropped.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
   * Starts with all bits set; any nonzero value makes hasPendingBindings return true.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
