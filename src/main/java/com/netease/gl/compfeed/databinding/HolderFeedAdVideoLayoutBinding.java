/*
 * Declares the typed view handles for the ad video card layout and the static factories that
 * create or attach a binding for it. Each view reference is public and final, and only the
 * constructor sets it, taking the values a subclass reads from the inflated view tree. The
 * non-deprecated inflate and bind methods first offer the call to the hot-patch proxy. When no
 * patch takes the call, they pass DataBindingUtil's default component to the matching deprecated
 * overload. That overload does the real inflation through inflateInternal, or the lookup through
 * bind, using holder_feed_ad_video_layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderFeedAdVideoLayoutBinding extends ViewDataBinding {
    /**
     * Static because the factories run without an instance, which is why each proxy call below
     * passes a null receiver.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final com.netease.gl.service.base.gamecenter.ItemGameActionView action;
    @NonNull
    public final android.widget.TextView close;
    @NonNull
    public final com.netease.gl.compfeed.widget.sudoku.CornerView cornerBottomLeft;
    @NonNull
    public final com.netease.gl.compfeed.widget.sudoku.CornerView cornerBottomRight;
    @NonNull
    public final com.netease.gl.compfeed.widget.sudoku.CornerView cornerTopLeft;
    @NonNull
    public final com.netease.gl.compfeed.widget.sudoku.CornerView cornerTopRight;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View replay;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver video;
    @NonNull
    public final android.widget.RelativeLayout videoLayout;
    @NonNull
    public final android.widget.ImageView volum;

    /**
     * _localFieldCount tells the base class how many observable fields to track; the view
     * arguments are stored as given, so a subclass must pass them in exactly this order.
     */
    public HolderFeedAdVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.gl.service.base.gamecenter.ItemGameActionView action
        , android.widget.TextView close
        , com.netease.gl.compfeed.widget.sudoku.CornerView cornerBottomLeft
        , com.netease.gl.compfeed.widget.sudoku.CornerView cornerBottomRight
        , com.netease.gl.compfeed.widget.sudoku.CornerView cornerTopLeft
        , com.netease.gl.compfeed.widget.sudoku.CornerView cornerTopRight
        , android.view.View replay
        , android.widget.TextView title
        , com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver video
        , android.widget.RelativeLayout videoLayout
        , android.widget.ImageView volum
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.action = action;
        this.close = close;
        this.cornerBottomLeft = cornerBottomLeft;
        this.cornerBottomRight = cornerBottomRight;
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.replay = replay;
        this.title = title;
        this.video = video;
        this.videoLayout = videoLayout;
        this.volum = volum;
    }
    @NonNull
    public static HolderFeedAdVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A patched result is returned as is; otherwise the view is inflated with no parent and
        // not attached, so no parent layout params apply.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29424, new Class[]{LayoutInflater.class}, HolderFeedAdVideoLayoutBinding.class);
        if (result.isSupported) {
            return (HolderFeedAdVideoLayoutBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static HolderFeedAdVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch dispatcher receives the boolean boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // The signature array names the primitive boolean to match the method as declared, even
        // though the value travels boxed.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29423, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderFeedAdVideoLayoutBinding.class);
        if (result.isSupported) {
            return (HolderFeedAdVideoLayoutBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static HolderFeedAdVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates holder_feed_ad_video_layout and adds it to root when attachToRoot is true; with
        // a null root there is no parent to attach to.
        return ViewDataBinding.<HolderFeedAdVideoLayoutBinding>inflateInternal(inflater, R.layout.holder_feed_ad_video_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderFeedAdVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent and no attachment.
        return ViewDataBinding.<HolderFeedAdVideoLayoutBinding>inflateInternal(inflater, R.layout.holder_feed_ad_video_layout, null, false, component);
    }
    public static HolderFeedAdVideoLayoutBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating a new one; a patch
        // may supply the binding first.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29425, new Class[]{View.class}, HolderFeedAdVideoLayoutBinding.class);
        if (result.isSupported) {
            return (HolderFeedAdVideoLayoutBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static HolderFeedAdVideoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The base lookup is keyed by the layout id and its result is cast, which holds for views
        // inflated from holder_feed_ad_video_layout.
        return (HolderFeedAdVideoLayoutBinding)bind(component, view, R.layout.holder_feed_ad_video_layout);
    }
}
