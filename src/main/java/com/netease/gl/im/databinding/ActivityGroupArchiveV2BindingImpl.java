/*
 * Concrete binding for activity_group_archive_v2 that locates the layout's views, hands them to
 * the abstract parent's fields and keeps a dirty flag. mapBindings fills an eleven-slot array from
 * sViewsWithIds. The constructor then tags the root and calls invalidateAll. executeBindings only
 * clears the flag, because no variables are bound.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public class ActivityGroupArchiveV2BindingImpl extends ActivityGroupArchiveV2Binding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 sets every bit, so the binding counts as pending from construction until executeBindings
   * sets 0.
   */
  private long mDirtyFlags = -1L;

  static  {
    // Slot 0 is reserved for the root LinearLayout, so the ten ids take slots 1 to 10.
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.fl_back, 3);
    sViewsWithIds.put(R.id.iv_back, 4);
    sViewsWithIds.put(R.id.tv_back_text, 5);
    sViewsWithIds.put(R.id.ll_content, 6);
    sViewsWithIds.put(R.id.tv_tips, 7);
    sViewsWithIds.put(R.id.recycler_view, 8);
    sViewsWithIds.put(R.id.loading, 9);
    sViewsWithIds.put(R.id.tv_tips_v2, 10);
  }

  public ActivityGroupArchiveV2BindingImpl(@Nullable DataBindingComponent component,
      @NonNull View root) {
    // 11 is the root plus the ten mapped ids.
    this(component,root, ViewDataBinding.mapBindings(component, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityGroupArchiveV2BindingImpl(DataBindingComponent component, View root,
      Object[] bindings) {
    // Slots reach the parent in its parameter order: slot 3 (fl_back) is first and slot 10
    // (tv_tips_v2) last, so a new view needs both a slot and a matching parameter position.
    super(component,root,0,(LinearLayout) bindings[3],(ImageView) bindings[4],(LinearLayout) bindings[6],(ListItemLoadWidget) bindings[9],(RecyclerView) bindings[8],(StatusBarView) bindings[1],(Toolbar) bindings[2],(TextView) bindings[5],(TextView) bindings[7],(TextView) bindings[10]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root so lookups on it return this binding; invalidateAll then marks the binding
    // dirty and requests the first rebind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    // A supported PatchProxy result means a replacement handled the call, so the flag change and
    // rebind request are skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77542, new Class[0], Void.TYPE).isSupported){
      return;
    }
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
      return;
    }
  }
}
