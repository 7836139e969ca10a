/*
 * Concrete binding for the booking guide layout. Its public constructor has
 * ViewDataBinding.mapBindings collect the root ConstraintLayout and eight id-tagged views into a
 * nine-slot array, then passes them to the abstract base in that base's argument order. The layout
 * has no variables and no observable fields, so the only state is mDirtyFlags: invalidateAll sets
 * it and executeBindings clears it, both under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class DialogCircleGameBookingGuideLayoutBindingImpl extends DialogCircleGameBookingGuideLayoutBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
   * ids take slots 1 to 8 and mapBindings is asked for 9 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1, with all bits set, so hasPendingBindings is true before the first
   * executeBindings. The constructor's invalidateAll then sets it to 1.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout mboundView0;

  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_game, 2);
    sViewsWithIds.put(R.id.tv_game, 3);
    sViewsWithIds.put(R.id.ll_tags, 4);
    sViewsWithIds.put(R.id.tv_game_tag_1, 5);
    sViewsWithIds.put(R.id.tv_game_tag_2, 6);
    sViewsWithIds.put(R.id.tv_game_tag_3, 7);
    sViewsWithIds.put(R.id.tv_auto_tips, 8);
  }

  public DialogCircleGameBookingGuideLayoutBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
    this(component, view, mapBindings(component, view, 9, sIncludes, sViewsWithIds));
  }

  private DialogCircleGameBookingGuideLayoutBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // Slots follow sViewsWithIds. For example, R.id.iv_game maps to 2, so bindings[2] becomes
    // ivGame, and R.id.tv_title maps to 1, so bindings[1] becomes tvTitle. A wrong slot would fail
    // the cast here.
    super(component, view, 0, (ImageView)bindings[2], (LinearLayout)bindings[4], (FakeBoldFontTextView)bindings[8], (FakeBoldFontTextView)bindings[3], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[7], (FakeBoldFontTextView)bindings[1]);
    this.mboundView0 = (ConstraintLayout)bindings[0];
    this.mboundView0.setTag((Object)null);
    // setRootTag stores this binding on the root view. invalidateAll runs last, so the first
    // rebind is requested only after every field is set.
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // There are no expressions to apply, so executing bindings only marks the state clean.
      this.mDirtyFlags = 0L;
      return;
    } 
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      boolean bool;
      if (this.mDirtyFlags != 0L) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    } 
  }

  @Override
  public void invalidateAll() {
    // Robust hotfix hook: an installed patch may replace this method
    if (PatchProxy.proxy(new Object[0], (Object)this, changeQuickRedirect, false, 28278, new Class[0], void.class).isSupported)
      return; 
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    // The rebind is requested after the lock is released, so mDirtyFlags is already 1 when it
    // runs.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
