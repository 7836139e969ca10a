/*
 * Holds typed references to the ten views of the vote-posting layout and offers static factories
 * that either inflate R.layout.fragment_post_vote or wrap a view that is already inflated. The
 * one-argument inflate, three-argument inflate and one-argument bind first ask the Robust
 * PatchProxy whether a replacement handles the call, and return its result if so. Otherwise each
 * falls through to a deprecated overload with DataBindingUtil's default component, which hands the
 * real work to ViewDataBinding. The constructor is called by a concrete subclass that has already
 * located every view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.netease.gl.compfeed.widget.GLNoDragDropEmojiEditorText;

public abstract class FragmentPostVoteBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RecyclerView rvOption;

  @NonNull
  public final TextView tvAddOption;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final GLNoDragDropEmojiEditorText voteContentEditText;

  /**
   * Stores each view exactly as passed. The caller must match arguments to parameter names:
   * several parameters share the type TextView, so swapping two of them would still compile but
   * point a field at the wrong view. All fields are final, so this is the only place they can be
   * set.
   */
  public FragmentPostVoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentLayout, ImageView ivClose, LinearLayout llTime, RecyclerView rvOption,
      TextView tvAddOption, TextView tvConfirm, TextView tvTextCount, TextView tvTime,
      TextView tvTitle, GLNoDragDropEmojiEditorText voteContentEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.ivClose = ivClose;
    this.llTime = llTime;
    this.rvOption = rvOption;
    this.tvAddOption = tvAddOption;
    this.tvConfirm = tvConfirm;
    this.tvTextCount = tvTextCount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.voteContentEditText = voteContentEditText;
  }

  /**
   * Public static hook that every PatchProxy.proxy call in this class receives. The proxy uses it
   * to decide whether a replacement implementation exists for the method being called.
   */
  public static ChangeQuickRedirect changeQuickRedirect;// robust change

  @NonNull
  public static FragmentPostVoteBinding inflate(@NonNull LayoutInflater inflater) {
    {
      PatchProxyResult patchProxyResult;
      // The arguments, a null receiver with the static flag true, a number distinct for each
      // method here, and the parameter and return types describe this call to the proxy. When
      // isSupported is true, the patched result is returned and the default path below never runs.
      if ((patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28951, new Class[]{LayoutInflater.class}, FragmentPostVoteBinding.class)).isSupported) {
        return (FragmentPostVoteBinding)patchProxyResult.result;
      }
    }
    // This is the default path. The default component may be null, which the deprecated overload
    // accepts.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPostVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte (1 for true, 0 for false) so it can ride in the Object[]
    // given to the proxy, while the declared parameter type is still boolean.class.
    Byte attachToRootByte = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    {
      PatchProxyResult patchProxyResult;
      if ((patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null, changeQuickRedirect, true, 28950, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentPostVoteBinding.class)).isSupported) {
        return (FragmentPostVoteBinding)patchProxyResult.result;
      }
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPostVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout against root. With attachToRoot false, root only supplies layout
    // parameters and the returned view is not added to it.
    return ViewDataBinding.<FragmentPostVoteBinding>inflateInternal(inflater, R.layout.fragment_post_vote, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPostVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the view comes back detached and has no parent layout
    // params.
    return ViewDataBinding.<FragmentPostVoteBinding>inflateInternal(inflater, R.layout.fragment_post_vote, null, false, component);
  }

  public static FragmentPostVoteBinding bind(@NonNull View view) {
    {
      PatchProxyResult patchProxyResult;
      if ((patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28952, new Class[]{View.class}, FragmentPostVoteBinding.class)).isSupported) {
        return (FragmentPostVoteBinding)patchProxyResult.result;
      }
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostVoteBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind resolves the binding for this layout id over the given view.
    // The cast assumes the view was inflated from fragment_post_vote.
    return (FragmentPostVoteBinding)bind(component, view, R.layout.fragment_post_vote);
  }
}
