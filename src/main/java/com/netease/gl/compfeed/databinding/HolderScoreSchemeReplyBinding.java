/*
 * Gives typed access to the holder_score_scheme_reply layout, exposing a RecyclerView rvReplyList
 * and a TextView tvTitle. The static inflate and bind factories first try PatchProxy and use its
 * result when it is supported. Otherwise they add DataBindingUtil's default component and reach
 * ViewDataBinding.inflateInternal or bind with this layout id, casting the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

@SuppressWarnings("unchecked")
public abstract class HolderScoreSchemeReplyBinding extends ViewDataBinding {
  /**
   * Static per class: each factory here passes this hook, not a same-named field of another
   * binding class, to PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RecyclerView rvReplyList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the two views in the order rvReplyList then tvTitle, and a subclass must pass them
   * the same way.
   */
  public HolderScoreSchemeReplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvReplyList, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvReplyList = rvReplyList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static HolderScoreSchemeReplyBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.HolderScoreSchemeReplyBinding.changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29609, new Class[]{LayoutInflater.class}, HolderScoreSchemeReplyBinding.class);
    if (result.isSupported) {
      return (HolderScoreSchemeReplyBinding) result.result;
    }
    // Inflates without a parent view, so the result is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderScoreSchemeReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.HolderScoreSchemeReplyBinding.changeQuickRedirect;
    // Three arguments go to the proxy, with the boolean boxed as a Byte 1 or 0 and matched by
    // three Class entries.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29608, new Class[]{LayoutInflater.class, ViewGroup.class,Boolean.TYPE}, HolderScoreSchemeReplyBinding.class);
    if (result.isSupported) {
      return (HolderScoreSchemeReplyBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderScoreSchemeReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.holder_score_scheme_reply into root and returns its
    // binding, attaching it only when attachToRoot is true.
    return (HolderScoreSchemeReplyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_score_scheme_reply, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderScoreSchemeReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HolderScoreSchemeReplyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_score_scheme_reply, null, false, component);
  }

  public static HolderScoreSchemeReplyBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.HolderScoreSchemeReplyBinding.changeQuickRedirect;
    // If the patch result is supported, the view is not bound here and the proxied object is
    // returned instead.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29610, new Class[]{View.class}, HolderScoreSchemeReplyBinding.class);
    if (result.isSupported) {
      return (HolderScoreSchemeReplyBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderScoreSchemeReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which layout the view was inflated from.
    return (HolderScoreSchemeReplyBinding)bind(component, view, R.layout.holder_score_scheme_reply);
  }
}
