/*
 * Holds typed references to the family rank item layout: a family icon, three rank images, the
 * LinearLayout that holds the ranks, an ellipsizing description text and a title text. Static
 * factories either inflate that layout or bind existing views. Each public factory first offers
 * the call to PatchProxy and returns the hook's result when it is supported. Otherwise it falls
 * through to a deprecated overload that passes the default component and the layout resource id to
 * ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public abstract class MergeFamilyRankItemBinding extends ViewDataBinding {
  /**
   * Static hook slot consulted by every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivFamily;

  @NonNull
  public final ImageView ivRank1;

  @NonNull
  public final ImageView ivRank2;

  @NonNull
  public final ImageView ivRank3;

  @NonNull
  public final LinearLayout layoutRanks;

  @NonNull
  public final EllipsisTextView tvDescribe;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the seven views supplied by the subclass, which picks each one out of its bindings
   * array by slot; the local field count is forwarded unchanged.
   */
  public MergeFamilyRankItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFamily, ImageView ivRank1, ImageView ivRank2, ImageView ivRank3,
      LinearLayout layoutRanks, EllipsisTextView tvDescribe, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFamily = ivFamily;
    this.ivRank1 = ivRank1;
    this.ivRank2 = ivRank2;
    this.ivRank3 = ivRank3;
    this.layoutRanks = layoutRanks;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MergeFamilyRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the proxy result when it is supported; otherwise inflates with the default
    // DataBindingComponent.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31281, new Class[]{LayoutInflater.class}, MergeFamilyRankItemBinding.class);
    if (patchProxyResult.isSupported) {
      return (MergeFamilyRankItemBinding) patchProxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MergeFamilyRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte for the proxy call, 1 for true and 0 for false.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte((byte) (attachToRoot?1:0))}, null, changeQuickRedirect, true, 31280, new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE}, MergeFamilyRankItemBinding.class);
    if (patchProxyResult.isSupported) {
      return (MergeFamilyRankItemBinding) patchProxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeFamilyRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource, attaching it to root only when attachToRoot is true, and
    // returns the resulting binding.
    return ViewDataBinding.<MergeFamilyRankItemBinding>inflateInternal(inflater, R.layout.merge_family_rank_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MergeFamilyRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned views are not attached to any container.
    return ViewDataBinding.<MergeFamilyRankItemBinding>inflateInternal(inflater, R.layout.merge_family_rank_item, null, false, component);
  }

  public static MergeFamilyRankItemBinding bind(@NonNull View view) {
    // Binds a hierarchy that is already inflated; a supported hook result is returned instead.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31282, new Class[]{View.class}, MergeFamilyRankItemBinding.class);
    if (patchProxyResult.isSupported) {
      return (MergeFamilyRankItemBinding) patchProxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeFamilyRankItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's resource id and casts the returned
    // binding.
    return (MergeFamilyRankItemBinding)bind(component, view, R.layout.merge_family_rank_item);
  }
}
