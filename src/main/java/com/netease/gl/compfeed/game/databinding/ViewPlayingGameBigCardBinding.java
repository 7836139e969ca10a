/*
 * Exposes the pager and its page indicator from the view_playing_game_big_card layout, with the
 * same set of inflate and bind factories as the other bindings in this package. Each public
 * factory first lets PatchProxy.proxy supply a result. If isSupported is false, it supplies
 * DataBindingUtil.getDefaultComponent() and reaches ViewDataBinding.inflateInternal or bind with
 * this layout id. Both views are fixed when the object is constructed.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;

public abstract class ViewPlayingGameBigCardBinding extends ViewDataBinding {

    /**
     * Passed to each PatchProxy.proxy call below; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled from binding slot 2, the view with id banner_indicator.
     */
    @NonNull
    public final GameToolsIndicatorView bannerIndicator;
    /**
     * Filled from binding slot 1.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The parameter order puts the indicator before the pager, and the subclass passes 0
     * observable fields.
     */
    public ViewPlayingGameBigCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GameToolsIndicatorView bannerIndicator, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerIndicator = bannerIndicator;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ViewPlayingGameBigCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Argument and type arrays mirror the single parameter; the integer key differs from the
        // other factories.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55116, new Class[]{LayoutInflater.class}, ViewPlayingGameBigCardBinding.class);
        // A supported proxy result is returned as is, skipping inflation.
        if (result.isSupported) {
            return (ViewPlayingGameBigCardBinding) result.result;
        }
        // Ends in inflateInternal with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPlayingGameBigCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 and declared as Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 55115, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewPlayingGameBigCardBinding.class);
        if (result.isSupported) {
            return (ViewPlayingGameBigCardBinding) result.result;
        }
        // The default component is supplied here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPlayingGameBigCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed to view_playing_game_big_card.
        return ViewDataBinding.<ViewPlayingGameBigCardBinding>inflateInternal(inflater, R.layout.view_playing_game_big_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewPlayingGameBigCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With root null, the root's XML layout params are not applied against a parent.
        return ViewDataBinding.<ViewPlayingGameBigCardBinding>inflateInternal(inflater, R.layout.view_playing_game_big_card, null, false, component);
    }

    public static ViewPlayingGameBigCardBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55117, new Class[]{View.class}, ViewPlayingGameBigCardBinding.class);
        if (result.isSupported) {
            return (ViewPlayingGameBigCardBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPlayingGameBigCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's binding was created for this layout.
        return (ViewPlayingGameBigCardBinding)bind(component, view, R.layout.view_playing_game_big_card);
    }
}
