/*
 * Holds typed references to the twelve views of the map info layout and offers the ways to obtain
 * a binding for it. Each public static inflate or bind first hands its call to PatchProxy through
 * changeQuickRedirect and returns the proxy result when it is supported. Otherwise the short
 * overloads supply DataBindingUtil's default component and delegate to deprecated overloads, which
 * call ViewDataBinding.inflateInternal or bind with the layout id. A subclass that has already
 * located the views sets the fields once in the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.pk.StrokeTextView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ViewFeedDetailU5MapInfoBinding extends ViewDataBinding {
    /**
     * Handed to every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method returns the proxy result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final StrokeTextView btnEnterMap;
    @NonNull
    public final View gradientView;
    @NonNull
    public final ImageView icClearanceRate;
    @NonNull
    public final ImageView ivCollect;
    @NonNull
    public final RoundedImageView ivCover;
    @NonNull
    public final ImageView ivLike;
    @NonNull
    public final ImageView ivPlayer;
    @NonNull
    public final LinearLayout llMapInfo;
    @NonNull
    public final StrokeTextView tvClearanceRate;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPlayer;

    /**
     * Stores the views in the order received, so a subclass must pass them in exactly this
     * parameter order; _localFieldCount goes to ViewDataBinding unchanged.
     */
    public ViewFeedDetailU5MapInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, StrokeTextView btnEnterMap, View gradientView, ImageView icClearanceRate, ImageView ivCollect, RoundedImageView ivCover, ImageView ivLike, ImageView ivPlayer, LinearLayout llMapInfo, StrokeTextView tvClearanceRate, TextView tvLike, TextView tvName, TextView tvPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEnterMap = btnEnterMap;
        this.gradientView = gradientView;
        this.icClearanceRate = icClearanceRate;
        this.ivCollect = ivCollect;
        this.ivCover = ivCover;
        this.ivLike = ivLike;
        this.ivPlayer = ivPlayer;
        this.llMapInfo = llMapInfo;
        this.tvClearanceRate = tvClearanceRate;
        this.tvLike = tvLike;
        this.tvName = tvName;
        this.tvPlayer = tvPlayer;
    }

    @NonNull
    public static ViewFeedDetailU5MapInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the Object array, and the Class
        // array lists boolean.class for the same position.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31581, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, ViewFeedDetailU5MapInfoBinding.class);
        if (proxy.isSupported) {
            return (ViewFeedDetailU5MapInfoBinding) proxy.result;
        }
        // Supplies the default binding component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewFeedDetailU5MapInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewFeedDetailU5MapInfoBinding>inflateInternal(inflater, R.layout.view_feed_detail_u5_map_info, root, attachToRoot, component);
    }

    @NonNull
    public static ViewFeedDetailU5MapInfoBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31582, new Class[]{LayoutInflater.class}, ViewFeedDetailU5MapInfoBinding.class);
        if (proxy.isSupported) {
            return (ViewFeedDetailU5MapInfoBinding) proxy.result;
        }
        // Goes through the two-argument overload, which inflates with no parent and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewFeedDetailU5MapInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated view comes back unattached, so
        // the caller must add the binding's root to a parent itself.
        return ViewDataBinding.<ViewFeedDetailU5MapInfoBinding>inflateInternal(inflater, R.layout.view_feed_detail_u5_map_info, null, false, component);
    }

    public static ViewFeedDetailU5MapInfoBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31583, new Class[]{View.class}, ViewFeedDetailU5MapInfoBinding.class);
        if (proxy.isSupported) {
            return (ViewFeedDetailU5MapInfoBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFeedDetailU5MapInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated instead of inflating a new one; the cast assumes
        // the binding returned for this layout id is of this type.
        return (ViewFeedDetailU5MapInfoBinding)bind(component, view, R.layout.view_feed_detail_u5_map_info);
    }
}
