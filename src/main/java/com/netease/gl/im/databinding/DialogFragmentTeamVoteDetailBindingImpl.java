/*
 * Concrete binding for the team vote detail dialog. The public constructor has mapBindings fill an
 * eight-slot array from the root view using the id-to-slot table. The private constructor hands
 * slots 1 to 7 to the parent and keeps slot 0 as the root LinearLayout. It binds no variables; a
 * dirty-flag long under the instance lock only records whether a rebind is pending.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DialogFragmentTeamVoteDetailBindingImpl extends DialogFragmentTeamVoteDetailBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // view_top_gap takes slot 1 and view_pager slot 7; slot 0 stays reserved for the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.netease.gl.im.R.id.view_top_gap, 1);
    sViewsWithIds.put(com.netease.gl.im.R.id.float_layout, 2);
    sViewsWithIds.put(com.netease.gl.im.R.id.tv_title, 3);
    sViewsWithIds.put(com.netease.gl.im.R.id.iv_close, 4);
    sViewsWithIds.put(com.netease.gl.im.R.id.tv_count, 5);
    sViewsWithIds.put(com.netease.gl.im.R.id.tab_layout, 6);
    sViewsWithIds.put(com.netease.gl.im.R.id.view_pager, 7);
  }

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public DialogFragmentTeamVoteDetailBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 8 is the seven mapped ids plus the root slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DialogFragmentTeamVoteDetailBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered into the parent's parameter order: bindings[2] (float_layout) comes
    // first, and bindings[1] (view_top_gap) comes last as a plain View.
    super(bindingComponent, root, 0,
        (android.widget.RelativeLayout) bindings[2],
        (android.widget.ImageView) bindings[4],
        (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[6],
        (android.widget.TextView) bindings[5],
        (android.widget.TextView) bindings[3],
        (com.netease.gl.service.base.widget.BaseViewPager) bindings[7],
        (android.view.View) bindings[1]
    );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag ties this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77710, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // One flag bit is enough, because there are no expressions to track separately.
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
    // Any variable id is accepted and ignored, because this layout declares none.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field count is 0, so there is never an observed field to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing to evaluate; clearing the flags is the whole rebind.
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits set until the constructor's invalidateAll lowers it to 1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
