/*
 * Holds typed, final references to fourteen views of layout view_video_cbg, all set once in the
 * constructor. They include a scroll view, a linear layout, a rounded image, five numbered tag
 * TextViews and a plain View. The static bind and inflate overloads follow one path: those without
 * a component first offer the call to PatchProxy and return a patch's result when one handles it,
 * and otherwise add DataBindingUtil's default component. The deprecated overloads then hand the
 * layout id to the ViewDataBinding helpers and cast the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ViewVideoCbgBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView hsTags;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvSubSubTitle;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Tags are five fixed fields rather than a list, so code filling them handles each one by name.
   */
  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final TextView tvTag4;

  @NonNull
  public final TextView tvTag5;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View vClose;

  public ViewVideoCbgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollView hsTags, RoundedImageView ivIcon, ImageView ivType, LinearLayout llTags,
      RelativeLayout rlContainer, TextView tvSubSubTitle, TextView tvSubTitle, TextView tvTag1,
      TextView tvTag2, TextView tvTag3, TextView tvTag4, TextView tvTag5, TextView tvTitle,
      View vClose) {
    // _localFieldCount is the number of observable fields the base class should watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.hsTags = hsTags;
    this.ivIcon = ivIcon;
    this.ivType = ivType;
    this.llTags = llTags;
    this.rlContainer = rlContainer;
    this.tvSubSubTitle = tvSubSubTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTag4 = tvTag4;
    this.tvTag5 = tvTag5;
    this.tvTitle = tvTitle;
    this.vClose = vClose;
  }

  public static ViewVideoCbgBinding bind(@NonNull View view) {
    // Robust hotfix hook: a loaded patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31796,
        new Class[]{View.class}, ViewVideoCbgBinding.class);
    if (result.isSupported) {
      return (ViewVideoCbgBinding) result.result;
    }
    // Reached only when no patch handled the call; the default component goes to the two-argument
    // overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewVideoCbgBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the base helper finds or builds for R.layout.view_video_cbg on view; the
    // cast holds only for a view inflated from that layout.
    return (ViewVideoCbgBinding)bind(component, view, R.layout.view_video_cbg);
  }

  @NonNull
  public static ViewVideoCbgBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31795,
        new Class[]{LayoutInflater.class}, ViewVideoCbgBinding.class);
    if (result.isSupported) {
      return (ViewVideoCbgBinding) result.result;
    }
    // Carries on with a null parent and no attach, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewVideoCbgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed as a Byte, 1 for true and 0 for false, though the signature array
    // names boolean.class.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
        changeQuickRedirect, true, 31794, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ViewVideoCbgBinding.class);
    if (result.isSupported) {
      return (ViewVideoCbgBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ViewVideoCbgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root leaves the inflated tree detached even if attachToRoot is true.
    return (ViewVideoCbgBinding)inflateInternal(inflater, R.layout.view_video_cbg, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewVideoCbgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equals the four-argument overload with root null and attachToRoot false.
    return (ViewVideoCbgBinding)inflateInternal(inflater, R.layout.view_video_cbg, null, false, component);
  }

  /**
   * Passed to every PatchProxy.proxy call in this class; an unassigned static, so it starts null.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
