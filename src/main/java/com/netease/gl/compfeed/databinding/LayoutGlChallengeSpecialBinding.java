/*
 * Holds typed references to thirteen views of the challenge special layout: images, FrameLayout
 * and LinearLayout containers, and text views. It offers static factories that build the binding
 * from a LayoutInflater or from a view already inflated from that layout. The three factories
 * without a component parameter ask the Robust PatchProxy first and return a patch's result
 * whenever it reports support. Otherwise they pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads give the layout id to ViewDataBinding's bind or
 * inflateInternal and cast the returned binding to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class LayoutGlChallengeSpecialBinding extends ViewDataBinding {
  // Robust hotfix hook; a loaded patch can take over the proxied methods
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivPassRecord;

  @NonNull
  public final ImageView ivRoleAvatar;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutPassRecord;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final FrameLayout layoutUserAvatar;

  @NonNull
  public final TextView tvPassRecord;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvUserEmpty;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWaitChallenge;

  /**
   * Hands the component, root view and observed-field count to ViewDataBinding, then stores the
   * thirteen views. A subclass must pass them in exactly this order, because several share a type
   * (three ImageViews, three LinearLayouts, five TextViews) and a swap would still compile.
   */
  public LayoutGlChallengeSpecialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPassRecord, ImageView ivRoleAvatar, ImageView ivUserAvatar,
      FrameLayout layoutContainer, LinearLayout layoutPassRecord, LinearLayout layoutRoot,
      LinearLayout layoutUser, FrameLayout layoutUserAvatar, TextView tvPassRecord,
      TextView tvRoleName, TextView tvUserEmpty, TextView tvUserName, TextView tvWaitChallenge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPassRecord = ivPassRecord;
    this.ivRoleAvatar = ivRoleAvatar;
    this.ivUserAvatar = ivUserAvatar;
    this.layoutContainer = layoutContainer;
    this.layoutPassRecord = layoutPassRecord;
    this.layoutRoot = layoutRoot;
    this.layoutUser = layoutUser;
    this.layoutUserAvatar = layoutUserAvatar;
    this.tvPassRecord = tvPassRecord;
    this.tvRoleName = tvRoleName;
    this.tvUserEmpty = tvUserEmpty;
    this.tvUserName = tvUserName;
    this.tvWaitChallenge = tvWaitChallenge;
  }

  public static LayoutGlChallengeSpecialBinding bind(@NonNull View view) {
    // If a loaded patch reports isSupported, its result replaces the default-component bind
    // entirely.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31122, new Class[]{View.class}, LayoutGlChallengeSpecialBinding.class);
    if (result.isSupported) {
        return (LayoutGlChallengeSpecialBinding) result.result;
    } else {
        // Without a patch, binding continues with DataBindingUtil.getDefaultComponent().
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static LayoutGlChallengeSpecialBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id layout_gl_challenge_special tells ViewDataBinding which binding to create for
    // a view inflated from that layout.
    return (LayoutGlChallengeSpecialBinding)bind(component, view, R.layout.layout_gl_challenge_special);
  }

  @NonNull
  public static LayoutGlChallengeSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31121, new Class[]{LayoutInflater.class}, LayoutGlChallengeSpecialBinding.class);
    if (result.isSupported) {
        return (LayoutGlChallengeSpecialBinding) result.result;
    } else {
        // Falls through to the component overload, which inflates with no parent and does not
        // attach, leaving the caller to add the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static LayoutGlChallengeSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // PatchProxy receives arguments as Objects, so the flag is boxed as a Byte holding 1 for true
    // and 0 for false, while boolean.class remains the declared parameter type.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 31120, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutGlChallengeSpecialBinding.class);
    if (result.isSupported) {
        return (LayoutGlChallengeSpecialBinding) result.result;
    } else {
        // Without a patch, inflation continues with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static LayoutGlChallengeSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, root's layout params apply to the inflated view, and attachToRoot true
    // also adds that view to root.
    return (LayoutGlChallengeSpecialBinding)inflateInternal(inflater, R.layout.layout_gl_challenge_special, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutGlChallengeSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the root overload with a null parent and attachToRoot false.
    return (LayoutGlChallengeSpecialBinding)inflateInternal(inflater, R.layout.layout_gl_challenge_special, null, false, component);
  }
}
