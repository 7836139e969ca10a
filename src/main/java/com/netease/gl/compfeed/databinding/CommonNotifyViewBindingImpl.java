/*
 * Provides the concrete binding for the notification view layout, whose root is a CardView. The
 * constructor collects the hierarchy into a ten-slot array by id, casts nine entries into the
 * parent's fields in the order that constructor expects, and keeps slot 0 as the root. With no
 * variables or observed fields, the dirty flags only track a requested rebind, and executeBindings
 * simply clears them.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.HeadImageView;

public class CommonNotifyViewBindingImpl extends CommonNotifyViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final CardView mboundView0;

  /**
   * Initial value -1 sets every bit; invalidateAll in the constructor replaces it with 1, and
   * executeBindings replaces that with 0.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Slots 1 to 9 are the ids below; slot 0 is left free for the root CardView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.svgaLiving, 1);
    sViewsWithIds.put(R.id.iv_user_avatar, 2);
    sViewsWithIds.put(R.id.iv_rectangle_icon, 3);
    sViewsWithIds.put(R.id.icon_barrier, 4);
    sViewsWithIds.put(R.id.main_content, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.tv_content, 7);
    sViewsWithIds.put(R.id.ll_right, 8);
    sViewsWithIds.put(R.id.tv_right, 9);
  }

  public CommonNotifyViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Length 10 is one root slot plus nine id slots; for example, R.id.tv_title is put at 6, so
    // bindings[6] is passed on as tvTitle.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private CommonNotifyViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are cast in the parent's parameter order rather than slot order, e.g. bindings[4], the
    // icon_barrier slot, comes first as iconBarrier.
    super(bindingComponent, root, 0
        , (Barrier) bindings[4]
        , (ImageView) bindings[3]
        , (HeadImageView) bindings[2]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[5]
        , (SVGAImageView) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[6]
        );
    this.mboundView0 = (CardView) bindings[0];
    // Drops the tag mapBindings consumed from the root, then tags the root with this binding for
    // later lookup.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A patch that handles this call leaves mDirtyFlags as it was and skips requestRebind.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28270, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Runs after the lock is released; the flag is already set when the rebind is scheduled.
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
    // Accepts any id and value without storing anything, always answering true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound to the views, so a pending rebind amounts to resetting this flag to 0.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so false is returned for any field.
    return false;
  }
}
