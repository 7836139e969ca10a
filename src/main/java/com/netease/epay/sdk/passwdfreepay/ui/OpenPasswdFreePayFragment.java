/*
 * Drives the screen where a user turns on password-free payment. onCreate builds the presenter
 * with this fragment as its view. onCreateView inflates the layout and binds its views.
 * onViewCreated then asks the presenter for data. The overridden view methods (refreshView,
 * updatePayLimit, showOpenStatus, finishActivity) fill or update the screen from that data. Clicks
 * are routed to presenter actions, and the controller registered as "openPasswdFreePay" is looked
 * up from ControllerRouter wherever it is needed rather than kept in a field.
 */
package com.netease.epay.sdk.passwdfreepay.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.model.SignAgreementInfo;
import com.netease.epay.sdk.base.ui.FullSdkFragment;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.view.CommonItemLayout;
import com.netease.epay.sdk.base.view.LongCommonButton;
import com.netease.epay.sdk.base.view.NetLoadImageView;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.passwdfreepay.OpenPasswdFreePayController;
import com.netease.epay.sdk.passwdfreepay.R;
import com.netease.epay.sdk.passwdfreepay.model.DefaultPaySequence;
import com.netease.epay.sdk.passwdfreepay.model.OpenBaseInfo;
import com.netease.epay.sdk.passwdfreepay.model.PayLimitInfo;
import com.netease.epay.sdk.passwdfreepay.presenter.IOpenPasswdFreePayPresenter;
import com.netease.epay.sdk.passwdfreepay.presenter.OpenPasswdFreePayPresenter;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenPasswdFreePayFragment extends FullSdkFragment implements IOpenPasswdFreePayView, View.OnClickListener {
    private NetLoadImageView ivIcon;
    /**
     * Three fixed feature slots, filled by list position in updateIconInfo.
     */
    private NetLoadImageView ivIcon1, ivIcon2, ivIcon3;
    private TextView tvIcon1, tvIcon2, tvIcon3;
    private TextView tvServiceName;
    private CommonItemLayout itemPlatformAccount, itemPaySequence, itemPayLimit;
    private LinearLayout llPlatformAccount;
    private TextView tvProtocol;
    private LongCommonButton btnOpen;
    private TextView tvIgnore;
    private TextView tvBtnTip;

    /**
     * Created in onCreate, so it is null only if a view callback runs before that; every use still
     * checks for null.
     */
    private IOpenPasswdFreePayPresenter presenter;

    /**
     * Takes no arguments because all content comes from the presenter, the controller and
     * BaseData.
     */
    public static OpenPasswdFreePayFragment getInstance() {
        return new OpenPasswdFreePayFragment();
    }

    /**
     * Binds the views and wires the clickable ones to onClick; must run before refreshView, which
     * writes to these fields without null checks.
     */
    private void initView(View vg) {
        ivIcon = (NetLoadImageView) vg.findViewById(R.id.iv_icon);
        tvServiceName = (TextView) vg.findViewById(R.id.tv_service_name);
        llPlatformAccount = vg.findViewById(R.id.ll_platform_account);
        itemPlatformAccount = (CommonItemLayout) vg.findViewById(R.id.item_platform_account);
        itemPaySequence = (CommonItemLayout) vg.findViewById(R.id.item_pay_sequence);
        itemPaySequence.setOnClickListener(this);
        itemPayLimit = (CommonItemLayout) vg.findViewById(R.id.item_pay_limit);
        itemPayLimit.setOnClickListener(this);
        tvProtocol = (TextView) vg.findViewById(R.id.tv_protocol);
        btnOpen = (LongCommonButton) vg.findViewById(R.id.btn_open);
        btnOpen.setOnClickListener(this);
        tvIgnore = (TextView) vg.findViewById(R.id.tv_ignore);
        // The skip link is offered only when a controller is registered and its isOpenAfterPay
        // flag is set; otherwise it is removed from layout entirely.
        OpenPasswdFreePayController controller = (OpenPasswdFreePayController) ControllerRouter.getController("openPasswdFreePay");
        if (controller != null && controller.isOpenAfterPay) {
            tvIgnore.setVisibility(View.VISIBLE);
            tvIgnore.setOnClickListener(this);
        } else {
            tvIgnore.setVisibility(View.GONE);
        }
        tvBtnTip = vg.findViewById(R.id.tv_button_tip);

        initIconView(vg);
    }

    private void initIconView(View vg) {
        ivIcon1 = (NetLoadImageView) vg.findViewById(R.id.iv_icon1);
        ivIcon2 = (NetLoadImageView) vg.findViewById(R.id.iv_icon2);
        ivIcon3 = (NetLoadImageView) vg.findViewById(R.id.iv_icon3);
        tvIcon1 = (TextView) vg.findViewById(R.id.tv_icon_text1);
        tvIcon2 = (TextView) vg.findViewById(R.id.tv_icon_text2);
        tvIcon3 = (TextView) vg.findViewById(R.id.tv_icon_text3);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // rootView itself.
        rootView = inflater.inflate(R.layout.epaysdk_frag_open_passwd_pay, null);
        initView(rootView);
        // Records an "enter" event with no element id each time the view is created.
        trackData(null, "enter", null);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists; the data request waits until onViewCreated so that the
        // bound views are ready for the results.
        presenter = new OpenPasswdFreePayPresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.requestData();
        }
    }

    @Override
    protected void back(View view) {
        // Tracks the close before delegating, so the event is logged even if super.back ends the
        // screen.
        trackData("closeButton", "click", null);
        super.back(view);
    }

    @Override
    public void onClick(View v) {
        // Every click is tracked, even one that is then ignored for lack of a presenter.
        ViewClickTracker.track(v);
        if (presenter == null) {
            ExceptionUtil.uploadSentry("EP2106","免密支付Presenter为空");
            return;
        }
        // Each branch maps one view id to one presenter action.
        if (v.getId() == R.id.item_pay_sequence) {
            presenter.showPaySequence();
        } else if (v.getId() == R.id.btn_open) {
            trackData("openButton", "click", null);
            OpenPasswdFreePayController controller = (OpenPasswdFreePayController) ControllerRouter.getController("openPasswdFreePay");
            // Without a registered controller the open click does nothing beyond tracking.
            if (controller != null)
                presenter.open(controller.getA());
        } else if (v.getId() == R.id.tv_ignore) {
            trackData("quitButton", "click", null);
            presenter.exit();
        } else if (v.getId() == R.id.item_pay_limit) {
            presenter.showPayLimit();
        }
    }

    @Override
    public void refreshView(OpenBaseInfo baseInfo) {
        // Missing data is reported and the flow is ended through exitController; nothing on screen
        // is filled.
        if (baseInfo == null || baseInfo.passwdFreePayInfo == null) {
            ExceptionUtil.uploadSentry("EP2105","免密支付信息为空");
            exitController();
            return ;
        }
        ivIcon.defaultRes(R.drawable.epaysdk_icon_merchant_default)
                .setImageUrl(baseInfo.passwdFreePayInfo.platformIcon);
        // TextUtils.isEmpty treats null and "" alike, so either hides the whole account row.
        if (TextUtils.isEmpty(baseInfo.passwdFreePayInfo.platformAccountId)) {
            llPlatformAccount.setVisibility(View.GONE);
        } else {
            llPlatformAccount.setVisibility(View.VISIBLE);
            itemPlatformAccount.setValue(baseInfo.passwdFreePayInfo.platformAccountId);
        }
        tvServiceName.setText(baseInfo.passwdFreePayInfo.serviceContent);

        // Shows the presenter's current limit tip; updatePayLimit can later replace it.
        setDefaultPayLimitTips();
        // The agreement text is replaced only when the shared agreement list has entries;
        // otherwise tvProtocol keeps its layout text. LinkMovementMethod makes the link spans
        // clickable, and the transparent highlight avoids a colored flash on tap.
        if (BaseData.passwdFreePayAgreements != null && BaseData.passwdFreePayAgreements.size() > 0) {
            tvProtocol.setText(SignAgreementInfo.toLinkableText(getContext(), getString(R.string.epaysdk_read_and_agree), BaseData.passwdFreePayAgreements));
            tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
            tvProtocol.setHighlightColor(Color.TRANSPARENT);
        }
        if (presenter != null) {
            DefaultPaySequence defPaySeq = presenter.getDefaultOnlyPaySequence();
            // When the presenter supplies a default sequence, the row shows its name, hides the
            // arrow and stops taking clicks, so showPaySequence can no longer be triggered from
            // it.
            if (defPaySeq != null) {
                itemPaySequence.setNextVisible(false);
                itemPaySequence.setValue(defPaySeq.name);
                itemPaySequence.setClickable(false);
            }
        }

        // The tip line under the button appears only when there is text to show.
        if (TextUtils.isEmpty(baseInfo.fastRefundDisplayInfo)) {
            tvBtnTip.setVisibility(View.GONE);
        } else {
            tvBtnTip.setVisibility(View.VISIBLE);
            tvBtnTip.setText(baseInfo.fastRefundDisplayInfo);

        }

        updateIconInfo(baseInfo.passwdFreePayDisplayInfoList);
    }

    private void setDefaultPayLimitTips() {
        if (presenter != null) {
            PayLimitInfo payLimitInfo = presenter.getPayLimitInfo();
            if (payLimitInfo != null)
                itemPayLimit.setValue(payLimitInfo.limitTips);
        }
    }

    /**
     * Positions 0 to 2 go to the three slots, each with its own fallback drawable; later entries
     * are ignored. For a list of four entries, the first three are shown and the fourth is
     * dropped. A null entry, or a null or empty list, leaves its slot as the layout defines it.
     */
    private void updateIconInfo(List<OpenBaseInfo.DisplayInfo> list) {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                OpenBaseInfo.DisplayInfo displayInfo = list.get(i);
                if (displayInfo != null)
                    switch (i) {
                        case 0:
                            ivIcon1.defaultRes(R.drawable.epaysdk_icon_free_pay_speed)
                                    .setImageUrl(displayInfo.getIconUrl());
                            tvIcon1.setText(displayInfo.msg);
                            break;
                        case 1:
                            ivIcon2.defaultRes(R.drawable.epaysdk_icon_free_pay_convenient)
                                    .setImageUrl(displayInfo.getIconUrl());
                            tvIcon2.setText(displayInfo.msg);
                            break;
                        case 2:
                            ivIcon3.defaultRes(R.drawable.epaysdk_icon_free_pay_safe)
                                    .setImageUrl(displayInfo.getIconUrl());
                            tvIcon3.setText(displayInfo.msg);
                            break;
                    }
            }
        }
    }

    @Override
    public void finishActivity() {
        // Does nothing if the fragment is already detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showOpenStatus() {
        // Disabling the button after a successful open keeps it from being pressed a second time.
        btnOpen.setText(R.string.epaysdk_open_success);
        btnOpen.setEnabled(false);
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void updatePayLimit(PayLimitInfo payLimitInfo) {
        // A null result keeps the tip already shown.
        if (payLimitInfo != null) {
            itemPayLimit.setValue(payLimitInfo.limitTips);
        }
    }

    /**
     * Prefers ending through the controller with an error event; if none is registered, the
     * failure is reported and the SDK exits directly with a failure code.
     */
    private void exitController() {
        OpenPasswdFreePayController controller = (OpenPasswdFreePayController) ControllerRouter.getController("openPasswdFreePay");
        if (controller != null) {
            controller.deal(new BaseEvent("FC2203", "服务器返回数据有误"));
        } else {
            ExceptionUtil.uploadSentry("EP2102", "免密支付controller为空");
            ExitUtil.failCallback("FC2201", "SDK内部出现错误退出");
        }
    }

    /**
     * Adds bizType "openOnly" to every event, overwriting any caller value under that key; a
     * caller's non-null map is modified in place.
     */
    public void trackData(String elementId, String eventType, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("bizType", "openOnly");
        EpayDaTrackUtil.trackEvent("freePayOpen", "freePayOpenGuidePop", null, elementId, eventType, params);
    }
}
