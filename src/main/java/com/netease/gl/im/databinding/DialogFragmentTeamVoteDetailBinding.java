/*
 * Holds references to the id-bearing views of the dialog_fragment_team_vote_detail layout: a top
 * gap view, a floating RelativeLayout, title and count texts, a close icon, a CustomTabLayout and
 * a BaseViewPager. Each non-deprecated static factory first lets the Robust PatchProxy answer the
 * call. When the proxy does not, inflate and bind pass through the component-taking overloads to
 * ViewDataBinding with the layout id. The view fields are final and assigned only by the
 * constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.BaseViewPager;

public abstract class DialogFragmentTeamVoteDetailBinding extends ViewDataBinding {
  /**
   * Robust hook consulted by inflate and bind before their default paths.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RelativeLayout floatLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BaseViewPager viewPager;

  @NonNull
  public final View viewTopGap;

  /**
   * Views are passed by position, so this order must match the subclass's super call. Swapping two
   * of the same type, such as tvCount and tvTitle, would still compile but bind them crosswise.
   */
  public DialogFragmentTeamVoteDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout floatLayout, ImageView ivClose,
      CustomTabLayout tabLayout, TextView tvCount, TextView tvTitle, BaseViewPager viewPager,
      View viewTopGap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatLayout = floatLayout;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.viewTopGap = viewTopGap;
  }

  @NonNull
  public static DialogFragmentTeamVoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] argTypes = new Class[]{LayoutInflater.class};
    // A supported proxy result is returned directly as the binding.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77708, argTypes, DialogFragmentTeamVoteDetailBinding.class);
    if (result.isSupported) {
      return (DialogFragmentTeamVoteDetailBinding) result.result;
    }
    // Delegates to the deprecated overload with the default component, which inflates without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentTeamVoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is packed as a Byte (1 for true, 0 for false) in the proxy argument array.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    Class[] argTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 77707, argTypes, DialogFragmentTeamVoteDetailBinding.class);
    if (result.isSupported) {
      return (DialogFragmentTeamVoteDetailBinding) result.result;
    }
    // Unpatched path: inflate under root with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentTeamVoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding attached to that view tree.
    return ViewDataBinding.<DialogFragmentTeamVoteDetailBinding>inflateInternal(inflater, R.layout.dialog_fragment_team_vote_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentTeamVoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach leave the root view detached for the caller to place.
    return ViewDataBinding.<DialogFragmentTeamVoteDetailBinding>inflateInternal(inflater, R.layout.dialog_fragment_team_vote_detail, null, false, component);
  }

  public static DialogFragmentTeamVoteDetailBinding bind(@NonNull View view) {
    Class[] argTypes = new Class[]{View.class};
    // The view is the only proxy argument; a supported result replaces the lookup below.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77709, argTypes, DialogFragmentTeamVoteDetailBinding.class);
    if (result.isSupported) {
      return (DialogFragmentTeamVoteDetailBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentTeamVoteDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for view by layout id; view should be this layout's root.
    return (DialogFragmentTeamVoteDetailBinding)bind(component, view, R.layout.dialog_fragment_team_vote_detail);
  }
}
