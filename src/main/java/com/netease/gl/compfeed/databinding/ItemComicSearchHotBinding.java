/*
 * Abstract binding for the item_comic_search_hot layout that exposes its eleven id-tagged views as
 * public final fields. Static factories inflate the layout or bind a view that already exists.
 * Each non-deprecated factory first asks the Robust PatchProxy whether a patch handles the call.
 * If it does, that result is returned; otherwise the call goes to the deprecated overload with
 * DataBindingUtil's default component. Those overloads pass R.layout.item_comic_search_hot to
 * inflateInternal or bind and cast the returned binding to this type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemComicSearchHotBinding extends ViewDataBinding {
    /**
     * Robust patch hook checked by every proxied factory here; the normal path runs whenever the
     * proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView coverForeground;
    @NonNull
    public final View coverMask;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivHotIcon;
    @NonNull
    public final RoundedImageView ivOrder;
    @NonNull
    public final ConstraintLayout layoutHot;
    @NonNull
    public final LinearLayout layoutRankInfo;
    @NonNull
    public final TextView tvHotText;
    @NonNull
    public final TextView tvRankLabel;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;
    /**
     * _localFieldCount is the number of observable fields the binding watches, and the
     * implementation passes 0. Subclasses must supply the views in exactly this parameter order,
     * since each one is stored in the field of the same position.
     */
    public ItemComicSearchHotBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView coverForeground, View coverMask, ImageView ivCover, ImageView ivHotIcon
            , RoundedImageView ivOrder, ConstraintLayout layoutHot, LinearLayout layoutRankInfo
            , TextView tvHotText, TextView tvRankLabel, TextView tvSubtitle, TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverForeground = coverForeground;
        this.coverMask = coverMask;
        this.ivCover = ivCover;
        this.ivHotIcon = ivHotIcon;
        this.ivOrder = ivOrder;
        this.layoutHot = layoutHot;
        this.layoutRankInfo = layoutRankInfo;
        this.tvHotText = tvHotText;
        this.tvRankLabel = tvRankLabel;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ItemComicSearchHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, because the argument array
        // holds objects; the Class array still declares Boolean.TYPE so a patch can match the
        // signature.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29849, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemComicSearchHotBinding.class);
        if (!proxyResult.isSupported) {
            // getDefaultComponent returns the app-wide DataBindingComponent, or null when none was
            // set, and that value flows through to inflateInternal.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        } else {
            return (ItemComicSearchHotBinding)proxyResult.result;
        }
    }

    @Deprecated
    @NonNull
    public static ItemComicSearchHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the inflated view is not
        // added to it.
        return (ItemComicSearchHotBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_comic_search_hot, root, attachToRoot, component);
    }

    @NonNull
    public static ItemComicSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29850, new Class[]{LayoutInflater.class}, ItemComicSearchHotBinding.class);
        if (!proxyResult.isSupported) {
            // Same patch check as the three-argument factory, keyed by a single LayoutInflater
            // argument.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        } else {
            return (ItemComicSearchHotBinding)proxyResult.result;
        }
    }

    @Deprecated
    @NonNull
    public static ItemComicSearchHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the new root view has no parent layout
        // params until a caller adds it somewhere.
        return (ItemComicSearchHotBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_comic_search_hot, null, false, component);
    }

    public static ItemComicSearchHotBinding bind(@NonNull View view) {
        // An unsupported proxy result sends the call on to bind with the default component.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29851, new Class[]{View.class}, ItemComicSearchHotBinding.class);
        if (!proxyResult.isSupported) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        } else {
            return (ItemComicSearchHotBinding)proxyResult.result;
        }
    }

    @Deprecated
    public static ItemComicSearchHotBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the layout id tells the data binding mapper which
        // binding to build for it.
        return (ItemComicSearchHotBinding)bind(component, view, R.layout.item_comic_search_hot);
    }

}
