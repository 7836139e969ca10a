/*
 * Holds typed references to the views of the item_red_book_square_game_new_version_new layout and
 * produces instances through static factories. Those views include a
 * RedBookSquareBlockHeaderLayout, a CircleGameDownloadButton, a RoundClipLinearLayout and several
 * pairs of views suffixed 1 and 2. Each public inflate or bind method without a component first
 * calls PatchProxy with changeQuickRedirect and its own Class signature, returning the proxy
 * result when it is supported; otherwise it passes DataBindingUtil's default component to a
 * deprecated overload. Those overloads call ViewDataBinding's inflateInternal or bind with this
 * layout's resource id. Because the class is abstract, its final fields are set by the constructor
 * of a concrete subclass.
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
import com.netease.gl.compfeed.circle.view.CircleGameDownloadButton;
import com.netease.gl.compfeed.circle.view.RedBookSquareBlockHeaderLayout;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.RoundClipLinearLayout;

public abstract class ItemRedBookSquareGameNewVersionNewBinding extends ViewDataBinding {

    /**
     * One static redirect shared by all calls in this class; it is null until assigned, and no
     * code here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RedBookSquareBlockHeaderLayout headerLayout;

    @NonNull
    public final ImageView ivArrowRight1;

    @NonNull
    public final ImageView ivArrowRight2;

    @NonNull
    public final ImageView ivBanner;

    /**
     * Declared as plain View rather than ImageView, as is ivBannerCover2, so only View methods are
     * available without a cast.
     */
    @NonNull
    public final View ivBannerCover1;

    @NonNull
    public final View ivBannerCover2;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivLink1;

    @NonNull
    public final ImageView ivLink2;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llLink;

    @NonNull
    public final RelativeLayout rlLink1;

    @NonNull
    public final RelativeLayout rlLink2;

    @NonNull
    public final RoundClipLinearLayout rlRoot;

    @NonNull
    public final TextView tvDesc;

    /**
     * Typed as CircleGameDownloadButton, not TextView, so callers get that class's methods
     * directly.
     */
    @NonNull
    public final CircleGameDownloadButton tvGameAction;

    @NonNull
    public final TextView tvLinkContent1;

    @NonNull
    public final TextView tvLinkContent2;

    /**
     * FakeBoldFontTextView, as is tvLinkTitle2, while the other text fields here are plain
     * TextViews.
     */
    @NonNull
    public final FakeBoldFontTextView tvLinkTitle1;

    @NonNull
    public final FakeBoldFontTextView tvLinkTitle2;

    @NonNull
    public final TextView tvNow;

    @NonNull
    public final TextView tvOrigin;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns its twenty-four view arguments by position; many share a type, such as the 1 and 2
     * variants of each link view, so a swapped argument compiles and binds the wrong view.
     */
    public ItemRedBookSquareGameNewVersionNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RedBookSquareBlockHeaderLayout headerLayout, ImageView ivArrowRight1, ImageView ivArrowRight2,
            ImageView ivBanner, View ivBannerCover1, View ivBannerCover2, ImageView ivHead, ImageView ivLink1,
            ImageView ivLink2, LinearLayout llBottom, LinearLayout llLink, RelativeLayout rlLink1,
            RelativeLayout rlLink2, RoundClipLinearLayout rlRoot, TextView tvDesc,
            CircleGameDownloadButton tvGameAction, TextView tvLinkContent1, TextView tvLinkContent2,
            FakeBoldFontTextView tvLinkTitle1, FakeBoldFontTextView tvLinkTitle2, TextView tvNow,
            TextView tvOrigin, TextView tvTag, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.ivArrowRight1 = ivArrowRight1;
        this.ivArrowRight2 = ivArrowRight2;
        this.ivBanner = ivBanner;
        this.ivBannerCover1 = ivBannerCover1;
        this.ivBannerCover2 = ivBannerCover2;
        this.ivHead = ivHead;
        this.ivLink1 = ivLink1;
        this.ivLink2 = ivLink2;
        this.llBottom = llBottom;
        this.llLink = llLink;
        this.rlLink1 = rlLink1;
        this.rlLink2 = rlLink2;
        this.rlRoot = rlRoot;
        this.tvDesc = tvDesc;
        this.tvGameAction = tvGameAction;
        this.tvLinkContent1 = tvLinkContent1;
        this.tvLinkContent2 = tvLinkContent2;
        this.tvLinkTitle1 = tvLinkTitle1;
        this.tvLinkTitle2 = tvLinkTitle2;
        this.tvNow = tvNow;
        this.tvOrigin = tvOrigin;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemRedBookSquareGameNewVersionNewBinding inflate(@NonNull LayoutInflater inflater) {
        // hot-fix patch hook
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
                30487, new Class[]{LayoutInflater.class}, ItemRedBookSquareGameNewVersionNewBinding.class);
        // A supported patch short-circuits inflation, and its result is returned after a cast.
        if (proxyResult.isSupported) {
            return (ItemRedBookSquareGameNewVersionNewBinding) proxyResult.result;
        }
        // Continues with the default component and no parent, through the two-argument deprecated
        // overload.
        return ItemRedBookSquareGameNewVersionNewBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRedBookSquareGameNewVersionNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot reaches the proxy as a Byte, 1 for true and 0 for false, while the Class
        // array names boolean.class.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
                changeQuickRedirect, true, 30486,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ItemRedBookSquareGameNewVersionNewBinding.class);
        if (proxyResult.isSupported) {
            return (ItemRedBookSquareGameNewVersionNewBinding) proxyResult.result;
        }
        // root may be null, in which case LayoutInflater does not attach the view whatever
        // attachToRoot says.
        return ItemRedBookSquareGameNewVersionNewBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRedBookSquareGameNewVersionNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout's resource id through inflateInternal with the given parent, attach
        // flag and a possibly null component.
        return ViewDataBinding.<ItemRedBookSquareGameNewVersionNewBinding>inflateInternal(inflater, R.layout.item_red_book_square_game_new_version_new, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRedBookSquareGameNewVersionNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the overload above, with no parent and attachToRoot false.
        return ViewDataBinding.<ItemRedBookSquareGameNewVersionNewBinding>inflateInternal(inflater, R.layout.item_red_book_square_game_new_version_new, null, false, component);
    }

    /**
     * Wraps a view that already holds this layout, checking PatchProxy first as the inflate
     * methods do.
     */
    public static ItemRedBookSquareGameNewVersionNewBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true,
                30488, new Class[]{View.class}, ItemRedBookSquareGameNewVersionNewBinding.class);
        if (proxyResult.isSupported) {
            return (ItemRedBookSquareGameNewVersionNewBinding) proxyResult.result;
        }
        return ItemRedBookSquareGameNewVersionNewBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRedBookSquareGameNewVersionNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type, which only holds for a view
        // inflated from item_red_book_square_game_new_version_new.
        return (ItemRedBookSquareGameNewVersionNewBinding)bind(component, view, R.layout.item_red_book_square_game_new_version_new);
    }
}
