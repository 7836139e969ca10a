/*
 * Gives typed access to seven views of layout item_topic_video_feed: a rounded cover image, two
 * ImageViews, two TextViews, a middle-ellipsizing subtitle and a bold-styled title. It also
 * creates the binding by inflating the layout or by attaching to an existing view. Each public
 * factory lets PatchProxy answer first, and returns the proxy's result when it reports the call as
 * supported. Otherwise the factory falls through to a deprecated overload that takes an explicit
 * component and calls ViewDataBinding with this layout's id. The concrete subclass supplies the
 * views in the order of the constructor's parameters.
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
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.widget.MiddleEllipsizeTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ItemTopicVideoFeedBinding extends ViewDataBinding {
    /**
     * Static redirect used only by the factories of this class. The subclass's invalidateAll reads
     * the subclass's own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Typed as the library's RoundedImageView, so the layout must declare that exact class for the
     * cast in the subclass to succeed.
     */
    @NonNull
    public final RoundedImageView cover;

    @NonNull
    public final ImageView ivCreator;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final MiddleEllipsizeTextView subTitle;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final FakeBoldFontTextView tvTitle;

    /**
     * The parameter order here is alphabetical and differs from the slot order in the subclass.
     * For example, ivCreator is the second parameter but comes from slot 6.
     */
    public ItemTopicVideoFeedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedImageView cover, ImageView ivCreator, ImageView ivLike, MiddleEllipsizeTextView subTitle
        , TextView tvDuration, TextView tvLike, FakeBoldFontTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.ivCreator = ivCreator;
        this.ivLike = ivLike;
        this.subTitle = subTitle;
        this.tvDuration = tvDuration;
        this.tvLike = tvLike;
        this.tvTitle = tvTitle;
    }

    public static ItemTopicVideoFeedBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemTopicVideoFeedBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        // A supported proxy result replaces the whole bind; the view is then not passed on to
        // ViewDataBinding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30962, clsArr, (Class<?>) ItemTopicVideoFeedBinding.class);
        if (proxy.isSupported) {
            return (ItemTopicVideoFeedBinding) proxy.result;
        }
        // Supplies the default component from DataBindingUtil, which may be null if none was
        // registered.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTopicVideoFeedBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so that ViewDataBinding resolves the binding for
        // item_topic_video_feed on this view.
        return (ItemTopicVideoFeedBinding) bind(component, view, R.layout.item_topic_video_feed);
    }

    @NonNull
    public static ItemTopicVideoFeedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemTopicVideoFeedBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30961, clsArr, (Class<?>) ItemTopicVideoFeedBinding.class);
        if (proxy.isSupported) {
            return (ItemTopicVideoFeedBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTopicVideoFeedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 for the argument array, while the signature
        // array still names Boolean.TYPE.
        Byte b = new Byte(attachToRoot ? (byte) 1 : 0);
        ChangeQuickRedirect changeQuickRedirect = ItemTopicVideoFeedBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 30960, clsArr, (Class<?>) ItemTopicVideoFeedBinding.class);
        if (proxy.isSupported) {
            return (ItemTopicVideoFeedBinding) proxy.result;
        }
        // When attachToRoot is true the inflated root is added to viewGroup; when false, viewGroup only
        // supplies layout params.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTopicVideoFeedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the returned binding's root is already a child of viewGroup.
        return (ItemTopicVideoFeedBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_topic_video_feed, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemTopicVideoFeedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the root detached and without parent layout
        // params.
        return (ItemTopicVideoFeedBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_topic_video_feed, (ViewGroup) null, false, component);
    }
}
