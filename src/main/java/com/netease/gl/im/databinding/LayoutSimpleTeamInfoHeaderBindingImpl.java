/*
 * Builds the concrete header binding. mapBindings fills six slots, the root at 0 and five mapped
 * IDs, and those slots are cast into the parent's fields. With no variables or observed fields,
 * the dirty flag only tracks whether a pass is pending: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

public class LayoutSimpleTeamInfoHeaderBindingImpl extends LayoutSimpleTeamInfoHeaderBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * No included layouts need resolving for this header.
   */
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    // Gives each view ID its slot. For example, iv_team_info_copy maps to 5, and slot 5 becomes
    // ivTeamInfoCopy.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_group_icon, 1);
    sViewsWithIds.put(R.id.tv_group_name, 2);
    sViewsWithIds.put(R.id.iv_team_nick_edit, 3);
    sViewsWithIds.put(R.id.tv_group_num, 4);
    sViewsWithIds.put(R.id.iv_team_info_copy, 5);
  }

  /**
   * Starts at -1 with every bit set, so a pass counts as pending at once.
   */
  private long mDirtyFlags = -1;

  public LayoutSimpleTeamInfoHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
          @NonNull View root) {
    // Six slots hold the root at index 0 plus the five IDs in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LayoutSimpleTeamInfoHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
          Object[] bindings) {
    // Slot 0, the root, is passed in as layoutGroupHeader, so this binding exposes its root
    // directly rather than keeping a separate private field for it.
    super(bindingComponent, root, 0, (HeadImageView) bindings[1], (ImageView) bindings[5],
            (ImageView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[2],
            (TextView) bindings[4]);
    this.layoutGroupHeader.setTag(null);
    // Records this binding on the root so later lookups for that view return it.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * There are no variables to apply, so a pass only clears the pending flag.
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
    // If a patch handles this call, the method returns without marking the binding dirty or
    // scheduling a rebind.
    PatchProxyResult proxyRet = PatchProxy.proxy(args, this, changeQuickRedirect, false, 78471, paramTypes, Void.TYPE);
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

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
