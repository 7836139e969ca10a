/*
 * Declares the typed view fields of the countdown header layout and the static factories that
 * inflate it or attach to an existing view. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.merge_game_circle_header_countdown, and bind ends
 * in the base bind with the same layout. The overloads that take no component fill in
 * DataBindingUtil's default component. Before doing so they ask the patch proxy and return its
 * result whenever it reports the call as supported. A subclass assigns the fields once through the
 * constructor, passing views it has already cast from its bindings array.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class MergeGameCircleHeaderCountdownBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final android.widget.FrameLayout flTitle;
  @NonNull
  public final android.widget.ImageView ivArrow;
  @NonNull
  public final android.widget.ImageView ivTitle;
  @NonNull
  public final android.widget.LinearLayout llDayInfo;
  @NonNull
  public final android.widget.LinearLayout llSubtitle;
  @NonNull
  public final androidx.emoji.widget.EmojiAppCompatTextView tvCountdownSubtitle;
  @NonNull
  public final androidx.emoji.widget.EmojiAppCompatTextView tvCountdownTitle;
  /**
   * Stores each view as given. This parameter order is the contract a subclass must follow when it
   * passes slots from its bindings array.
   */
  public MergeGameCircleHeaderCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flTitle
        , android.widget.ImageView ivArrow
        , android.widget.ImageView ivTitle
        , android.widget.LinearLayout llDayInfo
        , android.widget.LinearLayout llSubtitle
        , androidx.emoji.widget.EmojiAppCompatTextView tvCountdownSubtitle
        , androidx.emoji.widget.EmojiAppCompatTextView tvCountdownTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTitle = flTitle;
        this.ivArrow = ivArrow;
        this.ivTitle = ivTitle;
        this.llDayInfo = llDayInfo;
        this.llSubtitle = llSubtitle;
        this.tvCountdownSubtitle = tvCountdownSubtitle;
        this.tvCountdownTitle = tvCountdownTitle;
    }

    @NonNull
    public static MergeGameCircleHeaderCountdownBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Puts the inflater in the proxy's argument array. A supported result is cast and returned
        // as the binding, and no inflation happens.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31310, new Class[]{android.view.LayoutInflater.class}, MergeGameCircleHeaderCountdownBinding.class);
        if (result.isSupported) {
            return (MergeGameCircleHeaderCountdownBinding) result.result;
        }
        // Falls through to the component overload, which inflates with a null parent and
        // attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MergeGameCircleHeaderCountdownBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object array. The
        // matching Class array still declares boolean.class.
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 31309, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, MergeGameCircleHeaderCountdownBinding.class);
        if (result.isSupported) {
            return (MergeGameCircleHeaderCountdownBinding) result.result;
        }
        // Takes the same path as the three-argument call, adding only the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MergeGameCircleHeaderCountdownBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the countdown layout through inflateInternal and casts the binding it returns.
        // A mismatched layout resource would fail at this cast.
        return (MergeGameCircleHeaderCountdownBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.merge_game_circle_header_countdown, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static MergeGameCircleHeaderCountdownBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false, so the returned
        // binding's views have no parent.
        return (MergeGameCircleHeaderCountdownBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.merge_game_circle_header_countdown, null, false, component);
    }
    /**
     * Wraps a view that is already inflated rather than inflating a new one. As with inflate, a
     * supported proxy result replaces the normal lookup.
     */
    public static MergeGameCircleHeaderCountdownBinding bind(@NonNull android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31311, new Class[]{android.view.View.class}, MergeGameCircleHeaderCountdownBinding.class);
        if (result.isSupported) {
            return (MergeGameCircleHeaderCountdownBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MergeGameCircleHeaderCountdownBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes this layout's resource ID to the base bind, so the view given should come from
        // merge_game_circle_header_countdown for the cast to succeed.
        return (MergeGameCircleHeaderCountdownBinding)bind(component, view, R.layout.merge_game_circle_header_countdown);
    }
}
