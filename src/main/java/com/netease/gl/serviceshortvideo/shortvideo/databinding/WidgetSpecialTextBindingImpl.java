/*
 * Concrete binding for the special-text layout. It finds the edit text by id and the root layout
 * in slot 0, passes both to the parent constructor and tracks a single dirty flag. Construction
 * ends with invalidateAll, which sets the flag and requests a rebind; executeBindings only resets
 * the flag, and hasPendingBindings reads it under the same lock.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public class WidgetSpecialTextBindingImpl extends WidgetSpecialTextBinding {
  private long mDirtyFlags = -1L;
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the edit text is registered: R.id.et_text maps to slot 1, while slot 0 holds the root
   * layout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.et_text, 1);
  }

  public WidgetSpecialTextBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: the root plus the single registered id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private WidgetSpecialTextBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.netease.gl.serviceshortvideo.shortvideo.ui.view.specialText.SpecialTextEditText) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        );
    // Clears the root's layout tag after mapping; setRootTag then attaches this binding to the
    // root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts pending, so hasPendingBindings returns true until executeBindings resets the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A patch that reports isSupported takes over, and the flag and rebind request are skipped.
    if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120420, new Class[]{}, Void.TYPE).isSupported) {
      synchronized(this) {
              mDirtyFlags = 1;
      }
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
          return false;
      }  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No value is stored; any id gets true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no field is observed, so this returns false.
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is the only work done, so after this call hasPendingBindings returns false
    // until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
