/*
 * Gives typed, non-null access to the fifteen views of the fragment_grid_team_member layout, plus
 * the static entry points that create a binding or attach one to an existing view. The overloads
 * without a component look up DataBindingUtil's default component and forward to the overloads
 * that take one. Those hand this layout's resource id to the ViewDataBinding base class, which
 * resolves a concrete binding whose constructor fills the final fields. Each overload that
 * consults PatchProxy returns the proxy's result when it reports support, so its own body runs
 * only otherwise.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;

public abstract class FragmentGridTeamMemberBinding extends ViewDataBinding {
  /**
   * Passed to every PatchProxy.proxy call in this class; when the returned result reports
   * isSupported, the method returns that result and skips its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final EmojiAppCompatEditText etSearch;

  @NonNull
  public final FrameLayout flClear;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LetterIndexView livIndex;

  @NonNull
  public final LinearLayout llInactiveMember;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the views it is given. Subclasses resolve them from the inflated hierarchy and
   * pass them in this parameter order, so swapping two arguments of the same type (ivArrow and
   * ivEmpty are both ImageView) would still compile but expose the wrong view.
   */
  public FragmentGridTeamMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiAppCompatEditText etSearch, FrameLayout flClear, ImageView ivArrow, ImageView ivEmpty,
      AppCompatImageView ivMore, ImageView ivSearch, RecyclerView listView, LetterIndexView livIndex,
      LinearLayout llInactiveMember, RelativeLayout rlSearch, RecyclerView rvSearch,
      StatusBarView statusBar, androidx.appcompat.widget.Toolbar toolbar, TextView tvEmpty,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.flClear = flClear;
    this.ivArrow = ivArrow;
    this.ivEmpty = ivEmpty;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.listView = listView;
    this.livIndex = livIndex;
    this.llInactiveMember = llInactiveMember;
    this.rlSearch = rlSearch;
    this.rvSearch = rvSearch;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentGridTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // The proxy receives the inflater together with its parameter types; a supported result is
    // cast and returned as is.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77832,
        new Class[]{LayoutInflater.class}, FragmentGridTeamMemberBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentGridTeamMemberBinding) proxyResult.result;
    }
    // Falls through to the component overload, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGridTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels in the argument array boxed as a Byte: true becomes 1 and false becomes
    // 0.
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
        77831, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentGridTeamMemberBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentGridTeamMemberBinding) proxyResult.result;
    }
    // Same path as the one-argument overload, but the caller's parent and attach choice reach
    // inflateInternal unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGridTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads skip the proxy check and go straight to inflateInternal with this
    // layout's id.
    return ViewDataBinding.<FragmentGridTeamMemberBinding>inflateInternal(inflater, R.layout.fragment_grid_team_member, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGridTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the returned root view without a parent, so the
    // caller must add it to a container.
    return ViewDataBinding.<FragmentGridTeamMemberBinding>inflateInternal(inflater, R.layout.fragment_grid_team_member, null, false, component);
  }

  public static FragmentGridTeamMemberBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77833,
        new Class[]{View.class}, FragmentGridTeamMemberBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentGridTeamMemberBinding) proxyResult.result;
    }
    // Binds to a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGridTeamMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_grid_team_member, because the base bind
    // resolves the binding from that layout id.
    return (FragmentGridTeamMemberBinding)bind(component, view, R.layout.fragment_grid_team_member);
  }
}
