/*
 * Abstract view-holder binding for the fragment_qrcode_login_pick_mkey layout. It keeps final
 * references to fourteen of the layout's views and offers static factories that either inflate the
 * layout or bind a view that is already inflated. The plain inflate and bind overloads first call
 * PatchProxy.proxy and return its result when that result reports isSupported. Otherwise they
 * delegate to the deprecated overloads with DataBindingUtil's default component, and those
 * overloads pass the layout id to ViewDataBinding to obtain the binding, whose concrete subclass
 * supplies the views through the constructor.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.widget.CustomRecycleView;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;
import com.netease.gl.serviceqrcode.R;

public abstract class FragmentQrcodeLoginPickMkeyBinding extends ViewDataBinding {
  /**
   * Static hook passed to each PatchProxy.proxy call below; a method skips its own body only when
   * that call's result reports isSupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout layoutBind;

  @NonNull
  public final LinearLayout layoutDownSelectedTip;

  @NonNull
  public final RoundClipFrameLayout layoutMkeyListContainer;

  @NonNull
  public final FrameLayout layoutMkeyListEmptyContainer;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final LinearLayout layoutUpSelectedTip;

  /**
   * Declared with the project's CustomRecycleView type, so callers reach that subclass's API
   * without casting.
   */
  @NonNull
  public final CustomRecycleView mkeyBoundUrsList;

  @NonNull
  public final LinearLayout mkeyListEmpty;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvDownSelectedTip;

  @NonNull
  public final TextView tvMkeyListEmptyAction;

  @NonNull
  public final TextView tvMkeyListEmptyTip;

  @NonNull
  public final TextView tvMkeyManager;

  @NonNull
  public final TextView tvUpSelectedTip;

  /**
   * Called through super by the concrete subclass with the views it looked up in the inflated
   * hierarchy; each argument is stored unchanged, and _localFieldCount goes to ViewDataBinding for
   * its observable-field tracking.
   */
  public FragmentQrcodeLoginPickMkeyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutBind, LinearLayout layoutDownSelectedTip,
      RoundClipFrameLayout layoutMkeyListContainer, FrameLayout layoutMkeyListEmptyContainer,
      LinearLayout layoutTip, LinearLayout layoutUpSelectedTip, CustomRecycleView mkeyBoundUrsList,
      LinearLayout mkeyListEmpty, TextView tvBind, TextView tvDownSelectedTip,
      TextView tvMkeyListEmptyAction, TextView tvMkeyListEmptyTip, TextView tvMkeyManager,
      TextView tvUpSelectedTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBind = layoutBind;
    this.layoutDownSelectedTip = layoutDownSelectedTip;
    this.layoutMkeyListContainer = layoutMkeyListContainer;
    this.layoutMkeyListEmptyContainer = layoutMkeyListEmptyContainer;
    this.layoutTip = layoutTip;
    this.layoutUpSelectedTip = layoutUpSelectedTip;
    this.mkeyBoundUrsList = mkeyBoundUrsList;
    this.mkeyListEmpty = mkeyListEmpty;
    this.tvBind = tvBind;
    this.tvDownSelectedTip = tvDownSelectedTip;
    this.tvMkeyListEmptyAction = tvMkeyListEmptyAction;
    this.tvMkeyListEmptyTip = tvMkeyListEmptyTip;
    this.tvMkeyManager = tvMkeyManager;
    this.tvUpSelectedTip = tvUpSelectedTip;
  }

  @NonNull
  public static FragmentQrcodeLoginPickMkeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an installed patch the first chance to build the binding; the Object array carries the
    // arguments and the Class array describes this overload's signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 118105,
        new Class[]{LayoutInflater.class}, FragmentQrcodeLoginPickMkeyBinding.class);
    if (result.isSupported) {
      return (FragmentQrcodeLoginPickMkeyBinding) result.result;
    }
    // The two-argument form inflates with a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQrcodeLoginPickMkeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte holding 1 or 0 so it fits the Object[] argument array, while
    // the Class array still declares it as boolean.class.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect,
        true, 118104, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        FragmentQrcodeLoginPickMkeyBinding.class);
    if (result.isSupported) {
      return (FragmentQrcodeLoginPickMkeyBinding) result.result;
    }
    // Without a patch, falls back to the four-argument overload using the global default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQrcodeLoginPickMkeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned view itself.
    return ViewDataBinding.<FragmentQrcodeLoginPickMkeyBinding>inflateInternal(inflater, R.layout.fragment_qrcode_login_pick_mkey, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentQrcodeLoginPickMkeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {

    // A null parent and attach false mean the returned root has no parent until the caller adds
    // it.
    return ViewDataBinding.<FragmentQrcodeLoginPickMkeyBinding>inflateInternal(inflater, R.layout.fragment_qrcode_login_pick_mkey, null, false, component);
  }

  public static FragmentQrcodeLoginPickMkeyBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating one; as in inflate, the patch hook gets the
    // first chance.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 118106,
        new Class[]{View.class}, FragmentQrcodeLoginPickMkeyBinding.class);
    if (result.isSupported) {
      return (FragmentQrcodeLoginPickMkeyBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrcodeLoginPickMkeyBinding bind(@NonNull View view,
      @Nullable Object component) {

    // The base bind method returns ViewDataBinding, hence the cast to this type.
    return (FragmentQrcodeLoginPickMkeyBinding)bind(component, view, R.layout.fragment_qrcode_login_pick_mkey);
  }
}
