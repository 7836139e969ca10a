/*
 * Shows the first page of the card flow, the bank list, and adjusts it using the host activity's
 * AddCardConfig type. Type 13 shows a skip button in the title bar, type 12 filters the banks and
 * jumps straight to the first one, and types 5, 6 and 7 hide the card-scan button. Choosing a bank
 * leads to one of three places. A recommended card is stored on the "card" controller before
 * OnlyAddCard1Fragment opens, and OnlyAddCard2Fragment later reads it to pick the re-sign
 * presenter. A bank that supports gate signing opens the bank detail page, and any other bank
 * opens OnlyAddCard1Fragment. onHiddenChanged clears the stored card whenever the list is shown
 * again, so an earlier choice does not carry over.
 */
package com.netease.epay.sdk.card.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.util.SharedPreferencesUtil;
import com.netease.epay.sdk.base.view.ActivityTitleBar;
import com.netease.epay.sdk.base_card.model.SupportAddBank;
import com.netease.epay.sdk.base_card.model.SupportAllBank;
import com.netease.epay.sdk.base_card.ui.AddCardFragment;
import com.netease.epay.sdk.card.AddOrVerifyCardController;
import com.netease.epay.sdk.card.R;
import com.netease.epay.sdk.card.biz.OnlyCardBankDetailHelper;
import com.netease.epay.sdk.card.presenter.AddCardFirstPresenter;
import com.netease.epay.sdk.card.presenter.OnlyAddCardPresenter;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.tconfig.AddCardConfig;
import com.netease.epay.sdk.tconfig.ICardConfigMade;

import tracking.ViewClickTracker;

import java.util.ArrayList;

public class OnlyAddCardFragment extends AddCardFragment {

