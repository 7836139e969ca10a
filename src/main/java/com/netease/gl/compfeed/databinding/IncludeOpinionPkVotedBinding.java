/*
 * Abstract data-binding class for R.layout.include_opinion_pk_voted, exposing two TextViews,
 * opinionPkVotedSendBtn and opinionPkVotedSideBtn. The non-deprecated static inflate and bind
 * methods give Robust's PatchProxy the first chance to return an instance. Otherwise they delegate
 * with DataBindingUtil's default component to overloads that inflate or bind this layout id
 * through ViewDataBinding and cast the result.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class IncludeOpinionPkVotedBinding extends ViewDataBinding {

  // Hotfix hook: when a patch is loaded, PatchProxy may supply a method's result instead.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView opinionPkVotedSendBtn;

  @NonNull
  public final TextView opinionPkVotedSideBtn;

  /**
   * Both views are TextViews, with the send button first and the side button second. A subclass
   * that swaps them still compiles but crosses the fields.
   */
  public IncludeOpinionPkVotedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView opinionPkVotedSendBtn, TextView opinionPkVotedSideBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.opinionPkVotedSendBtn = opinionPkVotedSendBtn;
    this.opinionPkVotedSideBtn = opinionPkVotedSideBtn;
  }

  @NonNull
  public static IncludeOpinionPkVotedBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported patch result is returned unchanged, and the layout is not inflated here.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29734, new Class[]{LayoutInflater.class}, IncludeOpinionPkVotedBinding.class);
    if (result.isSupported) {
      return (IncludeOpinionPkVotedBinding)result.result;
    }
    // Falls through with no parent, so the inflated view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeOpinionPkVotedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels to the patch as a Byte: 1 for true, 0 for false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29733, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeOpinionPkVotedBinding.class);
    if (result.isSupported) {
      return (IncludeOpinionPkVotedBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeOpinionPkVotedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true.
    return (IncludeOpinionPkVotedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_opinion_pk_voted, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeOpinionPkVotedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the root view comes back parentless.
    return (IncludeOpinionPkVotedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_opinion_pk_voted, null, false, component);
  }

  public static IncludeOpinionPkVotedBinding bind(@NonNull View view) {
    // The patch may supply the binding before the view is bound here.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29735, new Class[]{View.class}, IncludeOpinionPkVotedBinding.class);
    if (result.isSupported) {
      return (IncludeOpinionPkVotedBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeOpinionPkVotedBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated include_opinion_pk_voted layout; the result
    // is cast to this type.
    return (IncludeOpinionPkVotedBinding)ViewDataBinding.bind(component, view, R.layout.include_opinion_pk_voted);
  }
}
