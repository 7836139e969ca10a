/*
 * Concrete binding for the user info dialog layout. A static table assigns each view id a slot.
 * mapBindings fills an array of views in those slots from the root. The private constructor passes
 * each slot to the matching parent field. The only state kept is a dirty flag: construction ends
 * with invalidateAll, which sets the flag and requests a rebind; executeBindings clears it; and
 * hasPendingBindings reports whether it is set. setVariable stores nothing and onFieldChange
 * reports no change, so executeBindings has no values to apply.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FragmentChatRoomUserInfoDialogBindingImpl extends FragmentChatRoomUserInfoDialogBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * No included layouts are mapped by this binding, so mapBindings gets null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Keys are view ids and values are array slots, for example R.id.tv_name to 13. Slot 0 is absent
   * because it holds the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 40 are each used once. A slot changed here must also change at the matching
    // bindings[...] index in the private constructor, or that field receives a different view.
    sViewsWithIds.put(com.netease.gl.im.R.id.layout_intro, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_topBg, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.toolbar, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.guideline_start, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.guideline_end, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.guideline_top, 6);
        sViewsWithIds.put(com.netease.gl.im.R.id.guideline_parent_top, 7);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_close_btn, 8);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_more_btn, 9);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_avatar, 10);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_privilege, 11);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_user_icon, 12);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_name, 13);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_gender, 14);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_post_label, 15);
        sViewsWithIds.put(com.netease.gl.im.R.id.layout_identity_authentic, 16);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_identity_authentic, 17);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_identity_authentic, 18);
        sViewsWithIds.put(com.netease.gl.im.R.id.identity_authentic_bottom_space, 19);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_signature, 20);
        sViewsWithIds.put(com.netease.gl.im.R.id.cl_role_info, 21);
        sViewsWithIds.put(com.netease.gl.im.R.id.riv_role_avatar, 22);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_role_name, 23);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_role_level, 24);
        sViewsWithIds.put(com.netease.gl.im.R.id.ll_copy_nick, 25);
        sViewsWithIds.put(com.netease.gl.im.R.id.view_divider_1, 26);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_my_home_page, 27);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_home_page, 28);
        sViewsWithIds.put(com.netease.gl.im.R.id.view_divider_2, 29);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_ait, 30);
        sViewsWithIds.put(com.netease.gl.im.R.id.view_divider_3, 31);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_message, 32);
        sViewsWithIds.put(com.netease.gl.im.R.id.group_subjective_state, 33);
        sViewsWithIds.put(com.netease.gl.im.R.id.group_objective_state, 34);
        sViewsWithIds.put(com.netease.gl.im.R.id.group_ait_and_divider, 35);
        sViewsWithIds.put(com.netease.gl.im.R.id.load_widget, 36);
        sViewsWithIds.put(com.netease.gl.im.R.id.view_intro_mask, 37);
        sViewsWithIds.put(com.netease.gl.im.R.id.layout_menu, 38);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_report, 39);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_cancel, 40);
  }

  /**
   * Starts with every bit set, so it is nonzero even before invalidateAll runs. If a patch takes
   * over invalidateAll and returns early, hasPendingBindings still reports true.
   */
  private long mDirtyFlags = -1L;

  /**
   * Taken from bindings[0], so the layout's root view must be a FrameLayout or the cast in the
   * constructor throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootLayout;

  public FragmentChatRoomUserInfoDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 41 slots are needed: slot 0 for the root plus the 40 id slots in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
  }
  private FragmentChatRoomUserInfoDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 means no observable local fields, which matches onFieldChange never reporting a change.
    // Example of the mapping: cl_role_info is put at 21, so bindings[21] is cast to
    // ConstraintLayout and becomes clRoleInfo.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
      , (androidx.constraintlayout.widget.Group) bindings[35]
      , (androidx.constraintlayout.widget.Group) bindings[34]
      , (androidx.constraintlayout.widget.Group) bindings[33]
      , (androidx.constraintlayout.widget.Guideline) bindings[5]
      , (androidx.constraintlayout.widget.Guideline) bindings[7]
      , (androidx.constraintlayout.widget.Guideline) bindings[4]
      , (androidx.constraintlayout.widget.Guideline) bindings[6]
      , (android.widget.Space) bindings[19]
      , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[10]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[14]
      , (android.widget.ImageView) bindings[17]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.ImageView) bindings[11]
      , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[2]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.LinearLayout) bindings[16]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.LinearLayout) bindings[38]
      , (android.widget.LinearLayout) bindings[25]
      , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[36]
      , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[22]
      , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[3]
      , (android.widget.TextView) bindings[30]
      , (android.widget.TextView) bindings[40]
      , (android.widget.TextView) bindings[28]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[32]
      , (android.widget.TextView) bindings[27]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[39]
      , (android.widget.TextView) bindings[24]
      , (android.widget.TextView) bindings[23]
      , (android.widget.TextView) bindings[20]
      , (android.view.View) bindings[26]
      , (android.view.View) bindings[29]
      , (android.view.View) bindings[31]
      , (android.view.View) bindings[37]
      );
    this.rootLayout = (FrameLayout) bindings[0];
    // The root's own tag is cleared after mapping; setRootTag then attaches this binding to root
    // so that later lookups on that view can find this instance.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, so the first rebind is requested only after every field and the root tag are set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77770, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // The flag is written under the instance lock, which it shares with hasPendingBindings and
    // executeBindings. requestRebind is called after the lock is released.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from construction or invalidateAll until executeBindings resets the flags to 0.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Ignores both arguments and returns true for every variable id.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * With zero local fields registered, nothing is observed, so every change report returns false
   * and triggers no rebind.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Applies no values and only resets the flags, so hasPendingBindings returns false until the
   * next invalidateAll.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
