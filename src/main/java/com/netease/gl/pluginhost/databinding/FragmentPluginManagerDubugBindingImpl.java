/*
 * Concrete binding for fragment_plugin_manager_dubug: mapBindings fills a four-slot array, with
 * the root LinearLayout in slot 0 and three id-mapped views in slots 1 to 3. The views are passed
 * to the superclass, then the binding is marked dirty. The dirty flag is its only state, set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings, each under the
 * instance lock.
 */
package com.netease.gl.pluginhost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.pluginhost.R;

public class FragmentPluginManagerDubugBindingImpl extends FragmentPluginManagerDubugBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the map: tv_god in 1, tv_plugin_manager in 2, recycle_view in 3, with 0 left
    // for the root.
    sViewsWithIds.put(R.id.tv_god, 1);
    sViewsWithIds.put(R.id.tv_plugin_manager, 2);
    sViewsWithIds.put(R.id.recycle_view, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1 until the constructor's invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1L;
  public FragmentPluginManagerDubugBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots, the root plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentPluginManagerDubugBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Parameter order differs from slot order: the RecyclerView is bindings[3], then tvGod is [1]
    // and tvPluginManager is [2].
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view for later lookup.
    setRootTag(root);
    // Marks everything dirty so the first rebind executes once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80790, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Example: 1 after construction gives true, and 0 after executeBindings gives false.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing depends on variables, so executing only clears the dirty flag.
      mDirtyFlags = 0;
    }
  }
}
