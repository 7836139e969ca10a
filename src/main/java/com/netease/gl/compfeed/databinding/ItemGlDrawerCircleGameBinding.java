/*
 * Declares the typed holder for the circle-game drawer item: an icon image and two text views
 * (name and new-mark), each public, final and set once by the constructor. The static factories
 * either inflate item_gl_drawer_circle_game or bind an existing view. The non-deprecated ones
 * first let the Robust patch hook answer, then add the default DataBindingComponent and delegate
 * to the deprecated overloads. Those overloads reach ViewDataBinding.inflateInternal or bind,
 * which create the concrete subclass for the layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemGlDrawerCircleGameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView circleIcon;

  @NonNull
  public final TextView circleName;

  @NonNull
  public final TextView newMark;

  /**
   * Robust patch hook read by every proxied factory below; while it holds no patch for a call,
   * isSupported is false and the normal path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public ItemGlDrawerCircleGameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView circleIcon, TextView circleName, TextView newMark) {
    // _localFieldCount tells the base class how many observable fields to track; the circle-game
    // Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.circleIcon = circleIcon;
    this.circleName = circleName;
    this.newMark = newMark;
  }

  @NonNull
    public static ItemGlDrawerCircleGameBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30254, new Class[]{LayoutInflater.class}, ItemGlDrawerCircleGameBinding.class);
        if (result.isSupported) {
            return (ItemGlDrawerCircleGameBinding) result.result;
        }
        // This overload passes no parent and no attachment, the same as inflating with a null root
        // and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

  @NonNull
    public static ItemGlDrawerCircleGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the proxy's Object array, and Boolean.TYPE
        // keeps the declared parameter type for matching.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30253, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGlDrawerCircleGameBinding.class);
        if (result.isSupported) {
            return (ItemGlDrawerCircleGameBinding) result.result;
        }
        // Only the component differs from the caller's arguments; root and attachToRoot reach
        // inflateInternal as given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

  @Deprecated
  @NonNull
    public static ItemGlDrawerCircleGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which binding class inflateInternal creates, so the result is the
        // circle-game Impl when that layout is mapped to it.
        return ViewDataBinding.<ItemGlDrawerCircleGameBinding>inflateInternal(inflater, R.layout.item_gl_drawer_circle_game, root, attachToRoot, component);
    }

  @Deprecated
  @NonNull
    public static ItemGlDrawerCircleGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        return ViewDataBinding.<ItemGlDrawerCircleGameBinding>inflateInternal(inflater, R.layout.item_gl_drawer_circle_game, null, false, component);
    }

  public static ItemGlDrawerCircleGameBinding bind(@NonNull View view) {
        // A patch answering here must return an ItemGlDrawerCircleGameBinding or null, since the
        // result is cast straight to this type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30255, new Class[]{View.class}, ItemGlDrawerCircleGameBinding.class);
        if (result.isSupported) {
            return (ItemGlDrawerCircleGameBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

  @Deprecated
  public static ItemGlDrawerCircleGameBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding class for item_gl_drawer_circle_game, so the cast holds only for a
    // view inflated from that layout.
    return (ItemGlDrawerCircleGameBinding)bind(component, view, R.layout.item_gl_drawer_circle_game);
  }
}
