/*
 * Concrete binding for activity_video_compose that resolves its views once and records whether a
 * rebind is pending. mapBindings fills a four-slot array: slot 0 holds the root FrameLayout, and
 * slots 1 to 3 hold the ids in sViewsWithIds. The private constructor casts each slot into the
 * matching superclass field. With no expressions or observed fields, the lifecycle overrides only
 * set, read or clear mDirtyFlags while holding the instance lock.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public class ActivityVideoComposeBindingImpl extends ActivityVideoComposeBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_media_dealing, 1);
    // Slot indices must match the casts in the private constructor. For example, R.id.ic_iv maps
    // to slot 2, which becomes icIv.
    sViewsWithIds.put(R.id.ic_iv, 2);
    sViewsWithIds.put(R.id.msg_tv, 3);
  }

  // non-zero while a rebind is pending
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ActivityVideoComposeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the root slot plus three mapped ids. Adding an id to sViewsWithIds without raising this
    // count would put the slot outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityVideoComposeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields means nothing is watched for changes, so onFieldChange never marks the
    // binding dirty.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Removes the root's layout tag. setRootTag then records this binding on the root so later
    // lookups on that view find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The first rebind is requested during construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy( new Object[0], this, changeQuickRedirect, false, 120312, new Class[0], Void.TYPE ).isSupported) {
          return;
        }
    synchronized(this) {
        // Setting 0x1 makes hasPendingBindings true until executeBindings clears it.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is written to views, so resetting the flag completes the rebind.
      mDirtyFlags = 0;
    }
  }
}
