/*
 * Shows the banks offered when adding a card, built from a JSON array passed in the fragment
 * arguments. onCreate parses that JSON, using the bundle saved by onSaveInstanceState when
 * arguments are absent, and marks the data lost when the JSON string is empty. onCreateView then
 * either navigates back for lost data or fills a CardBankListAdapter, places the logo once the
 * list is laid out, and sends a clicked bank to the card detail flow. All tracking goes through
 * trackData, which adds common attributes.
 */
package com.netease.epay.sdk.base_card.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.theme.LightDarkSupport;
import com.netease.epay.sdk.base.ui.FragmentLayoutActivity;
import com.netease.epay.sdk.base.ui.FullSdkFragment;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base.util.inbar.InnerBarUtils;
import com.netease.epay.sdk.base_card.R;
import com.netease.epay.sdk.base_card.biz.CardBankDetailHelper;
import com.netease.epay.sdk.base_card.model.SupportAddBank;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 增加银行卡中，选卡页面（带logo的银行列表）
 */
public class CardBankListFragment extends FullSdkFragment {

    protected static final String KEY_BANK_JSON = "epay_bundle_bank_json";  // 支持添加的银行json数组
    protected static final String KEY_CHOOSE_BANK_SAVE_DATA = "epay_bundle_chooseBank_onSaveInstanceState";

    /**
     * Set in onCreate when the bank JSON string is empty; onCreateView then only navigates back.
     */
    private boolean dataLost = false;

    private ArrayList<SupportAddBank> banks = null;
    private CardBankListAdapter adapter;

    /**
     * Keeps the JSON in the arguments, where onCreate and onSaveInstanceState read it.
     */
    public static CardBankListFragment getInstance(String bankJson) {
        CardBankListFragment frag = new CardBankListFragment();
        Bundle data = new Bundle();
        data.putString(KEY_BANK_JSON, bankJson);
        frag.setArguments(data);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View contentView = inflater.inflate(R.layout.epaysdk_frag_card_bank_list, null);

        // Calls the base back directly rather than this class's override, so no back-click event
        // is tracked on this path.
        if (dataLost) {
            View back = contentView.findViewById(R.id.ivBack);
            super.back(back);
        } else {
            final ListView lvBanks = contentView.findViewById(R.id.lv_banks);
            adapter = new CardBankListAdapter(getActivity());
            // A null banks list becomes an empty list inside the adapter.
            adapter.setData(banks, false);
            adapter.setOnItemClickListener(new CardBankListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SupportAddBank bank) {
                    Map<String, String> attr = new HashMap<>();
                    attr.put("bankName", bank.bankName);
                    trackData(null, "noCardInputList", "click", attr);
                    // The bank's toString() is passed as the bankJson argument.
                    jumpToCardBankDetail(bank.toString());
                }

                @Override
                public void onItemDelete(SupportAddBank bank) {
                }
            });
            lvBanks.setAdapter(adapter);
            // Posted so it runs after layout, when the list and content heights have been
            // measured.
            lvBanks.post(new Runnable() {
                @Override
                public void run() {
                    showBottomLogo(contentView, lvBanks);
                    updateViews(getView());
                }
            });
        }
        return contentView;
    }

    /**
     * 列表能在页面内完整显示时展示底部logo；否则在列表底部添加logo
     */
    private void showBottomLogo(View contentView, ListView lvBanks) {
        // Adds 44dp for the title and 70dp for the logo area to the list height. At 3 px per dp, a
        // 1500px list needs 1500 + 132 + 210 = 1842px, which fits a 2000px content view, so the
        // fixed logo is shown; otherwise the logo is appended as a list footer with 25dp top
        // padding.
        int contentHeight = contentView.getHeight();
        int lvTotalHeight = lvBanks.getHeight() + UiUtil.dp2px(getContext(), 44) + UiUtil.dp2px(getContext(), 70);  // title44+logo区域70
        if (lvTotalHeight <= contentHeight) {     //show white logo
            View ivLogo = findV(R.id.iv_bottom_logo);
            if (ivLogo != null) {
                ivLogo.setVisibility(View.VISIBLE);
            }
        } else {//append ListView light logo
            LinearLayout container = new LinearLayout(getContext());
            ImageView logo = new ImageView(getContext());
            logo.setImageResource(R.drawable.epaysdk_actv_bg_withlogo_nocolor);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            logo.setPadding(0, UiUtil.dp2px(getContext(), 25), 0, 0);
            container.addView(logo, lp);
            lvBanks.addFooterView(container);
        }
    }

    @Override
    protected int epayLogoBg() {
        return 0;
    }

    @Override
    protected void initStatusBarColor() {
        // Reads the "epaysdk_nav_bg" colour through LightDarkSupport, passing
        // R.color.epaysdk_v3_BG_Low as the default resource.
        int color = LightDarkSupport.getColor(getContext(), "epaysdk_nav_bg", R.color.epaysdk_v3_BG_Low);
        InnerBarUtils.initStatusBarColor(getActivity(), color);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        trackData(null, null, "enter", null);

        Bundle data = getArguments();

        if (data == null && savedInstanceState != null) {     //页面被系统回收后恢复时savedInstanceState有值
            data = savedInstanceState.getBundle(KEY_CHOOSE_BANK_SAVE_DATA);
        }

        // Reset on each create; stays false when no bundle is found at all, which leaves banks
        // null.
        dataLost = false;
        if (data != null) {
            String jsonStr = data.getString(KEY_BANK_JSON);
            if (TextUtils.isEmpty(jsonStr)) {
                dataLost = true;
            } else {
                banks = LogicUtil.json2Array(jsonStr, SupportAddBank.class);
            }
        }
    }

    @Override
    protected void back(View v) {
        super.back(v);
        trackData("topNavigationBar", "back", "click", null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBundle(KEY_CHOOSE_BANK_SAVE_DATA, getArguments());  //保存参数以便页面恢复
    }

    /***
     * 跳转到银行卡详情
     */
    protected void jumpToCardBankDetail(String bankJson) {
        new CardBankDetailHelper().jumpToCardBankDetail((FragmentLayoutActivity) getActivity(), bankJson);
    }

    /**
     * Mutates the caller's map, adding real-name status and the bind-card business type, then lets
     * subclasses add more through appendAttrs before sending under the fixed "cardBind" and
     * "noCardInputList" values.
     */
    public void trackData(String module, String element, String action, Map<String, String> attr) {
        if (attr == null) {
            attr = new HashMap<>();
        }
        attr.put("isRealName", String.valueOf(BaseData.isRealName()));
        attr.put("epayBizType", CoreData.biz.getBindCardEpayBizType());
        appendAttrs(attr);
        EpayDaTrackUtil.trackEvent("cardBind", "noCardInputList", module, element, action, attr);
    }

    /**
     * Hook for subclasses to add tracking attributes; empty here.
     */
    protected void appendAttrs(Map<String, String> attr) {
    }
}
