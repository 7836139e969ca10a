/*
 * Concrete binding for the monologue layout. A static table maps each view id to a slot,
 * mapBindings fills six slots with slot 0 as the root LinearLayout, and the constructor hands
 * slots 1 to 5 to the superclass fields. The dirty-flag methods only record whether a rebind was
 * requested, and executeBindings evaluates nothing beyond clearing them.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class NimMessageItemMsgAiPetMonologueBindingImpl extends NimMessageItemMsgAiPetMonologueBinding  {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  static {
    sIncludes = null;
    // Slot numbers here must match the indices cast in the private constructor; for example
    // R.id.content goes to slot 5, which becomes the content field.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.moodIcon, 2);
    sViewsWithIds.put(R.id.date, 3);
    sViewsWithIds.put(R.id.divideLine, 4);
    sViewsWithIds.put(R.id.content, 5);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true until executeBindings first
   * resets it.
   */
  private long mDirtyFlags = -1L;

  public NimMessageItemMsgAiPetMonologueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private NimMessageItemMsgAiPetMonologueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes zero observed local fields; the casts follow the slot table, for example slot 3
    // becomes the date TextView.
    super(bindingComponent, root, 0
        , (com.netease.gl.emoji.util.FixEmotionTextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag on the root before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78606, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Sets one pending bit under the lock, then schedules a rebind that ends in
        // executeBindings resetting the flags to zero.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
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
