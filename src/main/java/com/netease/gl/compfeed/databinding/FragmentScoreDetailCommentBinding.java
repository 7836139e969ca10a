/*
 * Declares the two views of the score-detail comment layout, a ListItemLoadWidget and a
 * RecyclerView, together with the static inflate and bind entry points. The overloads that take no
 * component fill in the default binding component. Every path ends in
 * ViewDataBinding.inflateInternal or bind with the fragment_score_detail_comment resource.
 * FragmentScoreDetailCommentBindingImpl locates the views and passes them to the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentScoreDetailCommentBinding extends ViewDataBinding {
  /**
   * Redirect handle checked by the static entry points; when PatchProxy reports a supported
   * result, that result is returned in place of inflating or binding.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Subclasses pass the views they located; _localFieldCount is the number of observed slots they
   * reserve, which is 0 in FragmentScoreDetailCommentBindingImpl.
   */
  public FragmentScoreDetailCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListItemLoadWidget loadWidget, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadWidget = loadWidget;
    this.rvList = rvList;
  }

  @NonNull
  public static FragmentScoreDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is packed as a Byte of 1 or 0 in the argument array, while the declared
    // parameter type stays boolean.class.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28986, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentScoreDetailCommentBinding.class);
    if (patchProxyResult.isSupported) {
      return (FragmentScoreDetailCommentBinding) patchProxyResult.result;
    }
    // Delegates with the default component, so callers that pass none all share it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScoreDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28987, new Class[]{LayoutInflater.class}, FragmentScoreDetailCommentBinding.class);
    if (patchProxyResult.isSupported) {
      return (FragmentScoreDetailCommentBinding) patchProxyResult.result;
    }
    // Inflates with no parent, so the view is not attached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScoreDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_score_detail_comment and casts the binding created for it to this type.
    return ViewDataBinding.<FragmentScoreDetailCommentBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_score_detail_comment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentScoreDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScoreDetailCommentBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_score_detail_comment, null, false, component);
  }

  /**
   * Intended for a view already inflated from this layout; uses the default component.
   */
  public static FragmentScoreDetailCommentBinding bind(@NonNull View view) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28988, new Class[]{View.class}, FragmentScoreDetailCommentBinding.class);
    if (patchProxyResult.isSupported) {
      return (FragmentScoreDetailCommentBinding) patchProxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScoreDetailCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the given view under the fragment_score_detail_comment layout id.
    return (FragmentScoreDetailCommentBinding)bind(component, view, com.netease.gl.compfeed.R.layout.fragment_score_detail_comment);
  }
}
