/*
 * Gives typed access to the five views of the dialog_game_detail_v2_introduce layout: a close
 * icon, a list, an emoji-capable content text, a title and a top background image. It supplies
 * static factories to inflate the layout or bind an existing view. Each non-deprecated inflate and
 * bind first consults PatchProxy with changeQuickRedirect and returns the proxy's object when the
 * result is supported. Otherwise it delegates to a deprecated overload using DataBindingUtil's
 * default component. Those overloads pass the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and cast what comes back to this type.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;

public abstract class DialogGameDetailV2IntroduceBinding extends ViewDataBinding {
  /**
   * Static hook shared by all instances and passed to each PatchProxy.proxy call below.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmojiAppCompatTextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vBackgroundTop;

  /**
   * References arrive already located; the constructor just stores them and forwards
   * _localFieldCount to ViewDataBinding.
   */
  public DialogGameDetailV2IntroduceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, RecyclerView recyclerView,
      EmojiAppCompatTextView tvContent, TextView tvTitle, ImageView vBackgroundTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vBackgroundTop = vBackgroundTop;
  }

  @NonNull
  public static DialogGameDetailV2IntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // An unsupported proxy result leads to a detached inflate through the two-argument overload.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 54907, new Class[]{LayoutInflater.class}, DialogGameDetailV2IntroduceBinding.class);
    return result.isSupported ? (DialogGameDetailV2IntroduceBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameDetailV2IntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust passes boolean arguments boxed as Byte
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // attachFlag stands in for the boolean in the argument array, while boolean.class is still the
    // declared parameter type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 54906, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogGameDetailV2IntroduceBinding.class);
    return result.isSupported ? (DialogGameDetailV2IntroduceBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGameDetailV2IntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach choice are forwarded unchanged; the cast relies on this layout id
    // matching the views declared above.
    return (DialogGameDetailV2IntroduceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_detail_v2_introduce, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogGameDetailV2IntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and attachToRoot false, leaving the
    // view unattached.
    return (DialogGameDetailV2IntroduceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_detail_v2_introduce, null, false, component);
  }

  public static DialogGameDetailV2IntroduceBinding bind(@NonNull View view) {
    // Same proxy-first pattern as inflate, falling back to the default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 54908, new Class[]{View.class}, DialogGameDetailV2IntroduceBinding.class);
    return result.isSupported ? (DialogGameDetailV2IntroduceBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameDetailV2IntroduceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of a dialog_game_detail_v2_introduce layout, since this layout id is
    // what the bind is made against.
    return (DialogGameDetailV2IntroduceBinding) ViewDataBinding.bind(component, view, R.layout.dialog_game_detail_v2_introduce);
  }
}
