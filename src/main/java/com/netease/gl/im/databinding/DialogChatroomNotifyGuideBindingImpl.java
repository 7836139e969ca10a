/*
 * Concrete binding for the notify-guide dialog, which resolves its views once and has no bound
 * variables or expressions. The public constructor has mapBindings walk the root view and fill an
 * array indexed by sViewsWithIds. The private constructor unpacks that array into the parent's
 * fields. A dirty-flag long records whether a rebind is pending, and executeBindings only clears
 * it.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DialogChatroomNotifyGuideBindingImpl extends DialogChatroomNotifyGuideBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * No included layouts, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
    // eleven ids take slots 1 to 11.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.netease.gl.im.R.id.tv_title, 1);
    sViewsWithIds.put(com.netease.gl.im.R.id.tv_tips, 2);
    sViewsWithIds.put(com.netease.gl.im.R.id.ll_notify_ait, 3);
    sViewsWithIds.put(com.netease.gl.im.R.id.cb_notify_ait, 4);
    sViewsWithIds.put(com.netease.gl.im.R.id.tv_notify_ait, 5);
    sViewsWithIds.put(com.netease.gl.im.R.id.ll_notify_all, 6);
    sViewsWithIds.put(com.netease.gl.im.R.id.cb_notify_all, 7);
    sViewsWithIds.put(com.netease.gl.im.R.id.tv_notify_all, 8);
    sViewsWithIds.put(com.netease.gl.im.R.id.ll_btns, 9);
    sViewsWithIds.put(com.netease.gl.im.R.id.tv_cancle, 10);
    sViewsWithIds.put(com.netease.gl.im.R.id.tv_sure, 11);
  }
  @NonNull
  private final android.widget.FrameLayout rootLayout;

  public DialogChatroomNotifyGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 12 is the eleven mapped views plus the root slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private DialogChatroomNotifyGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are cast back in the parent's parameter order. For example, bindings[4]
    // (cb_notify_ait) becomes cbNotifyAit and bindings[1] (tv_title) becomes tvTitle. A wrong
    // index here would hand over the wrong view or fail the cast.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[4]
        , (android.widget.CheckBox) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // After the root's tag is cleared, setRootTag records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves one dirty bit set, so the first rebind runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77706, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Bit 1 is the only flag; any nonzero value keeps hasPendingBindings true until
        // executeBindings resets it.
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
    // With no declared variables, every id is reported as set and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so no field change ever triggers
    // a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set; the constructor's invalidateAll then replaces it with 1. Every read
   * and write happens under the instance lock.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
