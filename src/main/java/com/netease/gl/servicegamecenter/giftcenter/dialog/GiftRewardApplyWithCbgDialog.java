/*
 * Shows the result of a gift claim: a scrolling list describing each claimed bag and, when
 * recommendation data is given, a tappable CBG recommendation card. onCreate inflates the layout
 * and calls bindRewardInfo, which wires the close button and feeds rewardMv one getBagDesc string
 * per successful bag. If mCbgRecommendData is non-null, it then sets the title from the
 * recommendation reason and makes recommendLayout open the recommended URL and log a click. It
 * also calls bindEquipInfo to fill the card and logs one exposure. Every bind method reads
 * mBinding, which exists only after onCreate has inflated the layout.
 */
package com.netease.gl.servicegamecenter.giftcenter.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.bean.GiftInfo;
import com.netease.gl.servicegamecenter.bean.GiftRewardBag;
import com.netease.gl.servicegamecenter.databinding.DialogGiftRewardApplyWithCbgBinding;
import com.netease.gl.serviceuser.bean.cbg.CbgCoupon;
import com.netease.gl.serviceuser.bean.cbg.CbgEquipInfoNew;
import com.netease.gl.serviceuser.bean.cbg.CbgRecommendData;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class GiftRewardApplyWithCbgDialog extends SafeAppCompatDialog {
    // Robust hot-fix hook: when a patch supports a method, the original body is skipped
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept for inflating the layout, converting dp to pixels and launching the recommendation
     * page.
     */
    private final Context mContext;

    private final GiftInfo mGiftInfo;

    /**
     * Bags claimed successfully; each becomes one line in the scrolling reward view, in list
     * order. A null or empty list leaves that view unfilled.
     */
    private final List<GiftRewardBag> mSuccessList;

    /**
     * May be null; then no recommendation title, card, click handler or exposure log is set up.
     */
    private final CbgRecommendData mCbgRecommendData;

    /**
     * Assigned in onCreate; the bind methods dereference it, so they may only run after inflation.
     */
    private DialogGiftRewardApplyWithCbgBinding mBinding;

    public GiftRewardApplyWithCbgDialog(Context context, GiftInfo giftInfo,
                                        List<GiftRewardBag> successList, CbgRecommendData cbgRecommendData) {
        super(context, R.style.GlDialog);
        this.mContext = context;
        this.mGiftInfo = giftInfo;
        this.mSuccessList = successList;
        this.mCbgRecommendData = cbgRecommendData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 109711, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the binding root can be handed to setContentView as the
        // whole dialog content.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_gift_reward_apply_with_cbg, null, false);
        setContentView(mBinding.getRoot());

        // Runs before the recommendation check, so the close button and reward list are set up
        // whether or not recommendation data exists.
        bindRewardInfo();
        if (mCbgRecommendData != null) {
            mBinding.tvTitle.setText(mCbgRecommendData.getRecommendReason());
            mBinding.recommendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, GiftRewardApplyWithCbgDialog.this, changeQuickRedirect, false, 109718, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Opens the recommendation URL with the dialog's context, then logs the click
                    // with the same recommendation object.
                    Sdks.getServiceH5Sdk().webLaunchUtil().launch(mContext, mCbgRecommendData.getRecommendUrl());
                    Sdks.getCompFeedCbgSdk().cbgLogHelper().clkCbgRecommendPopups(Util.d(""), mCbgRecommendData);
                }
            });

            bindEquipInfo();
            // Exposure is logged once per onCreate, and only when recommendation data exists.
            Sdks.getCompFeedCbgSdk().cbgLogHelper().exposureCbgRecommendPopups(Util.d(""), mCbgRecommendData);

        }
    }

    /**
     * Switches to the coupon layout: the equipment card is hidden, and the coupon view stays
     * visible only if the recommendation carries a coupon. With no coupon, both views end up
     * hidden.
     */
    private void bindCouponInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109714, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.equipCardView.setVisibility(View.GONE);
        mBinding.cbgCouponView.setVisibility(View.VISIBLE);
        CbgCoupon coupon = mCbgRecommendData.getCoupon();
        if (coupon != null) {
            mBinding.cbgCouponView.bindData(coupon);
            mBinding.cbgCouponView.setVisibility(View.VISIBLE);
        } else {
            mBinding.cbgCouponView.setVisibility(View.GONE);
        }
    }

    private void bindEquipInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109713, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The equipment layout replaces the coupon view.
        mBinding.equipCardView.setVisibility(View.VISIBLE);
        mBinding.cbgCouponView.setVisibility(View.GONE);
        List<CbgEquipInfoNew> allEquips = mCbgRecommendData.getEquips();
        // Only the first equipment goes on the main card; an empty list leaves the card unbound.
        if (CollectionUtil.isNoEmpty(allEquips)) {
            mBinding.equipCardView.bindEquip(mCbgRecommendData.getEquips().get(0));
        }
        // With a coupon, it is bound onto the main card and the second card is removed. The main
        // card's bottom margin becomes 42dp, for example 84 px at a 2.0 density.
        if (mCbgRecommendData.getCoupon() != null) {
            mBinding.equipCardView.bindCoupon(mCbgRecommendData.getCoupon());
            mBinding.equipCardViewMask.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = mBinding.equipCardView.getLayoutParams();
            // Only margin-capable layout params carry a bottom margin; other params are reapplied
            // unchanged.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = DisplayUtil.dip2px(mContext, 42f);
            }
            mBinding.equipCardView.setLayoutParams(layoutParams);
        } else {
            // With no coupon and fewer than two equipments, the second card is INVISIBLE, so it
            // keeps its space, while ivMask shows. With two or more, the second equipment is bound
            // into that card behind ivMask. Equipments past the second are not shown.
            if (allEquips.size() < 2) {
                mBinding.ivMask.setVisibility(View.VISIBLE);
                mBinding.equipCardViewMask.setVisibility(View.INVISIBLE);
            } else {
                mBinding.equipCardViewMask.setVisibility(View.VISIBLE);
                mBinding.ivMask.setVisibility(View.VISIBLE);
                mBinding.equipCardViewMask.bindEquip(allEquips.get(1));
            }
        }
    }


    private void bindRewardInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109712, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, GiftRewardApplyWithCbgDialog.this, changeQuickRedirect, false, 109717, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
        // The close listener is set before these returns, so the dialog can be closed even when
        // gift info or the success list is missing. Outside-touch dismissal is enabled only when
        // there is a reward list to show.
        if (mGiftInfo == null || mGiftInfo.getAppInfo() == null) {
            return;
        }
        if (CollectionUtil.isEmpty(mSuccessList)) {
            return;
        }
        setCanceledOnTouchOutside(true);
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, GiftRewardApplyWithCbgDialog.this, changeQuickRedirect, false, 109716, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });

        // One string per bag, in list order; a null bag contributes an empty string.
        List<String> contentList = new ArrayList<>();
        for (GiftRewardBag bag : mSuccessList) {
            contentList.add(getBagDesc(bag));
        }
        mBinding.rewardMv.startWithList(contentList);
    }

    /**
     * Builds each part with a separator after it: the app name if non-empty, then the reward title
     * if non-empty, then a fixed suffix. For example, with name "A" and title "B" the result is A,
     * separator, B, separator, suffix. With both empty, only the suffix is returned.
     */
    private String getBagDesc(GiftRewardBag bag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bag}, this, changeQuickRedirect, false, 109715, new Class[]{GiftRewardBag.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (bag == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        String separator = Util.d("");
        if (mGiftInfo != null && mGiftInfo.getAppInfo() != null) {
            if (!TextUtils.isEmpty(mGiftInfo.getAppInfo().getAppName())) {
                sb.append(mGiftInfo.getAppInfo().getAppName());
                sb.append(separator);
            }
        }
        if (!TextUtils.isEmpty(bag.getRewordTitle())) {
            sb.append(bag.getRewordTitle());
            sb.append(separator);
        }
        sb.append(Util.d(""));
        return sb.toString();
    }
}
