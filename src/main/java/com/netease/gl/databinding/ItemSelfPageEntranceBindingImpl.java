/*
 * Concrete binding for item_self_page_entrance, whose root is a ConstraintLayout; the constructor
 * maps the tree into an 8-slot array and passes seven views to the parent. No variables or
 * observed fields exist, so the dirty flag only marks a pending pass, set by invalidateAll and
 * cleared by executeBindings without any view change.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class ItemSelfPageEntranceBindingImpl extends ItemSelfPageEntranceBinding {

  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 7 for the views with ids; slot 0 is the root, so mapBindings gets 8 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_entrance_icon, 1);
    sViewsWithIds.put(R.id.tv_entrance_name, 2);
    sViewsWithIds.put(R.id.space_entrance_red_dot_anchor, 3);
    sViewsWithIds.put(R.id.view_entrance_red_dot, 4);
    sViewsWithIds.put(R.id.space_entrance_red_tip_anchor, 5);
    sViewsWithIds.put(R.id.tv_entrance_number_red_tip, 6);
    sViewsWithIds.put(R.id.tv_entrance_text_red_tip, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemSelfPageEntranceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root, placing the root in slot 0 and each id-carrying view at its slot
    // from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemSelfPageEntranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameter order needs slots 1, 3, 5, 2, 6, 7, 4; for example spaceEntranceRedDotAnchor comes
    // from slot 3 and viewEntranceRedDot, the last parameter, from slot 4.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.legacy.widget.Space) bindings[3]
        , (androidx.legacy.widget.Space) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so a first pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supported redirect returns early, setting no flag and requesting no rebind.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72717, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // One bit is enough because there is nothing finer to track.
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false because no observable field is registered, so no field change triggers a
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // The whole pass is clearing the flag; the views are never written here.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
