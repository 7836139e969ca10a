/*
 * Gives typed access to the views of the circle red packet result screen, from the header with
 * sender avatar, nickname and amount to the list below it, and creates these bindings from the
 * fragment_circle_red_packet_result layout. Public inflate and bind calls first go through the
 * Robust PatchProxy; if no patch answers, they delegate to deprecated overloads that call
 * ViewDataBinding with the layout id and DataBindingUtil's default component.
 * FragmentCircleRedPacketResultBindingImpl extends this class and fills every field through the
 * constructor from the view array it maps.
 */
package com.netease.gl.compfeed.databinding;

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
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class FragmentCircleRedPacketResultBinding extends ViewDataBinding {
    /**
     * Robust redirect shared by the proxied static factories below; the proxy checks it before any
     * default inflation or binding runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fields are final and non-null, set once by the constructor from the subclass's casts of
     * mapped views.
     */
    @NonNull
    public final ImageView ivAvatarSender;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ConstraintLayout layoutHeader;

    /**
     * The list view is only exposed here; no adapter or layout manager is attached by this class.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final TextView tvBindAlipay;

    @NonNull
    public final TextView tvCoinCount;

    @NonNull
    public final TextView tvLastTips;

    @NonNull
    public final TextView tvLucky;

    @NonNull
    public final EmojiAppCompatTextView tvNickSender;

    @NonNull
    public final TextView tvSaveMoney;

    @NonNull
    public final TextView tvSummary;

    @NonNull
    public final TextView tvTextRedPacket;

    @NonNull
    public final EmojiAppCompatTextView tvTitle;

    @NonNull
    public final TextView tvYuan;

    @NonNull
    public final View vBgRoot;

    @NonNull
    public final View vDivider;

    @NonNull
    public final View vTopArc;

    /**
     * Forwards the component, root and observed field count (0 from the subclass) to
     * ViewDataBinding, then stores each view; argument order must line up with the subclass's
     * casts.
     */
    public FragmentCircleRedPacketResultBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatarSender, ImageView ivBack, ImageView ivMore, ConstraintLayout layoutHeader, RecyclerView recyclerView, StatusBarView statusBar, TextView tvBindAlipay, TextView tvCoinCount, TextView tvLastTips, TextView tvLucky, EmojiAppCompatTextView tvNickSender, TextView tvSaveMoney, TextView tvSummary, TextView tvTextRedPacket, EmojiAppCompatTextView tvTitle, TextView tvYuan, View vBgRoot, View vDivider, View vTopArc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatarSender = ivAvatarSender;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.layoutHeader = layoutHeader;
        this.recyclerView = recyclerView;
        this.statusBar = statusBar;
        this.tvBindAlipay = tvBindAlipay;
        this.tvCoinCount = tvCoinCount;
        this.tvLastTips = tvLastTips;
        this.tvLucky = tvLucky;
        this.tvNickSender = tvNickSender;
        this.tvSaveMoney = tvSaveMoney;
        this.tvSummary = tvSummary;
        this.tvTextRedPacket = tvTextRedPacket;
        this.tvTitle = tvTitle;
        this.tvYuan = tvYuan;
        this.vBgRoot = vBgRoot;
        this.vDivider = vDivider;
        this.vTopArc = vTopArc;
    }

    @NonNull
    public static FragmentCircleRedPacketResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hot-fix hook: a loaded patch may supply the result instead
        ChangeQuickRedirect redirect = FragmentCircleRedPacketResultBinding.changeQuickRedirect;
        // The argument array, null receiver, static flag and parameter types let the proxy match
        // this exact overload.
        Class[] parameterTypes = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 28645, parameterTypes,
                FragmentCircleRedPacketResultBinding.class);
        // A patch result is cast and returned; otherwise the layout is inflated with no parent via
        // the two-argument overload.
        return result.isSupported ? (FragmentCircleRedPacketResultBinding) result.result
                : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCircleRedPacketResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is carried as a Byte (1 for true, 0 for false) inside the proxy's Object
        // array; the fallback uses attachToRoot itself.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = FragmentCircleRedPacketResultBinding.changeQuickRedirect;
        Class[] parameterTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, redirect, true,
                28644, parameterTypes, FragmentCircleRedPacketResultBinding.class);
        // Default path: inflate into root, attaching only if requested.
        return result.isSupported ? (FragmentCircleRedPacketResultBinding) result.result
                : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCircleRedPacketResultBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the result layout and returns the binding for its root, adding
        // it to root when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_circle_red_packet_result, root, attachToRoot,
                component);
    }

    @Deprecated
    @NonNull
    public static FragmentCircleRedPacketResultBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable Object component) {
        // No parent and no attaching; the caller must add the returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_circle_red_packet_result, null, false,
                component);
    }

    /**
     * Binds to a view already inflated from the result layout, letting a patch answer first.
     */
    public static FragmentCircleRedPacketResultBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = FragmentCircleRedPacketResultBinding.changeQuickRedirect;
        Class[] parameterTypes = {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 28646, parameterTypes,
                FragmentCircleRedPacketResultBinding.class);
        return result.isSupported ? (FragmentCircleRedPacketResultBinding) result.result
                : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCircleRedPacketResultBinding bind(@NonNull View view,
                                                            @Nullable Object component) {
        // The cast relies on the view having been inflated from fragment_circle_red_packet_result;
        // ViewDataBinding.bind resolves the binding for that layout id.
        return (FragmentCircleRedPacketResultBinding)bind(component, view, R.layout.fragment_circle_red_packet_result);
    }
}
