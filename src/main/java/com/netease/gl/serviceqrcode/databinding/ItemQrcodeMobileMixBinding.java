/*
 * Abstract binding for the item_qrcode_mobile_mix layout that holds final references to its six
 * views. The non-deprecated inflate and bind factories first call PatchProxy.proxy and return the
 * patched result when it reports isSupported. Otherwise they delegate to the deprecated overloads
 * with DataBindingUtil's default component, and those overloads pass
 * R.layout.item_qrcode_mobile_mix to ViewDataBinding to obtain the binding.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceqrcode.R;

public abstract class ItemQrcodeMobileMixBinding extends ViewDataBinding {
  /**
   * Static hook passed to every PatchProxy.proxy call in the factories below.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final FrameLayout layoutSelect;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvSelectedPosition;

  /**
   * Held as a plain View, so callers have only the generic View API for it.
   */
  @NonNull
  public final View vDivider;

  /**
   * Receives the views found by the concrete subclass and stores each one unchanged;
   * _localFieldCount is forwarded to ViewDataBinding.
   */
  public ItemQrcodeMobileMixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutItem, LinearLayout layoutMain, FrameLayout layoutSelect, TextView tvMobile,
      TextView tvSelectedPosition, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutItem = layoutItem;
    this.layoutMain = layoutMain;
    this.layoutSelect = layoutSelect;
    this.tvMobile = tvMobile;
    this.tvSelectedPosition = tvSelectedPosition;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ItemQrcodeMobileMixBinding inflate(@NonNull LayoutInflater inflater) {
    // An installed patch may supply the binding here; otherwise the normal inflation below runs.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 118109,
        new Class[]{LayoutInflater.class}, ItemQrcodeMobileMixBinding.class);
    if (result.isSupported) {
      return (ItemQrcodeMobileMixBinding) result.result;
    }
    // The two-argument form inflates with a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemQrcodeMobileMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels as a Byte of 1 or 0 inside the Object[] arguments, while the Class array
    // still lists boolean.class.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect,
        true, 118108, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemQrcodeMobileMixBinding.class);
    if (result.isSupported) {
      return (ItemQrcodeMobileMixBinding) result.result;
    }
    // Without a patch, falls back to the four-argument overload using the global default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQrcodeMobileMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // view itself.
    return ViewDataBinding.<ItemQrcodeMobileMixBinding>inflateInternal(inflater, R.layout.item_qrcode_mobile_mix, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemQrcodeMobileMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {

    // A null parent means the returned root is detached until the caller adds it.
    return ViewDataBinding.<ItemQrcodeMobileMixBinding>inflateInternal(inflater, R.layout.item_qrcode_mobile_mix, null, false, component);
  }

  public static ItemQrcodeMobileMixBinding bind(@NonNull View view) {
    // Binds an already inflated view; the patch hook gets the first chance, as in inflate.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 118110,
        new Class[]{View.class}, ItemQrcodeMobileMixBinding.class);
    if (result.isSupported) {
      return (ItemQrcodeMobileMixBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQrcodeMobileMixBinding bind(@NonNull View view, @Nullable Object component) {

    // The base bind method is typed as ViewDataBinding, hence the cast.
    return (ItemQrcodeMobileMixBinding)bind(component, view, R.layout.item_qrcode_mobile_mix);
  }
}
