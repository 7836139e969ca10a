/*
 * Declares the view handles and static factories for the new-game square item layout, and a
 * concrete subclass fills the handles from the inflated tree. Callers get a binding either by
 * binding an already inflated root view or by inflating the layout. The short overloads add
 * DataBindingUtil's default component and forward to the deprecated overloads that take a
 * component, which call ViewDataBinding.bind or inflateInternal with
 * R.layout.item_red_book_square_new_game. Each short overload first offers the call to the patch
 * hook behind changeQuickRedirect and returns the patched result when the hook reports it handled
 * the call.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.RedBookSquareBlockHeaderLayout;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ItemRedBookSquareNewGameBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final RedBookSquareBlockHeaderLayout headerLayout;

    @NonNull
    public final ImageView ivArrowRight1;

    @NonNull
    public final ImageView ivArrowRight2;

    @NonNull
    public final RoundedImageView ivBanner;

    @NonNull
    public final ImageView ivGameAction;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivLink1;

    @NonNull
    public final ImageView ivLink2;

    @NonNull
    public final LinearLayout llLink;
    /**
     * Static patch redirect read by the factory methods; while no patch is installed in it,
     * PatchProxy reports each call unsupported and the normal path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RelativeLayout rlLink1;

    @NonNull
    public final RelativeLayout rlLink2;

    @NonNull
    public final TextView tvBookCount;

    @NonNull
    public final TextView tvLinkContent1;

    @NonNull
    public final TextView tvLinkContent2;

    @NonNull
    public final FakeBoldFontTextView tvLinkTitle1;

    @NonNull
    public final FakeBoldFontTextView tvLinkTitle2;

    /**
     * Stores the view handles in the order the concrete binding passes them; localFieldCount is
     * the number of observable fields the base class tracks, which the concrete binding sets to 0.
     */
    public ItemRedBookSquareNewGameBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout clContent, RedBookSquareBlockHeaderLayout headerLayout, ImageView ivArrowRight1, ImageView ivArrowRight2, RoundedImageView ivBanner, ImageView ivGameAction, ImageView ivHead, ImageView ivLink1, ImageView ivLink2, LinearLayout llLink, RelativeLayout rlLink1, RelativeLayout rlLink2, TextView tvBookCount, TextView tvLinkContent1, TextView tvLinkContent2, FakeBoldFontTextView tvLinkTitle1, FakeBoldFontTextView tvLinkTitle2) {
        super(bindingComponent, view, localFieldCount);
        this.clContent = clContent;
        this.headerLayout = headerLayout;
        this.ivArrowRight1 = ivArrowRight1;
        this.ivArrowRight2 = ivArrowRight2;
        this.ivBanner = ivBanner;
        this.ivGameAction = ivGameAction;
        this.ivHead = ivHead;
        this.ivLink1 = ivLink1;
        this.ivLink2 = ivLink2;
        this.llLink = llLink;
        this.rlLink1 = rlLink1;
        this.rlLink2 = rlLink2;
        this.tvBookCount = tvBookCount;
        this.tvLinkContent1 = tvLinkContent1;
        this.tvLinkContent2 = tvLinkContent2;
        this.tvLinkTitle1 = tvLinkTitle1;
        this.tvLinkTitle2 = tvLinkTitle2;
    }

    public static ItemRedBookSquareNewGameBinding bind(@NonNull View view) {
        // The hook receives the argument array, a null instance because the method is static, true
        // for the static flag, and the parameter and return types; the normal bind runs only when
        // isSupported is false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30500, new Class[]{View.class}, ItemRedBookSquareNewGameBinding.class);
        if (!result.isSupported) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        return (ItemRedBookSquareNewGameBinding) result.result;
    }

    @NonNull
    public static ItemRedBookSquareNewGameBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30499, new Class[]{LayoutInflater.class}, ItemRedBookSquareNewGameBinding.class);
        if (!result.isSupported) {
            // Inflates without a parent and without attaching, through the two-argument overload
            // below.
            return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
        }
        return (ItemRedBookSquareNewGameBinding) result.result;
    }

    @Deprecated
    public static ItemRedBookSquareNewGameBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind looks up the binding for this layout id and creates it over the
        // existing view tree; the cast relies on the view belonging to this layout.
        return (ItemRedBookSquareNewGameBinding) ViewDataBinding.bind(component, view, R.layout.item_red_book_square_new_game);
    }

    @NonNull
    public static ItemRedBookSquareNewGameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30498, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemRedBookSquareNewGameBinding.class);
        if (!result.isSupported) {
            // Forwards parent and attach flag unchanged and adds the default component.
            return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        return (ItemRedBookSquareNewGameBinding) result.result;
    }

    @Deprecated
    @NonNull
    public static ItemRedBookSquareNewGameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent and a false attach flag leave the root detached, so the caller must add
        // getRoot() to a container itself.
        return (ItemRedBookSquareNewGameBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_red_book_square_new_game, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemRedBookSquareNewGameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to viewGroup.
        return (ItemRedBookSquareNewGameBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_red_book_square_new_game, viewGroup, attachToRoot, component);
    }
}
