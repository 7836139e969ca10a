/*
 * Gives typed access to the views of the dialog_video_stream_pounce_face_upgrade layout, with an
 * icon and three text views held in final fields. Its public bind and inflate methods each ask the
 * patch proxy first, and only fall back to the deprecated overloads when the proxy does not handle
 * the call. Those overloads pass the layout id to ViewDataBinding, which either binds an existing
 * view or inflates a new one and returns the generated concrete binding.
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

public abstract class DialogVideoStreamPounceFaceUpgradeBinding extends ViewDataBinding {
    /**
     * Static redirect read by the patch proxy; every guarded method below keeps its normal path
     * while the proxy result has isSupported false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * The subclass constructor supplies the views it found in the tree; localFieldCount is the
     * number of observable fields tracked by the base class, and the generated subclass passes 0.
     */
    public DialogVideoStreamPounceFaceUpgradeBinding(Object component, View view, int localFieldCount, ImageView ivIcon, TextView tvAmount, TextView tvSubTitle, TextView tvTitle) {
        super(component, view, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvAmount = tvAmount;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    public static DialogVideoStreamPounceFaceUpgradeBinding bind(@NonNull View view) {
        // A hot patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28505, new Class[]{View.class}, DialogVideoStreamPounceFaceUpgradeBinding.class);
        if (result.isSupported) {
            return (DialogVideoStreamPounceFaceUpgradeBinding) result.result;
        }
        // Unpatched path: binds the given, already inflated view using the default component from
        // DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVideoStreamPounceFaceUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view of this layout and creates no new views; the result is cast to
        // this abstract type.
        return (DialogVideoStreamPounceFaceUpgradeBinding) ViewDataBinding.bind(component, view, R.layout.dialog_video_stream_pounce_face_upgrade);
    }

    @NonNull
    public static DialogVideoStreamPounceFaceUpgradeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A hot patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28504, new Class[]{LayoutInflater.class}, DialogVideoStreamPounceFaceUpgradeBinding.class);
        if (result.isSupported) {
            return (DialogVideoStreamPounceFaceUpgradeBinding) result.result;
        }
        // Continues through the two-argument inflate, which uses a null parent and false, so the
        // new root is left unattached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVideoStreamPounceFaceUpgradeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // A hot patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28503, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogVideoStreamPounceFaceUpgradeBinding.class);
        if (result.isSupported) {
            return (DialogVideoStreamPounceFaceUpgradeBinding) result.result;
        }
        // Unpatched path: passes the parent and attach flag through unchanged with the default
        // component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogVideoStreamPounceFaceUpgradeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // Inflates against viewGroup, which supplies layout params, and adds the root to it only
        // when attachToParent is true; this overload has no patch check.
        return (DialogVideoStreamPounceFaceUpgradeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_video_stream_pounce_face_upgrade, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static DialogVideoStreamPounceFaceUpgradeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToParent false.
        return (DialogVideoStreamPounceFaceUpgradeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_video_stream_pounce_face_upgrade, null, false, component);
    }
}
