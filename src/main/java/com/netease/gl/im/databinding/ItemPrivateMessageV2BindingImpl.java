/*
 * Concrete binding for item_private_message_v2 that finds the layout's views, passes them to the
 * parent, and tracks whether a rebind is pending. No variables are stored and no fields are
 * observed, so a rebind only clears the dirty flag. Construction maps the views, tags the root,
 * then calls invalidateAll to mark one pass as pending.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemPrivateMessageV2BindingImpl extends ItemPrivateMessageV2Binding {

  public static ChangeQuickRedirect changeQuickRedirect;
@Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root, so
    // the ids use slots 1 to 19 and the array needs 20 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_stick, 1);
    sViewsWithIds.put(R.id.fl_avatar, 2);
    sViewsWithIds.put(R.id.iv_avatar, 3);
    sViewsWithIds.put(R.id.guideline_start, 4);
    sViewsWithIds.put(R.id.tv_name, 5);
    sViewsWithIds.put(R.id.name_position, 6);
    sViewsWithIds.put(R.id.tv_identity, 7);
    sViewsWithIds.put(R.id.tv_game_relation, 8);
    sViewsWithIds.put(R.id.tv_ad, 9);
    sViewsWithIds.put(R.id.tv_game, 10);
    sViewsWithIds.put(R.id.iv_status, 11);
    sViewsWithIds.put(R.id.tv_user_status, 12);
    sViewsWithIds.put(R.id.tv_content, 13);
    sViewsWithIds.put(R.id.tv_time, 14);
    sViewsWithIds.put(R.id.tv_unread, 15);
    sViewsWithIds.put(R.id.iv_no_notify, 16);
    sViewsWithIds.put(R.id.head_bg_iv_outline, 17);
    sViewsWithIds.put(R.id.head_bg_iv_layout, 18);
    sViewsWithIds.put(R.id.head_bg_v, 19);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemPrivateMessageV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated hierarchy into a 20-slot array; for example, tv_name maps to
    // slot 5, and bindings[5] becomes the tvName argument below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ItemPrivateMessageV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes zero observed fields, then hands over the views in the parent's parameter order
    // rather than slot order, so each cast index must match the slot set in sViewsWithIds.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (android.widget.FrameLayout) bindings[18]
        , (android.widget.ImageView) bindings[17]
        , (android.view.View) bindings[19]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[11]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[13]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[5]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root view's tag before setRootTag attaches this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When the proxy claims the call, the whole method is skipped and the dirty flags stay as they
    // were.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78195, new Class[0], Void.TYPE).isSupported) {
        return;
    }
    synchronized(this) {
        // Written under the instance lock, the same lock that hasPendingBindings and
        // executeBindings use to read and clear the flags.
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
    switch (localFieldId) {
    default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

}
