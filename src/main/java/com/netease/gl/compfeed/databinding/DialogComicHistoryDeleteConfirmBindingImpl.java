/*
 * Builds the concrete binding for the delete-confirm layout. A single mapBindings pass fills six
 * slots: the root ConstraintLayout at 0 and five id'd views at 1 to 5. The five views are handed
 * up in constructor order. A one-bit dirty flag is all the state kept, since the layout binds no
 * data.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogComicHistoryDeleteConfirmBindingImpl extends DialogComicHistoryDeleteConfirmBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  public static ChangeQuickRedirect changeQuickRedirect;
  static {
    sIncludes = null;
    // Slot numbers follow the tree walk order given here, not the parameter order of the parent
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.tv_cancel, 3);
    sViewsWithIds.put(R.id.vertical_divider, 4);
    sViewsWithIds.put(R.id.tv_confirm, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // Dirty Notifier
  private long mDirtyFlags = -1L;
  public DialogComicHistoryDeleteConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 6 is the root slot plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogComicHistoryDeleteConfirmBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are reordered to match the parameters, e.g. divider is slot 2, tvCancel 3, tvConfirm
    // 5, tvTitle 1 and verticalDivider 4.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the root's existing tag before setRootTag stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts dirty so the first scheduled pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supported proxy result skips both marking dirty and requestRebind.
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,28302,new Class[0],Void.TYPE).isSupported) return;
    synchronized(this) {
      // Overwrites the initial -1 with the single bit used by this binding.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no layout variables to store; the method reports true whatever id is given.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so a change never requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only resets the flag, because no view depends on bound data.
      mDirtyFlags = 0;
    }
  }
}
