/*
 * Concrete binding that finds the 24 identified views of the role-info layout and hands them to
 * the abstract parent. A static table maps each view id to a slot number. The public constructor
 * has ViewDataBinding.mapBindings fill a 25-slot array, with slot 0 for the root RelativeLayout
 * and slots 1 to 24 for the ids, then passes it to the private constructor, which casts each slot
 * to its field type. No variables are bound, so mDirtyFlags is the only state: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it, each under the object's lock.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class IncludeGameCardGuideRoleInfoBindingImpl extends IncludeGameCardGuideRoleInfoBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_game_card_bg, 1);
    sViewsWithIds.put(R.id.iv_game_card_mask, 2);
    sViewsWithIds.put(R.id.riv_game_icon, 3);
    sViewsWithIds.put(R.id.tv_game_name, 4);
    sViewsWithIds.put(R.id.iv_role_avatar_mask, 5);
    sViewsWithIds.put(R.id.iv_role_avatar, 6);
    sViewsWithIds.put(R.id.tv_role_name, 7);
    sViewsWithIds.put(R.id.tv_role_server, 8);
    sViewsWithIds.put(R.id.ll_role_info_container, 9);
    sViewsWithIds.put(R.id.ll_role_info_1, 10);
    sViewsWithIds.put(R.id.tv_role_info_value_1, 11);
    sViewsWithIds.put(R.id.tv_role_info_tag_1, 12);
    sViewsWithIds.put(R.id.view_gap1, 13);
    sViewsWithIds.put(R.id.ll_role_info_2, 14);
    sViewsWithIds.put(R.id.tv_role_info_value_2, 15);
    sViewsWithIds.put(R.id.tv_role_info_tag_2, 16);
    sViewsWithIds.put(R.id.view_gap2, 17);
    sViewsWithIds.put(R.id.ll_role_info_3, 18);
    sViewsWithIds.put(R.id.tv_role_info_value_3, 19);
    sViewsWithIds.put(R.id.tv_role_info_tag_3, 20);
    sViewsWithIds.put(R.id.view_gap3, 21);
    sViewsWithIds.put(R.id.ll_role_info_4, 22);
    sViewsWithIds.put(R.id.tv_role_info_value_4, 23);
    sViewsWithIds.put(R.id.tv_role_info_tag_4, 24);
  }

  @NonNull
  private final RelativeLayout mboundView0;
  /**
   * Starts at -1, with all bits set, so hasPendingBindings reports true even before invalidateAll
   * runs.
   */
  private long mDirtyFlags = -1L;

  public IncludeGameCardGuideRoleInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 25 is the root slot plus the 24 table entries. Adding an id to the table requires raising
    // this count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private IncludeGameCardGuideRoleInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order, for example ivRoleAvatar is slot 6 and
    // ivRoleAvatarMask is slot 5. Each cast must therefore use the slot from the table, not its
    // position in the call. The 0 means no observable fields.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[9]
        , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[24]
        , (com.netease.gl.service.base.base.ui.FontTextView) bindings[11]
        , (com.netease.gl.service.base.base.ui.FontTextView) bindings[15]
        , (com.netease.gl.service.base.base.ui.FontTextView) bindings[19]
        , (com.netease.gl.service.base.base.ui.FontTextView) bindings[23]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[17]
        , (android.view.View) bindings[21]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root view's own tag, then setRootTag stores this binding on root so a later bind
    // on the same view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty at construction so one rebind pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67522, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // A single dirty bit suffices because nothing is bound, and any nonzero value counts as
        // pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
      mDirtyFlags = 0;
    }
  }
}
