/*
 * Holds typed references to the views of the circle red packet dialog layout, with static
 * factories that either inflate that layout or attach a binding to a view already inflated from
 * it. The three public entry points (inflate from an inflater, inflate into a parent, bind) first
 * ask the Robust PatchProxy whether a loaded patch supplies the result. Only when it does not do
 * they fall through to the deprecated overloads, which hand the layout resource and
 * DataBindingUtil's default component to ViewDataBinding. FragmentCircleRedPacketDialogBindingImpl
 * extends this class, maps the inflated tree into an array and passes each view to the
 * constructor, which stores it in a final field.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class FragmentCircleRedPacketDialogBinding extends ViewDataBinding {
    /**
     * Robust redirect read by every proxied static method of this class; the proxy consults it to
     * decide whether a patch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each view field below is final and non-null; the subclass supplies them by casting entries
     * of the view array it builds from the layout's ids.
     */
    @NonNull
    public final CheckBox cbSelect;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBtnOpen;

    @NonNull
    public final LinearLayout llAmountResult;

    @NonNull
    public final LinearLayout llCheck;

    @NonNull
    public final FakeBoldFontTextView tvAmount;

    @NonNull
    public final ExpandableTextView tvNameSender;

    @NonNull
    public final TextView tvNextTip;

    @NonNull
    public final ExpandableTextView tvServerName;

    @NonNull
    public final ExpandableTextView tvTextRedPacket;

    @NonNull
    public final TextView tvTitleText;

    @NonNull
    public final TextView tvViewDetail;

    @NonNull
    public final View vBackground;

    @NonNull
    public final ImageView vBackgroundBottom;

    @NonNull
    public final ImageView vBackgroundTop;

    @NonNull
    public final ImageView vBtnClose;

    /**
     * The layout's root view: the subclass takes it from slot 0 of the view array, the slot
     * reserved for the inflated root.
     */
    @NonNull
    public final ConstraintLayout vRoot;

    @NonNull
    public final View vTopTip;

    @NonNull
    public final View vViewDetailArrow;

    /**
     * Passes the component, root view and observed field count to ViewDataBinding, then stores
     * each view. The parameter order must match the order in which the subclass casts its array
     * entries, or a view would land in the wrong field or fail its cast.
     */
    public FragmentCircleRedPacketDialogBinding(Object _bindingComponent, View _root,
                                                int _localFieldCount, CheckBox cbSelect,
                                                ImageView ivAvatar,
                                                ImageView ivBtnOpen,
                                                LinearLayout llAmountResult,
                                                LinearLayout llCheck,
                                                FakeBoldFontTextView tvAmount,
                                                ExpandableTextView tvNameSender,
                                                TextView tvNextTip,
                                                ExpandableTextView tvServerName,
                                                ExpandableTextView tvTextRedPacket,
                                                TextView tvTitleText,
                                                TextView tvViewDetail, View vBackground,
                                                ImageView vBackgroundBottom,
                                                ImageView vBackgroundTop,
                                                ImageView vBtnClose,
                                                ConstraintLayout vRoot, View vTopTip,
                                                View vViewDetailArrow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSelect = cbSelect;
        this.ivAvatar = ivAvatar;
        this.ivBtnOpen = ivBtnOpen;
        this.llAmountResult = llAmountResult;
        this.llCheck = llCheck;
        this.tvAmount = tvAmount;
        this.tvNameSender = tvNameSender;
        this.tvNextTip = tvNextTip;
        this.tvServerName = tvServerName;
        this.tvTextRedPacket = tvTextRedPacket;
        this.tvTitleText = tvTitleText;
        this.tvViewDetail = tvViewDetail;
        this.vBackground = vBackground;
        this.vBackgroundBottom = vBackgroundBottom;
        this.vBackgroundTop = vBackgroundTop;
        this.vBtnClose = vBtnClose;
        this.vRoot = vRoot;
        this.vTopTip = vTopTip;
        this.vViewDetailArrow = vViewDetailArrow;
    }

    @NonNull
    public static FragmentCircleRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hot-fix hook: a loaded patch may supply the result instead
        ChangeQuickRedirect redirect = FragmentCircleRedPacketDialogBinding.changeQuickRedirect;
        // The argument array, the null receiver with the true static flag, and the parameter type
        // list together describe this overload to the proxy.
        Class[] parameterTypes = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 28641, parameterTypes,
                FragmentCircleRedPacketDialogBinding.class);
        // A handled call returns the patch's result cast to this type; otherwise the layout is
        // inflated without a parent through the two-argument overload.
        return result.isSupported ? (FragmentCircleRedPacketDialogBinding) result.result
                : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCircleRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte (1 or 0) so it fits the proxy's Object array, while the
        // fallback still receives the original boolean.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = FragmentCircleRedPacketDialogBinding.changeQuickRedirect;
        Class[] parameterTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, redirect, true,
                28640, parameterTypes, FragmentCircleRedPacketDialogBinding.class);
        // Unpatched path: inflate into root, attaching only when attachToRoot is true, with the
        // default binding component.
        return result.isSupported ? (FragmentCircleRedPacketDialogBinding) result.result
                : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCircleRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_circle_red_packet_dialog and returns the
        // binding created for its root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_circle_red_packet_dialog, root, attachToRoot,
                component);
    }

    @Deprecated
    @NonNull
    public static FragmentCircleRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable Object component) {
        // With a null parent and no attaching, the root's layout params are not resolved against
        // any parent until the caller adds the view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_circle_red_packet_dialog, null, false,
                component);
    }

    /**
     * Binds to an existing view; as with inflate, a patch result wins over the default path.
     */
    public static FragmentCircleRedPacketDialogBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = FragmentCircleRedPacketDialogBinding.changeQuickRedirect;
        Class[] parameterTypes = {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 28642, parameterTypes,
                FragmentCircleRedPacketDialogBinding.class);
        return result.isSupported ? (FragmentCircleRedPacketDialogBinding) result.result
                : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCircleRedPacketDialogBinding bind(@NonNull View view,
                                                            @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for this layout id on the given view; the cast
        // assumes the view was inflated from this layout.
        return (FragmentCircleRedPacketDialogBinding)bind(component, view, R.layout.fragment_circle_red_packet_dialog);
    }
}
