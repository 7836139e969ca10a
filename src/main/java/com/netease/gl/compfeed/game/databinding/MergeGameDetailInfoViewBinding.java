/*
 * Holds twenty-two views of R.layout.merge_game_detail_info_view as public final fields. They
 * range from a plain View and ImageViews to containers (CardView, LinearLayout,
 * HorizontalScrollView, ConstraintLayout) and project widgets (ItemGameActionView,
 * CenterDrawableTextView, FakeBoldFontTextView). The constructor only stores what a subclass
 * passes in and resolves nothing itself. The static inflate and bind methods build or locate the
 * hierarchy. The current overloads let PatchProxy answer first and otherwise supply
 * DataBindingUtil's default component. They then delegate to deprecated overloads that call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class MergeGameDetailInfoViewBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardviewTopBg;
    @NonNull
    public final ItemGameActionView gameDetailsAction;
    @NonNull
    public final ImageView ivGameIcon;
    @NonNull
    public final ImageView ivTopBg;
    @NonNull
    public final LinearLayout layoutAwardCount;
    @NonNull
    public final LinearLayout layoutZennoRioEntrance;
    /**
     * This field is one of two HorizontalScrollViews, with layoutScrollInfoBar. The platform lets
     * each hold a single direct child, so views added at runtime belong inside that child rather
     * than in the scroll view itself.
     */
    @NonNull
    public final HorizontalScrollView layoutGameTagContainer;
    @NonNull
    public final LinearLayout layoutInfoBarCommonItemContainer;
    @NonNull
    public final LinearLayout layoutInfoBarContainer;
    @NonNull
    public final HorizontalScrollView layoutScrollInfoBar;
    @NonNull
    public final ConstraintLayout layoutTopAward;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final CenterDrawableTextView tvAwardCount;
    @NonNull
    public final FakeBoldFontTextView tvAwardName;
    @NonNull
    public final FakeBoldFontTextView tvCompetitionName;
    @NonNull
    public final FakeBoldFontTextView tvGameName;
    /**
     * The tags are three separate fields, not a collection. A fourth tag would need a new view in
     * the layout plus a new field and constructor parameter.
     */
    @NonNull
    public final TextView tvGameTag1;
    @NonNull
    public final TextView tvGameTag2;
    @NonNull
    public final TextView tvGameTag3;
    @NonNull
    public final FakeBoldFontTextView tvToAwardDetail;
    @NonNull
    public final ImageView vAwardBg;
    /**
     * Declared as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View vBg;

    /**
     * Arguments are positional, and many share a type: four LinearLayouts, two
     * HorizontalScrollViews, four FakeBoldFontTextViews, four TextViews and three ImageViews. A
     * subclass that swaps two same-typed arguments still compiles but points fields at the wrong
     * views, so keep the call order identical to this list.
     */
    public MergeGameDetailInfoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             CardView cardviewTopBg, ItemGameActionView gameDetailsAction,
                                             ImageView ivGameIcon, ImageView ivTopBg, LinearLayout layoutAwardCount,
                                             LinearLayout layoutZennoRioEntrance,
                                             HorizontalScrollView layoutGameTagContainer,
                                             LinearLayout layoutInfoBarCommonItemContainer,
                                             LinearLayout layoutInfoBarContainer,
                                             HorizontalScrollView layoutScrollInfoBar,
                                             ConstraintLayout layoutTopAward, TextView tvAction,
                                             CenterDrawableTextView tvAwardCount,
                                             FakeBoldFontTextView tvAwardName,
                                             FakeBoldFontTextView tvCompetitionName,
                                             FakeBoldFontTextView tvGameName, TextView tvGameTag1, TextView tvGameTag2,
                                             TextView tvGameTag3, FakeBoldFontTextView tvToAwardDetail,
                                             ImageView vAwardBg, View vBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardviewTopBg = cardviewTopBg;
        this.gameDetailsAction = gameDetailsAction;
        this.ivGameIcon = ivGameIcon;
        this.ivTopBg = ivTopBg;
        this.layoutAwardCount = layoutAwardCount;
        this.layoutZennoRioEntrance = layoutZennoRioEntrance;
        this.layoutGameTagContainer = layoutGameTagContainer;
        this.layoutInfoBarCommonItemContainer = layoutInfoBarCommonItemContainer;
        this.layoutInfoBarContainer = layoutInfoBarContainer;
        this.layoutScrollInfoBar = layoutScrollInfoBar;
        this.layoutTopAward = layoutTopAward;
        this.tvAction = tvAction;
        this.tvAwardCount = tvAwardCount;
        this.tvAwardName = tvAwardName;
        this.tvCompetitionName = tvCompetitionName;
        this.tvGameName = tvGameName;
        this.tvGameTag1 = tvGameTag1;
        this.tvGameTag2 = tvGameTag2;
        this.tvGameTag3 = tvGameTag3;
        this.tvToAwardDetail = tvToAwardDetail;
        this.vAwardBg = vAwardBg;
        this.vBg = vBg;
    }

    @Deprecated
    public static MergeGameDetailInfoViewBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        // The cast assumes view is the root of a hierarchy inflated from this layout. component is
        // forwarded as given, including null.
        return (MergeGameDetailInfoViewBinding)bind(component, view, R.layout.merge_game_detail_info_view);
    }

    @Deprecated
    @NonNull
    public static MergeGameDetailInfoViewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // A null root with attachToRoot false returns the hierarchy detached, leaving placement to
        // the caller.
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static MergeGameDetailInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hotfix hook: an installed patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55100,
                new Class[]{LayoutInflater.class}, MergeGameDetailInfoViewBinding.class);
        // When the patch supplies a binding, it is returned directly and the inflater is not used.
        if (result.isSupported) {
            return (MergeGameDetailInfoViewBinding) result.result;
        }
        // Chain: this overload, then inflate(inflater, component), then inflate(inflater, null,
        // false, component), then inflateInternal.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MergeGameDetailInfoViewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path reaches the library only through this call, so the layout id appears
        // once in the inflate chain.
        return (MergeGameDetailInfoViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.merge_game_detail_info_view, root, attachToRoot, component);
    }

    @NonNull
    public static MergeGameDetailInfoViewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Robust hotfix hook: an installed patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 55099,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, MergeGameDetailInfoViewBinding.class);
        // attachToRoot reached PatchProxy boxed as a Byte, 1 for true and 0 for false. The target
        // is null because the method is static.
        if (result.isSupported) {
            return (MergeGameDetailInfoViewBinding) result.result;
        }
        // Falling back keeps the caller's root and attach choice and adds only the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MergeGameDetailInfoViewBinding bind(@NonNull View view) {
        // Robust hotfix hook: an installed patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55101,
                new Class[]{View.class}, MergeGameDetailInfoViewBinding.class);
        if (result.isSupported) {
            return (MergeGameDetailInfoViewBinding) result.result;
        }
        // The fallback reuses the deprecated two-argument bind, so the layout id and the cast live
        // in one place.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This static field is null unless assigned outside this class. Every current factory here
     * passes it to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
