/*
 * Shows or hides identity badge images and recolors a name TextView from a
 * RecentContactIdentityAuthHelper.IdentityData. The shorter updateIdentityUi overloads fill in
 * missing arguments (a null operation image, R.color.textColorPrimary and a false
 * isFirstCycleShowMetalIv), and all of them end in the six-argument version. The two-argument
 * overload and updateIdentityUiWithSkin stand apart from that chain. The full versions work in two
 * phases: they reset every given view to hidden and the default text color, then, only if identity
 * data exists, apply its visibility, drawable and optional text color. updateIdentityUiWithSkin
 * repeats those steps but resolves colors through UISpecialHelper instead of SkinUtils.
 */
package com.netease.gl.service.base.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.util.UISpecialHelper;

/**
 * @Description: 负责各种身份标识处理
 */

public class IdentityUiHelper {
    /**
     * Checked by PatchProxy at the start of each method; a supported patch result replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param identityView 负责身份标识展示布局
     */
    public static void hideIdentityUi(@Nullable ImageView identityView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{identityView}, null, changeQuickRedirect, true, 87941, new Class[]{ImageView.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (identityView != null) {
            identityView.setVisibility(View.GONE);
        }
    }

    /**
     * @param identityData 身份信息
     * @param identityImg  负责身份标识展示布局
     */
    public static void updateIdentityUi(RecentContactIdentityAuthHelper.IdentityData identityData, ImageView identityImg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{identityData, identityImg}, null, changeQuickRedirect, true, 87947, new Class[]{RecentContactIdentityAuthHelper.IdentityData.class, ImageView.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (identityImg == null) {
            return;
        }
        Context context = identityImg.getContext();
        // Hiding first leaves the badge hidden when identityData is null. Otherwise visibility is
        // reset from isIdentityShow, and the drawable is set even when that flag hides the image.
        identityImg.setVisibility(View.GONE);
        if (identityData != null) {
            identityImg.setVisibility(identityData.isIdentityShow() ? View.VISIBLE : View.GONE);
            identityImg.setImageDrawable(ContextCompat.getDrawable(context, identityData.getData().getIdentityDrawable()));
        }
    }

    /**
     * @param identityData 身份信息
     * @param identityImg  负责身份标识展示布局
     * @param shortNameTv  负责文字昵称或者短昵称展示布局
     */
    public static void updateIdentityUi(RecentContactIdentityAuthHelper.IdentityData identityData, ImageView identityImg, TextView shortNameTv) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{identityData, identityImg, shortNameTv}, null, changeQuickRedirect, true, 87945, new Class[]{RecentContactIdentityAuthHelper.IdentityData.class, ImageView.class, TextView.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Example: (data, img, tv) becomes (data, img, tv, null, textColorPrimary) and then the
        // six-argument call with isFirstCycleShowMetalIv false. On this path img is hidden and
        // never shown again; only the text color can change.
        updateIdentityUi(identityData, identityImg, shortNameTv, null, R.color.textColorPrimary);
    }

    /**
     * @param identityData 身份信息
     * @param identityImg  负责身份标识展示布局
     * @param shortNameTv  负责文字昵称或者短昵称展示布局
     * @param shortNameTvId 负责文字昵称或者短昵称颜色
     */
    public static void updateIdentityUi(RecentContactIdentityAuthHelper.IdentityData identityData, ImageView identityImg, TextView shortNameTv,int shortNameTvId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{identityData, identityImg, shortNameTv,new Integer(shortNameTvId)}, null, changeQuickRedirect, true, 87946, new Class[]{RecentContactIdentityAuthHelper.IdentityData.class, ImageView.class, TextView.class,int.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Same chain as the three-argument overload, but with the caller's default color resource
        // for the name text.
        updateIdentityUi(identityData, identityImg, shortNameTv, null, shortNameTvId);
    }

    /**
     * 运营标
     *
     * @param identityData 身份信息
     * @param identityImg  负责身份标识展示布局
     * @param shortNameTv  负责文字昵称或者短昵称展示布局
     */
    public static void updateIdentityUi(RecentContactIdentityAuthHelper.IdentityData identityData, ImageView identityImg, TextView shortNameTv, ImageView identityOperationImg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{identityData, identityImg, shortNameTv, identityOperationImg}, null, changeQuickRedirect, true, 87944, new Class[]{RecentContactIdentityAuthHelper.IdentityData.class, ImageView.class, TextView.class, ImageView.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Here the badge is drawn in identityOperationImg, because the six-argument method shows
        // the operation image regardless of the flag while identityImg stays hidden.
        updateIdentityUi(identityData, identityImg, shortNameTv, identityOperationImg, R.color.textColorPrimary);
    }


    /**
     * @param identityData 身份信息
     * @param identityImg  负责身份标识展示布局
     * @param shortNameTv  负责文字昵称或者短昵称展示布局
     */
    public static void updateIdentityUi(RecentContactIdentityAuthHelper.IdentityData identityData, @Nullable ImageView identityImg, TextView shortNameTv, @Nullable ImageView operationNameImg, int shortNameTvId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{identityData, identityImg, shortNameTv, operationNameImg, new Integer(shortNameTvId)}, null, changeQuickRedirect, true, 87943, new Class[]{RecentContactIdentityAuthHelper.IdentityData.class, ImageView.class, TextView.class, ImageView.class, int.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Passing false means this overload only ever hides identityImg; the badge can appear only
        // in operationNameImg.
        updateIdentityUi(identityData, identityImg, shortNameTv, operationNameImg, shortNameTvId, false);
    }


    /**
     * @param identityData 身份信息
     * @param identityImg  负责身份标识展示布局
     * @param shortNameTv  负责文字昵称或者短昵称展示布局
     */
    public static void updateIdentityUi(RecentContactIdentityAuthHelper.IdentityData identityData, @Nullable ImageView identityImg, TextView shortNameTv, @Nullable ImageView operationNameImg, int defaultShortNameTvId, boolean isFirstCycleShowMetalIv) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{identityData, identityImg, shortNameTv, operationNameImg, new Integer(defaultShortNameTvId), new Byte(isFirstCycleShowMetalIv ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 87942, new Class[]{RecentContactIdentityAuthHelper.IdentityData.class, ImageView.class, TextView.class, ImageView.class, int.class, boolean.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // The Context comes from shortNameTv, so a null TextView aborts before anything is
        // changed, including the image reset.
        if (shortNameTv == null) {
            return;
        }
        Context context = shortNameTv.getContext();
        // Reset phase: both images are hidden and the default color applied before the data is
        // examined, so a view that previously showed a badge is cleared when identityData is null.
        if (identityImg != null) {
            identityImg.setVisibility(View.GONE);
        }
        if (operationNameImg != null) {
            operationNameImg.setVisibility(View.GONE);
        }
        shortNameTv.setTextColor(SkinUtils.getColor(context, defaultShortNameTvId));
        if (identityData == null) {
            return;
        }
        // The operation image gets the same drawable as the identity image and follows
        // isIdentityShow without needing isFirstCycleShowMetalIv.
        if (operationNameImg != null) {
            operationNameImg.setVisibility(identityData.isIdentityShow() ? View.VISIBLE : View.GONE);
            operationNameImg.setImageDrawable(ContextCompat.getDrawable(context, identityData.getData().getIdentityDrawable()));
        }
        // identityImg is shown only when the caller opts in. With the flag false it stays hidden
        // from the reset phase, even when isIdentityShow is true.
        if (identityImg != null && isFirstCycleShowMetalIv) {
            identityImg.setVisibility(identityData.isIdentityShow() ? View.VISIBLE : View.GONE);
            identityImg.setImageDrawable(ContextCompat.getDrawable(context, identityData.getData().getIdentityDrawable()));
        }
        // The identity text color overrides the default set above only when the data supports it;
        // otherwise the default color stays.
        if (identityData.isSupportIdentityTextColor()) {
            shortNameTv.setTextColor(SkinUtils.getColor(context, identityData.getData().getIdentityTextColor()));
        }

    }

    /**
     * Same reset-then-apply steps and early returns as the six-argument updateIdentityUi, except
     * that both the default and the identity text colors are resolved through
     * UISpecialHelper.getColor rather than SkinUtils.getColor.
     */
    public static void updateIdentityUiWithSkin(RecentContactIdentityAuthHelper.IdentityData identityData, @Nullable ImageView identityImg,
                                    TextView shortNameTv, @Nullable ImageView operationNameImg, int defaultShortNameTvId, boolean isFirstCycleShowMetalIv) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{identityData, identityImg, shortNameTv, operationNameImg, new Integer(defaultShortNameTvId), new Byte(isFirstCycleShowMetalIv ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 87940, new Class[]{RecentContactIdentityAuthHelper.IdentityData.class, ImageView.class, TextView.class, ImageView.class, int.class, boolean.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // A null TextView leaves every view untouched here as well, since the Context is taken
        // from it.
        if (shortNameTv == null) {
            return;
        }
        Context context = shortNameTv.getContext();
        if (identityImg != null) {
            identityImg.setVisibility(View.GONE);
        }
        if (operationNameImg != null) {
            operationNameImg.setVisibility(View.GONE);
        }
        // The default color is applied before the null check on identityData, so it stays in place
        // when there is no data.
        shortNameTv.setTextColor(UISpecialHelper.getColor(context, defaultShortNameTvId));
        if (identityData == null) {
            return;
        }
        if (operationNameImg != null) {
            operationNameImg.setVisibility(identityData.isIdentityShow() ? View.VISIBLE : View.GONE);
            operationNameImg.setImageDrawable(ContextCompat.getDrawable(context, identityData.getData().getIdentityDrawable()));
        }
        // Example: with isIdentityShow true and isFirstCycleShowMetalIv false, operationNameImg
        // becomes visible with the badge while identityImg remains hidden.
        if (identityImg != null && isFirstCycleShowMetalIv) {
            identityImg.setVisibility(identityData.isIdentityShow() ? View.VISIBLE : View.GONE);
            identityImg.setImageDrawable(ContextCompat.getDrawable(context, identityData.getData().getIdentityDrawable()));
        }
        // Only data that supports an identity text color replaces the default chosen above.
        if (identityData.isSupportIdentityTextColor()) {
            shortNameTv.setTextColor(UISpecialHelper.getColor(context, identityData.getData().getIdentityTextColor()));
        }

    }

}
