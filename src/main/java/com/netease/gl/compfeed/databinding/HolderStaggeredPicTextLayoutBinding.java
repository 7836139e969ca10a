/*
 * Declares the typed view fields of the pic-text card layout and the static ways to obtain a
 * binding for it. Each inflate and bind overload without a component first offers the call to
 * PatchProxy, and returns its result when isSupported is true. Otherwise it falls through to the
 * matching overload with DataBindingUtil's default component, which hands
 * holder_staggered_pic_text_layout to ViewDataBinding. The three view fields are set once, through
 * the constructor.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class HolderStaggeredPicTextLayoutBinding extends ViewDataBinding {
  /**
   * Static patch hook read by every PatchProxy call in this class; the static methods pass null as
   * the target and true for the static flag.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RoundedImageView rivPic;

  @NonNull
  public final TextView tvPicType;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and the fields keep the exact views
   * passed, in the parameter order rivPic, tvPicType, tvTitle.
   */
  public HolderStaggeredPicTextLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView rivPic, TextView tvPicType, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rivPic = rivPic;
    this.tvPicType = tvPicType;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static HolderStaggeredPicTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] paramTypes = {LayoutInflater.class};
    // The argument array and paramTypes mirror this overload's signature, so a patch receives the
    // inflater as declared.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29629, paramTypes, HolderStaggeredPicTextLayoutBinding.class);
    return proxyResult.isSupported ? (HolderStaggeredPicTextLayoutBinding)proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderStaggeredPicTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 so it can travel in the Object[] argument array,
    // while paramTypes still records boolean.class as the declared type.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29628, paramTypes, HolderStaggeredPicTextLayoutBinding.class);
    return proxyResult.isSupported ? (HolderStaggeredPicTextLayoutBinding)proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderStaggeredPicTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // By LayoutInflater rules, root supplies layout params and, when attachToRoot is true, becomes
    // the parent; a null root makes the flag irrelevant.
    return ViewDataBinding.<HolderStaggeredPicTextLayoutBinding>inflateInternal(inflater, R.layout.holder_staggered_pic_text_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderStaggeredPicTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view comes back detached.
    return ViewDataBinding.<HolderStaggeredPicTextLayoutBinding>inflateInternal(inflater, R.layout.holder_staggered_pic_text_layout, null, false, component);
  }

  public static HolderStaggeredPicTextLayoutBinding bind(@NonNull View view) {
    Class[] paramTypes = {View.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29630, paramTypes, HolderStaggeredPicTextLayoutBinding.class);
    return proxyResult.isSupported ? (HolderStaggeredPicTextLayoutBinding)proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderStaggeredPicTextLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the layout id tells ViewDataBinding which binding to
    // build for it.
    return (HolderStaggeredPicTextLayoutBinding)bind(component, view, R.layout.holder_staggered_pic_text_layout);
  }
}
