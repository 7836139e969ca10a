/*
 * Concrete binding for the cover-text panel. It locates the nine ID'd views in one pass over the
 * inflated tree and hands them to the parent constructor. The layout declares no variables or
 * observable fields, so the dirty-flag cycle only clears state: invalidateAll marks it dirty and
 * schedules a rebind, and executeBindings resets the flags with nothing to apply.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.specialText.SpecialTextWidgetGroup;

public class WidgetVideoCoverTextPanelV2BindingImpl extends WidgetVideoCoverTextPanelV2Binding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layout_header, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.iv_ok, 3);
    sViewsWithIds.put(R.id.special_text_widget, 4);
    sViewsWithIds.put(R.id.container_normal_color, 5);
    sViewsWithIds.put(R.id.layout_normal_color, 6);
    sViewsWithIds.put(R.id.iv_normal_color, 7);
    sViewsWithIds.put(R.id.rv_color, 8);
    sViewsWithIds.put(R.id.rv_font, 9);
  }
  /**
   * Starts with all bits set, so the binding counts as pending until the first executeBindings.
   * Reads and writes happen under the instance lock.
   */
  private long mDirtyFlags = -1L;
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final LinearLayout mboundView0;

  public WidgetVideoCoverTextPanelV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private WidgetVideoCoverTextPanelV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast index must match sViewsWithIds: for example, R.id.iv_close maps to 2, so
    // bindings[2] becomes ivClose. The 0 says no observable fields are tracked.
    super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.netease.gl.serviceshortvideo.shortvideo.ui.view.specialText.SpecialTextWidgetGroup) bindings[4]
            );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag the processed layout put on the root. setRootTag then stores this binding on
    // root, and invalidateAll queues the first pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    ChangeQuickRedirect changeQuickRedirect = WidgetVideoCoverTextPanelV2BindingImpl.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120424, new Class[0], Void.TYPE);
    if (!proxy.isSupported) {
      synchronized(this) {
          mDirtyFlags = 0x1L;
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
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {

    // Reports true for any variableId without storing anything.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever marks the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With nothing to bind, a pass just clears the dirty flags, after which hasPendingBindings
      // returns false.
      mDirtyFlags = 0;
    }
  }
}
