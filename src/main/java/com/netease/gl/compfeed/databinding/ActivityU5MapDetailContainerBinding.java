/*
 * Gives typed access to the single container view of the activity_u5_map_detail_container layout.
 * The bind and inflate entry points without a component parameter first let PatchProxy answer the
 * call. When it does not, they pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads give this layout's id to ViewDataBinding and cast its result to this
 * type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ActivityU5MapDetailContainerBinding extends ViewDataBinding {
  /**
   * One static value shared by the three PatchProxy.proxy calls here.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RelativeLayout container;

  /**
   * The only view is stored as container; the local field count goes to ViewDataBinding unchanged.
   */
  public ActivityU5MapDetailContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public static ActivityU5MapDetailContainerBinding bind(@NonNull View view) {
    Class[] argsClass = new Class[]{View.class};
    // Packs the view and its declared type for the proxy, with a null receiver as befits a static
    // method.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28237, argsClass, ActivityU5MapDetailContainerBinding.class);
    if(proxyResult.isSupported){
        return (ActivityU5MapDetailContainerBinding) proxyResult.result;
    }
    // Reached only when no patch reported isSupported; the default component goes to the
    // deprecated bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityU5MapDetailContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding uses the layout id to build the binding for this view, and the result is
    // cast to this type.
    return (ActivityU5MapDetailContainerBinding)bind(component, view, R.layout.activity_u5_map_detail_container);
  }

  @NonNull
  public static ActivityU5MapDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] argsClass = new Class[]{LayoutInflater.class};
    // A supported result is returned directly, skipping inflation.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28236, argsClass, ActivityU5MapDetailContainerBinding.class);
    if(proxyResult.isSupported){
        return (ActivityU5MapDetailContainerBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityU5MapDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte holding 1 or 0 for the Object array, while argsClass keeps
    // boolean.class.
    Byte attachArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    Class[] argsClass = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachArg}, null, changeQuickRedirect, true, 28235, argsClass, ActivityU5MapDetailContainerBinding.class);
    if(proxyResult.isSupported){
        return (ActivityU5MapDetailContainerBinding) proxyResult.result;
    }
    // The caller's arguments pass on unchanged, with the default component appended.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityU5MapDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step; attachToRoot decides whether the new view joins root.
    return (ActivityU5MapDetailContainerBinding)inflateInternal(inflater, R.layout.activity_u5_map_detail_container, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityU5MapDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return (ActivityU5MapDetailContainerBinding)inflateInternal(inflater, R.layout.activity_u5_map_detail_container, null, false, component);
  }
}
