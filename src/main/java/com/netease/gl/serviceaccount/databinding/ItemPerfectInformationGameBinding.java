/*
 * Exposes the game-item layout's image and text views and offers static ways to get a binding:
 * bind wraps an already-inflated view, and inflate builds the tree from
 * R.layout.item_perfect_information_game. Each non-deprecated overload first asks PatchProxy
 * whether an installed redirect supplies the result. Otherwise it forwards, with DataBindingUtil's
 * default component, to a deprecated overload. That overload calls a ViewDataBinding base helper
 * and casts the returned binding to this type.
 */
package com.netease.gl.serviceaccount.databinding;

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
import com.netease.gl.serviceaccount.R;

public abstract class ItemPerfectInformationGameBinding extends ViewDataBinding {
 public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivGame;
  @NonNull
  public final TextView tvGame;
/**
 * Stores the view references the subclass resolved from the inflated tree; _localFieldCount goes
 * to the base class unchanged.
 */
public ItemPerfectInformationGameBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivGame, TextView tvGame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGame = ivGame;
    this.tvGame = tvGame;
  }
  public static ItemPerfectInformationGameBinding bind(@NonNull View root) {
    // The null instance and the true flag mark a static call; a supported redirect's result is
    // returned directly and the bind below is skipped.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 96963, new Class[]{View.class}, ItemPerfectInformationGameBinding.class);
    if (proxyResult.isSupported) {
      return (ItemPerfectInformationGameBinding)proxyResult.result;
    } else {
      return bind(root, DataBindingUtil.getDefaultComponent());
    }
  }
  @Deprecated
  public static ItemPerfectInformationGameBinding bind(@NonNull View rootView,
      @Nullable Object bindingComponent) {
    return (ItemPerfectInformationGameBinding) bind(bindingComponent, rootView, R.layout.item_perfect_information_game);
  }
  @NonNull
  public static ItemPerfectInformationGameBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96962, new Class[]{LayoutInflater.class}, ItemPerfectInformationGameBinding.class);
    if (proxyResult.isSupported) {
      return (ItemPerfectInformationGameBinding)proxyResult.result;
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }
  @NonNull
  public static ItemPerfectInformationGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte holding 1 or 0 so it fits the Object argument array, while
    // Boolean.TYPE still records the declared parameter type.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96961, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemPerfectInformationGameBinding.class);
    if (proxyResult.isSupported) {
      return (ItemPerfectInformationGameBinding)proxyResult.result;
    } else {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }
  @Deprecated
  @NonNull
  public static ItemPerfectInformationGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemPerfectInformationGameBinding)inflateInternal(inflater, R.layout.item_perfect_information_game, root, attachToRoot, bindingComponent);
  }
  @Deprecated
  @NonNull
  public static ItemPerfectInformationGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller has to add the returned root to
    // a container itself.
    return (ItemPerfectInformationGameBinding)inflateInternal(inflater, R.layout.item_perfect_information_game, null, false, bindingComponent);
  }
}
