/*
 * Declares the typed handle for the item_gl_challenge_title layout, exposing its tip ImageView and
 * StrokeTextView title, plus static factories that build one. Each public factory first returns a
 * supported PatchProxy result if there is one. Otherwise it supplies DataBindingUtil's default
 * component and delegates to a deprecated overload, which passes item_gl_challenge_title to
 * ViewDataBinding for inflation or binding and casts the result. ItemGlChallengeTitleBindingImpl
 * fills in the two views.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.pk.StrokeTextView;

public abstract class ItemGlChallengeTitleBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final StrokeTextView tvTitleGlChallenge;

  /**
   * Both views are kept as final fields, and the local field count goes to ViewDataBinding
   * unchanged.
   */
  public ItemGlChallengeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTip, StrokeTextView tvTitleGlChallenge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTip = ivTip;
    this.tvTitleGlChallenge = tvTitleGlChallenge;
  }

  public static ItemGlChallengeTitleBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30243, new Class[]{View.class}, ItemGlChallengeTitleBinding.class);
    if (result.isSupported) {
      return (ItemGlChallengeTitleBinding) result.result;
    }
    // With no patch result, binding uses the default component; the view must come from
    // item_gl_challenge_title for the cast in the next overload to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGlChallengeTitleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemGlChallengeTitleBinding)bind(bindingComponent, view, R.layout.item_gl_challenge_title);
  }

  @NonNull
  public static ItemGlChallengeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30242, new Class[]{LayoutInflater.class}, ItemGlChallengeTitleBinding.class);
    if (result.isSupported) {
      return (ItemGlChallengeTitleBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGlChallengeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels to the patch hook boxed as a Byte of 1 or 0.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30241, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGlChallengeTitleBinding.class);
    if (result.isSupported) {
      return (ItemGlChallengeTitleBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGlChallengeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemGlChallengeTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_gl_challenge_title, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemGlChallengeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so no parent layout params are generated
    // until the caller adds the view.
    return (ItemGlChallengeTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_gl_challenge_title, null, false, bindingComponent);
  }
}
