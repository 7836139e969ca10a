/*
 * Shows a full-screen mock dialog that guides the user to turn on password-free payment, either
 * after a payment or together with one. onCreate builds the presenter, onCreateView inflates and
 * wires the layout, and onViewCreated asks the presenter for data. refreshView, updatePayLimit and
 * showOpenStatus then fill in or change the screen. The controller registered under
 * "openPasswdFreePay" is looked up from ControllerRouter each time it is needed. Its isOpenAndPay
 * and isOpenAfterPay flags choose the exit control, the tracking bizType and whether an extra
 * select event is sent. A null response ends the flow through exitController.
 */
package com.netease.epay.sdk.passwdfreepay.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.model.SignAgreementInfo;
import com.netease.epay.sdk.base.ui.IFullScreenDialogFragment;
import com.netease.epay.sdk.base.ui.MockDialogFragmentLayout;
import com.netease.epay.sdk.base.ui.SdkFragment;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.view.CommonItemLayout;
import com.netease.epay.sdk.base.view.LongCommonButton;
import com.netease.epay.sdk.base.view.NetLoadImageView;
import com.netease.epay.sdk.base_pay.biz.FreePayOpenSelectTrackEventBiz;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.passwdfreepay.OpenPasswdFreePayController;
import com.netease.epay.sdk.passwdfreepay.R;
import com.netease.epay.sdk.passwdfreepay.model.OpenBaseInfo;
import com.netease.epay.sdk.passwdfreepay.model.PasswdFreePayInfo;
import com.netease.epay.sdk.passwdfreepay.model.PayLimitInfo;
import com.netease.epay.sdk.passwdfreepay.presenter.IOpenPasswdFreePayPresenter;
import com.netease.epay.sdk.passwdfreepay.presenter.OpenPasswordFreePayAfterPayPresenter;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenPasswdFreePayDialogFragment extends SdkFragment implements IFullScreenDialogFragment, IOpenPasswdFreePayView, View.OnClickListener {

    private NetLoadImageView ivIcon1;
    private NetLoadImageView ivIcon2;
    private NetLoadImageView ivIcon3;
    private TextView tvIcon1;
    private TextView tvIcon2;
    private TextView tvIcon3;
    private TextView tvServiceName;
    private CommonItemLayout itemPayLimit;
    private TextView tvProtocol;
    private LongCommonButton btnOpen;
    /**
     * Created in onCreate, so it already exists when onCreateView wires the click listeners and
     * onViewCreated requests data.
     */
    private IOpenPasswdFreePayPresenter presenter;
    private TextView tvDiscount;
    private TextView tvBtnTip;

    /**
     * With no registered controller there is nothing to hand the error to, so the SDK is ended
     * directly with FC2201. Otherwise the controller receives an FC2203 event and decides how to
     * finish.
     */
    private void exitController() {
        OpenPasswdFreePayController controller = (OpenPasswdFreePayController) ControllerRouter
                .getController("openPasswdFreePay");
        if (controller == null) {
            ExceptionUtil.uploadSentry("EP2114", "免密支付presenter为空");
            ExitUtil.failCallback("FC2201",
                    "SDK内部出现错误退出");
        } else {
            controller.deal(
                    new BaseEvent("FC2203", "服务器返回数据有误"));
        }
    }

    public static OpenPasswdFreePayDialogFragment getInstance() {
        return new OpenPasswdFreePayDialogFragment();
    }

    /**
     * Binds the three image/text slots that updateIconInfo fills by list position.
     */
    private void initIconView(View view) {
        ivIcon1 = view.findViewById(R.id.iv_icon1);
        ivIcon2 = view.findViewById(R.id.iv_icon2);
        ivIcon3 = view.findViewById(R.id.iv_icon3);
        tvIcon1 = view.findViewById(R.id.tv_icon_text1);
        tvIcon2 = view.findViewById(R.id.tv_icon_text2);
        tvIcon3 = view.findViewById(R.id.tv_icon_text3);
    }

    /**
     * Exactly one exit control is shown. It is the close icon when the controller exists and
     * isOpenAndPay is set; otherwise it is the skip text, which is also the case when the
     * controller is missing. Both controls call presenter.exit after tracking, but under different
     * element ids.
     */
    private void initView(View view) {
        View ivFragClose = view.findViewById(R.id.iv_frag_close_c);
        TextView btnSkip = view.findViewById(R.id.tv_skip);
        OpenPasswdFreePayController controller = (OpenPasswdFreePayController) ControllerRouter
                .getController("openPasswdFreePay");
        if (controller != null && controller.isOpenAndPay) {
            // Bottom padding differs per mode, and it replaces any padding the inflated root
            // already had.
            updateViewPaddingBottom(view, getResources().getDimension(R.dimen.epaysdk_open_passwd_pay_padding_bottom_one));
            btnSkip.setVisibility(View.GONE);
            ivFragClose.setVisibility(View.VISIBLE);
            ivFragClose.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                trackData("closeButton", "click", null);
                presenter.exit();
            });

        } else {
            updateViewPaddingBottom(view, getResources().getDimension(R.dimen.epaysdk_open_passwd_pay_padding_bottom_two));
            btnSkip.setVisibility(View.VISIBLE);
            ivFragClose.setVisibility(View.GONE);
            btnSkip.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                trackData("quitButton", "click", null);
                presenter.exit();
            });
        }
        // The pay-limit item, the pay-sequence item and the open button all route to this
        // fragment's onClick.
        tvServiceName = view.findViewById(R.id.tv_service_name);
        itemPayLimit = view.findViewById(R.id.item_pay_limit);
        itemPayLimit.setOnClickListener(this);
        tvProtocol = view.findViewById(R.id.tv_protocol);
        CommonItemLayout itemPaySequence = view.findViewById(R.id.item_pay_sequence);
        itemPaySequence.setOnClickListener(this);
        btnOpen = view.findViewById(R.id.btn_open);
        btnOpen.setOnClickListener(this);
        tvDiscount = view.findViewById(R.id.tv_discount);
        tvBtnTip = view.findViewById(R.id.tv_button_tip);
        initIconView(view);
    }

    /**
     * Leaves the layout's default pay-limit value untouched when either the presenter or its limit
     * info is null.
     */
    private void setDefaultPayLimitTips() {
        if (presenter != null) {
            PayLimitInfo payLimitInfo = presenter.getPayLimitInfo();
            if (payLimitInfo != null) {
                itemPayLimit.setValue(payLimitInfo.limitTips);
            }
        }
    }

    /**
     * Positions 0, 1 and 2 map onto the three slots, and any further entries are ignored. A null
     * entry skips its slot, leaving that slot's layout content as inflated. Each slot sets its own
     * default drawable before the URL is applied.
     */
    private void updateIconInfo(List<OpenBaseInfo.DisplayInfo> iconInfoList) {
        if (iconInfoList != null && !iconInfoList.isEmpty()) {
            for (int i = 0; i < iconInfoList.size(); i++) {
                OpenBaseInfo.DisplayInfo iconInfo = iconInfoList.get(i);
                if (iconInfo != null) {
                    switch (i) {
                        case 0:
                            ivIcon1.defaultRes(R.drawable.epaysdk_icon_free_pay_speed).setImageUrl(iconInfo.getIconUrl());
                            tvIcon1.setText(iconInfo.msg);
                            break;
                        case 1:
                            ivIcon2.defaultRes(R.drawable.epaysdk_icon_free_pay_convenient).setImageUrl(iconInfo.getIconUrl());
                            tvIcon2.setText(iconInfo.msg);
                            break;
                        case 2:
                            ivIcon3.defaultRes(R.drawable.epaysdk_icon_free_pay_safe).setImageUrl(iconInfo.getIconUrl());
                            tvIcon3.setText(iconInfo.msg);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * The float dimension is floored before the cast, e.g. 24.7 becomes 24. Left, top and right
     * padding are forced to zero.
     */
    private void updateViewPaddingBottom(View view, float paddingBottom) {
        if (view != null) {
            view.setPadding(0, 0, 0, (int) Math.floor(paddingBottom));
        }
    }

    /**
     * Does nothing once the fragment is detached and getActivity returns null.
     */
    @Override
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    /**
     * Every click is tracked first. With no presenter the click is reported and dropped, so none
     * of the three actions run.
     */
    @Override
    public void onClick(View v) {

        ViewClickTracker.trackClick(v);
        if (presenter == null) {
            ExceptionUtil.uploadSentry("EP2106", "免密支付presenter为空");
            return;
        }
        if (v.getId() == R.id.item_pay_sequence) {
            presenter.showPaySequence();
        } else if (v.getId() == R.id.btn_open) {
            trackData("openButton", "click", null);
            OpenPasswdFreePayController controller = (OpenPasswdFreePayController) ControllerRouter
                    .getController("openPasswdFreePay");
            // The extra select event, sent with false, is recorded only in the after-pay flow.
            if (controller != null && controller.isOpenAfterPay) {
                //跟踪payOpen时的选择事件
                FreePayOpenSelectTrackEventBiz trackEventBiz = new FreePayOpenSelectTrackEventBiz();
                trackEventBiz.execute(getActivity(), "payOpen", false);
            }
            // The open request runs only when the controller is still registered, and it passes
            // the controller's getA() value to the presenter.
            OpenPasswdFreePayController openController = (OpenPasswdFreePayController) ControllerRouter
                    .getController("openPasswdFreePay");
            if (openController != null) {
                presenter.open(openController.getA());
            }
        } else if (v.getId() == R.id.item_pay_limit) {
            presenter.showPayLimit();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this fragment as the view.
        presenter = new OpenPasswordFreePayAfterPayPresenter(this);
    }

    @Override
    @Nullable
    public MockDialogFragmentLayout onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        // Tracks one "enter" event with no element id each time the view is created. The inflated
        // layout is wrapped in MockDialogFragmentLayout rather than returned directly.
        View view = inflater.inflate(R.layout.epaysdk_frag_open_passwd_pay_dialog, container, false);
        initView(view);
        trackData(null, "enter", null);
        return new MockDialogFragmentLayout(inflater.getContext(), view);
    }

    /**
     * Data is requested only after initView has bound every field, so the view callbacks can use
     * them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.requestData();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void refreshView(OpenBaseInfo response) {
        // A null response, or one without passwdFreePayInfo, is treated as bad server data: it is
        // reported and the flow exits.
        if (response != null && response.passwdFreePayInfo != null) {
            if (!TextUtils.isEmpty(response.passwdFreePayInfo.serviceContent)) {
                tvServiceName.setText("开通" + response.passwdFreePayInfo.serviceContent);
            } else {
                tvServiceName.setText(R.string.epaysdk_open_passwd_free_pay_after_pay);
            }
            setDefaultPayLimitTips();
            // Button text is replaced only when an amount is present. For example, orderAmount
            // "12.50" gives "升级并支付¥12.50". Otherwise the layout's own label stays.
            if (!TextUtils.isEmpty(response.orderAmount)) {
                String orderText = "升级并支付¥" + response.orderAmount;
                btnOpen.setText(orderText);
            }
            // The coupon message and the fast-refund tip never show together; a non-empty
            // couponMsg wins. The tip appears only when there is no coupon and
            // fastRefundDisplayInfo is non-empty.
            if (tvDiscount != null && tvBtnTip != null) {
                if (TextUtils.isEmpty(response.couponMsg)) {
                    tvDiscount.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(response.fastRefundDisplayInfo)) {
                        tvBtnTip.setVisibility(View.GONE);
                    } else {
                        tvBtnTip.setVisibility(View.VISIBLE);
                        tvBtnTip.setText(response.fastRefundDisplayInfo);
                    }
                } else {
                    tvDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setText(response.couponMsg);
                    tvBtnTip.setVisibility(View.GONE);
                }
            }
            updateIconInfo(response.passwdFreePayDisplayInfoList);
            // Agreements come from the shared static BaseData list, not from the response. With an
            // empty or null list the protocol text keeps its layout content.
            List<SignAgreementInfo> agreements = BaseData.passwdFreePayAgreements;
            if (agreements != null && agreements.size() > 0) {
                tvProtocol.setText(SignAgreementInfo.toLinkableText(getContext(), getString(R.string.epaysdk_read_and_agree),
                        BaseData.passwdFreePayAgreements));
                // LinkMovementMethod makes the agreement spans clickable. The transparent
                // highlight hides the tap background on the links.
                tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
                tvProtocol.setHighlightColor(Color.TRANSPARENT);
            }

        } else {
            ExceptionUtil.uploadSentry("EP2113", "免密支付信息为空");
            exitController();
        }
    }

    /**
     * Disabling the button after success stops a second open request from the same screen.
     */
    @Override
    public void showOpenStatus() {
        btnOpen.setText(R.string.epaysdk_open_success);
        btnOpen.setEnabled(false);
    }

    /**
     * A null map is replaced with a new one; a map the caller passes in is changed in place. When
     * both flags are set, payOpen is used as the bizType. With neither flag, or no controller, no
     * bizType is added.
     */
    public void trackData(String elementId, String operation, Map<String, String> map) {
        if (null == map) {
            map = new HashMap<>();
        }
        OpenPasswdFreePayController controller = (OpenPasswdFreePayController) ControllerRouter
                .getController("openPasswdFreePay");
        if (controller != null) {
            if (controller.isOpenAfterPay)
                map.put("bizType", "payOpen");
            else if (controller.isOpenAndPay)
                map.put("bizType", "openPay");
        }
        EpayDaTrackUtil.trackEvent("freePayOpen", "freePayOpenGuidePop",
                null, elementId, operation, map);
    }

    /**
     * A null limit is ignored, so the previously shown value stays.
     */
    @Override
    public void updatePayLimit(PayLimitInfo payLimit) {
        if (payLimit != null) {
            itemPayLimit.setValue(payLimit.limitTips);
        }
    }
}
