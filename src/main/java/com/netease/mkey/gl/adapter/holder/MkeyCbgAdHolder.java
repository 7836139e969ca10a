/*
 * Renders a recommended trading-item card from a CbgAd and reports its exposure to the trading
 * SDK's log helper. onBindViewHolder stores the ad in mCbgAd, which logExposure reads later. The
 * view binding comes from findViews and must be set before any bind. Consume logging is a no-op,
 * and no feed log info is supplied.
 */
package com.netease.mkey.gl.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.log.interfaces.CardLogFeed;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.serviceuser.bean.cbg.CbgCoupon;
import com.netease.gl.serviceuser.bean.cbg.CbgEquipInfoNew;
import com.netease.mkey.R;
import com.netease.mkey.component.MKeyRouter;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.databinding.ItemMkeyCbgAdBinding;
import com.netease.mkey.gl.activity.MkeyActivity;
import com.netease.mkey.gl.viewmodel.MkeyAdViewModel;

import java.util.List;

public class MkeyCbgAdHolder extends BaseViewHolder<MkeyAdViewModel.MkeyAd> implements CardLogFeed {

    MkeyAdViewModel.CbgAd mCbgAd;

    ItemMkeyCbgAdBinding mBinding;

    public MkeyCbgAdHolder(ViewGroup parent) {
        this(parent, R.layout.item_mkey_cbg_ad);
    }

    MkeyCbgAdHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void findViews() {
        mBinding = DataBindingUtil.bind(itemView);
    }

    @Override
    protected void onBindViewHolder(MkeyAdViewModel.MkeyAd mkeyAd, List<Object> list) {
        // Binding any other item type leaves mCbgAd and the views as the previous bind left them.
        if (mkeyAd instanceof MkeyAdViewModel.CbgAd) {
            mCbgAd = (MkeyAdViewModel.CbgAd) mkeyAd;
            mBinding.equipCardView.setVisibility(View.VISIBLE);
            // Caps the server name width at 73dp, converted to pixels for the current display
            // density.
            mBinding.equipCardView.setServerNameMaxWidth(DisplayUtil.dip2px(context,73.0F));
            CbgEquipInfoNew equips = mCbgAd.equips;
            // Equipment and coupon are bound only when present, so a null field skips that call
            // entirely.
            if (equips != null) {
                mBinding.equipCardView.bindEquip(equips);
            }
            CbgCoupon coupon = mCbgAd.coupon;
            if (coupon != null) {
                mBinding.equipCardView.bindCoupon(coupon);
            }
            mBinding.tvReason.setText(mCbgAd.recommendReason);
        }
    }

    @Override
    public boolean isVailLogUnit() {
        // The router decides validity from this holder's root view.
        return MKeyRouter.router.feedContentIsVailLogUnit(itemView);
    }

    @Nullable
    @Override
    public FeedLogInfo logFeedLogInfo() {
        return null;
    }

    @Override
    public void logConsume(long consumedTime) {
    }

    @Override
    public void logExposure() {
        // Logs only when the holder's context is an MkeyActivity and a CbgAd has been bound at
        // least once. Until then, exposure is silently dropped.
        if(context instanceof MkeyActivity && mCbgAd != null){
            Sdks.compFeedCbgSdk.cbgLogHelper().exposureCbgRecommendPopups("2",mCbgAd.toRecommend());
        }
    }
}
