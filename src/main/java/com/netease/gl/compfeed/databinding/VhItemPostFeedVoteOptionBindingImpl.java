/*
 * Concrete binding for vh_item_post_feed_vote_option. The public constructor scans the root once
 * with mapBindings into a two-slot array, and the private one passes the option TextView up and
 * clears the root tag. It then registers itself on the root and marks all bindings dirty. No
 * variables are kept and no fields are watched, so mDirtyFlags under synchronized(this) is the
 * only state that changes.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class VhItemPostFeedVoteOptionBindingImpl extends VhItemPostFeedVoteOptionBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_option, 1);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1, is set to 1 by invalidateAll and is cleared to 0 by executeBindings.
   * hasPendingBindings reports true for any non-zero value.
   */
  private long mDirtyFlags = -1L;

  public VhItemPostFeedVoteOptionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private VhItemPostFeedVoteOptionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 holds the TextView registered in sViewsWithIds. The 0 declares no observed local
    // fields.
    super(bindingComponent, root, 0, (TextView)bindings[1]);
    this.mboundView0 = (LinearLayout)bindings[0];
    this.mboundView0.setTag((Object)null);
    this.setRootTag(root);
    // Makes a first binding pass pending right after construction. With nothing to bind, that pass
    // only resets the flags.
    this.invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is written to the views, so a bind pass only marks the binding clean.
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
    // If a redirect answers, the method returns without touching the flags or requesting a rebind.
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31500, declaredParams, (Class)Void.TYPE).isSupported) {
      synchronized(this) {
        this.mDirtyFlags = 1L;
      }
      this.requestRebind();
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since no observable field is registered.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
