/*
 * Declares the typed views of the feed image viewer layout, a LinearLayout root and a
 * BounceBackViewPager, along with the static factories that inflate or bind that layout. The
 * non-deprecated factories ask PatchProxy first and return its result when the call is supported.
 * Otherwise they pass DataBindingUtil's default component to the deprecated overloads. Those
 * overloads call ViewDataBinding against R.layout.activity_feed_img_viewer.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.BounceBackViewPager;

public abstract class ActivityFeedImgViewerBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final BounceBackViewPager viewPager;

    /**
     * Stores the two views passed in by the concrete subclass; localFieldCount goes straight to
     * ViewDataBinding.
     */
    public ActivityFeedImgViewerBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutRoot, BounceBackViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.viewPager = viewPager;
    }

    @Deprecated
    @NonNull
    public static ActivityFeedImgViewerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // The cast holds because this layout id maps to this binding type; attachToParent has an
        // effect only with a non-null viewGroup.
        return (ActivityFeedImgViewerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_feed_img_viewer, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ActivityFeedImgViewerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent and no attach, so the root gets no parent layout params.
        return (ActivityFeedImgViewerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_feed_img_viewer, null, false, component);
    }

    public static ActivityFeedImgViewerBinding bind(@NonNull View view) {
        Class<?>[] clsArr = {View.class};
        // A static call: the receiver is null, and true is passed where instance methods pass
        // false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28040, clsArr, ActivityFeedImgViewerBinding.class);
        if (result.isSupported) {
            return (ActivityFeedImgViewerBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFeedImgViewerBinding bind(@NonNull View view, @Nullable Object component) {
        // view must already be the root of activity_feed_img_viewer for the cast to succeed.
        return (ActivityFeedImgViewerBinding) ViewDataBinding.bind(component, view, R.layout.activity_feed_img_viewer);
    }

    @NonNull
    public static ActivityFeedImgViewerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class<?>[] clsArr = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28039, clsArr, ActivityFeedImgViewerBinding.class);
        if (result.isSupported) {
            return (ActivityFeedImgViewerBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedImgViewerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        Class<?>[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToParent is passed to the proxy as a Byte, 1 for true and 0 for false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28038, clsArr, ActivityFeedImgViewerBinding.class);
        if (result.isSupported) {
            return (ActivityFeedImgViewerBinding) result.result;
        }
        // Keeps the caller's parent and attach flag and adds the default component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
