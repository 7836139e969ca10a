/*
 * Gives typed access to the five views of the item_download_welfare_progress_node layout, plus
 * static ways to create or attach a binding for it. Three public entry points first offer the call
 * to PatchProxy.proxy: inflate(inflater), inflate(inflater, root, attachToRoot) and bind(view).
 * Each returns the proxy result when it reports isSupported, and otherwise falls through to a
 * deprecated overload using DataBindingUtil's default component. Those overloads inflate the
 * layout through ViewDataBinding.inflateInternal, or attach to an existing view through
 * ViewDataBinding.bind. The concrete subclass supplies the views to the constructor.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

@SuppressWarnings("unchecked")
public abstract class ItemDownloadWelfareProgressNodeBinding extends ViewDataBinding {
  /**
   * The redirect handed to every PatchProxy.proxy call in this class; nothing in this class
   * assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout flIconContainer;

  @NonNull
  public final ImageView ivCheckMark;

  @NonNull
  public final ImageView ivRewardIcon;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvRewardText;

  /**
   * Each view field is final and set only here, so a binding instance always points at the views
   * of the one layout it was built from.
   */
  public ItemDownloadWelfareProgressNodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flIconContainer, ImageView ivCheckMark,
      ImageView ivRewardIcon, TextView tvProgressPercent, TextView tvRewardText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flIconContainer = flIconContainer;
    this.ivCheckMark = ivCheckMark;
    this.ivRewardIcon = ivRewardIcon;
    this.tvProgressPercent = tvProgressPercent;
    this.tvRewardText = tvRewardText;
  }

  @NonNull
  public static ItemDownloadWelfareProgressNodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A supported proxy result replaces the normal path; otherwise the layout is inflated with no
    // parent and the default component.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109118, new Class[]{LayoutInflater.class}, ItemDownloadWelfareProgressNodeBinding.class);
    if (proxyResult.isSupported) {
            return (ItemDownloadWelfareProgressNodeBinding) proxyResult.result;
        }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDownloadWelfareProgressNodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, alongside Boolean.TYPE in the
    // type array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109117, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemDownloadWelfareProgressNodeBinding.class);
    if (proxyResult.isSupported) {
            return (ItemDownloadWelfareProgressNodeBinding) proxyResult.result;
        }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDownloadWelfareProgressNodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false the new view is not added to root, though root, when non-null, still
    // shapes the layout params LayoutInflater gives it.
    return ViewDataBinding.<ItemDownloadWelfareProgressNodeBinding>inflateInternal(inflater, R.layout.item_download_welfare_progress_node, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDownloadWelfareProgressNodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root view with no parent layout
    // params.
    return ViewDataBinding.<ItemDownloadWelfareProgressNodeBinding>inflateInternal(inflater, R.layout.item_download_welfare_progress_node, null, false, component);
  }

  public static ItemDownloadWelfareProgressNodeBinding bind(@NonNull View view) {
    // Same patch check as the inflate entry points, then binds using the default component.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109119, new Class[]{View.class}, ItemDownloadWelfareProgressNodeBinding.class);
    if (proxyResult.isSupported) {
            return (ItemDownloadWelfareProgressNodeBinding) proxyResult.result;
        }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadWelfareProgressNodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of an item_download_welfare_progress_node layout, since the
    // result is cast to this binding type.
    return (ItemDownloadWelfareProgressNodeBinding)bind(component, view, R.layout.item_download_welfare_progress_node);
  }
}
