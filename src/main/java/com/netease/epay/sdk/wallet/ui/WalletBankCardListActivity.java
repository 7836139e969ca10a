/*
 * Shows the user's bound bank cards and reloads them from the server whenever the needRefrsh flag
 * is set and the screen can refresh. The flag is raised on creation, after a successful add-card
 * flow, and when an "epaysdk.wallet.refresh" local broadcast arrives. refresh() sends a request
 * only while the flag is set, and clears it first. The add-card flow runs through the card
 * controller with the global business type switched to add-card, then switched back to wallet.
 * Tapping a card opens its detail screen, and a server reply with no cards closes this screen.
 */
package com.netease.epay.sdk.wallet.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.view.ActivityTitleBar;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.BizType;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.wallet.R;
import com.netease.epay.sdk.wallet.model.QuickpayCardsArray;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WalletBankCardListActivity extends SdkActivity implements AdapterView.OnItemClickListener {
    /**
     * Created in onCreateSdkActivity with an empty list, so the list shows no rows until the first
     * card-list reply arrives.
     */
    WalletBankCardListAdapter adapter = null;
    private ActivityTitleBar activityTitleBar;
    /**
     * Pending-reload flag. Triggers set it, and refresh() reads and clears it while holding the
     * activity's lock.
     */
    boolean needRefrsh = false;

    /**
     * Handles the footer row. CoreData.biz is set to add-card only while the card controller flow
     * runs.
     */
    View.OnClickListener addCardClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewClickTracker.trackClick(v);
            EpayDaTrackUtil.trackEvent("cardBind", "myCard", "cardManage", "addButton", "click", null);
            CoreData.biz = BizType.BIZ_ADD_CARD;
            ControllerRouter.route("card", WalletBankCardListActivity.this, ControllerJsonBuilder.getCardJson(false, 3, null), new ControllerCallback() {
                @Override
                public void dealResult(ControllerResult controllerResult) {
                    // Restored whether the flow succeeded or failed, so later wallet code sees the
                    // wallet business type again.
                    CoreData.biz = BizType.BIZ_WALLET;
                    if (controllerResult.isSuccess) {
                        needRefrsh = true;
                        // In the background the request is skipped but the flag stays set, so the
                        // next onResume performs the reload.
                        if (!isBackground)
                            refresh();
                    }
                    // Sent after every add-card result, failures included, so other screens
                    // listening for this action also reload. This activity's own receiver gets it
                    // too.
                    LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getApplication());
                    if (instance != null) {
                        instance.sendBroadcast(new Intent("epaysdk.wallet.refresh"));
                    }
                }
            });
        }
    };

    /**
     * Applies the same flag-then-maybe-refresh rule as the add-card callback, for reloads that
     * other screens request.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "epaysdk.wallet.refresh".equals(intent.getAction())) {
                needRefrsh = true;
                if (!isBackground)
                    refresh();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so broadcasts are received for the
        // activity's whole lifetime, including while it is in the background.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(refreshReceiver, new IntentFilter("epaysdk.wallet.refresh"));
    }

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        EpayDaTrackUtil.trackEvent("cardBind", "myCard", "cardManage", null, "enter", null);
        setContentView(R.layout.epaysdk_actv_wallet_bankcard_list);
        activityTitleBar = findViewById(R.id.atb);
        ListView listViewBankCard = findViewById(R.id.lv_wallet_bank_card_list);
        adapter = new WalletBankCardListAdapter(this, null);
        listViewBankCard.setAdapter(adapter);
        listViewBankCard.setOnItemClickListener(this);

        View header = getLayoutInflater().inflate(R.layout.epaysdk_view_add_card, null);
        header.setOnClickListener(addCardClick);
        // Added as a non-selectable footer, so taps go only to addCardClick and never reach
        // onItemClick.
        listViewBankCard.addFooterView(header, null, false);

        // Makes the first onResume load the card list.
        needRefrsh = true;

        activityTitleBar.setSubtitleShow(false);
        activityTitleBar.setDoneShow(false);
        activityTitleBar.setDividerShow(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(refreshReceiver);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // getItem returns null for positions beyond the list, so those taps do nothing.
        Card cardInfo = (Card) adapter.getItem(position);
        if (cardInfo != null) {
            Map<String, String> extraMap = new HashMap<String, String>();
            extraMap.put("bankId", cardInfo.bankId);
            extraMap.put("bankName", cardInfo.bankName);
            extraMap.put("cardType", cardInfo.cardType);
            EpayDaTrackUtil.trackEvent("cardBind", "myCard", "cardManage", "cardInfo", "click", extraMap);
            WalletBankCardDetailActivity.startActivity(this, cardInfo);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but a request goes out only if a trigger set the flag in the
        // meantime.
        refresh();
    }

    private void refresh() {
        synchronized (this) {
            if (needRefrsh) {
                JSONObject jsonRequest = new JsonBuilder().build();
                // Cleared before the request starts. A failed request does not set it again, so
                // another trigger is needed before the next attempt.
                needRefrsh = false;
                HttpClient.startRequest("get_user_bank_card_list.htm", jsonRequest, false, this, new NetCallback<QuickpayCardsArray>() {
                    @Override
                    public void success(FragmentActivity activity, QuickpayCardsArray netObj) {
                        ArrayList<Card> cards = netObj.cardInfos;
                        // With no bound cards left, for example after the last one is removed, the
                        // list screen closes itself.
                        if (cards == null || cards.size() == 0)
                            finish();
                        else {
                            // Passing false turns off the adapter's three-card cap and stacked
                            // layout, so every card is shown as a flat row.
                            adapter.setDatas(netObj.cardInfos, false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void back(View view) {
        EpayDaTrackUtil.trackEvent("cardBind", "myCard", "cardManage", "back", "click", null);
        super.back(view);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, WalletBankCardListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }
}
