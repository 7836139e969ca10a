/*
 * Holds typed references to the views of the activity_default_vedio layout and offers static
 * factories that build an instance, either by binding an existing view tree or by inflating the
 * layout. Each factory that takes no binding component first passes its arguments to
 * PatchProxy.proxy along with changeQuickRedirect. If the returned result reports isSupported,
 * that object is returned as is; otherwise the call falls through to the deprecated overload,
 * adding DataBindingUtil's default component. Those deprecated overloads hand
 * R.layout.activity_default_vedio to ViewDataBinding and cast whatever it builds to this type.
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
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;

/**
 * Abstract: the instance returned by ViewDataBinding comes from a concrete subclass, such as
 * ActivityDefaultVedioBindingImpl below, whose constructor locates the views and passes them up.
 */
public abstract class ActivityDefaultVedioBinding extends ViewDataBinding {
    /**
     * Static and shared by every proxied factory in this class; each one passes it to
     * PatchProxy.proxy before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView back;
    @NonNull
    public final DefaultVideoReceiver glVideoPlayer;
    @NonNull
    public final ImageView ivBtnFullScreen;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final LinearLayout mediaDeleted;
    @NonNull
    public final ImageView videoStatus;
    @NonNull
    public final TextView videoStatusTip;

    /**
     * The view fields are final, so this constructor is the only place they are assigned;
     * localFieldCount is passed straight to ViewDataBinding.
     */
    public ActivityDefaultVedioBinding(Object bindingComponent, View root, int localFieldCount, ImageView back, DefaultVideoReceiver glVideoPlayer, ImageView ivBtnFullScreen, ImageView ivCover, LinearLayout mediaDeleted, ImageView videoStatus, TextView videoStatusTip) {
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.glVideoPlayer = glVideoPlayer;
        this.ivBtnFullScreen = ivBtnFullScreen;
        this.ivCover = ivCover;
        this.mediaDeleted = mediaDeleted;
        this.videoStatus = videoStatus;
        this.videoStatusTip = videoStatusTip;
    }

    public static ActivityDefaultVedioBinding bind(@NonNull View view) {
        // The integer argument differs per method in this class. The Class array describes the
        // parameter types and the return type of the call being proxied.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 28011, new Class[]{View.class}, ActivityDefaultVedioBinding.class);
        if (result.isSupported) {
            return (ActivityDefaultVedioBinding) result.result;
        }
        // Normal path, taken when the proxy result is not supported: bind with the process-wide
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDefaultVedioBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which concrete binding to build for this view tree.
        return (ActivityDefaultVedioBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_default_vedio);
    }

    @NonNull
    public static ActivityDefaultVedioBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 28010, new Class[]{LayoutInflater.class}, ActivityDefaultVedioBinding.class);
        if (result.isSupported) {
            return (ActivityDefaultVedioBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDefaultVedioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The boolean is boxed as a Byte (true becomes 1, false becomes 0), while the Class array
        // still declares Boolean.TYPE for that slot.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, (Object) null, changeQuickRedirect2, true, 28009, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityDefaultVedioBinding.class);
        if (result.isSupported) {
            return (ActivityDefaultVedioBinding) result.result;
        }
        // Same fallback as the other factories: the default component is appended and the
        // four-argument overload does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDefaultVedioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityDefaultVedioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_default_vedio, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityDefaultVedioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the inflated root is not attached, and
        // LayoutInflater does not apply any parent-derived layout params to it.
        return (ActivityDefaultVedioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_default_vedio, null, false, bindingComponent);
    }
}
