/*
 * Concrete binding for the report-picture layout, whose root is a RelativeLayout. A static table
 * gives each of eight view ids a slot, mapBindings fills an array of nine, and the constructor
 * passes the cast views up to the abstract parent. There are no variables or observed fields, so a
 * binding pass only resets the dirty flags.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;

public class ActivityReportUserUploadPictureBindingImpl extends ActivityReportUserUploadPictureBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots run from 1 to 8, with 0 left for the root, which is why mapBindings is asked for 9
    // entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.ll_report, 3);
    sViewsWithIds.put(R.id.tv_picture_count, 4);
    sViewsWithIds.put(R.id.recyclerview, 5);
    sViewsWithIds.put(R.id.tv_report_user, 6);
    sViewsWithIds.put(R.id.ll_done, 7);
    sViewsWithIds.put(R.id.tv_report_done, 8);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityReportUserUploadPictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityReportUserUploadPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's parameter order, not slot order. For example, ll_done sits
    // at slot 7 but is passed first, as llDone.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[3]
        , (RecyclerView) bindings[5]
        , (StatusBarView) bindings[1]
        , (Toolbar) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        );

    this.mboundView0 = (RelativeLayout) bindings[0];
    // The root's tag is cleared once the views are mapped, and setRootTag then records this
    // binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag to 1 and asks for a rebind, so the first pass is scheduled as soon as
    // construction ends.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77574, new Class[0], Void.TYPE).isSupported) {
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because _localFieldCount was passed as 0 and no field is observed.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // There is nothing to write to the views. Clearing the flags is the whole pass and makes
        // hasPendingBindings return false.
        mDirtyFlags = 0;
    }
  }
  // all bits set until the first binding pass
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
