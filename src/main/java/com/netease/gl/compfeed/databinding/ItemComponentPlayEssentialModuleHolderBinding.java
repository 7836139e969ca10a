/*
 * Gives typed access to the views of the item_component_play_essential_module_holder layout: a
 * RecyclerView and a module-name TextView, held as final fields. Callers get an instance either by
 * inflating the layout through one of four inflate overloads or by attaching to a view that
 * already exists through bind. The overloads without a component argument fetch DataBindingUtil's
 * default component and fall through to the overloads that take one, and those pass this layout's
 * id to ViewDataBinding. The concrete subclass supplies the actual views, so this class fixes
 * their types and the lookup path.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemComponentPlayEssentialModuleHolderBinding extends ViewDataBinding {
  /**
   * Static hook read by each PatchProxy.proxy call below. When that call reports isSupported, its
   * result is returned and the method's own body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvModuleName;

  /**
   * Keeps the two views passed in by a subclass. The super call records the component, the root
   * and how many observed fields the binding tracks.
   */
  public ItemComponentPlayEssentialModuleHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView tvModuleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvModuleName = tvModuleName;
  }

  @NonNull
  public static ItemComponentPlayEssentialModuleHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29870, new Class[]{LayoutInflater.class}, ItemComponentPlayEssentialModuleHolderBinding.class);
    if (proxyResult.isSupported) {
      return (ItemComponentPlayEssentialModuleHolderBinding) proxyResult.result;
    }
    // Inflates without a parent container, so the root gets no layout params from one. Only this
    // overload, the three-argument inflate and the one-argument bind consult PatchProxy first.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemComponentPlayEssentialModuleHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 29869, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemComponentPlayEssentialModuleHolderBinding.class);
    if (proxyResult.isSupported) {
      return (ItemComponentPlayEssentialModuleHolderBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComponentPlayEssentialModuleHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding tied to its root view. If
    // attachToRoot is true and root is not null, the new view is also added to root.
    return ViewDataBinding.<ItemComponentPlayEssentialModuleHolderBinding>inflateInternal(inflater, R.layout.item_component_play_essential_module_holder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemComponentPlayEssentialModuleHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemComponentPlayEssentialModuleHolderBinding>inflateInternal(inflater, R.layout.item_component_play_essential_module_holder, null, false, component);
  }

  public static ItemComponentPlayEssentialModuleHolderBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29871, new Class[]{View.class}, ItemComponentPlayEssentialModuleHolderBinding.class);
    if (proxyResult.isSupported) {
      return (ItemComponentPlayEssentialModuleHolderBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemComponentPlayEssentialModuleHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for view against this layout id. The cast to this type relies on the
    // view having come from that same layout.
    return (ItemComponentPlayEssentialModuleHolderBinding)bind(component, view, R.layout.item_component_play_essential_module_holder);
  }
}
