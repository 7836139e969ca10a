/*
 * Binding for the fragment_red_packet_result layout, holding nineteen typed views: header
 * controls, sender and amount texts, a RecyclerView, a StatusBarView and several plain View
 * fields. The static inflate methods create the view tree, and the bind methods wrap an already
 * inflated root. Both reach the androidx data binding helpers, which build the concrete subclass
 * for this layout id. Entry points without a component parameter first give the Robust PatchProxy
 * a chance to handle the call and otherwise pass DataBindingUtil's default component.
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

public abstract class FragmentRedPacketResultBinding extends ViewDataBinding {
    /**
     * Static patch hook shared by the three patchable entry points; it is passed to
     * PatchProxy.proxy together with the arguments and their declared types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivAvatarSender;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ConstraintLayout layoutHeader;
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
     * All nineteen views are stored as given, in alphabetical field order; the fields are final
     * and non-null, so the subclass must supply every view at construction, and none can be
     * replaced later.
     */
    public FragmentRedPacketResultBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatarSender, ImageView ivBack, ImageView ivMore, ConstraintLayout layoutHeader, RecyclerView recyclerView, StatusBarView statusBar, TextView tvBindAlipay, TextView tvCoinCount, TextView tvLastTips, TextView tvLucky, EmojiAppCompatTextView tvNickSender, TextView tvSaveMoney, TextView tvSummary, TextView tvTextRedPacket, EmojiAppCompatTextView tvTitle, TextView tvYuan, View vBgRoot, View vDivider, View vTopArc) {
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
    public static FragmentRedPacketResultBinding inflate(@NonNull LayoutInflater inflater) {
        // When a patch handles the call, its result is cast to this type and returned; otherwise
        // the call falls through to the component overload with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28971, new Class[]{LayoutInflater.class}, FragmentRedPacketResultBinding.class);
        if (result.isSupported) return (FragmentRedPacketResultBinding) result.result;
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRedPacketResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The Byte (1 or 0) carries attachToRoot in the Object argument array, while the
        // boolean.class entry records its declared type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28970, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentRedPacketResultBinding.class);
        if (result.isSupported) return (FragmentRedPacketResultBinding) result.result;
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRedPacketResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and, with attachToRoot true and a non-null root, adds it to root.
        return ViewDataBinding.<FragmentRedPacketResultBinding>inflateInternal(inflater, R.layout.fragment_red_packet_result, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentRedPacketResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, with no parent and attachToRoot false.
        return ViewDataBinding.<FragmentRedPacketResultBinding>inflateInternal(inflater, R.layout.fragment_red_packet_result, null, false, component);
    }

    public static FragmentRedPacketResultBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28972, new Class[]{View.class}, FragmentRedPacketResultBinding.class);
        if (result.isSupported) return (FragmentRedPacketResultBinding) result.result;
        // bind does not inflate; it builds the binding over the existing view tree rooted at view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRedPacketResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binder created for this layout id is a
        // FragmentRedPacketResultBinding.
        return (FragmentRedPacketResultBinding) ViewDataBinding.bind(component, view, R.layout.fragment_red_packet_result);
    }
}
