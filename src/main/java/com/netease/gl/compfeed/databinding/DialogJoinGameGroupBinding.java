/*
 * Holds final, typed references to the nine views of the join-game-group dialog layout, including
 * the app's own HeadImageView, CircleImageView and FontTextView types. It also offers static ways
 * to inflate that layout or bind an existing view to it. Each public factory first consults
 * PatchProxy with the class-wide changeQuickRedirect and returns the proxy's result if it is
 * marked supported. Otherwise it forwards to a deprecated overload that supplies DataBindingUtil's
 * default component and passes the layout resource to ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.base.ui.FontTextView;
import com.netease.gl.service.base.widget.CircleImageView;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class DialogJoinGameGroupBinding extends ViewDataBinding {
  /**
   * Passed to PatchProxy.proxy by each public factory; the normal body runs only when the proxy
   * does not report a supported result.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Each view field is assigned once, in the constructor, and stays fixed for the life of the
   * binding.
   */
  @NonNull
  public final HeadImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGameGroupRankTop;

  @NonNull
  public final CircleImageView ivHeadBg;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final TextView tvCopyName;

  @NonNull
  public final FontTextView tvGameGroupRank;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupServer;

  /**
   * Views are stored in the alphabetical order of the parameters. Several share a type, such as
   * ivClose and ivGameGroupRankTop, which are both ImageViews, so a subclass that swaps them would
   * compile but show content in the wrong place.
   */
  public DialogJoinGameGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadImageView ivAvatar, ImageView ivClose, ImageView ivGameGroupRankTop,
      CircleImageView ivHeadBg, LinearLayout llHint, TextView tvCopyName,
      FontTextView tvGameGroupRank, TextView tvGroupName, TextView tvGroupServer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivGameGroupRankTop = ivGameGroupRankTop;
    this.ivHeadBg = ivHeadBg;
    this.llHint = llHint;
    this.tvCopyName = tvCopyName;
    this.tvGameGroupRank = tvGameGroupRank;
    this.tvGroupName = tvGroupName;
    this.tvGroupServer = tvGroupServer;
  }

  @NonNull
  public static DialogJoinGameGroupBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = DialogJoinGameGroupBinding.changeQuickRedirect;
    // The argument and parameter-type arrays describe this static call to the proxy, so the
    // instance argument is null.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28364, new Class[]{LayoutInflater.class}, DialogJoinGameGroupBinding.class);
    if (result.isSupported) {
      return (DialogJoinGameGroupBinding) result.result;
    }
    // The fallback inflates with the default component, no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogJoinGameGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated view has no parent here, so the caller must place getRoot() into its dialog or
    // container.
    return ViewDataBinding.<DialogJoinGameGroupBinding>inflateInternal(inflater, R.layout.dialog_join_game_group, null, false, component);
  }

  @NonNull
  public static DialogJoinGameGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = DialogJoinGameGroupBinding.changeQuickRedirect;
    // The boolean is boxed as a Byte of 1 or 0 to fit the proxy's Object argument array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28363, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogJoinGameGroupBinding.class);
    if (result.isSupported) {
      return (DialogJoinGameGroupBinding) result.result;
    }
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogJoinGameGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, LayoutInflater adds the layout to root; with
    // false, root only supplies layout parameters.
    return ViewDataBinding.<DialogJoinGameGroupBinding>inflateInternal(inflater, R.layout.dialog_join_game_group, root, attachToRoot, component);
  }

  public static DialogJoinGameGroupBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = DialogJoinGameGroupBinding.changeQuickRedirect;
    // Same proxy check as the inflate methods, with the view as the sole argument.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28365, new Class[]{View.class}, DialogJoinGameGroupBinding.class);
    if (result.isSupported) {
      return (DialogJoinGameGroupBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogJoinGameGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast because the base bind returns a plain ViewDataBinding for the layout id.
    return (DialogJoinGameGroupBinding)bind(component, view, R.layout.dialog_join_game_group);
  }
}
