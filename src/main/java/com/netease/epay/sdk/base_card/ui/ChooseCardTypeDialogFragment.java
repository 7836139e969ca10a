/*
 * Shows a full-screen list of card types parsed from a JSON string that newInstance stores in the
 * arguments, with one tappable row per entry. Tapping a row broadcasts the chosen type, bank id
 * and bank name locally, calls the callback's onExit, then closes the screen. Closing dismisses
 * the fragment, finishes the host activity and clears the callback. The callback lives in a static
 * field, so newInstance must run before any tap, and only the most recent callback is kept.
 */
package com.netease.epay.sdk.base_card.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.epay.sdk.base.ui.IFullScreenDialogFragment;
import com.netease.epay.sdk.base.ui.MockDialogFragmentLayout;
import com.netease.epay.sdk.base.ui.SdkFragment;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.view.ActivityTitleBar;
import com.netease.epay.sdk.base_card.R;
import com.netease.epay.sdk.base_card.model.SupportBankCard;

import tracking.ViewClickTracker;

import java.util.ArrayList;

public class ChooseCardTypeDialogFragment extends SdkFragment implements IFullScreenDialogFragment {
    /**
     * Argument key: newInstance stores the raw JSON here and onCreateView parses it.
     */
    private static final String KEY_CARD_INFOS = "cardInfos";

    /**
     * Stays null when the argument is missing or empty, and then initCardTypeInfo adds no rows.
     */
    private ArrayList<SupportBankCard> cards;
    /**
     * Shared by every instance: each newInstance call overwrites it and onDialogBackPressed sets
     * it to null.
     */
    private static Callback callback;

    /**
     * 动态添加单个选卡类型信息
     */
    private void addCardTypeInfoView(LinearLayout llContentContainer, SupportBankCard cardInfo) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.epaysdk_item_card_type, null);
        TextView cardNameTv = view.findViewById(R.id.tv_item_cards_card_name);
        cardNameTv.setText(cardInfo.getBankTypeName());

        // 设置点击事件
        view.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            // The broadcast and onExit happen only while a callback is set; otherwise a tap just
            // closes the screen.
            if (callback != null) {
                Intent intent = new Intent("com.netease.epaysdk.addcard.change.bank");
                // 设置Intent相关的Extra数据
                intent.putExtra("addcard_card_type", cardInfo.cardType);
                intent.putExtra("addcard_bank_id", cardInfo.bankId);
                intent.putExtra("addcard_bank_name", cardInfo.bankName);
                // 发送广播
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                // onExit must run before onDialogBackPressed, which nulls the static callback.
                callback.onExit();
            }
            onDialogBackPressed();
        });

        // 添加视图到容器中
        llContentContainer.addView(view);
    }

    /**
     * 初始化卡类型信息
     */
    private void initCardTypeInfo(View rootView) {
        // With no parsed cards the content container is left empty.
        if (cards == null || cards.isEmpty()) {
            return;
        }
        LinearLayout llContentContainer = rootView.findViewById(R.id.ll_content); // 内容区域容器

        // 动态添加选卡类型信息
        for (SupportBankCard cardInfo : cards) {
            addCardTypeInfoView(llContentContainer, cardInfo);
        }
    }

    /**
     * 静态获取 ChooseCardTypeDialogFragment 实例
     *
     * @param _callback 进行点击后的回调
     * @param cards     卡类型信息的 JSON 字符串
     * @return ChooseCardTypeDialogFragment 实例
     */
    public static ChooseCardTypeDialogFragment newInstance(Callback _callback, String cards) {
        // Set before the fragment exists, replacing any earlier callback.
        callback = _callback;
        ChooseCardTypeDialogFragment fragment = new ChooseCardTypeDialogFragment();

        Bundle bundle = new Bundle();
        // Kept as an unparsed string; parsing happens in onCreateView.
        bundle.putString(KEY_CARD_INFOS, cards);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public MockDialogFragmentLayout onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String cards = bundle.getString(KEY_CARD_INFOS);
            // A null or empty string skips parsing, so cards stays null.
            if (!TextUtils.isEmpty(cards)) {
                this.cards = LogicUtil.json2Array(cards, SupportBankCard.class);
            }
        }

        View rootView = inflater.inflate(R.layout.epaysdk_frag_card_type, null);

        ActivityTitleBar atb = (ActivityTitleBar) rootView.findViewById(R.id.atb);

        // The close button takes the same exit path as the back key.
        atb.setCloseListener(v -> onDialogBackPressed());

        initCardTypeInfo(rootView);

        return new MockDialogFragmentLayout(getContext(), rootView);
    }

    @Override
    public boolean onDialogBackPressed() {
        // Returning true reports the back press as handled after the fragment and its activity are
        // closed and the callback is cleared.
        dismissAllowingStateLoss();
        getActivity().finish();
        callback = null;
        return true;
    }

    public interface Callback {
        void onExit();
    }
}
