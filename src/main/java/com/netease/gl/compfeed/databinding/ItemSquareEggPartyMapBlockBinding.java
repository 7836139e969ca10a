/*
 * Holds the typed views of item_square_egg_party_map_block: a stroke-text title and title image, a
 * guide view, an end barrier, a loading group with two placeholder views, a map RecyclerView and a
 * nested hint binding. Fields are final and set once by the constructor, which the concrete
 * subclass calls with the views it has mapped. The bind and inflate factories share one pattern.
 * The non-deprecated ones offer the call to PatchProxy first and return the redirect's result when
 * it is supported. Otherwise they fall through to a deprecated overload that passes
 * DataBindingUtil's default component to ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.ComponentMapGuideView;
import com.netease.gl.compfeed.widget.pk.StrokeTextView;

public abstract class ItemSquareEggPartyMapBlockBinding extends ViewDataBinding {
  /**
   * Redirect consulted by each factory below before it runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final IncludeU5MapComponentHintBinding commentHint;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final ComponentMapGuideView guideView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView rvMaps;

  @NonNull
  public final StrokeTextView sttvTitle;

  @NonNull
  public final View vLoadingGuide;

  @NonNull
  public final View vLoadingTitle;

  public ItemSquareEggPartyMapBlockBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierEnd, IncludeU5MapComponentHintBinding commentHint,
      Group groupLoading, ComponentMapGuideView guideView, ImageView ivTitle, RecyclerView rvMaps,
      StrokeTextView sttvTitle, View vLoadingGuide, View vLoadingTitle) {
    // The concrete subclass passes 1, a single local field for the hint include.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierEnd = barrierEnd;
    this.commentHint = commentHint;
    this.groupLoading = groupLoading;
    this.guideView = guideView;
    this.ivTitle = ivTitle;
    this.rvMaps = rvMaps;
    this.sttvTitle = sttvTitle;
    this.vLoadingGuide = vLoadingGuide;
    this.vLoadingTitle = vLoadingTitle;
  }

  public static ItemSquareEggPartyMapBlockBinding bind(@NonNull View view) {
    // Arguments are packed with their classes, with true marking a static call, before the
    // redirect is consulted.
    PatchProxyResult result = PatchProxy.proxy(new java.lang.Object[]{view}, null, changeQuickRedirect, true, 30800, new java.lang.Class[]{View.class}, ItemSquareEggPartyMapBlockBinding.class);
    if (result.isSupported) {
      return (ItemSquareEggPartyMapBlockBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSquareEggPartyMapBlockBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding for an already-inflated view of this layout through the data binding
    // mapper, then casts it to this type.
    return (ItemSquareEggPartyMapBlockBinding)ViewDataBinding.bind(component, view, R.layout.item_square_egg_party_map_block);
  }

  @NonNull
  public static ItemSquareEggPartyMapBlockBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new java.lang.Object[]{inflater}, null, changeQuickRedirect, true, 30799, new java.lang.Class[]{LayoutInflater.class}, ItemSquareEggPartyMapBlockBinding.class);
    if (result.isSupported) {
      return (ItemSquareEggPartyMapBlockBinding) result.result;
    }
    // Goes to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSquareEggPartyMapBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 in the argument array, while the class array names
    // boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new java.lang.Object[]{inflater,root,new java.lang.Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 30798, new java.lang.Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, ItemSquareEggPartyMapBlockBinding.class);
    if (result.isSupported) {
      return (ItemSquareEggPartyMapBlockBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSquareEggPartyMapBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return (ItemSquareEggPartyMapBlockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_square_egg_party_map_block, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSquareEggPartyMapBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a container.
    return (ItemSquareEggPartyMapBlockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_square_egg_party_map_block, null, false, component);
  }
}
