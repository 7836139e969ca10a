/*
 * Declares the view handles and static factories for the second version of the new-game square
 * item layout, R.layout.item_red_book_square_new_game_v2. Besides the header, banner, banner
 * cover, title and description views, it has handles for a single link (ivLinkSingle,
 * tvLinkTitleSingle, tvLinkDescSingle, ivArrowSingle) and for two links (rlLink1, rlLink2 with
 * their icons and titles). The generated subclass hands all of them in once, and they stay final
 * fields. The one-argument factories supply DataBindingUtil's default component, and each short
 * factory first gives the patch hook behind changeQuickRedirect a chance to return its own
 * binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.RedBookSquareBlockHeaderLayout;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldEllipsisTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.RoundClipLinearLayout;

public abstract class ItemRedBookSquareNewGameV2Binding extends ViewDataBinding {

    @NonNull
    public final RedBookSquareBlockHeaderLayout headerLayout;

    @NonNull
    public final ImageView ivArrowSingle;

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final ImageView ivBannerCover;

    @NonNull
    public final RoundedImageView ivHead;

    @NonNull
    public final ImageView ivLink1;

    @NonNull
    public final ImageView ivLink2;

    @NonNull
    public final ImageView ivLinkSingle;

    @NonNull
    public final LinearLayout llLinkDouble;

    @NonNull
    public final LinearLayout llLinkSingle;
    /**
     * Shared by the three short factories; while it is null, each call stays on its normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RelativeLayout rlLink1;

    @NonNull
    public final RelativeLayout rlLink2;

    @NonNull
    public final RoundClipLinearLayout rlRoot;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final FakeBoldEllipsisTextView tvGameAction;

    @NonNull
    public final TextView tvLinkDescSingle;

    @NonNull
    public final FakeBoldFontTextView tvLinkTitle1;

    @NonNull
    public final FakeBoldFontTextView tvLinkTitle2;

    @NonNull
    public final FakeBoldFontTextView tvLinkTitleSingle;

    @NonNull
    public final TextView tvTitle;

    /**
     * localFieldCount counts observable fields for the base class. The handles are assigned one to
     * one, so the subclass must pass them in this exact parameter order, where several neighbours
     * share a type and a swap would still compile.
     */
    public ItemRedBookSquareNewGameV2Binding(Object bindingComponent, View view, int localFieldCount, RedBookSquareBlockHeaderLayout headerLayout, ImageView ivArrowSingle, ImageView ivBanner, ImageView ivBannerCover, RoundedImageView ivHead, ImageView ivLink1, ImageView ivLink2, ImageView ivLinkSingle, LinearLayout llLinkDouble, LinearLayout llLinkSingle, RelativeLayout rlLink1, RelativeLayout rlLink2, RoundClipLinearLayout rlRoot, TextView tvDesc, FakeBoldEllipsisTextView tvGameAction, TextView tvLinkDescSingle, FakeBoldFontTextView tvLinkTitle1, FakeBoldFontTextView tvLinkTitle2, FakeBoldFontTextView tvLinkTitleSingle, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.headerLayout = headerLayout;
        this.ivArrowSingle = ivArrowSingle;
        this.ivBanner = ivBanner;
        this.ivBannerCover = ivBannerCover;
        this.ivHead = ivHead;
        this.ivLink1 = ivLink1;
        this.ivLink2 = ivLink2;
        this.ivLinkSingle = ivLinkSingle;
        this.llLinkDouble = llLinkDouble;
        this.llLinkSingle = llLinkSingle;
        this.rlLink1 = rlLink1;
        this.rlLink2 = rlLink2;
        this.rlRoot = rlRoot;
        this.tvDesc = tvDesc;
        this.tvGameAction = tvGameAction;
        this.tvLinkDescSingle = tvLinkDescSingle;
        this.tvLinkTitle1 = tvLinkTitle1;
        this.tvLinkTitle2 = tvLinkTitle2;
        this.tvLinkTitleSingle = tvLinkTitleSingle;
        this.tvTitle = tvTitle;
    }

    public static ItemRedBookSquareNewGameV2Binding bind(@NonNull View view) {
        // Static hook call with a null instance and true for the static flag; when a patch
        // answers, its result is cast to this binding type instead of binding the view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30504, new Class[]{View.class}, ItemRedBookSquareNewGameV2Binding.class);
        if (!result.isSupported) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        return (ItemRedBookSquareNewGameV2Binding) result.result;
    }

    @NonNull
    public static ItemRedBookSquareNewGameV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30503, new Class[]{LayoutInflater.class}, ItemRedBookSquareNewGameV2Binding.class);
        if (!result.isSupported) {
            // Inflates detached from any parent, so the caller attaches getRoot() itself.
            return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
        }
        return (ItemRedBookSquareNewGameV2Binding) result.result;
    }

    @Deprecated
    public static ItemRedBookSquareNewGameV2Binding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding over an already inflated tree by layout id; the component is typed as
        // Object and may be null.
        return (ItemRedBookSquareNewGameV2Binding) ViewDataBinding.bind(component, view, R.layout.item_red_book_square_new_game_v2);
    }

    @NonNull
    public static ItemRedBookSquareNewGameV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, for the patch hook's argument array,
        // while the declared type stays Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30502, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemRedBookSquareNewGameV2Binding.class);
        if (!result.isSupported) {
            // Reached only when the hook did not handle the call; forwards parent, attach flag and
            // the default component unchanged.
            return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        // The patched result is returned after the cast, so a patch must return a binding of this
        // type or the cast throws.
        return (ItemRedBookSquareNewGameV2Binding) result.result;
    }

    @Deprecated
    @NonNull
    public static ItemRedBookSquareNewGameV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflating with no parent means the root's layout attributes are not resolved against a
        // container.
        return (ItemRedBookSquareNewGameV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_red_book_square_new_game_v2, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemRedBookSquareNewGameV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the root is attached to viewGroup during inflation.
        return (ItemRedBookSquareNewGameV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_red_book_square_new_game_v2, viewGroup, attachToRoot, component);
    }
}
