/*
 * Gives typed access to the five views of the chat_group_cc_living_tips_view_v2 layout, plus
 * static ways to create it. The one-argument and three-argument inflate methods and the
 * one-argument bind first let a patch redirect answer the call. If it does not, they pass
 * DataBindingUtil's default component to the deprecated overloads, which give the layout resource
 * to ViewDataBinding. The constructor fills the view fields once, and because they are final they
 * stay fixed for the binding's life.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.MarqueeView;

public abstract class ChatGroupCcLivingTipsViewV2Binding extends ViewDataBinding {
  /**
   * PatchProxy.proxy checks this hook before each patchable method; when the result reports
   * isSupported, the patched result replaces the method's own work.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final MarqueeView tvLiveTipsContent;

  @NonNull
  public final TextView tvMoreEvents;

  /**
   * Only stores the views it is handed, so the caller must pass them already found in the inflated
   * root; the final fields cannot be filled later.
   */
  public ChatGroupCcLivingTipsViewV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierRight, ImageView closeIv, TextView tvLive, MarqueeView tvLiveTipsContent,
      TextView tvMoreEvents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierRight = barrierRight;
    this.closeIv = closeIv;
    this.tvLive = tvLive;
    this.tvLiveTipsContent = tvLiveTipsContent;
    this.tvMoreEvents = tvMoreEvents;
  }

  @NonNull
  public static ChatGroupCcLivingTipsViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // When an installed redirect supports this call, it supplies the binding and the inflation
    // below is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77668, new Class[]{LayoutInflater.class}, ChatGroupCcLivingTipsViewV2Binding.class);
    if (result.isSupported) {
          return (ChatGroupCcLivingTipsViewV2Binding)result.result;
        }
    
    // Inflates with no parent, so the root view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatGroupCcLivingTipsViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits in the Object[]
    // argument list.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77667, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ChatGroupCcLivingTipsViewV2Binding.class);
    if (result.isSupported) {
          return (ChatGroupCcLivingTipsViewV2Binding)result.result;
        }
    
    // The new view is added to root only when root is non-null and attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatGroupCcLivingTipsViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout to inflate and map to this binding type.
    return ViewDataBinding.<ChatGroupCcLivingTipsViewV2Binding>inflateInternal(inflater, R.layout.chat_group_cc_living_tips_view_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatGroupCcLivingTipsViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatGroupCcLivingTipsViewV2Binding>inflateInternal(inflater, R.layout.chat_group_cc_living_tips_view_v2, null, false, component);
  }

  public static ChatGroupCcLivingTipsViewV2Binding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77669, new Class[]{View.class}, ChatGroupCcLivingTipsViewV2Binding.class);
    if (result.isSupported) {
          return (ChatGroupCcLivingTipsViewV2Binding)result.result;
        }
    
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatGroupCcLivingTipsViewV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Nothing is inflated here: the given view, which should be this layout's root, is reused, and
    // the result is cast to this type.
    return (ChatGroupCcLivingTipsViewV2Binding)bind(component, view, R.layout.chat_group_cc_living_tips_view_v2);
  }
}
