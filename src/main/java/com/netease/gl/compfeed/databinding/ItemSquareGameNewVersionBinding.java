/*
 * Declares the typed view fields for the item_square_game_new_version layout and the static entry
 * points that inflate it or bind an existing view. Each public inflate or bind first offers its
 * call to PatchProxy.proxy with the shared changeQuickRedirect hook. When the proxy reports
 * isSupported, its result is returned as is. Otherwise the call falls through to the matching
 * deprecated overload with DataBindingUtil's default component. Those overloads pass the layout id
 * to ViewDataBinding.inflateInternal or bind, which produce the binding instance, and its
 * constructor fills the final fields once.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSquareGameNewVersionBinding extends ViewDataBinding {
    /**
     * Static and public, so whatever assigns it changes the behaviour of every PatchProxy.proxy
     * call in this class at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each field below holds one view of the inflated layout; all are final and set only by the
     * constructor, in the same alphabetical order as its parameters.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContent;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupStateMachine;
    @NonNull
    public final com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout headerLayout;
    @NonNull
    public final android.widget.ImageView ivArrowRight1;
    @NonNull
    public final android.widget.ImageView ivArrowRight2;
    @NonNull
    public final com.netease.gl.service.base.roundedimageview.RoundedImageView ivBanner;
    @NonNull
    public final com.netease.gl.service.base.ui.widget.ScaleImageView ivBg;
    @NonNull
    public final android.widget.ImageView ivHead;
    @NonNull
    public final android.widget.ImageView ivLink1;
    @NonNull
    public final android.widget.ImageView ivLink2;
    @NonNull
    public final android.widget.ImageView ivStateMachineAction;
    @NonNull
    public final com.netease.gl.service.base.widget.CircleImageView ivStateMachineHead1;
    @NonNull
    public final com.netease.gl.service.base.widget.CircleImageView ivStateMachineHead2;
    @NonNull
    public final com.netease.gl.service.base.widget.CircleImageView ivStateMachineHead3;
    @NonNull
    public final android.widget.LinearLayout layoutStateMachineHead;
    @NonNull
    public final android.widget.LinearLayout llLink;
    @NonNull
    public final android.widget.RelativeLayout rlLink1;
    @NonNull
    public final android.widget.RelativeLayout rlLink2;
    @NonNull
    public final com.netease.gl.compfeed.circle.view.CircleGameDownloadButton tvGameAction;
    @NonNull
    public final android.widget.TextView tvLinkContent1;
    @NonNull
    public final android.widget.TextView tvLinkContent2;
    @NonNull
    public final com.netease.gl.service.base.widget.FakeBoldFontTextView tvLinkTitle1;
    @NonNull
    public final com.netease.gl.service.base.widget.FakeBoldFontTextView tvLinkTitle2;
    @NonNull
    public final android.widget.TextView tvOrdered;
    @NonNull
    public final android.widget.TextView tvStateMachineTip;
    @NonNull
    public final android.view.View vStateMachineBubble;
    /**
     * Takes every view already cast to its type. Callers must keep this exact parameter order,
     * because several share a type: ivArrowRight1, ivArrowRight2 and ivHead are all ImageView, and
     * a swap would still compile but wire the wrong view.
     */
    public ItemSquareGameNewVersionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clContent
        , androidx.constraintlayout.widget.Group groupStateMachine
        , com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout headerLayout
        , android.widget.ImageView ivArrowRight1
        , android.widget.ImageView ivArrowRight2
        , com.netease.gl.service.base.roundedimageview.RoundedImageView ivBanner
        , com.netease.gl.service.base.ui.widget.ScaleImageView ivBg
        , android.widget.ImageView ivHead
        , android.widget.ImageView ivLink1
        , android.widget.ImageView ivLink2
        , android.widget.ImageView ivStateMachineAction
        , com.netease.gl.service.base.widget.CircleImageView ivStateMachineHead1
        , com.netease.gl.service.base.widget.CircleImageView ivStateMachineHead2
        , com.netease.gl.service.base.widget.CircleImageView ivStateMachineHead3
        , android.widget.LinearLayout layoutStateMachineHead
        , android.widget.LinearLayout llLink
        , android.widget.RelativeLayout rlLink1
        , android.widget.RelativeLayout rlLink2
        , com.netease.gl.compfeed.circle.view.CircleGameDownloadButton tvGameAction
        , android.widget.TextView tvLinkContent1
        , android.widget.TextView tvLinkContent2
        , com.netease.gl.service.base.widget.FakeBoldFontTextView tvLinkTitle1
        , com.netease.gl.service.base.widget.FakeBoldFontTextView tvLinkTitle2
        , android.widget.TextView tvOrdered
        , android.widget.TextView tvStateMachineTip
        , android.view.View vStateMachineBubble
        ) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track;
        // ItemSquareGameNewVersionBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.groupStateMachine = groupStateMachine;
        this.headerLayout = headerLayout;
        this.ivArrowRight1 = ivArrowRight1;
        this.ivArrowRight2 = ivArrowRight2;
        this.ivBanner = ivBanner;
        this.ivBg = ivBg;
        this.ivHead = ivHead;
        this.ivLink1 = ivLink1;
        this.ivLink2 = ivLink2;
        this.ivStateMachineAction = ivStateMachineAction;
        this.ivStateMachineHead1 = ivStateMachineHead1;
        this.ivStateMachineHead2 = ivStateMachineHead2;
        this.ivStateMachineHead3 = ivStateMachineHead3;
        this.layoutStateMachineHead = layoutStateMachineHead;
        this.llLink = llLink;
        this.rlLink1 = rlLink1;
        this.rlLink2 = rlLink2;
        this.tvGameAction = tvGameAction;
        this.tvLinkContent1 = tvLinkContent1;
        this.tvLinkContent2 = tvLinkContent2;
        this.tvLinkTitle1 = tvLinkTitle1;
        this.tvLinkTitle2 = tvLinkTitle2;
        this.tvOrdered = tvOrdered;
        this.tvStateMachineTip = tvStateMachineTip;
        this.vStateMachineBubble = vStateMachineBubble;
    }
    @NonNull
    public static ItemSquareGameNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes null as the receiver because the method is static; a supported result is cast and
        // returned without further checks.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30819, new Class[]{LayoutInflater.class}, ItemSquareGameNewVersionBinding.class);
        if (result.isSupported) {
            return (ItemSquareGameNewVersionBinding) result.result;
        } else {
            // Falls through to the two-argument overload, which inflates with a null parent and
            // attachToRoot false, so the root gets no layout params from a parent.
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemSquareGameNewVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch dispatcher receives the flag boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 30818, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSquareGameNewVersionBinding.class);
        if (result.isSupported) {
            return (ItemSquareGameNewVersionBinding) result.result;
        } else {
            // Only this path hands root and attachToRoot to the inflater; if root is null,
            // attachToRoot has no effect.
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }

    public static ItemSquareGameNewVersionBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one, after
        // offering the call to the proxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30820, new Class[]{View.class}, ItemSquareGameNewVersionBinding.class);
        if (result.isSupported) {
            return (ItemSquareGameNewVersionBinding) result.result;
        } else {
            // Uses DataBindingUtil's default component when the proxy does not take the call.
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }

    /**
     * Every inflate path ends here or in the overload below, and both name
     * R.layout.item_square_game_new_version, so a change of layout id has to be made in both.
     */
    @Deprecated
    @NonNull
    public static ItemSquareGameNewVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal returning a binding for that same layout id.
        return (ItemSquareGameNewVersionBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_square_game_new_version, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemSquareGameNewVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return (ItemSquareGameNewVersionBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_square_game_new_version, null, false, bindingComponent);
    }

    @Deprecated
    public static ItemSquareGameNewVersionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The component comes first in ViewDataBinding.bind, the reverse of this method's own
        // parameter order.
        return (ItemSquareGameNewVersionBinding) bind(bindingComponent, view, R.layout.item_square_game_new_version);
    }
}
