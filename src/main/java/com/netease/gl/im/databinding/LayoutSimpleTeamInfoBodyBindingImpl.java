/*
 * Builds the concrete binding for the team info body layout. At class load, a static table gives
 * each view ID a fixed slot. The public constructor has ViewDataBinding.mapBindings walk the view
 * tree into a 25-slot array, and the private constructor casts those slots into the parent's view
 * fields. The layout declares no variables or observable fields, so the dirty flag only records
 * whether a binding pass is pending. invalidateAll sets it and asks for a rebind, and
 * executeBindings clears it.
 */
package com.netease.gl.im.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.expandableTextView.ExpandableTextViewCompat;

public class LayoutSimpleTeamInfoBodyBindingImpl extends LayoutSimpleTeamInfoBodyBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * A null value means the layout pulls in no included layouts for mapBindings to resolve.
   */
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  /**
   * Maps each view ID to its slot in the bindings array. For example, R.id.tv_team_info_time maps
   * to 2, so bindings[2] becomes tvTeamInfoTime.
   */
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_team_info_time, 1);
    sViewsWithIds.put(R.id.tv_team_info_time, 2);
    sViewsWithIds.put(R.id.iv_team_info_qrcode, 3);
    sViewsWithIds.put(R.id.ll_team_introduce, 4);
    sViewsWithIds.put(R.id.iv_team_info_introduce, 5);
    sViewsWithIds.put(R.id.iv_team_introduce_arrow, 6);
    sViewsWithIds.put(R.id.tv_team_introduce, 7);
    sViewsWithIds.put(R.id.team_label_layout, 8);
    sViewsWithIds.put(R.id.layout_label, 9);
    sViewsWithIds.put(R.id.tv_group_active_label, 10);
    sViewsWithIds.put(R.id.tv_group_label_1, 11);
    sViewsWithIds.put(R.id.tv_group_label_2, 12);
    sViewsWithIds.put(R.id.tv_group_label_3, 13);
    sViewsWithIds.put(R.id.tv_label_empty, 14);
    sViewsWithIds.put(R.id.team_ranking_layout, 15);
    sViewsWithIds.put(R.id.iv_team_ranking_arrow, 16);
    sViewsWithIds.put(R.id.tv_team_ranking, 17);
    sViewsWithIds.put(R.id.team_members_layout, 18);
    sViewsWithIds.put(R.id.tv_team_member_num, 19);
    sViewsWithIds.put(R.id.team_manager_layout, 20);
    sViewsWithIds.put(R.id.tv_team_manager, 21);
    sViewsWithIds.put(R.id.rv_team_manager, 22);
    sViewsWithIds.put(R.id.iv_team_manager_arrow, 23);
    sViewsWithIds.put(R.id.tv_team_manager_num, 24);
  }

  /**
   * Root LinearLayout from slot 0. No public field exposes it.
   */
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * A value of -1 sets every bit, so a pass is pending from the moment the object exists.
   * invalidateAll then narrows this to 1.
   */
  private long mDirtyFlags = -1;

  public LayoutSimpleTeamInfoBodyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count of 25 is the root at index 0 plus the 24 IDs in the table, numbered 1 through
    // 24.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private LayoutSimpleTeamInfoBodyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts each slot to its view type in the order the parent constructor declares. For example,
    // slot 5 (iv_team_info_introduce) is first and slot 17 (tv_team_ranking) is last.
    super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[1],
            (ImageView) bindings[6], (ImageView) bindings[23], (ImageView) bindings[16],
            (LinearLayout) bindings[9], (ConstraintLayout) bindings[4], (RecyclerView) bindings[22],
            (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[20],
            (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[15],
            (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12],
            (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[2],
            (ExpandableTextViewCompat) bindings[7], (TextView) bindings[21],
            (TextView) bindings[24], (TextView) bindings[19], (TextView) bindings[17]);
    this.mboundView0 = ((LinearLayout) bindings[0]);
    // Sets the root's tag to null after mapping, leaving the tag slot free.
    this.mboundView0.setTag(null);
    // Records this binding on the root view, so later lookups of the binding for that view can
    // find it.
    setRootTag(root);
    // Marks the binding dirty and requests the first rebind.
    invalidateAll();
  }

  /**
   * With no variables to push into views, a pass only clears the flag, so hasPendingBindings
   * reports false afterwards.
   */
  @Override
  public void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    Class[] paramTypes = new Class[0];
    Object[] args = new Object[0];
    // If a patch handles this call, the method returns early, leaving mDirtyFlags unchanged and
    // requesting no rebind.
    PatchProxyResult proxyRet = PatchProxy.proxy(args, this, changeQuickRedirect, false, 78467, paramTypes, Void.TYPE);
    if (proxyRet.isSupported) {
      return;
    }
    synchronized (this) {
      this.mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  /**
   * Returns false for every change, since the layout observes no fields and no change can trigger
   * a rebind.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
