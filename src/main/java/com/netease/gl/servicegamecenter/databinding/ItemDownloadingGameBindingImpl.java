/*
 * Concrete binding for the downloading game row that finds its ten id-tagged views once and hands
 * them to the parent's fields. It keeps only a dirty flag, since the layout binds no variables.
 * The public constructor has mapBindings fill an eleven-slot array from sViewsWithIds, and the
 * private one casts each slot to the type its field expects. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it under the same
 * lock.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.R;

@SuppressWarnings("unchecked")
public class ItemDownloadingGameBindingImpl extends ItemDownloadingGameBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 10 follow this order and slot 0 is the root; game_action maps to 8, so
    // bindings[8] is cast to ItemGameActionView for gameAction.
    sViewsWithIds.put(R.id.game_img, 1);
    sViewsWithIds.put(R.id.game_name, 2);
    sViewsWithIds.put(R.id.update_dot, 3);
    sViewsWithIds.put(R.id.layout_package_info, 4);
    sViewsWithIds.put(R.id.gama_version, 5);
    sViewsWithIds.put(R.id.tv_game_download_progress, 6);
    sViewsWithIds.put(R.id.tv_download_tips, 7);
    sViewsWithIds.put(R.id.game_action, 8);
    sViewsWithIds.put(R.id.tv_increase_update_size, 9);
    sViewsWithIds.put(R.id.iv_more, 10);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemDownloadingGameBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the root plus the ten mapped ids, and must grow with any new entry above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemDownloadingGameBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, so indexes jump around:
    // gamaVersion comes from slot 5 and gameAction from slot 8.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (com.netease.gl.service.base.widget.FakeBoldEmojiTextView) bindings[2]
        , (android.widget.ImageView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[3]
        );
    this.mDirtyFlags = -1;
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the root's tag once mapBindings has used it; setRootTag then stores this binding on
    // the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If the proxy reports supported, the flag is left alone and no rebind is requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109128, new Class[0], Void.TYPE).isSupported) {
                return;
            }
    synchronized(this) {
        // Setting 1 marks pending work that requestRebind will later clear through
        // executeBindings.
        mDirtyFlags = 1L;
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
    // Accepts every variable id and value without storing them, and returns true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // No expressions update the views, so this only marks the binding clean until the next
    // invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
