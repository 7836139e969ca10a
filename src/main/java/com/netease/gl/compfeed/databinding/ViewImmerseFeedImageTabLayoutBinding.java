/*
 * Typed binding base for the view_immerse_feed_image_tab_layout layout. It holds a ViewPager for
 * images, a status ImageView and two RelativeLayouts. A bind or inflate call first goes through
 * PatchProxy, and when the patch reports isSupported its result is returned directly. Otherwise
 * the call falls back to DataBindingUtil's default component and ends in the library's bind or
 * inflateInternal with this layout's id, and the result is cast to this type. A concrete subclass
 * finds the four views in the inflated tree and passes them to the constructor.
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

/**
 * Data binding class for the view_immerse_feed_image_tab_layout layout.
 */
abstract public class ViewImmerseFeedImageTabLayoutBinding extends androidx.databinding.ViewDataBinding {
   public static ChangeQuickRedirect changeQuickRedirect;

  public static ViewImmerseFeedImageTabLayoutBinding bind(@NonNull View view) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31603, new Class[]{View.class}, ViewImmerseFeedImageTabLayoutBinding.class);
      if (result.isSupported) {
        return (ViewImmerseFeedImageTabLayoutBinding) result.result;
      }
      // Only reached when no patch handled the call; the default component is supplied here.
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewImmerseFeedImageTabLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The library creates this layout's binding from the view and the layout id, so the cast
    // matches.
    return (ViewImmerseFeedImageTabLayoutBinding) bind(bindingComponent, view, R.layout.view_immerse_feed_image_tab_layout);
  }

  @NonNull
  public static ViewImmerseFeedImageTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31602, new Class[]{LayoutInflater.class}, ViewImmerseFeedImageTabLayoutBinding.class);
      if (result.isSupported) {
        return (ViewImmerseFeedImageTabLayoutBinding) result.result;
      }
    // Same as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewImmerseFeedImageTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // the boolean argument is handed to the patch dispatcher boxed as a Byte
    Byte attachToRootByte = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null, changeQuickRedirect, true, 31601, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewImmerseFeedImageTabLayoutBinding.class);
    if (result.isSupported) {
      return (ViewImmerseFeedImageTabLayoutBinding) result.result;
    }
    // root provides layout params, and attachToRoot true also adds the inflated view to root, as
    // LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewImmerseFeedImageTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal picks the binding class from the layout id, so the returned object is this
    // type.
    return (ViewImmerseFeedImageTabLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_immerse_feed_image_tab_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ViewImmerseFeedImageTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With no parent, the inflated root is not attached and gets no container layout params.
    return (ViewImmerseFeedImageTabLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_immerse_feed_image_tab_layout, null, false, bindingComponent);
  }

  public ViewImmerseFeedImageTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.viewpager.widget.ViewPager imagePager
      , android.widget.ImageView imageStatus
      , android.widget.RelativeLayout rlImage
      , android.widget.RelativeLayout rlRoot
  ) {
    // The subclass passes the count of observed fields here.
    super(_bindingComponent, _root, _localFieldCount);
    // The four views are stored exactly as passed; finding and casting them is the subclass's job.
    this.imagePager = imagePager;
    this.imageStatus = imageStatus;
    this.rlImage = rlImage;
    this.rlRoot = rlRoot;
  }
  @NonNull
  public final androidx.viewpager.widget.ViewPager imagePager;
  @NonNull
  public final android.widget.ImageView imageStatus;
  @NonNull
  public final android.widget.RelativeLayout rlImage;
  @NonNull
  public final android.widget.RelativeLayout rlRoot;
}
