/*
 * Shows a full-screen guide that invites the user to upgrade to password-free payment, and hands
 * the user's choice to PasswdFreePayUpgradePresenter. onCreate builds the presenter from the host
 * activity. onCreateView inflates the layout, wires the click handlers in initView, fills the
 * content in refreshData and wraps the root in a MockDialogFragmentLayout. The content comes from
 * the host activity, and the layout changes with whether the controller registered as
 * "passwdFreePayUpgrade" has isUpgradeAfterPay set. Every click is tracked first and then
 * forwarded to the presenter, which owns the exit and upgrade logic.
 */
package com.netease.epay.sdk.passwdfreepay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.ui.IFullScreenDialogFragment;
import com.netease.epay.sdk.base.ui.MockDialogFragmentLayout;
import com.netease.epay.sdk.base.ui.SdkFragment;
import com.netease.epay.sdk.base.view.LongCommonButton;
import com.netease.epay.sdk.base.view.NetLoadImageView;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.passwdfreepay.PasswdFreePayUpgradeController;
import com.netease.epay.sdk.passwdfreepay.R;
import com.netease.epay.sdk.passwdfreepay.model.UpgradeBaseInfo;
import com.netease.epay.sdk.passwdfreepay.presenter.PasswdFreePayUpgradePresenter;

import tracking.ViewClickTracker;

import java.util.List;

/**
 * 开启免密支付
 */
public class PasswdFreePayUpgradeGuideFragment extends SdkFragment implements IFullScreenDialogFragment {

    /**
     * Looked up in initView and read by refreshData, so initView must run first in onCreateView.
     */
    private TextView tvSkip, tvServiceTip;
    private LongCommonButton btnUpgradePay;

    /**
     * Created in onCreate, which runs before onCreateView, so the click lambdas always find it
     * set.
     */
    private PasswdFreePayUpgradePresenter presenter;

    /**
     * Appends one inflated row per entry to ll_display_infos, each with an icon URL (the drawable
     * is the fallback) and a message. The divider is hidden only on the final row: with three
     * entries, rows 0 and 1 show it and row 2 does not. A null or empty list adds nothing, and
     * rows are appended, never replaced.
     */
    private void addDisplayInfo(View rootView, List<UpgradeBaseInfo.DisplayInfo> displayInfoList) {
        LinearLayout llDisplayInfos = rootView.findViewById(R.id.ll_display_infos);
        if (displayInfoList != null && displayInfoList.size() > 0) {
            for (int i = 0; i < displayInfoList.size(); i++) {
                UpgradeBaseInfo.DisplayInfo display = displayInfoList.get(i);
                // Inflated with no parent, so the item root's own layout params are dropped and
                // addView applies the LinearLayout defaults.
                View clDisplayItem = LayoutInflater.from(getActivity()).inflate(R.layout.epaysdk_frag_passwd_pay_upgrade_display_item, null);
                NetLoadImageView ivDisplayIcon = clDisplayItem.findViewById(R.id.iv_display_icon);
                ivDisplayIcon.defaultRes(R.drawable.epaysdk_icon_free_pay_speed).setImageUrl(display.iconUrl);
                TextView tvDisplayMsg = clDisplayItem.findViewById(R.id.tv_display_msg);
                tvDisplayMsg.setText(display.msg);
                clDisplayItem.findViewById(R.id.v_display_line).setVisibility(i == displayInfoList.size() - 1 ? View.GONE : View.VISIBLE);
                llDisplayInfos.addView(clDisplayItem);
            }
        }
    }

    /**
     * Takes no arguments because all the data is read from the host activity when the view is
     * created.
     */
    public static PasswdFreePayUpgradeGuideFragment getInstance() {
        return new PasswdFreePayUpgradeGuideFragment();
    }

    /**
     * The close button's exit code depends on the business type: type 1 exits with "FC2208" and
     * any other type with "FC0000".
     */
    private void initView(View rootView) {
        rootView.findViewById(R.id.iv_frag_close_c).setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            if (CoreData.biz.type() == 1) {
                presenter.exit("FC2208");
            } else {
                presenter.exit("FC0000");
            }
        });

        tvSkip = rootView.findViewById(R.id.tv_skip);
        tvServiceTip = rootView.findViewById(R.id.tv_service_tip);
        btnUpgradePay = rootView.findViewById(R.id.btn_upgrade_pay);
        btnUpgradePay.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            presenter.upGradePay();
        });
    }

    private void refreshData(View rootView) {
        // The cast requires the host to be a PasswdFreePayUpgradeGuideActivity, otherwise a
        // ClassCastException is thrown, and its getUpgradeBaseInfo() must not return null.
        PasswdFreePayUpgradeGuideActivity payUpgradeGuide = (PasswdFreePayUpgradeGuideActivity) getActivity();
        UpgradeBaseInfo upgradeBaseInfo = payUpgradeGuide.getUpgradeBaseInfo();
        tvServiceTip.setText(upgradeBaseInfo.inviteQuotaTitle);
        addDisplayInfo(rootView, upgradeBaseInfo.displayInfo);
        PasswdFreePayUpgradeController controller = (PasswdFreePayUpgradeController) ControllerRouter.getController("passwdFreePayUpgrade");
        // A missing controller is treated the same as isUpgradeAfterPay being false, so the else
        // branch runs and the skip link is shown.
        if (controller != null && controller.isUpgradeAfterPay) {
            // In upgrade-after-pay mode the skip link is hidden and the button text is replaced.
            // The event info records payType "normalPay".
            updateViewPaddingBottom(rootView, getResources().getDimension(R.dimen.epaysdk_passwd_pay_limit_padding_bottom_one));
            tvSkip.setVisibility(View.GONE);
            btnUpgradePay.setText("\u7acb\u5373\u5347\u7ea7");
            BaseData.setDataEventInfo("payType", "normalPay");
        } else {
            // Otherwise the skip link is shown and exits with "FC2208", the same code the close
            // button uses for business type 1. The event info records payType "freePay".
            updateViewPaddingBottom(rootView, getResources().getDimension(R.dimen.epaysdk_passwd_pay_limit_padding_bottom_two));
            tvSkip.setVisibility(View.VISIBLE);
            tvSkip.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                // 跳过拉起升级立即退出
                presenter.exit("FC2208");
            });
            BaseData.setDataEventInfo("payType", "freePay");
        }
    }

    /**
     * Floors the float dimension before casting, so 40.75 becomes 40 pixels. The left, top and
     * right padding are reset to 0, which overrides any padding set in the layout. A null root is
     * ignored.
     */
    private void updateViewPaddingBottom(View rootView, float paddingBottom) {
        if (rootView != null) {
            rootView.setPadding(0, 0, 0, (int) Math.floor(paddingBottom));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PasswdFreePayUpgradePresenter(getActivity());
    }

    @Nullable
    @Override
    public MockDialogFragmentLayout onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container because the view is returned wrapped inside
        // MockDialogFragmentLayout.
        View rootView = inflater.inflate(R.layout.epaysdk_frag_passwd_pay_upgrade, container, false);
        // initView must precede refreshData, since refreshData uses tvSkip, tvServiceTip and
        // btnUpgradePay.
        initView(rootView);
        refreshData(rootView);
        return new MockDialogFragmentLayout(inflater.getContext(), rootView);
    }

}
