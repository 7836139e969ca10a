/*
 * Concrete binding for the team-message layout. A static table assigns the twelve view ids to
 * slots 1 to 12 of the array filled by mapBindings, with slot 0 reserved for the root
 * LinearLayout. The constructor distributes the slots to the superclass fields, records itself on
 * the root, then sets a single dirty bit and requests a rebind. With no variables or observed
 * fields, executeBindings only resets the dirty flag, so hasPendingBindings stays true just until
 * the first binding pass.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class FragmentHomeMessagePrivateTeamBindingImpl extends FragmentHomeMessagePrivateTeamBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags;

  static {
    IncludedLayouts _sIncludes = null;
    sIncludes = _sIncludes;
    // Slot numbers here must stay in step with the bindings indexes in the constructor and with
    // the array size of 13.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_top_layout, 1);
    sViewsWithIds.put(R.id.ll_switch_role, 2);
    sViewsWithIds.put(R.id.fl_avatar, 3);
    sViewsWithIds.put(R.id.iv_role_header, 4);
    sViewsWithIds.put(R.id.iv_clean, 5);
    sViewsWithIds.put(R.id.iv_contact, 6);
    sViewsWithIds.put(R.id.iv_create, 7);
    sViewsWithIds.put(R.id.app_bar_layout, 8);
    sViewsWithIds.put(R.id.state_machine_module_view, 9);
    sViewsWithIds.put(R.id.state_machine_notice_view, 10);
    sViewsWithIds.put(R.id.rv_team_message, 11);
    sViewsWithIds.put(R.id.load_widget, 12);
  }

  public FragmentHomeMessagePrivateTeamBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the root slot plus the twelve listed ids; an id added to the table needs this count
    // raised to match.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentHomeMessagePrivateTeamBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: appBarLayout comes first
    // but reads slot 8, and llTopLayout reads slot 1.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[12]
        , (com.netease.gl.business.home.privateteammessage.view.PrivateTeamRecyclerView) bindings[11]
        , (com.netease.gl.business.home.privateteammessage.view.StateMachineModuleView) bindings[9]
        , (com.netease.gl.business.home.privateteammessage.view.StateMachineActNoticeView) bindings[10]
        );
    // Every bit is set before invalidateAll so that the binding never looks clean before its first
    // pass.
    this.mDirtyFlags = -1L;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root tag is cleared here and then replaced by setRootTag, which ties the root view to
    // this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A patch that claims this call takes over completely; the dirty flag and the rebind request
    // are both skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77858, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
      // Overwrites the start value of all ones with the single bit that the binding pass clears.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, including the start value of all ones, counts as pending.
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
      // Clearing under the lock means a hasPendingBindings call made after this pass returns
      // false.
      mDirtyFlags = 0;
    }
  }
}
