/*
 * Gives typed access to the views of the dialog_video_stream_slide_up layout: eight final fields,
 * among them a RelativeLayout body, two FakeBoldFontTextView fields and three plain text views.
 * Each public bind or inflate method first offers the call to the patch proxy, and only when the
 * proxy does not handle it does the method delegate to a deprecated overload with the default
 * component. Those overloads give the layout id to ViewDataBinding, which creates the concrete
 * binding for a bound or freshly inflated view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class DialogVideoStreamSlideUpBinding extends ViewDataBinding {
    /**
     * The patch proxy reads this static redirect; each guarded method below runs its own body
     * whenever the proxy result has isSupported false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final RelativeLayout rlBody;
    @NonNull
    public final FakeBoldFontTextView tvAction;
    @NonNull
    public final FakeBoldFontTextView tvBody1;
    @NonNull
    public final TextView tvBody2;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views handed over by the subclass constructor in final fields; localFieldCount
     * tells the base class how many observable fields to track, and the generated subclass passes
     * 0.
     */
    public DialogVideoStreamSlideUpBinding(Object component, View view, int localFieldCount, ImageView ivClose, ImageView ivImg, RelativeLayout rlBody, FakeBoldFontTextView tvAction, FakeBoldFontTextView tvBody1, TextView tvBody2, TextView tvDesc, TextView tvTitle) {
        super(component, view, localFieldCount);
        this.ivClose = ivClose;
        this.ivImg = ivImg;
        this.rlBody = rlBody;
        this.tvAction = tvAction;
        this.tvBody1 = tvBody1;
        this.tvBody2 = tvBody2;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    public static DialogVideoStreamSlideUpBinding bind(@NonNull View view) {
        // A hot patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28509, new Class[]{View.class}, DialogVideoStreamSlideUpBinding.class);
        if (result.isSupported) {
            return (DialogVideoStreamSlideUpBinding) result.result;
        }
        // Unpatched path: binds an already inflated view of this layout with the default component
        // from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVideoStreamSlideUpBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates the binding over an existing view and this layout id without inflating anything;
        // the result is cast to this abstract type.
        return (DialogVideoStreamSlideUpBinding) ViewDataBinding.bind(component, view, R.layout.dialog_video_stream_slide_up);
    }

    @NonNull
    public static DialogVideoStreamSlideUpBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A hot patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28508, new Class[]{LayoutInflater.class}, DialogVideoStreamSlideUpBinding.class);
        if (result.isSupported) {
            return (DialogVideoStreamSlideUpBinding) result.result;
        }
        // Delegates to the two-argument inflate, which uses a null parent and attachToParent
        // false, so the root comes back detached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVideoStreamSlideUpBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // A hot patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28507, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogVideoStreamSlideUpBinding.class);
        if (result.isSupported) {
            return (DialogVideoStreamSlideUpBinding) result.result;
        }
        // Unpatched path: passes the parent and the attach flag on unchanged, with the default
        // component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogVideoStreamSlideUpBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // Has no patch check; it inflates with viewGroup as parent for layout params and attaches
        // only when attachToParent is true.
        return (DialogVideoStreamSlideUpBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_video_stream_slide_up, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static DialogVideoStreamSlideUpBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Behaves like the four-argument form called with a null parent and false.
        return (DialogVideoStreamSlideUpBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_video_stream_slide_up, null, false, component);
    }
}
