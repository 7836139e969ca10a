/*
 * Concrete binding for fragment_search_feed_user that resolves its views by id once, in the
 * constructor, and afterwards tracks only one dirty flag. The public constructor maps the view
 * hierarchy into a seven-slot array using sViewsWithIds. The private constructor casts those slots
 * into the superclass fields, wraps the stubs and calls invalidateAll to schedule the first
 * rebind. When the rebind runs, executeBindings clears the flag and passes the work on to any
 * binding that a stub has inflated. No variables or observed fields exist.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public class FragmentSearchFeedUserBindingImpl extends FragmentSearchFeedUserBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is kept for the root, so the six ids fill slots 1 to 6. The private constructor reads
    // slots by these exact numbers, so renumbering one means changing its cast as well.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.child_fragment_container, 1);
    sViewsWithIds.put(R.id.status_bar_view, 2);
    sViewsWithIds.put(R.id.search_vs, 3);
    sViewsWithIds.put(R.id.search_vs_with_square, 4);
    sViewsWithIds.put(R.id.search_vs_with_scroll_hint, 5);
    sViewsWithIds.put(R.id.search_vs_v4, 6);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public FragmentSearchFeedUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots are the root plus the six ids above. sIncludes is null because no other bound
    // layouts are included.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentSearchFeedUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing observable is registered. The stub slots are passed
    // in parameter order, not slot order: 3, 6, 5, then 4.
    super(bindingComponent, root, 0
      , (FrameLayout) bindings[1]
      , new ViewStubProxy((ViewStub) bindings[3])
      , new ViewStubProxy((ViewStub) bindings[6])
      , new ViewStubProxy((ViewStub) bindings[5])
      , new ViewStubProxy((ViewStub) bindings[4])
      , (StatusBarView) bindings[2]
      );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Each stub learns its containing binding before it can inflate, so a binding created from it
    // later is associated with this one.
    this.searchVs.setContainingBinding(this);
    this.searchVsV4.setContainingBinding(this);
    this.searchVsWithScrollHint.setContainingBinding(this);
    this.searchVsWithSquare.setContainingBinding(this);
    setRootTag(root);
    // Runs after the field initializer has set every dirty bit. It narrows the bits to 0x1 and
    // requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    Class[] parameterTypes = {};
    // If a patch handles the call, neither the flag is set nor a rebind requested here.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28997, parameterTypes, Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Done under the same lock that hasPendingBindings and executeBindings use for the flags.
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
    boolean variableSet = true;
      // The layout declares no variables, so any id is reported as accepted and nothing is stored.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    Class[] parameterTypes = {};
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28998, parameterTypes, Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
      // Cleared before the child bindings run, so a rebind requested during them sets a fresh
      // flag.
      mDirtyFlags = 0;
    }
    // getBinding stays null until its stub inflates a bound layout, so stubs not yet inflated are
    // skipped.
    if (searchVs.getBinding() != null) {
      executeBindingsOn(searchVs.getBinding());
    }
    if (searchVsV4.getBinding() != null) {
      executeBindingsOn(searchVsV4.getBinding());
    }
    if (searchVsWithScrollHint.getBinding() != null) {
      executeBindingsOn(searchVsWithScrollHint.getBinding());
    }
    if (searchVsWithSquare.getBinding() != null) {
      executeBindingsOn(searchVsWithSquare.getBinding());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  public static ChangeQuickRedirect changeQuickRedirect;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
