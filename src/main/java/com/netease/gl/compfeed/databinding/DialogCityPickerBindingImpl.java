/*
 * Builds the concrete binding for dialog_city_picker by walking the inflated tree once into a
 * five-slot array: the root LinearLayout plus four views that have ids. The four views go to the
 * parent constructor, and then the class tracks a single dirty flag. The layout has no variables
 * or observed fields, so executeBindings only clears that flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogCityPickerBindingImpl extends DialogCityPickerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  public static ChangeQuickRedirect changeQuickRedirect;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so the ids
    // take slots 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_cancel, 1);
    sViewsWithIds.put(R.id.tv_done, 2);
    sViewsWithIds.put(R.id.wv_province, 3);
    sViewsWithIds.put(R.id.wv_city, 4);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // Dirty Notifier
  private long mDirtyFlags = -1L;
  public DialogCityPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 5 is the root plus the four mapped views; a view mapped to slot 5 would need this
    // raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogCityPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 0 because nothing is observed. The casts follow the slot map, e.g.
    // R.id.wv_city sits in slot 4 yet is passed before wv_province's slot 3 because the parameters
    // run wvCity then wvProvince.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView) bindings[4]
        , (com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag, then setRootTag records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty at construction so a rebind is scheduled for the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When the proxy reports a supported result, the whole body is skipped, so neither the flag
    // nor the rebind request happens.
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,28298,new Class[0],Void.TYPE).isSupported) return;
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value counts as pending, including the initial -1 if invalidateAll has been
      // bypassed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored; true is returned for every variableId.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields nothing is observed, so no field change ever marks this binding
    // dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting the flag is the whole rebind: there are no expressions, so no view is touched.
      mDirtyFlags = 0;
    }
  }
}
