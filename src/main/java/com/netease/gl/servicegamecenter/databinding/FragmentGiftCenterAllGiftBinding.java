/*
 * Holds typed, final references to the two views of the fragment_gift_center_all_gift layout, a
 * RecyclerView for gifts and a ListItemLoadWidget, and offers static inflate and bind entry
 * points. The non-deprecated entries let Robust's PatchProxy answer first and return a patch's
 * binding when one claims the call. Without a patch they use DataBindingUtil's default component
 * and delegate to deprecated overloads, which pass the layout id to ViewDataBinding so the data
 * binding runtime builds the object.
 */
package com.netease.gl.servicegamecenter.databinding;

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
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.servicegamecenter.R;

public abstract class FragmentGiftCenterAllGiftBinding extends ViewDataBinding {
  // Robust hot-fix hook; a loaded patch may take over the proxied methods.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RecyclerView giftsRv;

  @NonNull
  public final ListItemLoadWidget loadingWidget;

  /**
   * Argument order is giftsRv, then loadingWidget; FragmentGiftCenterAllGiftBindingImpl passes 0
   * for _localFieldCount and casts its slots to match this order.
   */
  public FragmentGiftCenterAllGiftBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView giftsRv, ListItemLoadWidget loadingWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftsRv = giftsRv;
    this.loadingWidget = loadingWidget;
  }

  @NonNull
  public static FragmentGiftCenterAllGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // If a patch handles this call, its binding is returned as is; otherwise the default component
    // is used.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109110,
        new Class[]{LayoutInflater.class}, FragmentGiftCenterAllGiftBinding.class);
    if (result.isSupported) {
      return (FragmentGiftCenterAllGiftBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGiftCenterAllGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is carried as a Byte, 1 or 0, because the proxy receives its arguments as an
    // Object array.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 109109, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        FragmentGiftCenterAllGiftBinding.class);
    if (result.isSupported) {
      return (FragmentGiftCenterAllGiftBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGiftCenterAllGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when not null, gives the inflated view its layout params, and the view is added to
    // root only if attachToRoot is true.
    return ViewDataBinding.<FragmentGiftCenterAllGiftBinding>inflateInternal(inflater, R.layout.fragment_gift_center_all_gift, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGiftCenterAllGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller decides where the returned root
    // goes.
    return ViewDataBinding.<FragmentGiftCenterAllGiftBinding>inflateInternal(inflater, R.layout.fragment_gift_center_all_gift, null, false, component);
  }

  public static FragmentGiftCenterAllGiftBinding bind(@NonNull View view) {
    // A patch may replace the whole lookup; isSupported tells whether result.result holds its
    // binding.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109111,
        new Class[]{View.class}, FragmentGiftCenterAllGiftBinding.class);
    if (result.isSupported) {
      return (FragmentGiftCenterAllGiftBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftCenterAllGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view rather than inflating; the cast expects the view to come from
    // fragment_gift_center_all_gift.
    return (FragmentGiftCenterAllGiftBinding)bind(component, view, R.layout.fragment_gift_center_all_gift);
  }
}
