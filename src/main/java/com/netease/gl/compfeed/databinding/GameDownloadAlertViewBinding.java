/*
 * Holds typed references to the five views of the game download alert layout (action button, close
 * icon, rounded icon, subtitle and title) and provides static ways to inflate that layout or bind
 * an existing view to it. Each of the three non-deprecated overloads first lets the Robust patch
 * hook answer the call through changeQuickRedirect. If no patch does, the overload passes
 * DataBindingUtil's default component to a deprecated overload, which calls ViewDataBinding with
 * R.layout.game_download_alert_view. The views reach the final fields only through the
 * constructor, so each binding instance keeps the same five views for its lifetime.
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
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;

public abstract class GameDownloadAlertViewBinding extends ViewDataBinding {
  @NonNull
  public final FakeBoldEmojiTextView btnAction;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView rivIcon;

  @NonNull
  public final FakeBoldEmojiTextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass supplies the five views found in the layout, along with how many observable
   * fields it tracks.
   */
  public GameDownloadAlertViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FakeBoldEmojiTextView btnAction, ImageView ivClose,
      RoundedImageView rivIcon, FakeBoldEmojiTextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.ivClose = ivClose;
    this.rivIcon = rivIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static GameDownloadAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A patch result is returned unchanged; otherwise inflation goes on with no parent and the
    // default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29130, new Class[]{LayoutInflater.class}, GameDownloadAlertViewBinding.class);
    if (result.isSupported) {
        return (GameDownloadAlertViewBinding)result.result;
    }
    // The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameDownloadAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is stored as a Byte, 1 for true and 0 for false, to fit the Object array, while
    // the type list names boolean.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29129, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, GameDownloadAlertViewBinding.class);
    if (result.isSupported) {
        return (GameDownloadAlertViewBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameDownloadAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters; with true, the inflated alert
    // view is added to root.
    return ViewDataBinding.<GameDownloadAlertViewBinding>inflateInternal(inflater, R.layout.game_download_alert_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GameDownloadAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the inflated alert unattached and without parent layout
    // parameters.
    return ViewDataBinding.<GameDownloadAlertViewBinding>inflateInternal(inflater, R.layout.game_download_alert_view, null, false, component);
  }

  public static GameDownloadAlertViewBinding bind(@NonNull View view) {
    // If a patch handles this call, its binding is returned; otherwise binding uses the default
    // component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29131, new Class[]{View.class}, GameDownloadAlertViewBinding.class);
    if (result.isSupported) {
        return (GameDownloadAlertViewBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameDownloadAlertViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of game_download_alert_view; ViewDataBinding builds the binding
    // for that layout and the result is cast to this type.
    return (GameDownloadAlertViewBinding)bind(component, view, R.layout.game_download_alert_view);
  }
  /**
   * Stays null unless a patch is installed; while it is null every proxy check in this class falls
   * through.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
