/*
 * Shows the details of one recharge trade. onCreate reads the trade as a JSON string from the
 * TRADE_INFO extra, parses it into an EcardTradeList.Item and passes it through getCompat. It
 * closes the screen when the extra or that result is missing. Otherwise populate copies each field
 * into the bound views.
 */
package com.netease.mkey.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.mkey.util.Utils;
import com.netease.mkey.R;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.databinding.ActivityRechargeHistoryDetailBinding;

public class RechargeDetailActivity extends EkeyBaseWithActionBarActivity {

    public static final class Args {
        public static final String TRADE_INFO = "trade_info";
    }

    private ActivityRechargeHistoryDetailBinding mBinding;
    private DataStructure.EcardTradeList.Item mTradeInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recharge_history_detail);

        // The caller is expected to put a JSON dump of an EcardTradeList.Item here, as
        // RechargeHistoryActivity does. Without it there is nothing to show, so the activity
        // finishes before building the action bar.
        String tradeInfoJson = getIntent().getStringExtra(Args.TRADE_INFO);
        if (tradeInfoJson == null) {
            finish();
            return;
        }
        mTradeInfo = Utils.jsonLoads(tradeInfoJson, DataStructure.EcardTradeList.Item.class);
        mTradeInfo = mTradeInfo.getCompat();
        // This check runs after getCompat, so it catches getCompat returning null.
        if (mTradeInfo == null) {
            finish();
            return;
        }
        populateActionBar(mBinding.toolbar, AppProfile.getContext().getString(R.string.compmkey_recharge_detail_activity_recharge_details));
        populate();
    }

    private void populate() {
        if (mTradeInfo == null) {
            return;
        }
        mBinding.reason.setText(mTradeInfo.reason);
        mBinding.amount.setText(mTradeInfo.amount);
        mBinding.tradeId.setText(mTradeInfo.billId);
        // Date and time are shown joined by one space: tradeDate "D" and tradeTime "T" display as
        // "D T".
        mBinding.tradeTime.setText(mTradeInfo.tradeDate + " " + mTradeInfo.tradeTime);
        mBinding.platform.setText(mTradeInfo.platform);
        mBinding.status.setText(mTradeInfo.statusDesc);

        mBinding.price.setText(mTradeInfo.price);
        mBinding.tvPointUrs.setText(mTradeInfo.pointUrs);

        // A status of 0 gets the emphasis colour and every other status the primary colour. The
        // list rows use the same rule.
        if(mTradeInfo.status == 0){
            mBinding.status.setTextColor(SkinUtils.getColor(this,R.color.textColorEmphasize));
        } else {
            mBinding.status.setTextColor(SkinUtils.getColor(this,R.color.textColorPrimary));
        }
    }

}
