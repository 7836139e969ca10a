/*
 * Holds the four typed views of the challenge-reward layout and the static entry points that
 * inflate or bind it. The short overloads first try PatchProxy with a per-overload constant and
 * their argument types, returning the patched result when isSupported is true. Otherwise each adds
 * DataBindingUtil's default component and delegates to the deprecated overload, which passes
 * R.layout.holder_u5_challenge_reward to ViewDataBinding. Views arrive only through the
 * constructor and stay fixed in final fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.pk.StrokeTextView;

public abstract class HolderU5ChallengeRewardBinding extends ViewDataBinding {
  /**
   * Shared patch hook for the static methods below; each passes null as the target, since there is
   * no instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivChallengeBg;

  @NonNull
  public final ImageView ivChallengeReward;

  @NonNull
  public final StrokeTextView tvRewardDesc;

  @NonNull
  public final StrokeTextView tvRewardRank;

  /**
   * The parameter order is ivChallengeBg, ivChallengeReward, tvRewardDesc, tvRewardRank. A caller
   * must pass the views in exactly that order, because both pairs share a type and a swap would
   * still compile.
   */
  public HolderU5ChallengeRewardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivChallengeBg, ImageView ivChallengeReward,
      StrokeTextView tvRewardDesc, StrokeTextView tvRewardRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChallengeBg = ivChallengeBg;
    this.ivChallengeReward = ivChallengeReward;
    this.tvRewardDesc = tvRewardDesc;
    this.tvRewardRank = tvRewardRank;
  }

  @NonNull
  public static HolderU5ChallengeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] paramTypes = {LayoutInflater.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29633, paramTypes, HolderU5ChallengeRewardBinding.class);
    // Falls to the two-argument overload, which inflates with no parent and attachToRoot false.
    return proxyResult.isSupported ? (HolderU5ChallengeRewardBinding)proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderU5ChallengeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The primitive flag is boxed as a Byte of 1 or 0 for the argument array, while paramTypes
    // keeps boolean.class so the signature stays exact.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29632, paramTypes, HolderU5ChallengeRewardBinding.class);
    return proxyResult.isSupported ? (HolderU5ChallengeRewardBinding)proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderU5ChallengeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case LayoutInflater uses no parent and ignores attachToRoot.
    return ViewDataBinding.<HolderU5ChallengeRewardBinding>inflateInternal(inflater, R.layout.holder_u5_challenge_reward, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderU5ChallengeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderU5ChallengeRewardBinding>inflateInternal(inflater, R.layout.holder_u5_challenge_reward, null, false, component);
  }

  public static HolderU5ChallengeRewardBinding bind(@NonNull View view) {
    Class[] paramTypes = {View.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29634, paramTypes, HolderU5ChallengeRewardBinding.class);
    // Used for a view inflated elsewhere; falls to the component overload when no patch handles
    // the call.
    return proxyResult.isSupported ? (HolderU5ChallengeRewardBinding)proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderU5ChallengeRewardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The component goes first, matching ViewDataBinding.bind's parameter order, and the layout id
    // ties the binding to this layout.
    return (HolderU5ChallengeRewardBinding)bind(component, view, R.layout.holder_u5_challenge_reward);
  }
}
