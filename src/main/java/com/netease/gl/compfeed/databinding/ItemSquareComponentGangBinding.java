/*
 * Declares the binding for the square gang component layout, which holds seventeen view references
 * of several widget types, including a SquareBlockHeaderLayout and three FakeBoldEmojiTextView
 * fields. Its static factories follow one pattern. The one-argument bind and the one- and
 * three-argument inflate first offer the call to the patch proxy and return its result when it is
 * supported. Otherwise they substitute the default binding component and call the overload that
 * takes one. Those overloads pass the layout resource to ViewDataBinding, which builds the
 * concrete subclass, and that subclass's constructor fills every field.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;

public abstract class ItemSquareComponentGangBinding extends ViewDataBinding {

    /**
     * This static hook is shared by all proxied factories in this class and is handed to each
     * PatchProxy.proxy call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContent;
    @NonNull
    public final android.widget.RelativeLayout glGang;
    @NonNull
    public final com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout headerLayout;
    @NonNull
    public final android.widget.ImageView ivChannelIcon;
    @NonNull
    public final android.widget.ImageView ivGangIcon;
    @NonNull
    public final android.widget.ImageView ivMore;
    @NonNull
    public final android.widget.LinearLayout llFramework;
    @NonNull
    public final android.widget.RelativeLayout rlAd;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rlGangHead;
    @NonNull
    public final com.netease.gl.service.base.widget.FakeBoldEmojiTextView tvAd;
    @NonNull
    public final androidx.emoji.widget.EmojiAppCompatTextView tvChannelDesc;
    @NonNull
    public final com.netease.gl.service.base.widget.FakeBoldEmojiTextView tvChannelName;
    @NonNull
    public final com.netease.gl.service.base.widget.FakeBoldEmojiTextView tvGangName;
    @NonNull
    public final android.widget.TextView tvNewMsgTip;
    @NonNull
    public final android.view.View vAdRedDot;
    @NonNull
    public final android.view.View vDivider;
    @NonNull
    public final android.view.View vEntranceBg;

    /**
     * The parameters follow the field declaration order, which is alphabetical by field name. A
     * subclass must pass its slots in exactly this order, because two arguments of the same widget
     * type would compile even if swapped and would then attach the wrong view.
     */
    public ItemSquareComponentGangBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clContent
        , android.widget.RelativeLayout glGang
        , com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout headerLayout
        , android.widget.ImageView ivChannelIcon
        , android.widget.ImageView ivGangIcon
        , android.widget.ImageView ivMore
        , android.widget.LinearLayout llFramework
        , android.widget.RelativeLayout rlAd
        , androidx.constraintlayout.widget.ConstraintLayout rlGangHead
        , com.netease.gl.service.base.widget.FakeBoldEmojiTextView tvAd
        , androidx.emoji.widget.EmojiAppCompatTextView tvChannelDesc
        , com.netease.gl.service.base.widget.FakeBoldEmojiTextView tvChannelName
        , com.netease.gl.service.base.widget.FakeBoldEmojiTextView tvGangName
        , android.widget.TextView tvNewMsgTip
        , android.view.View vAdRedDot
        , android.view.View vDivider
        , android.view.View vEntranceBg
    ) {
        // Forwards the local field count unchanged. The shown subclass passes 0, meaning no
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.glGang = glGang;
        this.headerLayout = headerLayout;
        this.ivChannelIcon = ivChannelIcon;
        this.ivGangIcon = ivGangIcon;
        this.ivMore = ivMore;
        this.llFramework = llFramework;
        this.rlAd = rlAd;
        this.rlGangHead = rlGangHead;
        this.tvAd = tvAd;
        this.tvChannelDesc = tvChannelDesc;
        this.tvChannelName = tvChannelName;
        this.tvGangName = tvGangName;
        this.tvNewMsgTip = tvNewMsgTip;
        this.vAdRedDot = vAdRedDot;
        this.vDivider = vDivider;
        this.vEntranceBg = vEntranceBg;
    }

    public static ItemSquareComponentGangBinding bind(@NonNull android.view.View view) {
        // A supported proxy result is returned as is. Otherwise the call binds the existing view
        // with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30788, new Class[]{android.view.View.class}, ItemSquareComponentGangBinding.class);
        return result.isSupported ? (ItemSquareComponentGangBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSquareComponentGangBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30787, new Class[]{android.view.LayoutInflater.class}, ItemSquareComponentGangBinding.class);
        // Falls back to the overload that inflates with no parent and attachToRoot set to false,
        // so the returned root is detached.
        return result.isSupported ? (ItemSquareComponentGangBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSquareComponentGangBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean attachToRoot travels in the proxy's argument array as a Byte of 1 or 0,
        // while the declared type list keeps boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30786, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, ItemSquareComponentGangBinding.class);
        return result.isSupported ? (ItemSquareComponentGangBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSquareComponentGangBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path ends either here or in the two-argument overload. Both hand the gang
        // component layout resource to inflateInternal, with root and attachToRoot acting as they
        // do in LayoutInflater.inflate.
        return ViewDataBinding.<ItemSquareComponentGangBinding>inflateInternal(inflater, R.layout.item_square_component_gang, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemSquareComponentGangBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemSquareComponentGangBinding>inflateInternal(inflater, R.layout.item_square_component_gang, null, false, bindingComponent);
    }
    @Deprecated
    public static ItemSquareComponentGangBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast depends on ViewDataBinding.bind returning the binding created for this layout
        // id.
        return (ItemSquareComponentGangBinding)bind(bindingComponent, view, R.layout.item_square_component_gang);
    }
}
