/*
 * Shows a full-screen retention dialog when the user leaves card binding, listing retention
 * options from a JSON array in the arguments, plus a quit button and a continue button.
 * onCreateView parses the JSON, then sets up the buttons and adds one row per option. Each option
 * row and each button records a tracking event, may call the static Callback, and then closes both
 * the dialog and its host activity through onDialogBackPressed. Because the Callback is static,
 * all instances share it: each newInstance replaces it and each close clears it.
 */
package com.netease.epay.sdk.base_card.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.ui.IFullScreenDialogFragment;
import com.netease.epay.sdk.base.ui.MockDialogFragmentLayout;
import com.netease.epay.sdk.base.ui.SdkFragment;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base_card.R;
import com.netease.epay.sdk.base_card.model.QueryRetentionInfos;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 绑卡挽留弹窗
 */
public class CardRetainDialogFragment extends SdkFragment implements IFullScreenDialogFragment, View.OnClickListener {

    /**
     * Argument key for the raw retention-info JSON, which is parsed only in onCreateView.
     */
    private static final String KEY_RETENTION_INFOS = "retentionInfos";

    /**
     * Static, so a later newInstance replaces the callback of any dialog still showing; it is
     * reset to null on close, and after that clicks only close.
     */
    private static Callback callback;
    /**
     * Stays null when the argument is missing or empty, and then no option rows are added.
     */
    private ArrayList<QueryRetentionInfos.RetentionInfo> retentionInfos;

