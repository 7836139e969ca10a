/*
 * Concrete binding for activity_top_feed that fills its parent's view fields from the mapped tree
 * and binds no variables. mapBindings places views into an array by the static id table, and the
 * private constructor casts each slot to the type the parent expects. A single dirty flag, guarded
 * by this object's lock, records whether a rebind is pending.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ActivityTopFeedBindingImpl extends ActivityTopFeedBinding {

  public static ChangeQuickRedirect changeQuickRedirect;
  private final LinearLayout mboundView0;
  /**
   * Assigns each id a slot from 1 to 5; slot 0 holds the root view.
   */
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags;
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.toolbar, 1);
    sparseIntArray.put(R.id.ll_title, 2);
    sparseIntArray.put(R.id.tv_title, 3);
    sparseIntArray.put(R.id.iv_question, 4);
    sparseIntArray.put(R.id.container, 5);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: with zero local fields registered, no observed field can trigger a rebind.
    return false;
  }

  public ActivityTopFeedBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
    // Six slots are needed: the root plus the five mapped ids.
    this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
  }

  private ActivityTopFeedBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
    // For example, bindings[5] is container, a RelativeLayout, and bindings[3] is tv_title, an
    // EmojiAppCompatTextView. A slot change here must match the map above.
    super(dataBindingComponent, view, 0, (RelativeLayout) bindings[5], (ImageView) bindings[4], (LinearLayout) bindings[2], (Toolbar) bindings[1], (EmojiAppCompatTextView) bindings[3]);
    // A non-zero start keeps hasPendingBindings true even if the patched invalidateAll path skips
    // setting the flag.
    this.mDirtyFlags = -1;
    LinearLayout linearLayout = (LinearLayout) bindings[0];
    this.mboundView0 = linearLayout;
    // Removes the layout tag from the root after mapping.
    linearLayout.setTag(null);
    setRootTag(view);
    // Requests the initial binding pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      boolean pending = false;
      if (dirtyFlags != 0) {
        pending = true;
      }
      return pending;
    }
  }

  @Override
  public void executeBindings() {
    // Nothing is bound, so executing only resets the pending flag under the lock.
    synchronized (this) {
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    // An isSupported proxy result returns at once, leaving the flag as it was and skipping
    // requestRebind.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28222, new Class[0], void.class).isSupported) {
      return;
    }
    synchronized (this) {
      this.mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable is stored; any id is answered with true.
    return true;
  }
}
