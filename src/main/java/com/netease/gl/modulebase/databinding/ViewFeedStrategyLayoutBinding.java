/*
 * Holds typed references to the thirteen views of view_feed_strategy_layout and offers static
 * factories that either bind an existing view tree or inflate the layout. Each factory that takes
 * no component first asks PatchProxy.proxy for a substitute result, and otherwise forwards to its
 * deprecated counterpart with DataBindingUtil.getDefaultComponent(). The deprecated overloads do
 * the work: bind calls ViewDataBinding.bind with this layout's id, and the inflate overloads call
 * ViewDataBinding.inflateInternal. Whatever comes back is cast to this type and may be a subclass.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;

public abstract class ViewFeedStrategyLayoutBinding extends ViewDataBinding {
    /**
     * Passed to every PatchProxy.proxy call in the static factories; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayoutCompat detailInfo;
    @NonNull
    public final RelativeLayout flIcon;
    @NonNull
    public final ImageView ivComment;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivLikeCount;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final View place;
    @NonNull
    public final TextView tvCommentCount;
    @NonNull
    public final TextView tvImgInfo;
    @NonNull
    public final TextView tvLikeCount;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vDivider;

    /**
     * Each field is final and set only here. _localFieldCount tells the base class how many
     * observable fields it tracks; the Impl passes 0.
     */
    public ViewFeedStrategyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayoutCompat detailInfo, RelativeLayout flIcon, ImageView ivComment, ImageView ivIcon, ImageView ivLikeCount, ImageView ivPlay, View place, TextView tvCommentCount, TextView tvImgInfo, TextView tvLikeCount, TextView tvName, TextView tvTitle, View vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailInfo = detailInfo;
        this.flIcon = flIcon;
        this.ivComment = ivComment;
        this.ivIcon = ivIcon;
        this.ivLikeCount = ivLikeCount;
        this.ivPlay = ivPlay;
        this.place = place;
        this.tvCommentCount = tvCommentCount;
        this.tvImgInfo = tvImgInfo;
        this.tvLikeCount = tvLikeCount;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }

    public static ViewFeedStrategyLayoutBinding bind(@NonNull View root) {
        // The argument is wrapped in an Object array with View.class as its declared type; when
        // the result is marked isSupported, its value is returned and the default path is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 80591, new Class[]{View.class}, ViewFeedStrategyLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (ViewFeedStrategyLayoutBinding) proxyResult.result;
        }
        // Continues with the default component, which is null unless one was set through
        // DataBindingUtil.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFeedStrategyLayoutBinding bind(@NonNull View root, @Nullable Object component) {
        // The layout id tells the data binding mapper which binding class to build for root.
        return (ViewFeedStrategyLayoutBinding) ViewDataBinding.bind(component, root, R.layout.view_feed_strategy_layout);
    }

    @NonNull
    public static ViewFeedStrategyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same patch check as bind(View), with a different integer argument and LayoutInflater as
        // the declared parameter type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80590, new Class[]{LayoutInflater.class}, ViewFeedStrategyLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (ViewFeedStrategyLayoutBinding) proxyResult.result;
        }
        // Goes through inflate(LayoutInflater, Object), so the views are inflated with no parent
        // and are not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFeedStrategyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while the Class array still
        // lists Boolean.TYPE; for example, true becomes new Byte(1).
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 80589, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewFeedStrategyLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (ViewFeedStrategyLayoutBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewFeedStrategyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot to inflation unchanged; with attachToRoot true the inflated
        // views are added to root.
        return (ViewFeedStrategyLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_feed_strategy_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewFeedStrategyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Fixes root to null and attachToRoot to false, so the new views start without a parent.
        return (ViewFeedStrategyLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_feed_strategy_layout, null, false, component);
    }
}
