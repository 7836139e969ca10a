/*
 * Gives typed access to the three views of welfare_area_video_body_layout (a RelativeLayout, an
 * ImageView and a LinearLayout) and static ways to obtain the binding. inflate and bind without a
 * component first check PatchProxy for a hot patch. Otherwise they fall back to the Deprecated
 * overloads with DataBindingUtil's default component, which reach ViewDataBinding using this
 * layout's id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class WelfareAreaVideoBodyLayoutBinding extends ViewDataBinding {
  /**
   * Consulted by the three PatchProxy checks below; a hot patch fills it in to answer those calls.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The three views are final and set once in the constructor; the subclass passes them in from
   * its mapped view array.
   */
  @NonNull
  public final RelativeLayout flContent;

  @NonNull
  public final ImageView ivGetIt;

  @NonNull
  public final LinearLayout llRewardList;

  public WelfareAreaVideoBodyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout flContent, ImageView ivGetIt,
      LinearLayout llRewardList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivGetIt = ivGetIt;
    this.llRewardList = llRewardList;
  }

  /**
   * Shortest form: no parent, not attached, default component.
   */
  @NonNull
  public static WelfareAreaVideoBodyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // a Robust hot patch may take over this call
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31839,
        new Class[]{LayoutInflater.class}, WelfareAreaVideoBodyLayoutBinding.class);
    // If a patch claims the call, its result is returned as is and inflation is skipped.
    if (result.isSupported) {
      return (WelfareAreaVideoBodyLayoutBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WelfareAreaVideoBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WelfareAreaVideoBodyLayoutBinding>inflateInternal(inflater, R.layout.welfare_area_video_body_layout, null, false, component);
  }

  @NonNull
  public static WelfareAreaVideoBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean rides in PatchProxy's Object array as a Byte, 1 for true and 0 for false.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect,
        true, 31838, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        WelfareAreaVideoBodyLayoutBinding.class);
    if (result.isSupported) {
      return (WelfareAreaVideoBodyLayoutBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WelfareAreaVideoBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, adding it to root only when attachToRoot is true and root is
    // non-null.
    return ViewDataBinding.<WelfareAreaVideoBodyLayoutBinding>inflateInternal(inflater, R.layout.welfare_area_video_body_layout, root, attachToRoot, component);
  }

  /**
   * Binds to an existing view from this layout, with the same PatchProxy check as inflate.
   */
  public static WelfareAreaVideoBodyLayoutBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31840,
        new Class[]{View.class}, WelfareAreaVideoBodyLayoutBinding.class);
    if (result.isSupported) {
      return (WelfareAreaVideoBodyLayoutBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelfareAreaVideoBodyLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding for the view and layout id, which is cast to this
    // type.
    return (WelfareAreaVideoBodyLayoutBinding)bind(component, view, R.layout.welfare_area_video_body_layout);
  }
}
