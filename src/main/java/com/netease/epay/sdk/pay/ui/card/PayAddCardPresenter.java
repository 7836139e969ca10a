/*
 * Pay-flow presenter for the first add-card page. Before the view is set up, it asks the server
 * for a market-position entry and fills or hides the advertisement block in the header.
 * Pre-authorised payments skip the request and always hide that block. It also supplies the
 * pay-specific bank list fragment. The card request JSON carries the pay controller's bankStyleId
 * when one is set.
 */
package com.netease.epay.sdk.pay.ui.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.TitleMessageFragment;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_card.presenter.AddCardPresenter;
import com.netease.epay.sdk.base_card.ui.AddCardFragment;
import com.netease.epay.sdk.base_card.ui.CardBankListFragment;
import com.netease.epay.sdk.base_pay.model.MarketData;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.pay.PayController;
import com.netease.epay.sdk.pay.R;

import tracking.ViewClickTracker;

import org.json.JSONObject;

public class PayAddCardPresenter extends AddCardPresenter {

    public PayAddCardPresenter(AddCardFragment fragment) {
        super(fragment);
    }

    @Override
    protected void preInitView() {
        super.preInitView();
        // The advertisement query starts after the base preInitView has run.
        queryAdvInfos();
    }

    @NonNull
    @Override
    protected CardBankListFragment getCardBankListFragment(String title) {
        return PayCardBankListFragment.getInstance(title);
    }

    private void queryAdvInfos() {
        // With pre-authorisation, the entry is hidden without any network call.
        if ("preAuth".equals(BaseData.payType)) {
            setAdvViews(null, null);// 预授权支付的新增银行卡隐藏活动入口
            return;
        }
        JSONObject jsonObject = new JsonBuilder().build();
        // The request always asks for position "0".
        LogicUtil.jsonPut(jsonObject, "position", "0");
        HttpClient.startRequest("get_market_position.htm", jsonObject, false, actv, new NetCallback<MarketData>() {
            @Override
            public void success(FragmentActivity actv, final MarketData response) {
                // The block is shown only when response.title is non-empty. desc decides whether a
                // detail dialog is offered.
                setAdvViews(response.title, response.desc);
            }

            @Override
            public void onUnhandledFail(FragmentActivity actv, NewBaseResponse response) {
                // Any unhandled failure hides the advertisement block.
                setAdvViews(null, null);
            }
        }, false);
    }

    private void setAdvViews(String title, final String advMsg) {
        View headerView = host.getHeaderView();
        // Without a header view nothing changes. With one, the lookups expect it to contain
        // llAdvertisement, tvDesc and iv_more.
        if (headerView != null) {
            RelativeLayout llAdvertisement = headerView.findViewById(R.id.llAdvertisement);
            if (TextUtils.isEmpty(title)) {
                llAdvertisement.setVisibility(View.GONE);
            } else {
                llAdvertisement.setVisibility(View.VISIBLE);
                TextView tvAdvDesc = llAdvertisement.findViewById(R.id.tvDesc);
                tvAdvDesc.setText(title);
                View ivMore = llAdvertisement.findViewById(R.id.iv_more);
                // The more arrow and the click handler are shown or attached only when there is
                // detail text.
                if (TextUtils.isEmpty(advMsg)) {// desc为空，说明无详情页
                    ivMore.setVisibility(View.GONE);
                } else {
                    ivMore.setVisibility(View.VISIBLE);
                    llAdvertisement.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewClickTracker.trackClick(v);
                            // A tap opens a dialog whose message is the captured desc text.
                            LogicUtil.showFragmentInActivity(new TitleMessageFragment.Builder().
                                    setTitle("活动详情").setMsg(advMsg).build(), actv);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected JSONObject getJsonForCard() {
        JSONObject jsonObject = new JsonBuilder().addBizType().build();
        PayController payController = (PayController) ControllerRouter.getController("pay");
        // bankStyleId is added only when a pay controller exists and its value is non-empty.
        // Otherwise the JSON carries just the biz type.
        if (payController != null && !TextUtils.isEmpty(payController.bankStyleId)) {
            LogicUtil.jsonPut(jsonObject, "bankStyleId", payController.bankStyleId);
        }
        return jsonObject;
    }
}
