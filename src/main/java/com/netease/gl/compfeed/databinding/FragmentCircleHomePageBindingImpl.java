/*
 * Concrete binding for the home page layout. It assigns seven array slots: the root in slot 0 and
 * six id-mapped views in slots 1 to 6. Those slots are cast into the parent's fields, and the root
 * is kept privately. With no variables or observed fields, the dirty flag is the only binding
 * state. It is set by invalidateAll and cleared by executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentCircleHomePageBindingImpl extends FragmentCircleHomePageBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers here must match the indices read in the private constructor: view_pager goes to
    // slot 5 and becomes viewPager.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.translation_layout, 1);
    sViewsWithIds.put(R.id.nested_layout, 2);
    sViewsWithIds.put(R.id.tab_layout, 3);
    sViewsWithIds.put(R.id.v_divider, 4);
    sViewsWithIds.put(R.id.view_pager, 5);
    sViewsWithIds.put(R.id.child_fragment_container, 6);
  }
  @NonNull
  private final com.netease.gl.service.base.widget.nested.GlNestedParentLayout mboundView0;

  public FragmentCircleHomePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentCircleHomePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields, so onFieldChange never has a field to report.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[6]
        , (com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.view.View) bindings[4]
        , (com.netease.gl.service.base.widget.BaseViewPager) bindings[5]
        );
    // The root is a GlNestedParentLayout; it is held only here and not exposed through the
    // parent's fields.
    this.mboundView0 = (com.netease.gl.service.base.widget.nested.GlNestedParentLayout) bindings[0];
    // Clears the marker tag left on the root, then setRootTag links this binding to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28611, new Class[0], Void.TYPE).isSupported) {
        synchronized(this) {
                // Any nonzero value means pending; 0x1 is the only bit set.
                mDirtyFlags = 0x1L;
        }
        // Rebinding is requested after the flag is set outside the lock, so the pass that follows
        // sees it dirty.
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
    // No variables exist; every id is accepted and nothing is stored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // The pass has no view updates, so it only resets the flags to zero.
        mDirtyFlags = 0;
    }
  }
  /**
   * Overwritten with 0x1 by invalidateAll in the constructor before it is ever read.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
