/*
 * Concrete binding for the announcement layout: it locates the root by index and five child views
 * by id, hands them to the parent constructor and marks itself dirty. The layout declares no
 * variables or observed fields, so a rebind only clears the dirty flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ViewGroupAnnouncementV2BindingImpl extends ViewGroupAnnouncementV2Binding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills, with slot 0 left for the
    // root; for example, R.id.barrier_right maps to 3, which the private constructor casts to
    // Barrier.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutInfo, 1);
    sViewsWithIds.put(R.id.tv_announcement_content, 2);
    sViewsWithIds.put(R.id.barrier_right, 3);
    sViewsWithIds.put(R.id.tv_announcement_action, 4);
    sViewsWithIds.put(R.id.tv_more_events, 5);
  }

  // views
  @NonNull
  private final ShadowLayout mboundView0;

  /**
   * Pending-change bits, read and written under this instance's lock; they start as all ones,
   * invalidateAll sets them to 1 and executeBindings clears them to 0.
   */
  private long mDirtyFlags = -1L;

  public ViewGroupAnnouncementV2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the array size: the root plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ViewGroupAnnouncementV2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 registers no observables, which is why onFieldChange returns false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
    // The root's tag is cleared so that setRootTag can record this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When a patch handles this call, the flag keeps its value and no rebind is requested.
    if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,78752,new Class[0],Void.TYPE).isSupported) {
      return ;
    }
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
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
    // No variables exist, so nothing is stored and true is returned for any id.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, running the bindings only clears the pending flag, so
      // hasPendingBindings then returns false.
      mDirtyFlags = 0;
    }
  }
}
