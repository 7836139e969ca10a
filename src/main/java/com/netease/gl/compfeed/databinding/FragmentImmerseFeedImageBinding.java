/*
 * Declares the abstract binding for the fragment_immerse_feed_image layout, with one final
 * reference per exposed view that a subclass passes to the constructor. The static bind and
 * inflate entry points first try PatchProxy through the changeQuickRedirect field. When the proxy
 * result is not supported, they fall through to a component-taking overload using
 * DataBindingUtil.getDefaultComponent(). That overload hands fragment_immerse_feed_image to
 * ViewDataBinding to create the concrete binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageWidgetLayout;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoNextTipView;
import com.netease.gl.compfeed.immerseVideo.image.ImmerseFeedImageListView;
import com.netease.gl.compfeed.immerseVideo.image.SegmentProgressBar;
import com.netease.gl.compfeed.widget.InterceptTouchFrameLayout;

/**
 * Only references and factories live here; this class never searches the view tree for its views.
 */
public abstract class FragmentImmerseFeedImageBinding extends ViewDataBinding {
    /**
     * Static hook read by each static factory below before it does its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final InterceptTouchFrameLayout flFragmentRoot;

    @NonNull
    public final FrameLayout homePageContainer;

    @NonNull
    public final ImmerseFeedImageListView imageListView;

    @NonNull
    public final ImageView ivBottomBtnEmoji;

    @NonNull
    public final FrameLayout layoutBottomComment;

    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final VideoNextTipView layoutVideoNextTip;

    @NonNull
    public final SegmentProgressBar progressBar;

    @NonNull
    public final TextView tvBottomBtnComment;

    /**
     * vBottomBg, vTopBg, vStatusBar and followLoadingView are typed as plain View, so callers get
     * only View methods without a cast.
     */
    @NonNull
    public final View vBottomBg;

    @NonNull
    public final View vTopBg;

    @NonNull
    public final MediaPageWidgetLayout widgetLayout;

    @NonNull
    public final View vStatusBar;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final View followLoadingView;

    /**
     * The parameters are positional and several share a type (two FrameLayout, two TextView, four
     * View), so a swapped argument still compiles but binds the wrong view.
     */
    public FragmentImmerseFeedImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            InterceptTouchFrameLayout flFragmentRoot, FrameLayout homePageContainer,
            ImmerseFeedImageListView imageListView, ImageView ivBottomBtnEmoji, FrameLayout layoutBottomComment,
            ConstraintLayout layoutRoot, VideoNextTipView layoutVideoNextTip, SegmentProgressBar progressBar,
            TextView tvBottomBtnComment, View vBottomBg, View vTopBg, MediaPageWidgetLayout widgetLayout,
            View vStatusBar, TextView tvFollow, View followLoadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFragmentRoot = flFragmentRoot;
        this.homePageContainer = homePageContainer;
        this.imageListView = imageListView;
        this.ivBottomBtnEmoji = ivBottomBtnEmoji;
        this.layoutBottomComment = layoutBottomComment;
        this.layoutRoot = layoutRoot;
        this.layoutVideoNextTip = layoutVideoNextTip;
        this.progressBar = progressBar;
        this.tvBottomBtnComment = tvBottomBtnComment;
        this.vBottomBg = vBottomBg;
        this.vTopBg = vTopBg;
        this.widgetLayout = widgetLayout;
        this.vStatusBar = vStatusBar;
        this.tvFollow = tvFollow;
        this.followLoadingView = followLoadingView;
    }

    /**
     * The proxy gets the view as its only argument and a null receiver because the method is
     * static; when the proxy result is not supported, binding uses the default component.
     */
    public static FragmentImmerseFeedImageBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = FragmentImmerseFeedImageBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28848, clsArr, FragmentImmerseFeedImageBinding.class);
        return proxy.isSupported ? (FragmentImmerseFeedImageBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the view having been inflated from fragment_immerse_feed_image, the
     * layout id passed along.
     */
    @Deprecated
    public static FragmentImmerseFeedImageBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (FragmentImmerseFeedImageBinding) bind(_bindingComponent, view, R.layout.fragment_immerse_feed_image);
    }

    /**
     * Falls back to inflating without a parent and with attachToRoot false.
     */
    @NonNull
    public static FragmentImmerseFeedImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = FragmentImmerseFeedImageBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28847, clsArr, FragmentImmerseFeedImageBinding.class);
        return proxy.isSupported ? (FragmentImmerseFeedImageBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentImmerseFeedImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The flag is boxed as a Byte, 1 for true and 0 for false, only for the proxy argument
        // array; the fallback passes the boolean itself.
        Byte b = new Byte(attachToRoot ? (byte) 1 : 0);
        ChangeQuickRedirect changeQuickRedirect = FragmentImmerseFeedImageBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 28846, clsArr, FragmentImmerseFeedImageBinding.class);
        return proxy.isSupported ? (FragmentImmerseFeedImageBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The other inflate paths end here or in the next overload.
     */
    @Deprecated
    @NonNull
    public static FragmentImmerseFeedImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentImmerseFeedImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_immerse_feed_image, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument form with a null root and attachToRoot false, so the result is
     * never attached to a parent.
     */
    @Deprecated
    @NonNull
    public static FragmentImmerseFeedImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentImmerseFeedImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_immerse_feed_image, null, false, component);
    }
}
