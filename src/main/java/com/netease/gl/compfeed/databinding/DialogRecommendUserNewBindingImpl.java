/*
 * Concrete binding for the dialog_recommend_user_new layout. The public constructor maps the
 * inflated tree into a six-slot array through sViewsWithIds. The private constructor then passes
 * slots 1 to 5 up as typed views and keeps slot 0 as the root. Dirty state is a single long
 * guarded by the instance lock. There are no variables or observed fields, so a rebind only clears
 * that state.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogRecommendUserNewBindingImpl extends DialogRecommendUserNewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Null because the layout includes no other layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array that mapBindings fills.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_tv, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.user_rv, 3);
    sViewsWithIds.put(R.id.v_click_mask, 4);
    sViewsWithIds.put(R.id.tv_follow_all, 5);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starts with every bit set so the binding counts as pending. The constructor's invalidateAll
   * then narrows it to 1.
   */
  private long mDirtyFlags = -1L;

  public DialogRecommendUserNewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: slot 0 for the root plus slots 1 to 5 from sViewsWithIds. For example, the view
    // with R.id.iv_close lands in bindings[2] and becomes ivClose.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogRecommendUserNewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.view.View) bindings[4]
        );
    // Slot 0 is the layout root, which carries no entry in sViewsWithIds.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag mapBindings read from the root. setRootTag then ties this binding to the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first rebind before the constructor returns.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A replacement body reported by PatchProxy skips the flag reset and the rebind request.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28426, new Class[0], Void.TYPE).isSupported)
      return; 
    synchronized(this) {
      // Setting the flag under the lock lets hasPendingBindings and executeBindings on other
      // threads see a consistent value.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until executeBindings runs. For example, after construction the flag
    // is 1, so this returns true; after executeBindings it is 0, so it returns false.
    synchronized(this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and stores nothing, since this binding holds no variables.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observable is registered, so no change ever requests a
    // rebind here.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No expressions to evaluate; clearing the flags is the entire rebind.
      mDirtyFlags = 0;
    }
  }
}
