/*
 * Concrete binding for holder_record_view_content_card. ViewDataBinding.mapBindings fills a
 * nine-slot array from the inflated tree: slot 0 holds the root ConstraintLayout and the eight ids
 * take slots 1 to 8. The constructor casts those slots into the parent's typed fields and then
 * starts a rebind. With no variables or observed fields, mDirtyFlags only marks whether a rebind
 * is pending between invalidateAll and executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class HolderRecordViewContentCardBindingImpl extends HolderRecordViewContentCardBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;

    // Slot numbers for each id, used by mapBindings to place views in the array.
    sViewsWithIds = new SparseIntArray();
    // The cover container takes slot 1 and its children take 2 to 5. With slot 0 for the root,
    // eight ids need an array of 9.
    sViewsWithIds.put(R.id.layoutCover, 1);
    sViewsWithIds.put(R.id.cover, 2);
    sViewsWithIds.put(R.id.videoPlayIcon, 3);
    sViewsWithIds.put(R.id.selectedAllStateIcon, 4);
    sViewsWithIds.put(R.id.holderCoverForeground, 5);
    sViewsWithIds.put(R.id.title, 6);
    sViewsWithIds.put(R.id.avatar, 7);
    sViewsWithIds.put(R.id.userName, 8);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags;

  public HolderRecordViewContentCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array is built before delegating because the super call reads from it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private HolderRecordViewContentCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts pick slots out of order: avatar is slot 7, cover slot 2, layoutCover slot 1 and
    // userName slot 8. Changing a number in sViewsWithIds without changing it here puts the wrong
    // view in a field.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[3]
        );
    // All bits are set first, so work still shows as pending even if a patch intercepts the
    // invalidateAll call that follows.
    this.mDirtyFlags = -1L;
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag has been consumed by mapBindings and is cleared here.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves exactly bit 0x1 set and asks for the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29579, new Class[]{}, Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Written under the instance lock that hasPendingBindings also takes.
        mDirtyFlags = 0x1L;
    }
    // Called after the lock is released, so the scheduled rebind does not run while this thread
    // holds it.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, including the initial all-bits value, counts as pending.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this reports no change for every field id.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clears the flag so hasPendingBindings turns false; no view is written.
      mDirtyFlags = 0;
    }
  }
}
