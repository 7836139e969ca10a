/*
 * Concrete binding for the face-shape container layout. It collects eight views by slot, passes
 * them to the parent constructor and tracks whether a rebind is pending. mDirtyFlags is the only
 * per-instance state: invalidateAll sets it and schedules a rebind, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock. No values are written into the views
 * while binding.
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

public class WidgetFaceShapeContainerBindingImpl extends WidgetFaceShapeContainerBinding {
  private long mDirtyFlags = -1L;
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills, with slot 0 holding the
   * root. For example, R.id.ll_close maps to 7, so bindings[7] becomes llClose.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.v_holder, 1);
    sViewsWithIds.put(R.id.ll_seekbar, 2);
    sViewsWithIds.put(R.id.seekbar_value, 3);
    sViewsWithIds.put(R.id.center_seekbar_value, 4);
    sViewsWithIds.put(R.id.tv_seek_bar_value, 5);
    sViewsWithIds.put(R.id.rcv_face_shape_types, 6);
    sViewsWithIds.put(R.id.ll_close, 7);
  }

  public WidgetFaceShapeContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: the root plus the seven ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private WidgetFaceShapeContainerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.netease.gl.serviceshortvideo.shortvideo.widget.centerseekbar.CenterSeekBar) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.SeekBar) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[1]
        );
    // Clears the root's layout tag once it has been mapped; setRootTag then stores this binding on
    // the root so it can be looked up from the view.
    this.rlBeautyTypes.setTag(null);
    setRootTag(root);
    // Marks the binding dirty from the start, so hasPendingBindings is true until the first
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When a patch reports isSupported, neither the flag nor the rebind request happens here.
    if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120412, new Class[]{}, Void.TYPE).isSupported) {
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
    // Stores nothing and returns true for any id and value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so no observed field is registered and every change
    // report is ignored.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
