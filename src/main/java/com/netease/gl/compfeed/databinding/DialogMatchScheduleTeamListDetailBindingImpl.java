/*
 * Concrete binding for dialog_match_schedule_team_list_detail. It maps the inflated tree into five
 * slots and passes four of them to the parent: slot 3 as the close icon, 4 as the teams list, 2 as
 * the description and 1 as the title. The root ConstraintLayout stays in slot 0. No variable or
 * field is bound, so the only state is the dirty flag, which invalidateAll sets and
 * executeBindings clears.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogMatchScheduleTeamListDetailBindingImpl extends DialogMatchScheduleTeamListDetailBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-to-slot table read by mapBindings; slots 1 to 4 are filled in the static block below.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * -1 makes hasPendingBindings true from construction until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public DialogMatchScheduleTeamListDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root at 0 plus the four registered ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogMatchScheduleTeamListDetailBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Example: iv_close was registered as 3, so bindings[3] becomes ivClose; likewise bindings[4]
    // becomes rvTeams, bindings[2] tvDesc and bindings[1] tvTitle.
    super(bindingComponent, root, 0, (ImageView)bindings[3], (RecyclerView)bindings[4], (TextView)bindings[2], (TextView)bindings[1]);
    this.mboundView0 = (ConstraintLayout)bindings[0];
    // Clears the root's layout tag after mapping, then setRootTag attaches this binding to the
    // root.
    this.mboundView0.setTag((Object)null);
    this.setRootTag(root);
    // Placed after every assignment so the requested rebind finds all fields set.
    this.invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    ChangeQuickRedirect changeQuickRedirect = DialogMatchScheduleTeamListDetailBindingImpl.changeQuickRedirect;
    Class[] paramTypes = new Class[0];
    // Runs the body only when the proxy does not take over the call.
    if(!PatchProxy.proxy((new Object[0]), this, changeQuickRedirect, false, 28394, paramTypes, Void.TYPE).isSupported) {
      synchronized(this) {
        this.mDirtyFlags = 1L;
      }

      this.requestRebind();
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id without storing the value.
    return true;
  }

  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_desc, 2);
    sViewsWithIds.put(R.id.iv_close, 3);
    sViewsWithIds.put(R.id.rv_teams, 4);
  }
}
