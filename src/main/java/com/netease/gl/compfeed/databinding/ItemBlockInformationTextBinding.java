/*
 * Exposes the two views of the item_block_information_text layout, a header view and a
 * RecyclerView, as final fields. It also offers static bind and inflate entry points that return a
 * binding for that layout. Each non-deprecated entry first asks PatchProxy whether a replacement
 * is installed through changeQuickRedirect, and returns that result if so. Otherwise it fills in
 * DataBindingUtil's default component and falls through to a deprecated overload, which hands the
 * layout id to the ViewDataBinding base helpers. ItemBlockInformationTextBindingImpl extends this
 * class and supplies the view references.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemBlockInformationTextBinding extends ViewDataBinding {
  /**
   * Hook handed to every PatchProxy call in this class; the isSupported flag of each call decides
   * whether the proxy's result replaces the method's own path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View blockHeader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the header and list views handed in by the subclass; the base constructor receives the
   * component, the root view and the number of observed fields, which the subclass passes as zero.
   */
  public ItemBlockInformationTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View blockHeader, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockHeader = blockHeader;
    this.recyclerView = recyclerView;
  }

  public static ItemBlockInformationTextBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29803, new Class[]{View.class}, ItemBlockInformationTextBinding.class);
    if (proxyResult.isSupported) {
      return (ItemBlockInformationTextBinding)proxyResult.result;
    }
    // No component was given, so DataBindingUtil's default one is supplied before delegating to
    // the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBlockInformationTextBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the base bind which layout the view must come from; the result is cast
    // to this type.
    return (ItemBlockInformationTextBinding)bind(bindingComponent, view, R.layout.item_block_information_text);
  }

  @NonNull
  public static ItemBlockInformationTextBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29802, new Class[]{LayoutInflater.class}, ItemBlockInformationTextBinding.class);
    if (proxyResult.isSupported) {
      return (ItemBlockInformationTextBinding)proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBlockInformationTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels in an Object array, so it is boxed as a Byte, 1 for true and 0 for
    // false, while the Class array still names boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29801, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemBlockInformationTextBinding.class);
    if (proxyResult.isSupported) {
      return (ItemBlockInformationTextBinding)proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBlockInformationTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemBlockInformationTextBinding)inflateInternal(inflater, R.layout.item_block_information_text, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemBlockInformationTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // the caller has to add it to a hierarchy.
    return (ItemBlockInformationTextBinding)inflateInternal(inflater, R.layout.item_block_information_text, null, false, bindingComponent);
  }
}
