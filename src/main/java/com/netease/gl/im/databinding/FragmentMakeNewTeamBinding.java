/*
 * Holds typed references to the eleven id-bearing views of the fragment_make_new_team layout,
 * among them an avatar image, an emoji-capable text field for the name, a wipe icon, count and tip
 * labels, and title and action texts. The static factories either inflate that layout or bind a
 * view already built from it. The one-argument inflate and bind and the three-argument inflate
 * check for a Robust patch through PatchProxy and the static changeQuickRedirect before using
 * DataBindingUtil's default component. The deprecated overloads perform the actual inflation or
 * binding through ViewDataBinding with this layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class FragmentMakeNewTeamBinding extends ViewDataBinding {
  /**
   * Patch hook shared by all factory methods; while it stays null, they always take their normal
   * path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final HeadImageView avatar;

  /**
   * Declared as the emoji-aware edit text, so the layout has to use that widget for the cast in
   * the binding to hold.
   */
  @NonNull
  public final EmojiAppCompatEditText discussionName;

  @NonNull
  public final ImageView ivWipe;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMaxCount;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Assigns the eleven views by position; swapping two arguments of the same type, such as tvCount
   * and tvTips, would compile and silently mix up the fields.
   */
  public FragmentMakeNewTeamBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeadImageView avatar, EmojiAppCompatEditText discussionName,
      ImageView ivWipe, LinearLayout llAvatar, RelativeLayout rlName, AppCompatTextView tvAction,
      AppCompatTextView tvConfirm, TextView tvCount, TextView tvMaxCount, TextView tvTips,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.discussionName = discussionName;
    this.ivWipe = ivWipe;
    this.llAvatar = llAvatar;
    this.rlName = rlName;
    this.tvAction = tvAction;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
    this.tvMaxCount = tvMaxCount;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentMakeNewTeamBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = FragmentMakeNewTeamBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class};
    // The argument values and their types are packed into parallel arrays so a patch can match
    // this exact overload.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77860, clsArr, FragmentMakeNewTeamBinding.class);
    // Without patch support the layout is inflated detached, with no parent and the default
    // component.
    return proxy.isSupported ? (FragmentMakeNewTeamBinding) proxy.result : FragmentMakeNewTeamBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMakeNewTeamBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = FragmentMakeNewTeamBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{View.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77861, clsArr, FragmentMakeNewTeamBinding.class);
    // Binding reuses the views already present under view rather than creating new ones.
    return proxy.isSupported ? (FragmentMakeNewTeamBinding) proxy.result : FragmentMakeNewTeamBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMakeNewTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag is packed as a Byte, 1 or 0, for the argument array, while the type array declares
    // it as Boolean.TYPE.
    Byte valueOf = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = FragmentMakeNewTeamBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, valueOf}, null, changeQuickRedirect, true, 77859, clsArr, FragmentMakeNewTeamBinding.class);
    // Both root and attachToRoot pass through unchanged to the deprecated overload.
    return proxy.isSupported ? (FragmentMakeNewTeamBinding) proxy.result : FragmentMakeNewTeamBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMakeNewTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the new views join root; with a null root,
    // attachToRoot has no effect.
    return ViewDataBinding.<FragmentMakeNewTeamBinding>inflateInternal(inflater, R.layout.fragment_make_new_team, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMakeNewTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Shortcut for a detached inflation with no parent.
    return ViewDataBinding.<FragmentMakeNewTeamBinding>inflateInternal(inflater, R.layout.fragment_make_new_team, null, false, component);
  }

  @Deprecated
  public static FragmentMakeNewTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // The component comes first in the argument order that ViewDataBinding.bind takes, and the
    // layout id selects which binding it builds.
    return (FragmentMakeNewTeamBinding)bind(component, view, R.layout.fragment_make_new_team);
  }
}
