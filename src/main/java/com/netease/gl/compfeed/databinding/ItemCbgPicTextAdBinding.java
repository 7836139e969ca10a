/*
 * Exposes the three views of the item_cbg_pic_text_ad layout, an image, a text and a close view,
 * as final fields. It offers static bind and inflate entry points for that layout. Every
 * non-deprecated entry first lets PatchProxy answer through changeQuickRedirect. When the proxy
 * does not report support, the entry supplies DataBindingUtil's default component and delegates to
 * a deprecated overload. That overload passes R.layout.item_cbg_pic_text_ad to the ViewDataBinding
 * base helpers. ItemCbgPicTextAdBindingImpl extends this class and fills the fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemCbgPicTextAdBinding extends ViewDataBinding {
  /**
   * Hook shared by every PatchProxy call below; a result whose isSupported is true is returned in
   * place of the normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivAdPic;

  @NonNull
  public final TextView tvAdText;

  @NonNull
  public final View viewAdClose;

  /**
   * The argument order, image, text, then close view, fixes which reference lands in which field,
   * so a subclass must pass them in exactly this order.
   */
  public ItemCbgPicTextAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdPic, TextView tvAdText, View viewAdClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdPic = ivAdPic;
    this.tvAdText = tvAdText;
    this.viewAdClose = viewAdClose;
  }

  public static ItemCbgPicTextAdBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29807, new Class[]{View.class}, ItemCbgPicTextAdBinding.class);
    if (proxyResult.isSupported) {
      return (ItemCbgPicTextAdBinding)proxyResult.result;
    }
    // Fills in the default component, then binds through the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCbgPicTextAdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemCbgPicTextAdBinding)bind(bindingComponent, view, R.layout.item_cbg_pic_text_ad);
  }

  @NonNull
  public static ItemCbgPicTextAdBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29806, new Class[]{LayoutInflater.class}, ItemCbgPicTextAdBinding.class);
    if (proxyResult.isSupported) {
      return (ItemCbgPicTextAdBinding)proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCbgPicTextAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as Byte 1 or 0 to fit the Object argument array; the type list still
    // declares boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29805, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemCbgPicTextAdBinding.class);
    if (proxyResult.isSupported) {
      return (ItemCbgPicTextAdBinding)proxyResult.result;
    }
    // Same as the four-argument inflate with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCbgPicTextAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemCbgPicTextAdBinding)inflateInternal(inflater, R.layout.item_cbg_pic_text_ad, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemCbgPicTextAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and attachToRoot false, so the root comes back detached.
    return (ItemCbgPicTextAdBinding)inflateInternal(inflater, R.layout.item_cbg_pic_text_ad, null, false, bindingComponent);
  }
}
