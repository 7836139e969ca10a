/*
 * Concrete binding for the widget_with_icon_toast_layout layout. mapBindings fills a 3-slot array
 * from the view tree, and those slots become the base type's two fields and the root LinearLayout.
 * With no variables or observed fields, invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear mDirtyFlags under this instance's lock.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;

public class WidgetWithIconToastLayoutBindingImpl extends WidgetWithIconToastLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root. ic_status maps to slot 1 and tv_content to slot 2, matching the casts in
    // the private constructor.
    sViewsWithIds.put(R.id.ic_status, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public WidgetWithIconToastLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the root plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private WidgetWithIconToastLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts must match the view classes found in the layout, or a ClassCastException is thrown
    // here.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the inflation tag on the root before setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Uses this class's own changeQuickRedirect, not the hidden base field.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80640, new Class[0], Void.TYPE);
    if(proxyResult.isSupported){
      return;
    }
    // Locked because a plain long write is not guaranteed atomic.
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction, after the constructor's invalidateAll sets the flag to 1, until
        // executeBindings clears it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is observed, so no field change triggers a rebind.
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every id and keeps no value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    // With no expressions to evaluate, a rebind only clears the flag.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Hides the base type's field of the same name; invalidateAll reads this one.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

}
