/*
 * Holds typed references to the views of the item_search_history_v4 layout: a clear icon, two text
 * actions, the delete-mode action row and a flexbox container. Each static bind or inflate entry
 * point that takes no component fills in the default data binding component. The layout id then
 * goes to the ViewDataBinding helpers, which build the concrete Impl subclass and return it cast
 * to this type. The three non-deprecated entry points first offer the call to PatchProxy. When an
 * installed patch reports the call as supported, its result is returned and the normal path is
 * skipped.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSearchHistoryV4Binding extends ViewDataBinding {
  /**
   * Static hook handed to PatchProxy.proxy by the three non-deprecated entry points; each of them
   * also passes true, since they are static methods with no instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView clearHistoryIv;

  @NonNull
  public final TextView deleteAllTv;

  @NonNull
  public final TextView deleteDoneTv;

  @NonNull
  public final LinearLayout deleteModeActions;

  /**
   * Flexbox container of the layout; this binding only exposes it and adds no children to it.
   */
  @NonNull
  public final FlexboxLayout searchHistoryContainer;

  /**
   * Receives views the subclass has already looked up by id. _localFieldCount sizes
   * ViewDataBinding's slots for observable-field listeners, and the Impl passes 0.
   */
  public ItemSearchHistoryV4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearHistoryIv, TextView deleteAllTv, TextView deleteDoneTv,
      LinearLayout deleteModeActions, FlexboxLayout searchHistoryContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearHistoryIv = clearHistoryIv;
    this.deleteAllTv = deleteAllTv;
    this.deleteDoneTv = deleteDoneTv;
    this.deleteModeActions = deleteModeActions;
    this.searchHistoryContainer = searchHistoryContainer;
  }

  public static ItemSearchHistoryV4Binding bind(@NonNull View view) {
    // The target is null because the method is static; the argument array and the class array
    // together describe the signature so a patch can match it.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30680, new Class[]{View.class}, ItemSearchHistoryV4Binding.class);
    if (result.isSupported) return (ItemSearchHistoryV4Binding)result.result;
    // Falls back to the app-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent was called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchHistoryV4Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The ViewDataBinding helper resolves the component and binds the existing view for this
    // layout id; the cast holds because the binding built for this layout is the Impl subclass.
    return (ItemSearchHistoryV4Binding)bind(component, view, R.layout.item_search_history_v4);
  }

  @NonNull
  public static ItemSearchHistoryV4Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30679, new Class[]{LayoutInflater.class}, ItemSearchHistoryV4Binding.class);
    if (result.isSupported) return (ItemSearchHistoryV4Binding)result.result;
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchHistoryV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, because the argument array
    // holds objects; the class array still names boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30678, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchHistoryV4Binding.class);
    if (result.isSupported) return (ItemSearchHistoryV4Binding)result.result;
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchHistoryV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through DataBindingUtil with this layout id. When attachToRoot is false, root
    // only supplies layout params and the returned binding's root is not added to it.
    return (ItemSearchHistoryV4Binding)inflateInternal(inflater, R.layout.item_search_history_v4, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchHistoryV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root view gets no parent layout params until the
    // caller adds it to a container.
    return (ItemSearchHistoryV4Binding)inflateInternal(inflater, R.layout.item_search_history_v4, null, false, component);
  }
}
