/*
 * Implements the game-detail introduce dialog binding by finding the five tagged views through
 * mapBindings, passing them to the parent constructor and keeping the root ConstraintLayout. With
 * no variables or observable fields, binding state is a single dirty bit. invalidateAll sets it
 * and requests a rebind, executeBindings clears it under the lock, and hasPendingBindings reads
 * it.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

public class DialogGameDetailV2IntroduceBindingImpl extends DialogGameDetailV2IntroduceBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots run from 1 to 5 with 0 reserved for the root, which is why mapBindings is asked for an
   * array of 6.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static  {
        sViewsWithIds.put(R.id.v_background_top, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starting at -1 means a fresh binding reports pending work; invalidateAll then sets it to 1 and
   * executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1;

  public DialogGameDetailV2IntroduceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogGameDetailV2IntroduceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order follows the parent's parameters, not slot order: close icon 3, list 5,
    // content 4, title 2, background 1.
    super(bindingComponent, root, 0
      , (ImageView) bindings[3]
      , (RecyclerView) bindings[5]
      , (EmojiAppCompatTextView) bindings[4]
      , (TextView) bindings[2]
      , (ImageView) bindings[1]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's tag is cleared before the binding registers itself on root with setRootTag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If the proxy handles the call, neither the flag nor the rebind request is touched.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54909, new Class[0], void.class).isSupported) {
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
