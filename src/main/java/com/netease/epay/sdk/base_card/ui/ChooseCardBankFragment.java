/*
 * Lists the banks available for card binding from a JSON array held in the fragment arguments, and
 * opens a card-type chooser for the bank the user taps. onCreate parses the JSON, falls back to
 * the bundle saved by onSaveInstanceState when there are no arguments, and marks the data as lost
 * if none is found. onCreateView then either builds the list or, when the data was lost, goes back
 * at once. Tapping a bank turns its card types into JSON for ChooseCardTypeDialogFragment, which
 * is hosted by AddCardDialogActivity.
 */
package com.netease.epay.sdk.base_card.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.theme.LightDarkSupport;
import com.netease.epay.sdk.base.ui.FullSdkFragment;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.inbar.InnerBarUtils;
import com.netease.epay.sdk.base_card.R;
import com.netease.epay.sdk.base_card.model.SupportAddBank;
import com.netease.epay.sdk.base_card.model.SupportAllBank;
import com.netease.epay.sdk.base_card.model.SupportBankCard;
import com.netease.epay.sdk.base_card.ui.view.CardTypeListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 银行选择页
 */
public class ChooseCardBankFragment extends FullSdkFragment {

    private static final String KEY_BANK_JSON = "epay_bundle_bank_json";
    private static final String KEY_CHOOSE_BANK_SAVE_DATA = "epay_bundle_chooseBank_onSaveInstanceState";

    /**
     * Set in onCreate when no bank JSON can be found; onCreateView then skips building the list
     * and goes back.
     */
    private boolean dataLost = false;

    private CardBankAdapter adapter;
    protected CardTypeListView lvBanks;
    private ArrayList<SupportAllBank> supportBanks;

    @Override
    protected int epayLogoBg() {
        return 0;
    }

    @Override
    protected void initStatusBarColor() {
        int navigationColor = LightDarkSupport.getColor(getContext(), "epaysdk_nav_bg", R.color.epaysdk_v3_BG);
        InnerBarUtils.initStatusBarColor(this.getActivity(), navigationColor);
    }

    /**
     * Only stores the raw JSON; parsing happens in onCreate, where an empty or missing string is
     * treated as lost data.
     */
    public static ChooseCardBankFragment getInstance_SeclectMode(String bankJson) {
        ChooseCardBankFragment fragment = new ChooseCardBankFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BANK_JSON, bankJson);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String getSelectedCardTypeJson(SupportAddBank bankCards) {
        // Returns null for a null bank, but the string [] when bankCardList is null or empty.
        if (bankCards == null) {
            return null;
        }

        List<SupportBankCard> cardTypeList = bankCards.bankCardList;
        JSONArray jsonArray = new JSONArray();
        // Each card copies only bankId, bankName and cardType, so a bank with two card types
        // yields a two-element array of three-field objects.
        for (int i = 0; cardTypeList != null && i < cardTypeList.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            LogicUtil.jsonPut(jsonObject, "bankId", cardTypeList.get(i).bankId);
            LogicUtil.jsonPut(jsonObject, "bankName", cardTypeList.get(i).bankName);
            LogicUtil.jsonPut(jsonObject, "cardType", cardTypeList.get(i).cardType);
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }

    public void initView(View v) {
        lvBanks = v.findViewById(R.id.lv_banks);
        adapter = new CardBankAdapter(getContext());
        lvBanks.setAdapter(adapter);
        lvBanks.setOverlayView(v);
        updateBankListView();
    }

    public void updateBankListView() {
        // With no parsed banks nothing is bound, and the adapter stays empty with no click
        // listener set.
        if (supportBanks != null && supportBanks.size() > 0) {
            adapter.setData(supportBanks);
            adapter.setOnItemClickListener(item -> {
                // The dialog fragment is built here and handed to AddCardDialogActivity to host;
                // when the chooser exits, this page also goes back through back(null).
                ChooseCardTypeDialogFragment fragment = ChooseCardTypeDialogFragment.newInstance(new ChooseCardTypeDialogFragment.Callback() {
                    @Override
                    public void onExit() {
                        back(null);
                    }
                }, getSelectedCardTypeJson(item));
                AddCardDialogActivity.startActivity(getActivity(), fragment);
            });

            // The letters are read from the adapter after setData, so they match the current bank
            // list.
            lvBanks.updateArrLetters(adapter.getArrLetters());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        dataLost = false;
        // Arguments take priority; the saved bundle is used only when they are missing, and it
        // holds the earlier arguments stored by onSaveInstanceState.
        if (bundle == null && savedInstanceState != null) {
            bundle = savedInstanceState.getBundle(KEY_CHOOSE_BANK_SAVE_DATA);
        }
        if (bundle != null) {
            String bankJson = bundle.getString(KEY_BANK_JSON);
            // A bundle without bank JSON counts as lost data, the same as a missing bundle.
            if (TextUtils.isEmpty(bankJson)) {
                dataLost = true;
            } else {
                supportBanks = LogicUtil.json2Array(bankJson, SupportAllBank.class);
            }
        } else {
            dataLost = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.epaysdk_frag_choose_card_bank, null);
        if (dataLost == true) {
            // On lost data the user is sent back at once, with the inflated back button passed as
            // the view, and the list is never set up.
            back(v.findViewById(R.id.ivBack));
        } else {
            initView(v);
        }
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current arguments, which may be null, so onCreate can recover the bank JSON
        // when the arguments are missing.
        outState.putBundle(KEY_CHOOSE_BANK_SAVE_DATA, getArguments());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Re-applies the status bar colour each time the fragment becomes visible again after
        // being hidden.
        if (!hidden) {
            initStatusBarColor();
        }
    }
}
