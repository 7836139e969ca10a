/*
 * Builds the v2 item binding from a tree rooted at a LinearLayout. The static table places the
 * icon at slot 1 and the name at slot 2 of the three-slot array from mapBindings. The constructor
 * passes those slots to the base class, keeps slot 0 as rootView and calls invalidateAll. Since
 * the layout binds no variables, the remaining methods only set, clear and test mDirtyFlags.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemComponentPlayEssentialModuleItemV2BindingImpl extends ItemComponentPlayEssentialModuleItemV2Binding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The constructor reads bindings[1] as the ImageView. This entry and that read must change
    // together.
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
  }

  @NonNull
  private final LinearLayout rootView;

  /**
   * -1 marks a new binding as having pending work until executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1;

  public ItemComponentPlayEssentialModuleItemV2BindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemComponentPlayEssentialModuleItemV2BindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
    this.rootView = (LinearLayout) bindings[0];
    // Clears the root's tag first, then setRootTag stores this binding on the root view.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29880, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings after the flag is set. Here that call just returns the flag to 0.
    requestRebind();
  }
}
