/*
 * Holds typed references to the eleven views of the activity_channel_detail_v2 layout and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_channel_detail_v2. The non-deprecated overloads first ask PatchProxy whether a
 * patched version should answer, and fall through to the default-component overload only when it
 * declines. The fields are assigned once in the constructor and never reassigned, so callers can
 * read them as soon as a factory returns.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class ActivityChannelDetailV2Binding extends ViewDataBinding {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class, together with that method's
     * own number and signature, so the proxy can decide whether to take over the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivAnnouncement;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivExitChannel;

    @NonNull
    public final ImageView ivInvite;

    @NonNull
    public final ImageView ivNotify;

    @NonNull
    public final ImageView ivPin;

    @NonNull
    public final ConstraintLayout layoutHeader;

    @NonNull
    public final RecyclerView rvMember;

    @NonNull
    public final TextView tvSetting;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ListItemLoadWidget vLoadingState;

    /**
     * The views arrive in the same fixed order as the fields, and a subclass must pass them in
     * exactly this order. _localFieldCount sizes the base class's table of observed fields.
     */
    public ActivityChannelDetailV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivAnnouncement, ImageView ivBack, ImageView ivExitChannel, ImageView ivInvite,
            ImageView ivNotify, ImageView ivPin, ConstraintLayout layoutHeader, RecyclerView rvMember,
            TextView tvSetting, TextView tvTitle, ListItemLoadWidget vLoadingState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAnnouncement = ivAnnouncement;
        this.ivBack = ivBack;
        this.ivExitChannel = ivExitChannel;
        this.ivInvite = ivInvite;
        this.ivNotify = ivNotify;
        this.ivPin = ivPin;
        this.layoutHeader = layoutHeader;
        this.rvMember = rvMember;
        this.tvSetting = tvSetting;
        this.tvTitle = tvTitle;
        this.vLoadingState = vLoadingState;
    }

    @NonNull
    public static ActivityChannelDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Example: with no patch active, result.isSupported is false, so control continues to
        // inflate(inflater, default component), which inflates with a null parent and attachToRoot
        // false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77403,
                new Class[]{LayoutInflater.class}, ActivityChannelDetailV2Binding.class);
        if (result.isSupported) {
            return (ActivityChannelDetailV2Binding) result.result;
        }
        // Adds DataBindingUtil's default component so the deprecated overload can do the actual
        // inflation.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChannelDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached hierarchy, so layout params
        // from a parent are not applied to its root.
        return (ActivityChannelDetailV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_channel_detail_v2, null, false, component);
    }

    @NonNull
    public static ActivityChannelDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // the patch proxy receives the flag boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // The flag travels boxed, while the declared parameter type stays boolean.class, so the
        // proxy matches the method's real signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect,
                true, 77402, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ActivityChannelDetailV2Binding.class);
        if (result.isSupported) {
            return (ActivityChannelDetailV2Binding) result.result;
        }
        // Reached only when no patch handled the call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChannelDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Same layout as the one-argument form, but the caller chooses the parent and whether to
        // attach to it.
        return (ActivityChannelDetailV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_channel_detail_v2, root, attachToRoot, component);
    }

    /**
     * Wraps an existing view instead of inflating a new one; a patch result, if present, is
     * returned instead.
     */
    public static ActivityChannelDetailV2Binding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77404,
                new Class[]{View.class}, ActivityChannelDetailV2Binding.class);
        if (result.isSupported) {
            return (ActivityChannelDetailV2Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChannelDetailV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which layout's binding is built around the given view.
        return (ActivityChannelDetailV2Binding) ViewDataBinding.bind(component, view, R.layout.activity_channel_detail_v2);
    }
}
