/*
 * Holds typed references to eleven views of the item_comic_search_guess layout and offers static
 * factories to inflate it or bind an existing view to it. Each public factory asks the patch proxy
 * first and returns its result if the proxy reports the call supported. Otherwise it supplies
 * DataBindingUtil's default component to a deprecated overload. Those overloads call
 * ViewDataBinding.inflateInternal or bind with this layout id and cast the result to this type.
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

public abstract class ItemComicSearchGuessBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fields are final and set once in the constructor, so the view references stay fixed for
     * the life of the binding.
     */
    @NonNull
    public final ImageView coverForeground;
    /**
     * coverMask is typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View coverMask;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivHotIcon;
    /**
     * ivTag is a RoundedImageView rather than a plain ImageView.
     */
    @NonNull
    public final RoundedImageView ivTag;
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
     * Stores each view as given. The subclass constructor passes them cast from mapped slots, so
     * this parameter order fixes which view each field receives.
     */
    public ItemComicSearchGuessBinding(Object _bindingComponent,  View _root, int _localFieldCount
        ,android.widget.ImageView coverForeground
        ,android.view.View coverMask
        ,android.widget.ImageView ivCover
        ,android.widget.ImageView ivHotIcon
        ,com.netease.gl.service.base.roundedimageview.RoundedImageView ivTag
        ,androidx.constraintlayout.widget.ConstraintLayout layoutHot
        ,android.widget.LinearLayout layoutRankInfo
        ,android.widget.TextView tvHotText
        ,android.widget.TextView tvRankLabel
        ,android.widget.TextView tvSubtitle
        ,android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverForeground = coverForeground;
        this.coverMask = coverMask;
        this.ivCover = ivCover;
        this.ivHotIcon = ivHotIcon;
        this.ivTag = ivTag;
        this.layoutHot = layoutHot;
        this.layoutRankInfo = layoutRankInfo;
        this.tvHotText = tvHotText;
        this.tvRankLabel = tvRankLabel;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemComicSearchGuessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent gives no parent layout params and no attach, so the caller
        // adds the root itself.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29846, new Class[]{LayoutInflater.class}, ItemComicSearchGuessBinding.class);
        if (result.isSupported) {
            return (ItemComicSearchGuessBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemComicSearchGuessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot becomes a Byte, 1 for true and 0 for false, so that it fits the Object
        // array given to the proxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 29845, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemComicSearchGuessBinding.class);
        if (result.isSupported) {
            return (ItemComicSearchGuessBinding) result.result;
        } else {
            // Example: inflate(inflater, list, false) reaches inflateInternal with list and false,
            // so list supplies layout params but the item is not added to it.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemComicSearchGuessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id chooses both the layout to inflate and the binding built for it.
        return (ItemComicSearchGuessBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_comic_search_guess, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemComicSearchGuessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemComicSearchGuessBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_comic_search_guess, null, false, component);
    }

    public static ItemComicSearchGuessBinding bind(@NonNull View view) {
        // Binds an already inflated view rather than inflating a new one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29847, new Class[]{View.class}, ItemComicSearchGuessBinding.class);
        if (result.isSupported) {
            return (ItemComicSearchGuessBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemComicSearchGuessBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to create for the view.
        return (ItemComicSearchGuessBinding)bind(component, view, R.layout.item_comic_search_guess);
    }
}
