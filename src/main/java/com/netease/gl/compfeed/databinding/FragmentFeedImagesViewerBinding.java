/*
 * Exposes the views of the fragment_feed_images_viewer layout as public final fields of a
 * ViewDataBinding, and supplies static inflate and bind factories that return a concrete binding
 * for that layout. Each undeprecated factory first passes its arguments to PatchProxy with the
 * static changeQuickRedirect and returns the proxy's result when it is marked supported. Otherwise
 * it adds DataBindingUtil's default component and delegates to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The constructor only
 * stores the views that a subclass pulls out of the inflated hierarchy.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.MediaPageGameRecommendBar;
import com.netease.gl.compfeed.feed.detail.view.FeedQrCodeInfoView;
import com.netease.gl.compfeed.feed.list.view.FeedDetailBottomAction;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.servicemedia.imagepicker.ui.view.ImageAnimFrameLayout;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;

public abstract class FragmentFeedImagesViewerBinding extends ViewDataBinding {

    /**
     * Passed to PatchProxy.proxy at the start of the undeprecated static factories; a factory runs
     * its own body only when the returned result is not marked supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView back;
    /**
     * Holds a nested binding for an included layout rather than a View; the subclass registers it
     * as a contained binding, so its pending state and execution go through this binding.
     */
    @NonNull
    public final LayoutImageViewerBottomControlBinding bottomControlLayout;
    @NonNull
    public final FrameLayout gameActionContainer;
    @NonNull
    public final MediaPageGameRecommendBar gameRecommendBar;
    @NonNull
    public final ImageAnimFrameLayout imageAnimLayout;
    @NonNull
    public final ItemGameActionView itemGameActionView;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final LinearLayout llScan;
    @NonNull
    public final ImageView share;
    @NonNull
    public final EmojiAppCompatTextView tvQuickEmotion;
    @NonNull
    public final TextView tvScan;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final FeedDetailBottomAction vBottomAction;
    @NonNull
    public final View vBottomBg;
    @NonNull
    public final FeedQrCodeInfoView vQrCodeInfo;
    @NonNull
    public final View vTopBg;
    @NonNull
    public final ViewPagerFixed viewpager;

    /**
     * _localFieldCount tells ViewDataBinding how many observable local fields the subclass tracks,
     * and the subclass here passes 1 for bottomControlLayout; every other argument is stored
     * unchanged in the field of the same name.
     */
    public FragmentFeedImagesViewerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, LayoutImageViewerBottomControlBinding bottomControlLayout, FrameLayout gameActionContainer, MediaPageGameRecommendBar gameRecommendBar, ImageAnimFrameLayout imageAnimLayout, ItemGameActionView itemGameActionView, ConstraintLayout layoutRoot, LinearLayout llScan, ImageView share, EmojiAppCompatTextView tvQuickEmotion, TextView tvScan, TextView tvTitle, FeedDetailBottomAction vBottomAction, View vBottomBg, FeedQrCodeInfoView vQrCodeInfo, View vTopBg, ViewPagerFixed viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.bottomControlLayout = bottomControlLayout;
        this.gameActionContainer = gameActionContainer;
        this.gameRecommendBar = gameRecommendBar;
        this.imageAnimLayout = imageAnimLayout;
        this.itemGameActionView = itemGameActionView;
        this.layoutRoot = layoutRoot;
        this.llScan = llScan;
        this.share = share;
        this.tvQuickEmotion = tvQuickEmotion;
        this.tvScan = tvScan;
        this.tvTitle = tvTitle;
        this.vBottomAction = vBottomAction;
        this.vBottomBg = vBottomBg;
        this.vQrCodeInfo = vQrCodeInfo;
        this.vTopBg = vTopBg;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentFeedImagesViewerBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = FragmentFeedImagesViewerBinding.changeQuickRedirect;
        // When the proxy result is marked supported, its value replaces normal inflation;
        // otherwise the call falls through to the overload that takes a component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28766, new Class[]{LayoutInflater.class}, FragmentFeedImagesViewerBinding.class);
        if (result.isSupported) {
            return (FragmentFeedImagesViewerBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFeedImagesViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = FragmentFeedImagesViewerBinding.changeQuickRedirect;
        // attachToRoot is boxed as a Byte of 1 or 0 in the argument array, while the parameter
        // type list names Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28765, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentFeedImagesViewerBinding.class);
        if (result.isSupported) {
            return (FragmentFeedImagesViewerBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFeedImagesViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by its id through ViewDataBinding.inflateInternal and casts the
        // binding that comes back; root and attachToRoot decide the parent, and component is
        // passed through unchanged.
        return (FragmentFeedImagesViewerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feed_images_viewer, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentFeedImagesViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Behaves like the four-argument overload with no parent and attachToRoot false, so the
        // returned root is not attached to any view group.
        return (FragmentFeedImagesViewerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feed_images_viewer, null, false, component);
    }

    public static FragmentFeedImagesViewerBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = FragmentFeedImagesViewerBinding.changeQuickRedirect;
        // As in the factories above, a supported proxy result is returned in place of binding the
        // view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28767, new Class[]{View.class}, FragmentFeedImagesViewerBinding.class);
        if (result.isSupported) {
            return (FragmentFeedImagesViewerBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFeedImagesViewerBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view hierarchy of this layout that is already inflated instead of inflating a
        // new one, and casts the result to this type.
        return (FragmentFeedImagesViewerBinding) ViewDataBinding.bind(component, view, R.layout.fragment_feed_images_viewer);
    }
}
