/*
 * Data-binding base class for the dialog_vpn_guide layout that exposes its seven identified views
 * as final fields. The static inflate and bind factories all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. Through these, the
 * data-binding mapper creates the concrete subclass and supplies the resolved views to this
 * constructor. The non-deprecated overloads first give PatchProxy a chance to return a patched
 * result, then forward to the deprecated overloads with DataBindingUtil.getDefaultComponent().
 * Callers read the view fields directly after inflation; nothing in this class holds further
 * state.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

public abstract class DialogVpnGuideBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View indicatorView1;

  @NonNull
  public final View indicatorView2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called by the concrete subclass with views it has already looked up; _localFieldCount is the
   * number of observable slots the base class tracks.
   */
  public DialogVpnGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content, View indicatorView1, View indicatorView2, ImageView ivClose,
      TextView tvSure, TextView tvTitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.indicatorView1 = indicatorView1;
    this.indicatorView2 = indicatorView2;
    this.ivClose = ivClose;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Inflates with no parent, so any layout params declared on the layout root are not applied by
   * LayoutInflater.
   */
  @NonNull
  public static DialogVpnGuideBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 97562, new Class[]{LayoutInflater.class}, DialogVpnGuideBinding.class);
          if (proxy.isSupported) {
              return (DialogVpnGuideBinding) proxy.result;
          }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVpnGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte for the patch argument array: attachToRoot true becomes 1 and
    // false becomes 0.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 97561, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogVpnGuideBinding.class);
          if (proxy.isSupported) {
              return (DialogVpnGuideBinding) proxy.result;
          }
    // Forwards with the default binding component, which may be null when none is registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated root is also added to root.
   */
  @Deprecated
  @NonNull
  public static DialogVpnGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVpnGuideBinding>inflateInternal(inflater, R.layout.dialog_vpn_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogVpnGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogVpnGuideBinding>inflateInternal(inflater, R.layout.dialog_vpn_guide, null, false, component);
  }

  /**
   * Binds an already inflated dialog_vpn_guide view instead of inflating a new one.
   */
  public static DialogVpnGuideBinding bind(@NonNull View view) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 97563, new Class[]{View.class}, DialogVpnGuideBinding.class);
          if (proxy.isSupported) {
              return (DialogVpnGuideBinding) proxy.result;
          }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVpnGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning a binding created for R.layout.dialog_vpn_guide.
    return (DialogVpnGuideBinding)bind(component, view, R.layout.dialog_vpn_guide);
  }
}
