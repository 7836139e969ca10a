/*
 * Concrete binding for the circling v2 entry layout: it finds every view by id once, at
 * construction, and passes them up to the parent's fields. The static sViewsWithIds table maps
 * each view id to a slot in the array that mapBindings fills. Slot 0 is the root, so 12 slots
 * cover the 11 ids plus the root. The layout declares no variables or expressions, so the
 * invalidateAll, requestRebind and executeBindings cycle only sets and clears mDirtyFlags and
 * never touches a view.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.GlCircularProgressBar;

public class ViewIncentiveTaskEntryCirclingV2BindingImpl extends ViewIncentiveTaskEntryCirclingV2Binding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers must match the indices the private constructor reads; for example R.id.pgb is
    // stored as 5, and bindings[5] is then cast to GlCircularProgressBar. An id absent from the
    // inflated layout leaves its slot null.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_expand, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.rl_entry, 3);
    sViewsWithIds.put(R.id.iv_task_center_entry_normal, 4);
    sViewsWithIds.put(R.id.pgb, 5);
    sViewsWithIds.put(R.id.iv_icon, 6);
    sViewsWithIds.put(R.id.rl_entry_award, 7);
    sViewsWithIds.put(R.id.iv_icon_award, 8);
    sViewsWithIds.put(R.id.tv_award, 9);
    sViewsWithIds.put(R.id.rl_closed, 10);
    sViewsWithIds.put(R.id.iv_closed, 11);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ViewIncentiveTaskEntryCirclingV2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is the length of the bindings array and must exceed the largest slot number, 11, or
    // mapBindings has no room for it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ViewIncentiveTaskEntryCirclingV2BindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order, so ivClose comes
    // from slot 2 and ivClosed from slot 11; the 0 declares no observable fields, which is why
    // onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ImageView) bindings[11]
        , (ImageView) bindings[6]
        , (ImageView) bindings[8]
        , (ImageView) bindings[4]
        , (GlCircularProgressBar) bindings[5]
        , (RelativeLayout) bindings[10]
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[7]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[9]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Drops the layout tag that mapBindings used to recognise the root, now that the views are
    // mapped.
    this.mboundView0.setTag(null);
    // Records this binding on the root view, so a later bind or DataBindingUtil.getBinding on that
    // view returns this instance.
    setRootTag(root);
    // Marks the binding dirty and schedules a pass, even though executeBindings has nothing to
    // apply.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A hot-fix patch may take over this method
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31628, new Class[0], void.class).isSupported) {
      return;
    }
    synchronized(this) {
        // Only bit 0 is set here; any non-zero value makes hasPendingBindings return true until
        // executeBindings clears it.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no layout variables to store, so every id, known or not, is reported as accepted.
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
        // Clearing the flags is the whole pass, because no view depends on bound data.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
