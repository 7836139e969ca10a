/*
 * Declares the view holder for the item_team_system layout. It exposes thirteen final view fields,
 * which a subclass constructor sets once from the inflated layout. There are two ways to obtain
 * it: the inflate overloads build new views, and bind wraps existing ones. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which supply the
 * item_team_system layout id to ViewDataBinding. Before doing any work, each non-deprecated entry
 * point asks PatchProxy whether a patched implementation handles the call.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.im.R;

public abstract class ItemTeamSystemBinding extends ViewDataBinding {
  /**
   * When PatchProxy reports support through this hook, the static methods return the patched
   * result instead of running their own code.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final NimRecentContactAvatar avatar;

  /**
   * Typed as a plain View, so any view class can fill it.
   */
  @NonNull
  public final View divider;

  /**
   * Row container; the implementation fills it from binding slot 0, so it is also the root view.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final LinearLayout llTreated;

  @NonNull
  public final LinearLayout llUnTreat;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvBtnAgree;

  @NonNull
  public final TextView tvBtnDecline;

  /**
   * These two labels are EmojiAppCompatTextView rather than TextView, so they take the androidx
   * emoji rendering that the other text fields do not.
   */
  @NonNull
  public final EmojiAppCompatTextView tvInnerName;

  @NonNull
  public final EmojiAppCompatTextView tvIsTreat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTeamId;

  @NonNull
  public final TextView tvTips;

  /**
   * Every view parameter is stored once in a final field. The order here fixes the order in which
   * subclasses must pass the mapped views.
   */
  public ItemTeamSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NimRecentContactAvatar avatar, View divider, LinearLayout layoutItem, LinearLayout llTreated,
      LinearLayout llUnTreat, TextView tvAction, TextView tvBtnAgree, TextView tvBtnDecline,
      EmojiAppCompatTextView tvInnerName, EmojiAppCompatTextView tvIsTreat, TextView tvName,
      TextView tvTeamId, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.divider = divider;
    this.layoutItem = layoutItem;
    this.llTreated = llTreated;
    this.llUnTreat = llUnTreat;
    this.tvAction = tvAction;
    this.tvBtnAgree = tvBtnAgree;
    this.tvBtnDecline = tvBtnDecline;
    this.tvInnerName = tvInnerName;
    this.tvIsTreat = tvIsTreat;
    this.tvName = tvName;
    this.tvTeamId = tvTeamId;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ItemTeamSystemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78289, new Class[]{LayoutInflater.class}, ItemTeamSystemBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTeamSystemBinding)proxyResult.result;
    }else{
      // With no patch, inflation falls back to no parent and no attachment, using the default
      // component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ItemTeamSystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte, 1 or 0, because PatchProxy receives its arguments as an
    // Object array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78288, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemTeamSystemBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTeamSystemBinding)proxyResult.result;
    }else{
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ItemTeamSystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated views are added to root; when root is null they stay
    // detached.
    return (ItemTeamSystemBinding)inflateInternal(inflater, R.layout.item_team_system, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTeamSystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to passing root null and attachToRoot false.
    return (ItemTeamSystemBinding)inflateInternal(inflater, R.layout.item_team_system, null, false, component);
  }

  /**
   * For a view that was already inflated from item_team_system; no new views are created.
   */
  public static ItemTeamSystemBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78290, new Class[]{View.class}, ItemTeamSystemBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTeamSystemBinding)proxyResult.result;
    }else{
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ItemTeamSystemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout the view must come from.
    return (ItemTeamSystemBinding)bind(component, view, R.layout.item_team_system);
  }
}
