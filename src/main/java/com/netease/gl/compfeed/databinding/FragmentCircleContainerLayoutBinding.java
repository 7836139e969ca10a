/*
 * Declares the typed binding for the fragment_circle_container_layout layout: a FrameLayout
 * container, four image views and a ViewStubProxy for a stub inflated later. The non-deprecated
 * inflate and bind factories first offer the call to PatchProxy through changeQuickRedirect. They
 * return that result when it is marked isSupported, and otherwise pass DataBindingUtil's default
 * component to a deprecated overload. That overload hands the layout id to ViewDataBinding to
 * inflate new views or to wrap existing ones.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class FragmentCircleContainerLayoutBinding extends ViewDataBinding {
  /**
   * Static hook read by inflate(inflater, root, attachToRoot), inflate(inflater) and bind(view); a
   * result marked isSupported replaces their normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBackSignRemind;

  @NonNull
  public final AppCompatImageView ivBackToChatGroup;

  @NonNull
  public final ImageView ivPlayingGame;

  @NonNull
  public final ImageView llGoBackToFollowCircle;

  /**
   * Wraps the ViewStub so the stub's later inflation and any binding of its layout can be reached
   * from here; before inflation only the stub itself exists.
   */
  @NonNull
  public final ViewStubProxy vsFirstSelectCircle;

  /**
   * Parameters follow the field order, not the slot order the subclass uses when it collects the
   * views.
   */
  public FragmentCircleContainerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContainer, ImageView ivBackSignRemind,
      AppCompatImageView ivBackToChatGroup, ImageView ivPlayingGame, ImageView llGoBackToFollowCircle,
      ViewStubProxy vsFirstSelectCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.ivBackSignRemind = ivBackSignRemind;
    this.ivBackToChatGroup = ivBackToChatGroup;
    this.ivPlayingGame = ivPlayingGame;
    this.llGoBackToFollowCircle = llGoBackToFollowCircle;
    this.vsFirstSelectCircle = vsFirstSelectCircle;
  }

  @NonNull
  public static FragmentCircleContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxed as a Byte, 1 for true and 0 for false, because PatchProxy takes its arguments in an
    // Object[].
    Byte attachToRootBoxed = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
         ChangeQuickRedirect changeQuickRedirect = FragmentCircleContainerLayoutBinding.changeQuickRedirect;
    Class paramClasses[] = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    // The null receiver and true mark a static call; the parameter types and the return class are
    // passed for the redirect to use.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootBoxed}, null, changeQuickRedirect, true, 28599, paramClasses, FragmentCircleContainerLayoutBinding.class);
    if (patchProxyResult.isSupported) {
                     return (FragmentCircleContainerLayoutBinding)patchProxyResult.result;
    } else {
            // Without a redirect, chain on with the global default component, which is null unless
            // DataBindingUtil.setDefaultComponent set one.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static FragmentCircleContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = FragmentCircleContainerLayoutBinding.changeQuickRedirect;
    Class paramClasses[] = new Class[]{LayoutInflater.class};
    // Same redirect check as the three-argument form, with the inflater as the only argument.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28600, paramClasses, FragmentCircleContainerLayoutBinding.class);
    if (patchProxyResult.isSupported) {
             return (FragmentCircleContainerLayoutBinding)patchProxyResult.result;
    } else {
        // Inflates with no parent and without attaching, through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  @Deprecated
  public static FragmentCircleContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns its binding; a non-null root gives
    // layout params, and attachToRoot decides whether the view is added to it.
    return ViewDataBinding.<FragmentCircleContainerLayoutBinding>inflateInternal(inflater, R.layout.fragment_circle_container_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCircleContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the result is a detached view whose root layout
    // params are not resolved against any parent.
    return ViewDataBinding.<FragmentCircleContainerLayoutBinding>inflateInternal(inflater, R.layout.fragment_circle_container_layout, null, false, component);
  }

  public static FragmentCircleContainerLayoutBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = FragmentCircleContainerLayoutBinding.changeQuickRedirect;
    Class paramClasses[] = new Class[]{View.class};
    // Same redirect check, here for wrapping an existing view.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28601, paramClasses, FragmentCircleContainerLayoutBinding.class);
    if (patchProxyResult.isSupported) {
             return (FragmentCircleContainerLayoutBinding)patchProxyResult.result;
    } else {
            // Wraps an already inflated tree instead of creating new views.
            return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static FragmentCircleContainerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind picks the binding class from the layout id, so view must be inflated from
    // fragment_circle_container_layout for the cast to match.
    return (FragmentCircleContainerLayoutBinding)bind(component, view,R.layout.fragment_circle_container_layout);
  }
}