    // 初始化添加各个挽留项view
    private void addRetentionInfoView(LinearLayout llParent, QueryRetentionInfos.RetentionInfo retentionInfo) {
        View view;
        // Any way other than USE_COUPON, including an unknown or null way, gets the plain
        // title-and-action row.
        if (!"USE_COUPON".equals(retentionInfo.way)) {
            // 添加卡等挽留项
            view = LayoutInflater.from(getContext()).inflate(R.layout.epaysdk_item_card_retain, null);
            TextView tvTitle = view.findViewById(R.id.tv_item_card_retain_title);
            TextView tvAction = view.findViewById(R.id.tv_item_card_retain_action);
            tvTitle.setText(retentionInfo.getTitle());
            tvAction.setText(retentionInfo.getWayContent());
        } else {
            // 优惠券挽留项
            view = LayoutInflater.from(getContext()).inflate(R.layout.epaysdk_item_card_retain_discount, null);
            TextView tvTag = view.findViewById(R.id.tv_item_card_retain_tag);
            View rlHasAmount = view.findViewById(R.id.rl_item_card_retain_discount_has_amount);
            View rlNoAmount = view.findViewById(R.id.rl_item_card_retain_discount_no_amount);
            // Without a coupon description the amount block is hidden, and the title goes into the
            // no-amount block instead.
            if (TextUtils.isEmpty(retentionInfo.getCouponDesc())) {
                rlHasAmount.setVisibility(View.GONE);
                rlNoAmount.setVisibility(View.VISIBLE);
                TextView tvNoAmount = view.findViewById(R.id.tv_item_card_retain_discount_content);
                tvNoAmount.setText(retentionInfo.getTitle());
            } else {
                rlHasAmount.setVisibility(View.VISIBLE);
                rlNoAmount.setVisibility(View.GONE);
                TextView tvAmount = view.findViewById(R.id.tv_item_card_retain_discount_amount);
                TextView tvContent = view.findViewById(R.id.tv_item_card_retain_content);
                SpannableString text = new SpannableString(retentionInfo.getCouponDesc());
                // When the description starts with the checked leading character, its first two
                // characters are drawn at 15 dip and the rest at 22 dip (the true flag makes the
                // sizes dip, not pixels); any other description keeps the TextView's own size.
                if (retentionInfo.getCouponDesc().startsWith("\u00a5")) {
                    text.setSpan(new AbsoluteSizeSpan(15, true), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    text.setSpan(new AbsoluteSizeSpan(22, true), 2, retentionInfo.getCouponDesc().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                tvAmount.setText(text);
                tvContent.setText(retentionInfo.getTitle());
            }
            // In both coupon variants the tag text comes from the content field, not from a
            // getter.
            tvTag.setText(retentionInfo.content);
        }

        // The tracking event and the callback call run only while the callback is set and the way
        // is one of the three checked values; the close at the end runs on every click.
        view.setOnClickListener((v) -> {
            ViewClickTracker.trackClick(v);
            if (callback != null) {
                if ("ADD_CARD".equals(retentionInfo.way)) {
                    trackData("cancelPop", "cardNoForget", "click", null);
                    callback.onOneKeyBind();
                } else if ("USE_COUPON".equals(retentionInfo.way)) {
                    trackData("cancelPop", "cardCouponUse", "click", null);
                    callback.onAddCard();
                } else if ("QUERY_CARD".equals(retentionInfo.way)) {
                    trackData("cancelPop", "cardNoSelect", "click", null);
                    callback.onQueryCard();
                }
            }
            onDialogBackPressed();
        });

        // Rows are appended under ll_content in list order.
        llParent.addView(view);
    }

    /**
     * 初始化底部按钮
     */
    private void initBottomView(View contentView) {
        // Both buttons use this fragment as their listener, and onClick tells them apart by id.
        // The right button gets a filled primary-colour background and the left a 1-pixel border
        // on a transparent fill, both with 8 dp corners.
        Button btnRight = contentView.findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(getResources().getColor(R.color.epaysdk_v3_Btn_Primary));
        gd.setCornerRadius(UiUtil.dp2px(getContext(), 8));
        btnRight.setBackground(gd);

        Button btnLeft = contentView.findViewById(R.id.btn_left);
        btnLeft.setOnClickListener(this);
        GradientDrawable gd2 = new GradientDrawable();
        gd2.setStroke(1, getResources().getColor(R.color.epaysdk_v3_Border));
        gd2.setColor(Color.TRANSPARENT);
        gd2.setCornerRadius(UiUtil.dp2px(getContext(), 8));
        btnLeft.setBackground(gd2);
    }

    private void initRetentionInfo(View contentView) {
        if (retentionInfos != null && !retentionInfos.isEmpty()) {
            LinearLayout llParent = contentView.findViewById(R.id.ll_content);
            for (QueryRetentionInfos.RetentionInfo retentionInfo : retentionInfos) {
                addRetentionInfoView(llParent, retentionInfo);
            }
        }
    }

    /**
     * Sets the shared static callback as a side effect, so only the most recent caller's callback
     * is kept; the JSON stays unparsed in the arguments until onCreateView.
     */
    public static CardRetainDialogFragment newInstance(Callback callback, String retentionInfosJson) {
        CardRetainDialogFragment.callback = callback;
        CardRetainDialogFragment fragment = new CardRetainDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_RETENTION_INFOS, retentionInfosJson);
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface Callback {
        void onOneKeyBind();

        void onAddCard();

        void onQueryCard();

        void onExit();
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        // Only btn_left counts as quitting and calls onExit before it is tracked; the other view
        // with this listener, btn_right, is tracked as continue. Both then close the dialog and
        // finish the host activity, so continuing also leaves this screen.
        if (v.getId() == R.id.btn_left) {
            // 确认退出
            if (callback != null) {
                callback.onExit();
            }
            trackData("cancelPop", "quitButton", "click", null);
        } else {
            // 继续
            trackData("cancelPop", "continueButton", "click", null);
        }
        onDialogBackPressed();
    }

    @Nullable
    @Override
    public MockDialogFragmentLayout onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 解析数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            String retentionInfosJson = bundle.getString(KEY_RETENTION_INFOS);
            if (!TextUtils.isEmpty(retentionInfosJson)) {
                retentionInfos = LogicUtil.json2Array(retentionInfosJson, QueryRetentionInfos.RetentionInfo.class);
            }
        }

        View contentView = inflater.inflate(R.layout.epaysdk_frag_card_retain, null);
        initBottomView(contentView);
        initRetentionInfo(contentView);

        return new MockDialogFragmentLayout(getContext(), contentView);
    }

    @Override
    public boolean onDialogBackPressed() {
        // dismissAllowingStateLoss lets the dialog close even after state has been saved; the host
        // activity is then finished and the shared callback cleared, so a later click cannot reach
        // an old callback.
        dismissAllowingStateLoss();
        getActivity().finish();
        callback = null;
        return true;
    }

    /**
     * Same pattern as the web page tracker, but events go to the addCard scene; a map passed in is
     * modified in place.
     */
    public void trackData(String page, String action, String type, Map<String, String> pm) {
        if (pm == null) {
            pm = new HashMap<>();
        }
        pm.put("bizNo", BaseData.getBus().orderId);
        pm.put("isRealName", BaseData.isRealName() + "");
        pm.put("epayBizType", CoreData.biz.getBindCardEpayBizType());
        EpayDaTrackUtil.trackEvent("cardBind", "addCard", page, action, type, pm);
    }
}
