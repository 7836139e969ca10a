/*
 * Abstract data-binding class for R.layout.include_opinion_pk_vote, exposing an OpinionPkVoteBg
 * background, a FrameLayout and two TextViews for the negative and positive sides. The
 * non-deprecated static inflate and bind methods first let Robust's PatchProxy return an instance.
 * Otherwise they pass DataBindingUtil's default component to the deprecated overloads, which ask
 * ViewDataBinding to inflate or bind this layout id and cast the result. The constructor only
 * stores the views handed in by the concrete subclass.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.pk.OpinionPkVoteBg;

public abstract class IncludeOpinionPkVoteBinding extends ViewDataBinding {

  // Hotfix hook: when a patch is loaded, PatchProxy may supply a method's result instead.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final OpinionPkVoteBg opinionVoteBg;

  @NonNull
  public final FrameLayout opinionVoteLayout;

  @NonNull
  public final TextView opinionVoteNegative;

  @NonNull
  public final TextView opinionVotePositive;

  /**
   * The two TextView parameters come negative first, then positive. Swapping them compiles but
   * crosses the two fields.
   */
  public IncludeOpinionPkVoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OpinionPkVoteBg opinionVoteBg, FrameLayout opinionVoteLayout, TextView opinionVoteNegative,
      TextView opinionVotePositive) {
    // _localFieldCount sizes the parent's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.opinionVoteBg = opinionVoteBg;
    this.opinionVoteLayout = opinionVoteLayout;
    this.opinionVoteNegative = opinionVoteNegative;
    this.opinionVotePositive = opinionVotePositive;
  }

  @NonNull
  public static IncludeOpinionPkVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // If the patch reports isSupported, its result replaces the whole inflation.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29730, new Class[]{LayoutInflater.class}, IncludeOpinionPkVoteBinding.class);
    if (result.isSupported) {
      return (IncludeOpinionPkVoteBinding)result.result;
    }
    // Inflates with no parent, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeOpinionPkVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte for the patch, 1 for true and 0 for false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29729, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeOpinionPkVoteBinding.class);
    if (result.isSupported) {
      return (IncludeOpinionPkVoteBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeOpinionPkVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view is returned
    // unattached.
    return (IncludeOpinionPkVoteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_opinion_pk_vote, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeOpinionPkVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the root view comes back with no parent.
    return (IncludeOpinionPkVoteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_opinion_pk_vote, null, false, component);
  }

  public static IncludeOpinionPkVoteBinding bind(@NonNull View view) {
    // The patch gets the first chance to supply the binding for an existing view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29731, new Class[]{View.class}, IncludeOpinionPkVoteBinding.class);
    if (result.isSupported) {
      return (IncludeOpinionPkVoteBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeOpinionPkVoteBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated include_opinion_pk_vote layout.
    return (IncludeOpinionPkVoteBinding)ViewDataBinding.bind(component, view, R.layout.include_opinion_pk_vote);
  }
}
