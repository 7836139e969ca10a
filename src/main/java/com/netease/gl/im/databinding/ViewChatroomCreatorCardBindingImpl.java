/*
 * Concrete binding for the creator card layout. mapBindings fills a 23-slot array from the
 * inflated tree: slot 0 is the root ConstraintLayout, and slots 1 to 22 are the views keyed by id
 * in sViewsWithIds. The private constructor hands the slots to the parent in declaration order.
 * Because the parent has no field for the root, the root is kept here as mboundView0. No variables
 * or observed fields are bound, so the dirty flag is the only state that invalidateAll,
 * hasPendingBindings and executeBindings share.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ViewChatroomCreatorCardBindingImpl extends ViewChatroomCreatorCardBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to a slot index. For example, R.id.divider maps to 14, so bindings[14]
    // becomes the divider field, the first view argument of the parent constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_game_avatar, 1);
    sViewsWithIds.put(R.id.tv_game_name, 2);
    sViewsWithIds.put(R.id.riv_role_avatar, 3);
    sViewsWithIds.put(R.id.ll_role_name, 4);
    sViewsWithIds.put(R.id.tv_role_name, 5);
    sViewsWithIds.put(R.id.iv_copy_role_name, 6);
    sViewsWithIds.put(R.id.tv_content, 7);
    sViewsWithIds.put(R.id.ll_action, 8);
    sViewsWithIds.put(R.id.tv_action, 9);
    sViewsWithIds.put(R.id.tv_like_count, 10);
    sViewsWithIds.put(R.id.tv_title_like, 11);
    sViewsWithIds.put(R.id.tv_play_count, 12);
    sViewsWithIds.put(R.id.tv_title_play, 13);
    sViewsWithIds.put(R.id.divider, 14);
    sViewsWithIds.put(R.id.riv_map, 15);
    sViewsWithIds.put(R.id.tv_masterpiece, 16);
    sViewsWithIds.put(R.id.iv_like, 17);
    sViewsWithIds.put(R.id.tv_masterpiece_like, 18);
    sViewsWithIds.put(R.id.iv_play, 19);
    sViewsWithIds.put(R.id.tv_masterpiece_play, 20);
    sViewsWithIds.put(R.id.group_game_info, 21);
    sViewsWithIds.put(R.id.layer_masterpiece, 22);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ViewChatroomCreatorCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 is the array length: slot 0 for the root plus the 22 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private ViewChatroomCreatorCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[14]
        , (androidx.constraintlayout.widget.Group) bindings[21]
        , (android.widget.ImageView) bindings[6]
        , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[1]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[19]
        , (androidx.constraintlayout.helper.widget.Layer) bindings[22]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[4]
        , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[15]
        , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[10]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[20]
        , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[12]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        );
    // Slot 0 holds the root ConstraintLayout, which the parent class does not store.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag after mapping. setRootTag then records this binding on the root view,
    // so a later bind on the same view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Unlike the static factories, this passes the instance and false to PatchProxy. A supported
    // patch skips both the flag update and the rebind request.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78732, new Class[0], void.class).isSupported) {
        return;
    }
    synchronized(this) {
        // Setting the flag to 1 under the lock makes hasPendingBindings return true until
        // executeBindings clears it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock that invalidateAll and executeBindings use, so it sees
    // their latest write.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The binding observes no fields, so no change is ever reported.
    return false;
  }

  @Override
  public void executeBindings() {
    // There are no expressions to evaluate, so a rebind only resets the flag to 0.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
