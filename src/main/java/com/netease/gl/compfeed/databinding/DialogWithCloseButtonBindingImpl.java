/*
 * Concrete binding for the close-button dialog. The constructor collects seven views into an
 * array, slot 0 being the RelativeLayout root and slots 1 to 6 the id-mapped views, and passes six
 * of them up as the base class's final fields. The layout has no variables or observed fields, so
 * the dirty flag only marks that a rebind is pending, and executeBindings only clears it.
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

public class DialogWithCloseButtonBindingImpl extends DialogWithCloseButtonBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id gets the slot that the private constructor reads back; slot 0 is left for the root.
    sViewsWithIds.put(R.id.layout_main, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.ll_content, 3);
    sViewsWithIds.put(R.id.tv_content, 4);
    sViewsWithIds.put(R.id.tv_confirm, 5);
    sViewsWithIds.put(R.id.iv_close, 6);
  }
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * -1 is nonzero, so a binding is pending from the start until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public DialogWithCloseButtonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 slots: the root plus six id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogWithCloseButtonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered into the base constructor's order; for example, slot 6, the close icon,
    // goes first.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag so that setRootTag can then store this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0],this , changeQuickRedirect, false, 28518, new Class[0], Void.TYPE).isSupported ) {
      return;
    }synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings; when the proxy handles the call, this method returns before the
    // flag is set.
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so resetting the flag to 0 completes a rebind.
      mDirtyFlags = 0;
    }
  }
}
