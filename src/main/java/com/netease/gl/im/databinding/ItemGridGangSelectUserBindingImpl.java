/*
 * Concrete binding for the grid select-user item: it resolves the root LinearLayout, the category
 * label and the members list once, then keeps only a dirty flag, because it stores no variables
 * and observes no fields. invalidateAll sets that flag and asks for a rebind; executeBindings
 * resets it to 0.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemGridGangSelectUserBindingImpl extends ItemGridGangSelectUserBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  static {
    // tv_category fills slot 1 and rv_members fills slot 2 of the bindings array.
    sViewsWithIds.put(R.id.tv_category, 1);
    sViewsWithIds.put(R.id.rv_members, 2);
  }

  public ItemGridGangSelectUserBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are 3 slots: the root, then the two id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemGridGangSelectUserBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 is cast to RecyclerView and passed first, and slot 1 to TextView second, matching the
    // base parameters rvMembers and tvCategory.
    super(bindingComponent, root, 0, (RecyclerView)bindings[2]
        , (TextView)bindings[1]);
    this.mDirtyFlags = -1L;
    mboundView0 = (LinearLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supported PatchProxy result replaces the whole method, skipping both the flag update and
    // requestRebind.
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78099, new Class[0], void.class).isSupported) return;
    synchronized(this) {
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
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        return false;
  }
}
