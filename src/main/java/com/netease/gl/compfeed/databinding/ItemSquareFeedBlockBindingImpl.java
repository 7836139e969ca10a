/*
 * Concrete binding for the feed block layout. It takes no variables and has no expressions, so
 * binding only resets a dirty flag. A static id-to-slot table lets mapBindings collect eight views
 * from the root. The private constructor casts those slots into the parent's fields and keeps slot
 * 0, the root FrameLayout. invalidateAll sets the dirty bit and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether any bit is set.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class ItemSquareFeedBlockBindingImpl extends ItemSquareFeedBlockBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;


  /**
   * -1 sets all bits, so a binding is pending before the first pass; access is guarded by the
   * instance lock.
   */
  private long mDirtyFlags = -1;



  @NonNull
  private final android.widget.FrameLayout mboundView0;


  static {
    sIncludes = null;
    // These indices must agree with the bindings[] casts in the private constructor. For example,
    // R.id.v_framework takes slot 5 and becomes vFramework, and slot 0 is reserved for the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.header_layout, 1);
    sViewsWithIds.put(R.id.rl_framework, 2);
    sViewsWithIds.put(R.id.v_framework_left, 3);
    sViewsWithIds.put(R.id.v_framework_right, 4);
    sViewsWithIds.put(R.id.v_framework, 5);
    sViewsWithIds.put(R.id.v_framework_content1, 6);
    sViewsWithIds.put(R.id.v_framework_content2, 7);
  }


  public ItemSquareFeedBlockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                        @NonNull View root) {
    // Eight slots: the root at index 0 and the seven ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemSquareFeedBlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
    // No local observable fields. The parent's parameter order differs from slot order, so
    // vFrameworkLeft is slot 3 and vFramework is slot 5.
    super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
    );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The root's tag is cleared, then setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    Class[] paramTypes = {};
    // A patch that takes this call leaves mDirtyFlags unchanged and requests no rebind.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 30813, paramTypes, Void.TYPE);

    if (!result.isSupported) {
      synchronized(this) {
        mDirtyFlags = 0x1L;
      }
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id while storing nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never dirties this binding.
    return false;
  }


  @Override
  public void executeBindings() {
    // With nothing to bind, the pass consists of zeroing the dirty flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
