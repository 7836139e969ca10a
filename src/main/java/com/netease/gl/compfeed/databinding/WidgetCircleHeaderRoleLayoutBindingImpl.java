/*
 * Concrete binding for the circle header role layout: it maps the inflated views into the parent's
 * fields by index and keeps a dirty flag. invalidateAll sets that flag, hasPendingBindings reads
 * it and executeBindings clears it. No variables or observed fields are wired, so a binding pass
 * only resets the flag.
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

public class WidgetCircleHeaderRoleLayoutBindingImpl extends WidgetCircleHeaderRoleLayoutBinding  {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each resource id to its index in the bindings array; indices 0, 1 and 2 are not listed,
    // so mapBindings fills them from the views' binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_role_avatar, 3);
    sViewsWithIds.put(R.id.tv_role_name, 4);
    sViewsWithIds.put(R.id.red_dot_login, 5);
    sViewsWithIds.put(R.id.red_dot_bind_role, 6);
    sViewsWithIds.put(R.id.iv_switch_role, 7);
    sViewsWithIds.put(R.id.info_layout, 8);
    sViewsWithIds.put(R.id.tv_role_level, 9);
    sViewsWithIds.put(R.id.tv_vip_level, 10);
    sViewsWithIds.put(R.id.tv_follow_sign_in, 11);
  }

  public WidgetCircleHeaderRoleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] views) {
    // 12 is the length of the bindings array, one more than the highest index, 11, in
    // sViewsWithIds.
    this(bindingComponent, views, mapBindings(bindingComponent, views, 12, sIncludes, sViewsWithIds));
  }
  private WidgetCircleHeaderRoleLayoutBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
    super(bindingComponent, views[0], 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (com.netease.gl.service.base.ui.widget.ScaleRoundedImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[5]
        , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[4]
        , (android.widget.ImageView) bindings[10]
        );
    // Clears the binding tags the three tagged views carried. By this point, after super returned,
    // field initializers such as mDirtyFlags have already run.
    this.clRoleInfo.setTag(null);
    this.headerGameAction.setTag(null);
    this.ivStartGame.setTag(null);
    setRootTag(views);
    // Replaces the all-ones initial dirty value with 1 and requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31865, new Class[]{}, Void.TYPE).isSupported) {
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
      // Any non-zero value, including the initial all-ones value, counts as a pending rebind.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and returns true for any id and value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor passes a local field count of 0, so no observed field reports changes here.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only resets the flag, under the same lock used by invalidateAll and hasPendingBindings;
        // no view is updated.
        mDirtyFlags = 0;
    }
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
