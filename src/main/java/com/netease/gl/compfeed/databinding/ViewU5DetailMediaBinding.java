/*
 * Declares the abstract binding type for R.layout.view_u5_detail_media, holding three view
 * references assigned once by the constructor. Its static bind and inflate methods follow a fixed
 * order. The short forms ask changeQuickRedirect for a patch first. Otherwise they supply
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call ViewDataBinding
 * with the layout id. The concrete subclass finds the three views and passes them in.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.widget.BaseViewPager;

public abstract class ViewU5DetailMediaBinding
  extends ViewDataBinding
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * This field and the two below are final and marked non-null; they are set only in the
   * constructor from views the subclass found.
   */
  @NonNull
  public final View gradientView;
  @NonNull
  public final GameToolsIndicatorView indicatorView;
  @NonNull
  public final BaseViewPager mediaViewPager;
  
  /**
   * Parameter order decides which view lands in which field; the subclass passes slots 1, 2 and 0
   * in that order.
   */
  public ViewU5DetailMediaBinding(Object bindingComponent, View root, int localFieldCount, View gradientView, GameToolsIndicatorView indicatorView, BaseViewPager mediaViewPager)
  {
    super(bindingComponent, root, localFieldCount);
    this.gradientView = gradientView;
    this.indicatorView = indicatorView;
    this.mediaViewPager = mediaViewPager;
  }
  
  public static ViewU5DetailMediaBinding bind(@NonNull View view)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[1];
    paramTypes[0] = View.class;
    // If a patch claims the call, its result is cast and returned without touching the view.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { view }, null, redirect, true, 31779, paramTypes, ViewU5DetailMediaBinding.class);
    if (result.isSupported) {
      return (ViewU5DetailMediaBinding)result.result;
    }
    // Otherwise this delegates to the two-argument form with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ViewU5DetailMediaBinding bind(@NonNull View view, @Nullable Object component)
  {
    // ViewDataBinding's bind takes the component first, then the view and layout id; the result is
    // cast to this type.
    return (ViewU5DetailMediaBinding)bind(component, view, R.layout.view_u5_detail_media);
  }
  
  @NonNull
  public static ViewU5DetailMediaBinding inflate(@NonNull LayoutInflater inflater)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[1];
    paramTypes[0] = LayoutInflater.class;
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater }, null, redirect, true, 31778, paramTypes, ViewU5DetailMediaBinding.class);
    if (result.isSupported) {
      return (ViewU5DetailMediaBinding)result.result;
    }
    // The unpatched path reuses the component-taking overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ViewU5DetailMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // Boxes the flag as a Byte of 1 or 0 for the argument array, while paramTypes keeps
    // Boolean.TYPE.
    Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[3];
    paramTypes[0] = LayoutInflater.class;
    paramTypes[1] = ViewGroup.class;
    paramTypes[2] = Boolean.TYPE;
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater, parent, attachFlag }, null, redirect, true, 31777, paramTypes, ViewU5DetailMediaBinding.class);
    if (result.isSupported) {
      return (ViewU5DetailMediaBinding)result.result;
    }
    // Passes parent and attachToParent through unchanged along with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ViewU5DetailMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component)
  {
    // When attachToParent is true and parent is non-null, the inflated views are added to parent.
    return (ViewU5DetailMediaBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_u5_detail_media, parent, attachToParent, component);
  }
  
  @Deprecated
  @NonNull
  public static ViewU5DetailMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
  {
    // No parent and no attaching, so the caller decides where the views go.
    return (ViewU5DetailMediaBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_u5_detail_media, null, false, component);
  }
}
