/*
 * Connects the views of an inflated item_sticker_details_header tree to the fields of its abstract
 * parent. The public constructor has mapBindings fill a six-slot array from sViewsWithIds. The
 * private constructor then casts each slot into the parent's fields, records this binding on the
 * root and calls invalidateAll. No variables or observed fields exist, so a rebind only clears
 * mDirtyFlags.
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

public class ItemStickerDetailsHeaderBindingImpl extends ItemStickerDetailsHeaderBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five ids fill slots 1 to 5, and slot 0 holds the root, which gives the size of 6 passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_sticker_icon, 1);
    sViewsWithIds.put(R.id.tv_sticker_name, 2);
    sViewsWithIds.put(R.id.tv_sticker_desc, 3);
    sViewsWithIds.put(R.id.tv_add_sticker, 4);
    sViewsWithIds.put(R.id.iv_loading, 5);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemStickerDetailsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // For example, iv_loading maps to slot 5, and bindings[5] is passed first as ivLoading.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemStickerDetailsHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Slot 0 is the root ConstraintLayout; after its tag is cleared, setRootTag records this
    // binding on the root view.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Asks for the first rebind once every view is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78263, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // One set bit stands for pending work until executeBindings resets it.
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
    // No variable is stored, yet every id is reported as accepted.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change requires a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // With no bound expressions, resetting the flags completes the rebind.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
