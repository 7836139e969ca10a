/*
 * Concrete binding for the gang info body layout. Its constructor turns the view tree into an
 * eleven-slot array using the id table and passes ten of those views to the parent. It keeps the
 * LinearLayout root in a private field of its own. One dirty flag, guarded by the instance lock,
 * records whether a rebind is pending, and executeBindings only clears it without setting any view
 * state.
 */
package com.netease.gl.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class LayoutSimpleGangInfoBodyBindingImpl extends LayoutSimpleGangInfoBodyBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers run 1 to 10; slot 0 holds the root LinearLayout.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.gang_ranking_layout, 1);
    sViewsWithIds.put(R.id.iv_gang_ranking_arrow, 2);
    sViewsWithIds.put(R.id.tv_gang_ranking, 3);
    sViewsWithIds.put(R.id.gang_members_layout, 4);
    sViewsWithIds.put(R.id.tv_gang_member_num, 5);
    sViewsWithIds.put(R.id.gang_manager_layout, 6);
    sViewsWithIds.put(R.id.tv_gang_manager, 7);
    sViewsWithIds.put(R.id.rv_gang_manager, 8);
    sViewsWithIds.put(R.id.iv_gang_manager_arrow, 9);
    sViewsWithIds.put(R.id.tv_gang_manager_num, 10);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * All bits are set at creation, so the binding starts out pending.
   */
  private long mDirtyFlags = -1L;
  public LayoutSimpleGangInfoBodyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the root plus the ten ids in sViewsWithIds; adding an id requires raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private LayoutSimpleGangInfoBodyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast reads the slot its id got above, e.g. gang_manager_layout at 6 becomes
    // gangManagerLayout.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (ImageView) bindings[9]
        , (ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[10]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        );
    // The root lives here because the parent has no field for it; its tag is cleared before
    // setRootTag stores this binding on root.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 78459, new Class[]{}, Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
      // 0x1 replaces the -1 from creation; requestRebind after the lock schedules executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is still owed.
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Reset under the same lock that invalidateAll writes under.
      mDirtyFlags = 0;
    }
  }
}