    private AddCardConfig config = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof ICardConfigMade) {
            config = ((ICardConfigMade) activity).getConfig();
        }
        // Both presenter fields are declared in the base class and are replaced here with the
        // only-add-card versions.
        presenter = new OnlyAddCardPresenter(this);
        firstPresenter = new AddCardFirstPresenter(this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        initNoCardView();
    }

    private void initNoCardView() {
        ActivityTitleBar titleBar = (ActivityTitleBar) findV(R.id.atb);
        // Only type 13 shows the "暂不添加" done button; tapping it sends FC0000 to the controller to
        // end the flow.
        if (config != null && config.type == 13) {
            titleBar.setDoneShow(true);
            TextView tvDone = titleBar.getTvDone();
            tvDone.setText("暂不添加");
            tvDone.setTextColor(getResources().getColor(R.color.epaysdk_v2_text_link));
            tvDone.setOnClickListener(v -> {
                ViewClickTracker.track(v);
                AddOrVerifyCardController controller = (AddOrVerifyCardController) ControllerRouter.getController("card");
                if (controller != null) {
                    controller.deal(new BaseEvent("FC0000", "用户手动退出该业务"));
                }
            });
        } else {
            titleBar.setDoneShow(false);
        }
    }

    @Override
    public void autoJumpToFirstBankPage(ArrayList<SupportAllBank> allBanks) {
        if (allBanks == null) {
            return;
        }
        if (config.type == 12 && !allBanks.isEmpty()) {
            lvBanks.updateListData(allBanks, true);
            jumpToBankPage(allBanks.get(0));
        } else {
            AddOrVerifyCardController controller = (AddOrVerifyCardController) ControllerRouter.getController("card");
            if (controller != null && !TextUtils.isEmpty(controller.bankStyleId)) {
                SupportAddBank jumpBank = queryOneClickAddCardBank(controller.bankStyleId, allBanks);
                if (jumpBank != null) {
                    jumpToBankPage(jumpBank);
                }
            }
        }
    }

    @Override
    public void jumpToBankPage(SupportAddBank bank) {
        // The base-class handling runs first; the routing below happens only when the host is
        // AddCardActivity.
        super.jumpToBankPage(bank);
        if (getContext() instanceof AddCardActivity) {
            if (bank.isRecommendCard()) {
                //跳转至重签推荐卡
                AddOrVerifyCardController controller = (AddOrVerifyCardController) ControllerRouter.getController("card");
                if (controller != null && getContext() instanceof AddCardActivity) {
                    // Stored on the controller so the second step can build
                    // ResignCardSecondPresenter with this card.
                    controller.recommendReSignCard = bank.getRecommendCard();
                    ((AddCardActivity) getContext()).setContentFragment(new OnlyAddCard1Fragment());
                }
            } else if (bank.supportGateSign()) {
                // The bank's toString() is what gets passed to the detail helper.
                new OnlyCardBankDetailHelper().jumpToCardBankDetail(((AddCardActivity) getContext()), bank.toString());
            } else {
                ((AddCardActivity) getContext()).setContentFragment(new OnlyAddCard1Fragment());
            }
        }
    }

    /**
     * Linear scan that returns the first bank whose bankStyleId equals the target, or null if
     * there is none. TextUtils.equals also counts two nulls as equal.
     */
    private SupportAddBank queryOneClickAddCardBank(String bankStyleId, ArrayList<SupportAllBank> allBanks) {
        if (allBanks != null) {
            for (SupportAddBank bank : allBanks) {
                if (TextUtils.equals(bank.bankStyleId, bankStyleId)) {
                    return bank;
                }
            }
        }
        return null;
    }

    /**
     * Replaces the content with the recommended-bank list for the given order type.
     */
    @Override
    protected void jumpToRecommendBanks(String orderType) {
        ((AddCardActivity) getContext()).setContentFragment(OnlyRecommendBankListFragment.getInstance(orderType));
    }

    @Override
    protected String getTopGuideContent() {
        // With no config the base-class guide text is used; otherwise the configured first-page
        // title is used, even if it is empty.
        if (config == null) {
            return super.getTopGuideContent();
        }
        return config.titleFirstPage;
    }

    @Override
    protected boolean cannotShowOrderAmount() {
        return true;
    }

    @Override
    public boolean bankFilter() {
        return config.type == 12;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the list is shown again any stored recommended card is cleared, so the next bank
        // choice decides the second step afresh.
        if (!hidden) {
            AddOrVerifyCardController controller = (AddOrVerifyCardController) ControllerRouter.getController("card");
            if (controller != null) {
                controller.recommendReSignCard = null;
            }
        }
    }

    @Override
    public void updateScanViewVisible(View iv_scan) {
        // Scanning needs both OCR support and the stored scan flag, which defaults to false when
        // absent.
        boolean visible = ControllerRouter.isSupportBankOcr() &&
                SharedPreferencesUtil.readBoolean(getContext(), "epaysdk_bankcard_scan_state", false);
        // Types 5, 6 and 7 hide the scan button whatever the flag says.
        iv_scan.setVisibility(config.type == 6
                || config.type == 7
                || config.type == 5
                ? View.GONE : (visible ? View.VISIBLE : View.GONE));
    }

    /**
     * Does nothing without a header view, and an empty tip hides the label. Otherwise the first
     * occurrence of keyWord is styled. Example: tip "Upgrade now" with keyWord "now" gives index 8
     * and a span from 8 to 11. Because of SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's
     * end would extend it.
     */
    public void setUpgradeTip(String tip, String keyWord) {
        View headerView = getHeaderView();
        if (headerView != null) {
            TextView tvUpgradeTip = headerView.findViewById(R.id.tvUpgradeTip);
            if (!TextUtils.isEmpty(tip)) {
                tvUpgradeTip.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(keyWord) && tip.contains(keyWord)) {
                    int keyWordIndex = tip.indexOf(keyWord);
                    int keyWordLength = keyWord.length();
                    SpannableString spannableString = new SpannableString(tip);
                    spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.epaysdk_upgrade_highlight),
                            keyWordIndex, keyWordIndex + keyWordLength,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvUpgradeTip.setText(spannableString);
                } else {
                    tvUpgradeTip.setText(tip);
                }
            } else {
                tvUpgradeTip.setVisibility(View.GONE);
            }
        }

    }

}
