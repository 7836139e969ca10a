/*
 * Abstract binding for the item_qrcode_urs_mix layout that holds final references to ten of its
 * views. The non-deprecated inflate and bind factories first call PatchProxy.proxy and return the
 * patched result when it reports isSupported. Otherwise they delegate to the deprecated overloads
 * with DataBindingUtil's default component, and those overloads pass R.layout.item_qrcode_urs_mix
 * to ViewDataBinding to obtain the binding, whose concrete subclass hands the views to the
 * constructor.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public abstract class ItemQrcodeUrsMixBinding extends ViewDataBinding {
  /**
   * Static hook passed to each PatchProxy.proxy call in the factories.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The concrete binding fills this with the layout's root view.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView dragHandle;

  /**
   * A LinearLayout here, unlike the RelativeLayout of the same name in ItemQrcodeMobileMixBinding.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final FrameLayout layoutSelect;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LinearLayout moreContainer;

  @NonNull
  public final TextView tvSelectedPosition;

  @NonNull
  public final TextView urs;

  @NonNull
  public final TextView ursAlias;

  /**
   * Held as a plain View, so only the generic View API is available for it.
   */
  @NonNull
  public final View vDivider;

  /**
   * Stores each view handed in by the subclass unchanged; _localFieldCount is forwarded to
   * ViewDataBinding.
   */
  public ItemQrcodeUrsMixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout content, ImageView dragHandle, LinearLayout layoutItem,
      FrameLayout layoutSelect, ImageView more, LinearLayout moreContainer, TextView tvSelectedPosition,
      TextView urs, TextView ursAlias, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.dragHandle = dragHandle;
    this.layoutItem = layoutItem;
    this.layoutSelect = layoutSelect;
    this.more = more;
    this.moreContainer = moreContainer;
    this.tvSelectedPosition = tvSelectedPosition;
    this.urs = urs;
    this.ursAlias = ursAlias;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ItemQrcodeUrsMixBinding inflate(@NonNull LayoutInflater inflater) {
    // An installed patch may return the binding here and skip the normal inflation.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 118113,
        new Class[]{LayoutInflater.class}, ItemQrcodeUrsMixBinding.class);
    if (result.isSupported) {
      return (ItemQrcodeUrsMixBinding) result.result;
    }
    // The two-argument form inflates with a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemQrcodeUrsMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 for the Object[] arguments, while the Class array
    // still declares boolean.class.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect,
        true, 118112, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemQrcodeUrsMixBinding.class);
    if (result.isSupported) {
      return (ItemQrcodeUrsMixBinding) result.result;
    }
    // Without a patch, falls back to the four-argument overload using the global default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQrcodeUrsMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

    // With attachToRoot false, root only lends layout parameters, and the caller adds the view.
    return ViewDataBinding.<ItemQrcodeUrsMixBinding>inflateInternal(inflater, R.layout.item_qrcode_urs_mix, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemQrcodeUrsMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {

    // A null parent means the root stays detached until the caller adds it.
    return ViewDataBinding.<ItemQrcodeUrsMixBinding>inflateInternal(inflater, R.layout.item_qrcode_urs_mix, null, false, component);
  }

  public static ItemQrcodeUrsMixBinding bind(@NonNull View view) {
    // Binds an existing view; the patch hook gets the first chance, as in inflate.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 118114,
        new Class[]{View.class}, ItemQrcodeUrsMixBinding.class);
    if (result.isSupported) {
      return (ItemQrcodeUrsMixBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQrcodeUrsMixBinding bind(@NonNull View view, @Nullable Object component) {

    // The base bind method returns ViewDataBinding, hence the cast.
    return (ItemQrcodeUrsMixBinding)bind(component, view, R.layout.item_qrcode_urs_mix);
  }
}
