/*
 * Concrete binding for item_sync_created_work that finds the layout's views once and hands them to
 * the parent's final fields. A static id table tells mapBindings which slot each view id fills,
 * and the private constructor casts those slots into the parent constructor's parameter order.
 * This class stores no variables and observes no fields, so its binding work is only dirty-flag
 * bookkeeping. invalidateAll sets the flag and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it, each under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class ItemSyncCreatedWorkBindingImpl extends ItemSyncCreatedWorkBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers start at 1 because slot 0 holds the root ConstraintLayout; ids absent from this
    // table get no slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_task, 1);
    sViewsWithIds.put(R.id.tv_task, 2);
    sViewsWithIds.put(R.id.tv_status, 3);
    sViewsWithIds.put(R.id.iv_cover, 4);
    sViewsWithIds.put(R.id.tv_name, 5);
    sViewsWithIds.put(R.id.tv_time, 6);
    sViewsWithIds.put(R.id.tv_action, 7);
    sViewsWithIds.put(R.id.v_divider, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemSyncCreatedWorkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are nine slots: the root at 0 plus the eight ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemSyncCreatedWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are reordered here. For example, slot 4 (iv_cover) becomes the first view argument
    // ivCover and slot 1 (iv_task) the second; the 0 is the local field count, since no observable
    // fields are tracked.
    super(bindingComponent, root, 0
        , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[7]
        , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[8]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared after mapping, and setRootTag then records this binding on the
    // root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The constructor ends by marking the binding dirty, so it starts with pending bindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30923, new Class[0], Void.TYPE);
    if (proxyResult.isSupported) {
      return;
    }
    synchronized(this) {
      // Only bit 0 is ever set, and any nonzero value counts as pending.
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
    // There are no variables to store, so true is returned for any id and the argument is ignored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // With no expressions to evaluate, executing only resets the flag to 0, after which
    // hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
