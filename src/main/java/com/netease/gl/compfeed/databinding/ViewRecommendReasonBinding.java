/*
 * Exposes the clickArrow ImageView, the OverlappingAvatarsView and the tvRecommendReason TextView
 * of the view_recommend_reason layout as final fields, and provides static factories to inflate
 * that layout or bind an existing instance of it. Every non-deprecated factory gives
 * changeQuickRedirect a chance to supply the result through PatchProxy. When it does not, the
 * factory passes DataBindingUtil.getDefaultComponent() to its deprecated twin, which calls
 * ViewDataBinding with R.layout.view_recommend_reason. The field set and constructor order must
 * match what the implementation passes.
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
import com.netease.gl.compfeed.exoplayer.verticalList.view.OverlappingAvatarsView;

public abstract class ViewRecommendReasonBinding extends ViewDataBinding {
    /**
     * Shared by every PatchProxy.proxy call below; a call that reports isSupported false falls
     * through to the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView clickArrow;

    @NonNull
    public final OverlappingAvatarsView overlappingAvatars;

    @NonNull
    public final TextView tvRecommendReason;

    /**
     * The three views are stored once here and never reassigned, so their order in this signature
     * is the contract with the implementation.
     */
    public ViewRecommendReasonBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView clickArrow, OverlappingAvatarsView overlappingAvatars,
            TextView tvRecommendReason) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickArrow = clickArrow;
        this.overlappingAvatars = overlappingAvatars;
        this.tvRecommendReason = tvRecommendReason;
    }

    @NonNull
    public static ViewRecommendReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported proxy result is cast and returned unchanged.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31726, new Class[]{LayoutInflater.class}, ViewRecommendReasonBinding.class);
        if (proxyResult.isSupported) return (ViewRecommendReasonBinding)proxyResult.result;
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewRecommendReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attach, so the caller places getRoot() in a container.
        return ViewDataBinding.<ViewRecommendReasonBinding>inflateInternal(inflater, R.layout.view_recommend_reason, null, false, component);
    }

    @NonNull
    public static ViewRecommendReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte of 1 or 0 because PatchProxy receives its arguments as an
        // Object array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31725, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewRecommendReasonBinding.class);
        if (proxyResult.isSupported) return (ViewRecommendReasonBinding)proxyResult.result;
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewRecommendReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing a non-null root with attachToRoot true adds the inflated views to root; with
        // attachToRoot false root only supplies layout parameters.
        return ViewDataBinding.<ViewRecommendReasonBinding>inflateInternal(inflater, R.layout.view_recommend_reason, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from view_recommend_reason rather than inflating a new one.
     */
    public static ViewRecommendReasonBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31727, new Class[]{View.class}, ViewRecommendReasonBinding.class);
        if (proxyResult.isSupported) return (ViewRecommendReasonBinding)proxyResult.result;
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewRecommendReasonBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind picks the binding class from the layout id and returns the base
        // type, so the result is cast.
        return (ViewRecommendReasonBinding)bind(component, view, R.layout.view_recommend_reason);
    }
}
