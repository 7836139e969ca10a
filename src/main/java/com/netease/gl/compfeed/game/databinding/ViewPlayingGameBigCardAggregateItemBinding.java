/*
 * Holds typed references to the ten views of the view_playing_game_big_card_aggregate_item layout
 * and offers static factories that either inflate that layout or wrap a view already inflated from
 * it. Every public factory first asks PatchProxy.proxy for a result and returns it when
 * isSupported is true. Otherwise it passes DataBindingUtil.getDefaultComponent() to a deprecated
 * overload, which ends in ViewDataBinding.inflateInternal or bind with this layout id. The view
 * fields are final and are set once by a concrete subclass through the constructor.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ViewPlayingGameBigCardAggregateItemBinding extends ViewDataBinding {

    /**
     * Passed to every PatchProxy.proxy call in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The three icon slots are filled from binding slots 7, 6 and 5 in the subclass, so ivAggIcon1
     * is the view put at index 7 for R.id.ivAggIcon1.
     */
    @NonNull
    public final RoundedImageView ivAggIcon1;
    @NonNull
    public final RoundedImageView ivAggIcon2;
    @NonNull
    public final RoundedImageView ivAggIcon3;
    @NonNull
    public final LinearLayout llIconGroup;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvGameAction;
    @NonNull
    public final TextView tvHighlightText;
    @NonNull
    public final TextView tvWatermark;
    /**
     * vAggBg and vGradientOverlay are plain Views, filled from slots 1 and 3.
     */
    @NonNull
    public final View vAggBg;
    @NonNull
    public final View vGradientOverlay;

    /**
     * Arguments follow the declared field order, not the id slot order of the layout, and
     * _localFieldCount is the number of observable fields tracked; the subclass passes 0.
     */
    public ViewPlayingGameBigCardAggregateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RoundedImageView ivAggIcon1, RoundedImageView ivAggIcon2, RoundedImageView ivAggIcon3,
            LinearLayout llIconGroup, TextView tvDescription, TextView tvGameAction, TextView tvHighlightText,
            TextView tvWatermark, View vAggBg, View vGradientOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAggIcon1 = ivAggIcon1;
        this.ivAggIcon2 = ivAggIcon2;
        this.ivAggIcon3 = ivAggIcon3;
        this.llIconGroup = llIconGroup;
        this.tvDescription = tvDescription;
        this.tvGameAction = tvGameAction;
        this.tvHighlightText = tvHighlightText;
        this.tvWatermark = tvWatermark;
        this.vAggBg = vAggBg;
        this.vGradientOverlay = vGradientOverlay;
    }

    @NonNull
    public static ViewPlayingGameBigCardAggregateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The Object array mirrors the parameters and the Class array their types; each proxied
        // method in this document uses its own integer key.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55112, new Class[]{LayoutInflater.class}, ViewPlayingGameBigCardAggregateItemBinding.class);
        // When the proxy takes over, its result is cast and returned and no layout is inflated.
        if (result.isSupported) {
            return (ViewPlayingGameBigCardAggregateItemBinding) result.result;
        }
        // Reaches inflateInternal with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPlayingGameBigCardAggregateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, so attachToRoot true becomes (byte) 1, while the
        // declared type stays Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 55111, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewPlayingGameBigCardAggregateItemBinding.class);
        if (result.isSupported) {
            return (ViewPlayingGameBigCardAggregateItemBinding) result.result;
        }
        // With attachToRoot true, LayoutInflater adds the inflated root to root before the binding
        // is returned.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPlayingGameBigCardAggregateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so callers can only choose the parent, the attach flag and
        // the component.
        return ViewDataBinding.<ViewPlayingGameBigCardAggregateItemBinding>inflateInternal(inflater, R.layout.view_playing_game_big_card_aggregate_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewPlayingGameBigCardAggregateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, LayoutInflater does not resolve the root's XML layout params against any
        // container.
        return ViewDataBinding.<ViewPlayingGameBigCardAggregateItemBinding>inflateInternal(inflater, R.layout.view_playing_game_big_card_aggregate_item, null, false, component);
    }

    public static ViewPlayingGameBigCardAggregateItemBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating a new one; the proxy is again consulted
        // first.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55113, new Class[]{View.class}, ViewPlayingGameBigCardAggregateItemBinding.class);
        if (result.isSupported) {
            return (ViewPlayingGameBigCardAggregateItemBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPlayingGameBigCardAggregateItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind helper looks up the binding for this layout id, and the cast assumes
        // the view really came from this layout.
        return (ViewPlayingGameBigCardAggregateItemBinding)bind(component, view, R.layout.view_playing_game_big_card_aggregate_item);
    }
}
