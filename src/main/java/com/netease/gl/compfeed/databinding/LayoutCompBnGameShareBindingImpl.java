/*
 * Concrete binding for the share layout: mapBindings collects the root and six id-tagged views
 * into a seven-slot array, the private constructor casts each slot to its field type, and
 * invalidateAll then requests a first binding pass. Since nothing is bound to variables or
 * observable fields, the only state is mDirtyFlags, which executeBindings resets and
 * hasPendingBindings reads.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class LayoutCompBnGameShareBindingImpl extends LayoutCompBnGameShareBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the values given here, e.g. tv_bn_nick_title goes to slot 1 and iv_qrcode to
    // slot 6; slot 0 stays for the root.
    sViewsWithIds.put(R.id.tv_bn_nick_title, 1);
    sViewsWithIds.put(R.id.tv_role_nick, 2);
    sViewsWithIds.put(R.id.tv_bn__activated_game_title, 3);
    sViewsWithIds.put(R.id.layout_game_container, 4);
    sViewsWithIds.put(R.id.tv_gl_user_nick, 5);
    sViewsWithIds.put(R.id.iv_qrcode, 6);
  }

  public LayoutCompBnGameShareBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root plus the six ids in sViewsWithIds; each value put there must be below
    // this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LayoutCompBnGameShareBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to match the parent's alphabetical parameters: slot 6 becomes ivQrcode,
    // slot 4 layoutGameContainer and slot 0, the root, layoutShareRoot.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[6]
, (LinearLayout) bindings[4]
, (RelativeLayout) bindings[0]
, (TextView) bindings[3]
, (TextView) bindings[1]
, (TextView) bindings[5]
, (TextView) bindings[2]
);
    // The root is reached through the parent's field, since bindings[0] was passed up as
    // layoutShareRoot.
    this.layoutShareRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[0];
    // A supported proxy result returns early and skips both the dirty reset and the rebind
    // request.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 31099, paramTypes, void.class);
    if (result.isSupported) {
      return;
    }
    synchronized(this) {
      // Set to 1 rather than -1; either nonzero value makes hasPendingBindings return true.
      this.mDirtyFlags = 1L;
    }
    // Requested after the flag is set, so the rebind that follows sees pending work.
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
    return true;
  }

  /**
   * Always false: no observable fields are tracked, as the constructor passes 0 as the local field
   * count.
   */
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0L;
    }
  }
}
