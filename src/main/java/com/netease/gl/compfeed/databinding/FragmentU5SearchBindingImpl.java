/*
 * Concrete binding for fragment_u5_search: mapBindings collects the nine views into an array, the
 * private constructor hands them to the parent, and a single dirty flag tracks whether a rebind is
 * pending. Construction ends with invalidateAll, which sets the flag and requests a rebind.
 * executeBindings later clears the flag and, once the search stub has been inflated with a
 * binding, runs that nested binding as well. No variables or observable fields are declared, so
 * apart from that forwarding a rebind only resets the flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentU5SearchBindingImpl extends FragmentU5SearchBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar_bg_img, 1);
    sViewsWithIds.put(R.id.status_bar_view, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.iv_back, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.rl_search, 6);
    sViewsWithIds.put(R.id.search_vs, 7);
    sViewsWithIds.put(R.id.child_fragment_container, 8);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public FragmentU5SearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentU5SearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[6]
        , new ViewStubProxy((android.view.ViewStub) bindings[7])
        , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[5]
        );
    // The root RelativeLayout fills slot 0 and is kept privately, since the parent class has no
    // field for it.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links the stub to this binding so that a binding made when the stub inflates belongs to it;
    // executeBindings reads that binding back through getBinding.
    this.searchVs.setContainingBinding(this);
    setRootTag(root);
    // Runs last, after every view is assigned, so the first rebind it requests sees a fully built
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29091, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
      // A single bit is enough, because this binding has no variables whose individual changes
      // would need separate bits.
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
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29092, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // getBinding stays null until the stub has been inflated with a bindable layout, so nothing is
    // forwarded before that point.
    if (searchVs.getBinding() != null) {
      executeBindingsOn(searchVs.getBinding());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
