/*
 * Exposes the seven views of the fragment_cps_has_download layout as public final fields and
 * offers static factories that inflate or bind that layout. The inflate overloads without a
 * component and the one-argument bind first ask PatchProxy whether a patch handles the call, and
 * return the patch's result if so. Otherwise they supply DataBindingUtil's default component and
 * fall through to the deprecated overloads. Those overloads pass
 * R.layout.fragment_cps_has_download to ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * and the binding built there fills the fields through this class's constructor.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public abstract class FragmentCpsHasDownloadBinding extends ViewDataBinding {
  /**
   * Handed to every PatchProxy.proxy call in this class; the returned isSupported flag decides
   * whether the patch result replaces the normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View dot;

  @NonNull
  public final TextView hasOpenWifiAutoDownloadTv;

  @NonNull
  public final ListItemLoadWidget loadingWidget;

  @NonNull
  public final TextView oneKeyOpen;

  @NonNull
  public final RelativeLayout openWifiRl;

  @NonNull
  public final RecyclerView rvGameRecord;

  @NonNull
  public final TextView wifiUpdateDesTv;

  /**
   * Stores each view passed in by a subclass. The parameter order must match the order in which
   * the subclass casts its bindings array, or views land in the wrong fields.
   */
  public FragmentCpsHasDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dot, TextView hasOpenWifiAutoDownloadTv, ListItemLoadWidget loadingWidget,
      TextView oneKeyOpen, RelativeLayout openWifiRl, RecyclerView rvGameRecord,
      TextView wifiUpdateDesTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dot = dot;
    this.hasOpenWifiAutoDownloadTv = hasOpenWifiAutoDownloadTv;
    this.loadingWidget = loadingWidget;
    this.oneKeyOpen = oneKeyOpen;
    this.openWifiRl = openWifiRl;
    this.rvGameRecord = rvGameRecord;
    this.wifiUpdateDesTv = wifiUpdateDesTv;
  }

  @NonNull
  public static FragmentCpsHasDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, this path ends in inflateInternal with a null root and attachToRoot
    // false, so the view comes back unattached.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109094, new Class[]{LayoutInflater.class}, FragmentCpsHasDownloadBinding.class);
    return proxyResult.isSupported ? (FragmentCpsHasDownloadBinding)proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCpsHasDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, because the proxy takes its
    // arguments as an Object array that lines up with the Class array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 109093, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentCpsHasDownloadBinding.class);
    return proxyResult.isSupported ? (FragmentCpsHasDownloadBinding)proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCpsHasDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCpsHasDownloadBinding>inflateInternal(inflater, R.layout.fragment_cps_has_download, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCpsHasDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<FragmentCpsHasDownloadBinding>inflateInternal(inflater, R.layout.fragment_cps_has_download, null, false, component);
  }

  public static FragmentCpsHasDownloadBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout; the result comes from the patch when
    // isSupported is true, otherwise from the component overload with the default component.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109095, new Class[]{View.class}, FragmentCpsHasDownloadBinding.class);
    return proxyResult.isSupported ? (FragmentCpsHasDownloadBinding)proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCpsHasDownloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library check that the view really comes from
    // fragment_cps_has_download before building the binding.
    return (FragmentCpsHasDownloadBinding) ViewDataBinding.<FragmentCpsHasDownloadBinding>bind(component, view, R.layout.fragment_cps_has_download);
  }
}
