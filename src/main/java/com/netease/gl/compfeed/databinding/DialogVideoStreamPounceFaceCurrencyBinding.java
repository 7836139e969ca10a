/*
 * Gives typed access to the views of the dialog_video_stream_pounce_face_currency layout, with
 * seven view fields that the constructor sets once and that stay final afterwards. Each public
 * bind or inflate entry point first asks the patch proxy whether a hot patch replaces it. Only
 * when the proxy reports isSupported false does it fall through to a deprecated overload that uses
 * the default data binding component. Those overloads pass this layout id to ViewDataBinding,
 * which binds or inflates the view and returns the concrete binding, cast here to this abstract
 * type.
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

public abstract class DialogVideoStreamPounceFaceCurrencyBinding extends ViewDataBinding {
    /**
     * The patch proxy consults this static redirect on every guarded call below; each method takes
     * its normal path whenever the returned result has isSupported false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout llBody;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvReward;
    @NonNull
    public final TextView tvTitle;

    /**
     * Receives views that the subclass constructor has already located in the tree;
     * localFieldCount is the number of observable fields the base class tracks, and the generated
     * subclass passes 0.
     */
    public DialogVideoStreamPounceFaceCurrencyBinding(Object component, View view, int localFieldCount, ImageView ivClose, ImageView ivIcon, LinearLayout llBody, TextView title, TextView tvAction, TextView tvReward, TextView tvTitle) {
        super(component, view, localFieldCount);
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.llBody = llBody;
        this.title = title;
        this.tvAction = tvAction;
        this.tvReward = tvReward;
        this.tvTitle = tvTitle;
    }

    public static DialogVideoStreamPounceFaceCurrencyBinding bind(@NonNull View view) {
        // A hot patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28501, new Class[]{View.class}, DialogVideoStreamPounceFaceCurrencyBinding.class);
        if (result.isSupported) {
            return (DialogVideoStreamPounceFaceCurrencyBinding) result.result;
        }
        // Unpatched path: binds an already inflated view of this layout with whatever component
        // DataBindingUtil currently holds as default.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVideoStreamPounceFaceCurrencyBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding from an existing view and this layout id without inflating anything;
        // the cast is to this abstract type, so any subclass generated for the layout fits.
        return (DialogVideoStreamPounceFaceCurrencyBinding) ViewDataBinding.bind(component, view, R.layout.dialog_video_stream_pounce_face_currency);
    }

    @NonNull
    public static DialogVideoStreamPounceFaceCurrencyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A hot patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28500, new Class[]{LayoutInflater.class}, DialogVideoStreamPounceFaceCurrencyBinding.class);
        if (result.isSupported) {
            return (DialogVideoStreamPounceFaceCurrencyBinding) result.result;
        }
        // Goes through the two-argument inflate, which passes a null parent and attachToParent
        // false, so the returned root is not attached anywhere.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogVideoStreamPounceFaceCurrencyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // No patch check here: the layout is inflated against viewGroup and added to it only when
        // attachToParent is true.
        return (DialogVideoStreamPounceFaceCurrencyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_video_stream_pounce_face_currency, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static DialogVideoStreamPounceFaceCurrencyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and false, so the root gets no
        // layout params from a parent and stays detached.
        return (DialogVideoStreamPounceFaceCurrencyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_video_stream_pounce_face_currency, null, false, component);
    }

    @NonNull
    public static DialogVideoStreamPounceFaceCurrencyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // A hot patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28499, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogVideoStreamPounceFaceCurrencyBinding.class);
        if (result.isSupported) {
            return (DialogVideoStreamPounceFaceCurrencyBinding) result.result;
        }
        // Unpatched path: forwards the parent and the attach flag unchanged, together with the
        // default component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
