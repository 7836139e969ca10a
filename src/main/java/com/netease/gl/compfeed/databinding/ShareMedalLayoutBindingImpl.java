/*
 * Concrete binding for share_medal_layout. A static id table lets mapBindings gather 10 views, and
 * the private constructor casts each slot into the abstract parent's fields. No variables or
 * observed fields are handled, so the only state is mDirtyFlags, guarded by synchronizing on this.
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is non-zero.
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
import com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView;

public class ShareMedalLayoutBindingImpl extends ShareMedalLayoutBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to array slots 1 through 9. Slot 0 is reserved for the root RelativeLayout, so
   * it has no entry here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    ViewDataBinding.IncludedLayouts includedLayouts = null;
    sIncludes = includedLayouts;
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // Each slot number must agree with the index the private constructor reads; R.id.iv_medal at 1
    // becomes the ivMedal field.
    sparseIntArray.put(R.id.iv_medal, 1);
    sViewsWithIds.put(R.id.tv_medal_name, 2);
    sViewsWithIds.put(R.id.tv_medal_desc, 3);
    sViewsWithIds.put(R.id.iv_head, 4);
    sViewsWithIds.put(R.id.tv_user_name, 5);
    sViewsWithIds.put(R.id.tv_square, 6);
    sViewsWithIds.put(R.id.tv_medal, 7);
    sViewsWithIds.put(R.id.iv_qr_code, 8);
    sViewsWithIds.put(R.id.tv_tips, 9);
  }

  /**
   * Non-zero while a rebind is pending; accessed only under synchronized (this).
   */
  private long mDirtyFlags;

  @NonNull
  private final RelativeLayout mboundView0;

  public ShareMedalLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is the array size: the root plus the nine ids in the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ShareMedalLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindItems) {
    // Slots are reordered to fit the parent's alphabetical parameters. For example, ivHead comes
    // from slot 4 and ivQrCode from slot 8.
    super(bindingComponent, root, 0, (ImageView) bindItems[4], (ImageView) bindItems[1], (SafeDrawImageView) bindItems[8], (TextView) bindItems[7], (TextView) bindItems[3], (TextView) bindItems[2], (TextView) bindItems[6], (TextView) bindItems[9], (TextView) bindItems[5]);
    // -1 marks everything dirty until invalidateAll sets 1; if a patch skips invalidateAll, the
    // value stays non-zero.
    this.mDirtyFlags = -1L;
    RelativeLayout relativeLayout = (RelativeLayout) bindItems[0];
    this.mboundView0 = relativeLayout;
    // Clears the root tag mapBindings relied on, then setRootTag stores this binding on the root
    // view.
    relativeLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // No expressions are bound, so a pass only clears the flags.
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    // When a patch handles the call, the flags and the rebind request are left untouched.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31492, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }
    // Runs outside the lock and schedules executeBindings instead of calling it directly.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observables registered, nothing ever marks the binding dirty from here.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts every variable id without storing anything.
    return true;
  }
}
