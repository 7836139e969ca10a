/*
 * Declares the views of the post status banner, a close image, a rounded cover, a progress view,
 * the top RelativeLayout and a status text, plus static factories for that layout. Each factory
 * that takes no component first hands its arguments to the Robust PatchProxy under its own id, and
 * returns the proxy's result when the proxy reports the call as supported. Otherwise it delegates
 * to a deprecated overload with DataBindingUtil's default component. That overload inflates
 * R.layout.widget_feed_post_redbook_mode_status or binds an existing view to it, and the result is
 * cast to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.netease.gl.compfeed.feed.post.view.PostStatusProgressView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class WidgetFeedPostRedbookModeStatusBinding extends ViewDataBinding {

    /**
     * Passed to each PatchProxy.proxy call in this class, together with that call's numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RoundedImageView ivCover;
    @NonNull
    public final PostStatusProgressView pgbPost;
    @NonNull
    public final RelativeLayout rlTopPost;
    @NonNull
    public final TextView tvStatus;

    /**
     * Fields are final and set once here from the views a concrete subclass has mapped;
     * _localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    public WidgetFeedPostRedbookModeStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClose
        , RoundedImageView ivCover
        , PostStatusProgressView pgbPost
        , RelativeLayout rlTopPost
        , TextView tvStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.pgbPost = pgbPost;
        this.rlTopPost = rlTopPost;
        this.tvStatus = tvStatus;
    }

    @NonNull
    public static WidgetFeedPostRedbookModeStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
            inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31878, new Class[] {
                    LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetFeedPostRedbookModeStatusBinding.class);
        if (result.isSupported) {
                return (WidgetFeedPostRedbookModeStatusBinding) result.result;
            }
        // Without a patch result, root and attachToRoot pass through unchanged, with the default
        // component added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetFeedPostRedbookModeStatusBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
            inflater}, null, changeQuickRedirect, true, 31879, new Class[] {
                    LayoutInflater.class}, WidgetFeedPostRedbookModeStatusBinding.class);
        if (result.isSupported) {
                return (WidgetFeedPostRedbookModeStatusBinding) result.result;
            }
        // Delegates with the default component to the overload that inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetFeedPostRedbookModeStatusBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
            view}, null, changeQuickRedirect, true, 31880, new Class[] {
                    View.class}, WidgetFeedPostRedbookModeStatusBinding.class);
        if (result.isSupported) {
                return (WidgetFeedPostRedbookModeStatusBinding) result.result;
            }
        // Delegates with the default component to the overload that names this layout's id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WidgetFeedPostRedbookModeStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WidgetFeedPostRedbookModeStatusBinding>inflateInternal(inflater, R.layout.widget_feed_post_redbook_mode_status, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static WidgetFeedPostRedbookModeStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with a null parent and false leaves the view detached, so a parent's layout
        // parameters are not applied to its root.
        return ViewDataBinding.<WidgetFeedPostRedbookModeStatusBinding>inflateInternal(inflater, R.layout.widget_feed_post_redbook_mode_status, null, false, component);
    }
    @Deprecated
    public static WidgetFeedPostRedbookModeStatusBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for the view, and the result is
        // cast to this type.
        return (WidgetFeedPostRedbookModeStatusBinding)bind(component, view, R.layout.widget_feed_post_redbook_mode_status);
    }
}
