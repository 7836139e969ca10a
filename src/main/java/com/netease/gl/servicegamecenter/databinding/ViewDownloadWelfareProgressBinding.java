/*
 * Abstract binding for the download-welfare progress layout. It exposes a root and a nodes
 * container, a progress bar, four guidelines, three images and two text views. It also exposes
 * four nested bindings for an included progress-node layout, and the constructor sets all of these
 * once, none of them null. Static factories inflate view_download_welfare_progress or bind an
 * existing view. Each non-deprecated overload first lets the Robust patch proxy replace its body,
 * then delegates with the default binding component to a deprecated overload that calls the
 * data-binding base class with this layout's id.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

public abstract class ViewDownloadWelfareProgressBinding extends ViewDataBinding {
  /**
   * Patch redirect consulted by every proxy check in the factories below. Its value decides
   * whether a patched body runs in place of the normal one.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ConstraintLayout clProgressNodes;

  @NonNull
  public final ConstraintLayout clWelfareRoot;

  @NonNull
  public final ProgressBar downloadProgressbar;

  @NonNull
  public final Guideline guideline100;

  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline75;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivVipLevel;

  @NonNull
  public final ImageView ivWelfareArrow;

  /**
   * These four fields are bindings, not views, so callers reach a node's widgets through that node
   * binding's own fields.
   */
  @NonNull
  public final ItemDownloadWelfareProgressNodeBinding node100;

  @NonNull
  public final ItemDownloadWelfareProgressNodeBinding node25;

  @NonNull
  public final ItemDownloadWelfareProgressNodeBinding node50;

  @NonNull
  public final ItemDownloadWelfareProgressNodeBinding node75;

  @NonNull
  public final TextView tvCurrentProgress;

  @NonNull
  public final TextView tvDownloadSpeed;

  /**
   * Takes every view and nested binding ready-made from the subclass. _localFieldCount tells the
   * base class how many observable slots to track, and the implementation passes 4, one per nested
   * node binding.
   */
  public ViewDownloadWelfareProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clProgressNodes, ConstraintLayout clWelfareRoot,
      ProgressBar downloadProgressbar, Guideline guideline100, Guideline guideline25,
      Guideline guideline50, Guideline guideline75, ImageView ivBg, ImageView ivVipLevel,
      ImageView ivWelfareArrow, ItemDownloadWelfareProgressNodeBinding node100,
      ItemDownloadWelfareProgressNodeBinding node25,
      ItemDownloadWelfareProgressNodeBinding node50,
      ItemDownloadWelfareProgressNodeBinding node75, TextView tvCurrentProgress,
      TextView tvDownloadSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clProgressNodes = clProgressNodes;
    this.clWelfareRoot = clWelfareRoot;
    this.downloadProgressbar = downloadProgressbar;
    this.guideline100 = guideline100;
    this.guideline25 = guideline25;
    this.guideline50 = guideline50;
    this.guideline75 = guideline75;
    this.ivBg = ivBg;
    this.ivVipLevel = ivVipLevel;
    this.ivWelfareArrow = ivWelfareArrow;
    this.node100 = node100;
    this.node25 = node25;
    this.node50 = node50;
    this.node75 = node75;
    this.tvCurrentProgress = tvCurrentProgress;
    this.tvDownloadSpeed = tvDownloadSpeed;
  }

  @NonNull
  public static ViewDownloadWelfareProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 or 0, to fit the proxy's Object[] argument array. The
    // number is this method's patch id.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109249, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewDownloadWelfareProgressBinding.class );
    if (proxyResult.isSupported) {
        return (ViewDownloadWelfareProgressBinding) proxyResult.result;
    }
    // Reached only when no patch claimed the call; the default component is added here because
    // callers of this overload cannot pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDownloadWelfareProgressBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109250, new Class[]{LayoutInflater.class}, ViewDownloadWelfareProgressBinding.class );
    if (proxyResult.isSupported) {
        return (ViewDownloadWelfareProgressBinding) proxyResult.result;
    }
    // Uses the default component and no parent, so the resulting view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDownloadWelfareProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root when attachToRoot is true and returns the
    // binding created for the new view.
    return ViewDataBinding.<ViewDownloadWelfareProgressBinding>inflateInternal(inflater, R.layout.view_download_welfare_progress, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewDownloadWelfareProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<ViewDownloadWelfareProgressBinding>inflateInternal(inflater, R.layout.view_download_welfare_progress, null, false, component);
  }

  public static ViewDownloadWelfareProgressBinding bind(@NonNull View view) {
    // Same proxy step as the factories above, with the view as the single argument and its own
    // patch id.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109251, new Class[]{View.class}, ViewDownloadWelfareProgressBinding.class );
    if (proxyResult.isSupported) {
        return (ViewDownloadWelfareProgressBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDownloadWelfareProgressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base class producing this binding type for a view inflated from
    // view_download_welfare_progress.
    return (ViewDownloadWelfareProgressBinding)bind(component, view, R.layout.view_download_welfare_progress);
  }
}
