/*
 * Concrete binding for holder_dual_colum_vote_v2: it locates the layout's views, fills the
 * superclass fields and tracks whether a rebind is pending. The constructor maps the root's views
 * into a 14-slot array, with slot 0 holding the ConstraintLayout root and slots 1 to 13 holding
 * the ids listed in the static block. The layout binds no variables, so executeBindings only
 * clears the dirty flag that invalidateAll sets.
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
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemStaggeredInfoLayoutV2;
import com.netease.gl.service.base.widget.RoundClipLinearLayout;

public class HolderDualColumVoteV2BindingImpl extends HolderDualColumVoteV2Binding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. These slot numbers must match the
    // indices the private constructor casts, or views land in the wrong fields.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.round_clip_container, 1);
    sViewsWithIds.put(R.id.layout_cover, 2);
    sViewsWithIds.put(R.id.tv_vote_title, 3);
    sViewsWithIds.put(R.id.layout_participate_info, 4);
    sViewsWithIds.put(R.id.tv_people_join, 5);
    sViewsWithIds.put(R.id.tv_day_less, 6);
    sViewsWithIds.put(R.id.ll_join, 7);
    sViewsWithIds.put(R.id.tv_join, 8);
    sViewsWithIds.put(R.id.iv_arrow, 9);
    sViewsWithIds.put(R.id.tv_title, 10);
    sViewsWithIds.put(R.id.info_layout, 11);
    sViewsWithIds.put(R.id.holderCoverForeground, 12);
    sViewsWithIds.put(R.id.iv_select, 13);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1 so the binding counts as pending even before invalidateAll runs. A value of 0
   * means nothing is left to bind.
   */
  private long mDirtyFlags = -1L;

  public HolderDualColumVoteV2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 is the array size: slot 0 for the root plus the 13 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private HolderDualColumVoteV2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot feeds one field. For example, slot 12 becomes holderCoverForeground, slot 1
    // becomes roundClipContainer and slot 3 becomes tvVoteTitle.
    super(bindingComponent, root, 0, (ImageView) bindings[12], (ItemStaggeredInfoLayoutV2) bindings[11], (ImageView) bindings[9], (ImageView) bindings[13], (LinearLayout) bindings[2], (LinearLayout) bindings[4], (LinearLayout) bindings[7], (RoundClipLinearLayout) bindings[1], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[3]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag so the tag is free for the binding to record itself
    // on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so hasPendingBindings stays true until
    // executeBindings runs.
    invalidateAll();
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
    return (mDirtyFlags != 0);
  }
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and stores nothing, since this binding keeps no variables.
    return true;
  }

  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count is 0), so no field change triggers a
    // rebind.
    return false;
  }

  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29381, new Class[0], Void.TYPE);
    if (proxyResult.isSupported) {
    return;
  }
    synchronized(this) {
        // Setting 1 keeps hasPendingBindings true, and requestRebind then asks ViewDataBinding to
        // schedule executeBindings.
        mDirtyFlags = 1;
    }
        requestRebind();
    }
}
