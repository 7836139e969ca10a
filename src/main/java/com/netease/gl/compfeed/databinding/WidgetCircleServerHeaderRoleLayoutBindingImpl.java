/*
 * Concrete binding for the server header role layout: it places inflated views into the parent's
 * fields by index and tracks one dirty flag. invalidateAll sets the flag, hasPendingBindings
 * checks it and executeBindings clears it without touching any view.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class WidgetCircleServerHeaderRoleLayoutBindingImpl extends WidgetCircleServerHeaderRoleLayoutBinding  {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids map to indices 3 to 8; indices 0 to 2 come from the views' binding tags when mapBindings
    // runs.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_role_avatar, 3);
    sViewsWithIds.put(R.id.tv_lv, 4);
    sViewsWithIds.put(R.id.tv_role_name, 5);
    sViewsWithIds.put(R.id.iv_switch_role, 6);
    sViewsWithIds.put(R.id.info_layout, 7);
    sViewsWithIds.put(R.id.tv_server, 8);
  }

  public WidgetCircleServerHeaderRoleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] views) {
    // 9 slots cover indices 0 through 8, the highest being tv_server at 8.
    this(bindingComponent, views, mapBindings(bindingComponent, views, 9, sIncludes, sViewsWithIds));
  }
  private WidgetCircleServerHeaderRoleLayoutBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
    super(bindingComponent, views[0], 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (com.netease.gl.service.base.ui.widget.ScaleRoundedImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        );
    // Removes the binding tags from the three tagged views once their references are stored.
    this.clRoleInfo.setTag(null);
    this.headerGameAction.setTag(null);
    this.ivStartGame.setTag(null);
    setRootTag(views);
    // Sets the dirty flag to 1, overriding the all-ones field initializer, and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31869, new Class[]{}, Void.TYPE).isSupported) {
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
      // Non-zero means a rebind has been requested and not yet executed.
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
    // No field is observed, since the constructor passes a local field count of 0.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clears the flag under the same monitor that invalidateAll and hasPendingBindings use.
        mDirtyFlags = 0;
    }
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
