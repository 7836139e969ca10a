/*
 * Concrete binding for the private-message layout. A static table maps the seven view ids to slots
 * 1 to 7 of the array that mapBindings fills, and slot 0 is the root LinearLayout. The public
 * constructor builds that array, hands the slots to the superclass fields, then marks the binding
 * dirty and asks for a rebind. The layout has no bound variables, so executeBindings only clears
 * the dirty flag, and hasPendingBindings is true only between invalidation and that clearing.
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

public class FragmentHomeMessagePrivateBindingImpl extends FragmentHomeMessagePrivateBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags;

  static {
    IncludedLayouts _sIncludes = null;
    sIncludes = _sIncludes;
    // Each value is a slot in the array returned by mapBindings; the count of 8 passed below
    // covers the root plus these seven slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_clean, 2);
    sViewsWithIds.put(R.id.iv_contact, 3);
    sViewsWithIds.put(R.id.iv_create, 4);
    sViewsWithIds.put(R.id.cb_toggle, 5);
    sViewsWithIds.put(R.id.rv_private_message, 6);
    sViewsWithIds.put(R.id.load_widget, 7);
  }

  public FragmentHomeMessagePrivateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree under root once and places each view with a listed id into
    // its slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentHomeMessagePrivateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the table: slot 5 holds cb_toggle, so bindings[5] becomes cbToggle, and
    // slot 7 holds load_widget for loadWidget.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[1]
        );
    // All bits start set, so the binding counts as dirty from the start and nothing is treated as
    // clean before invalidateAll runs.
    this.mDirtyFlags = -1L;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When a patch handles the call, the flag is left untouched and no rebind is requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77854, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
      // A single dirty bit is enough with no variables; the lock keeps this write consistent with
      // hasPendingBindings and executeBindings.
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
      // There are no expressions to push into views, so binding consists only of marking the state
      // clean.
      mDirtyFlags = 0;
    }
  }
}
