/*
 * Runs the add-bank-card detail screen and delegates its decisions to a CardBankDetailPresenter,
 * which is created in onCreate and used from onCreateView onwards. When the presenter reports the
 * user is not identified, the screen shows name and ID-number inputs. It fills them from the
 * typed-value cache or a masked identity in BaseData. On the next button it validates them and
 * sends them AES-encrypted and Base64-encoded to check_identity_info.htm before calling
 * presenter.doneClick. Identified users pick a card from a chooser and go straight to doneClick.
 * All tracking passes through trackData. Closing or destroying the fragment finishes the host
 * activity.
 */
package com.netease.epay.sdk.base_card.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.Constants;
import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.error.ErrorConstant;
import com.netease.epay.sdk.base.model.QueryIdentityInfo;
import com.netease.epay.sdk.base.model.SignAgreementInfo;
import com.netease.epay.sdk.base.model.SupportCouponInfo;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.simpleimpl.SimpleTextWatcher;
import com.netease.epay.sdk.base.ui.IFullScreenDialogFragment;
import com.netease.epay.sdk.base.ui.MockDialogFragmentLayout;
import com.netease.epay.sdk.base.ui.OnlyMessageFragment;
import com.netease.epay.sdk.base.ui.SdkFragment;
import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;
import com.netease.epay.sdk.base.util.AES;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.EditBindButtonUtil;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SdkBase64;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.base.view.AgreementTextView;
import com.netease.epay.sdk.base.view.ContentWithSpaceEditText;
import com.netease.epay.sdk.base.view.NetLoadImageView;
import com.netease.epay.sdk.base.view.bankinput.InputItemLayout;
import com.netease.epay.sdk.base.view.gridpwd.NumKeyboardLayout;
import com.netease.epay.sdk.base_card.R;
import com.netease.epay.sdk.base_card.biz.AddCardUtils;
import com.netease.epay.sdk.base_card.biz.TrackProtocolEventBiz;
import com.netease.epay.sdk.base_card.model.SupportAddBank;
import com.netease.epay.sdk.base_card.model.SupportBankCard;
import com.netease.epay.sdk.base_card.presenter.CardBankDetailPresenter;
import com.netease.epay.sdk.base_card.ui.view.BankCardChooseLayout;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.JsonBuilder;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 绑卡页面：选择银行卡类型，未实名用户需填写姓名和身份证号
 */
public class CardBankDetailFragment extends SdkFragment implements IFullScreenDialogFragment, View.OnClickListener {
    private AgreementTextView tvAgreement;
    private LinearLayout llKeyboard;
    private View blankFillView;
    protected CardBankDetailPresenter presenter;
    /**
     * Field initialisers run before initView, so btnNext is still null when this is built;
     * initView later hands the real button over through setButton.
     */
    private EditBindButtonUtil util = new EditBindButtonUtil(this.btnNext);
    private BankCardChooseLayout cardChooseLayout;
    private ImageView ivNext;
    private TextView bankChangeView;
    private Button btnNext;
    private LinearLayout llRealname;
    private InputItemLayout inputName, inputIdCard;
    private LinearLayout llSubmitLayout;
    private NetLoadImageView bankIconView;
    private TextView bankNameView;
    private TextView tvOrderDiscount;

    /**
     * Builds the fragment with the support-bank string stored under the "addcard_support_banks"
     * argument key.
     */
    public static Fragment getInstance(String support_banks) {
        return setArguments(new CardBankDetailFragment(), support_banks);
    }

    /**
     * Replaces the system keyboard on the ID-number field with an in-page numeric keyboard. Focus
     * shows the keyboard panel and the blank filler view. Losing focus hides both. Does nothing if
     * the layout lacks either view.
     */
    private void addSecurityKeyboard() {
        if (llKeyboard == null || inputIdCard == null) {
            return;
        }

        NumKeyboardLayout numKeyboard = new NumKeyboardLayout(getContext(), true);
        llKeyboard.addView(numKeyboard);
        ContentWithSpaceEditText etIDCard = (ContentWithSpaceEditText) inputIdCard.getEditText();
        numKeyboard.bindInput(etIDCard);
        etIDCard.bindCustomKeyBoard();
        etIDCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // The visibility check means repeated focus events only hide the system soft
                    // input the first time the panel is opened.
                    if (llKeyboard.getVisibility() != View.VISIBLE) {
                        llKeyboard.setVisibility(View.VISIBLE);
                        blankFillView.setVisibility(View.VISIBLE);
                        LogicUtil.hideSoftInput(getActivity());
                    }
                } else {
                    llKeyboard.setVisibility(View.GONE);
                    blankFillView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Single route into presenter.doneClick, used directly by identified users and after a
     * successful identity check. Without a presenter it reports code EP1505 and shows a generic
     * toast instead.
     */
    private void handleDoneClick() {
        if (presenter != null) {
            trackData("cardTypeSelect", "nextButton", "click");
            presenter.doneClick();
        } else {
            ExceptionUtil.uploadSentry("EP1505", "CardBankDetailFragment presenter is null");
            ToastUtil.show(getActivity(), "出错了");
        }
    }

    /**
     * True only while the inputs hold the masked identity set by updateIdentityInfo; it decides
     * bizScene on submit and whether clearing a field resets both fields.
     */
    private boolean showUrsIdentity = false;
    private InputItemLayout.OnInputTextChangeListener textChangeListener = new InputItemLayout.OnInputTextChangeListener() {
        @Override
        public void onInputTextChange(ContentWithSpaceEditText editText, String text, int start,
                                      int lengthAfter) {
            // Emptying either field while the masked values are shown wipes both, so masked and
            // typed values are never mixed.
            if (lengthAfter == 0) {
                if (showUrsIdentity) {
                    resetUrsIdentity(editText);
                }
            }
        }

        @Override
        public void onModifyClick(ContentWithSpaceEditText editText) {
            EditText realNameEt = inputName.getEditText();
            resetUrsIdentity(realNameEt);
        }

        // Clears the flag and the shared BaseData.queryIdentityInfo, so later code does not
        // prefill again. Empties both fields, leaves modify mode, and restores the default
        // agreement text and the presenter's agreement list.
        private void resetUrsIdentity(EditText realNameEt) {
            showUrsIdentity = false;
            BaseData.queryIdentityInfo = null;
            inputName.getEditText().setText("");
            inputName.setModifyMode(false);
            inputIdCard.getEditText().setText("");
            inputIdCard.setModifyMode(false);
            realNameEt.requestFocus();
            AddCardUtils.updateAgreementView(tvAgreement, getString(R.string.epaysdk_addcard_detail_agreement));
            updateAgreementInfos(presenter.getCurrentSignAgreementInfos());
        }
    };

    /**
     * Called from onCreateView before presenter.initArguments, so the views exist before the
     * presenter starts using them.
     */
    public void initView(View itemView) {
        View close = itemView.findViewById(R.id.iv_frag_close_c);
        if (close != null) {
            close.setOnClickListener(v -> {
                trackData("cardTypeSelect", "close", "click");
                onDialogBackPressed();
            });
        }

        btnNext = itemView.findViewById(R.id.btn_next);
        if (btnNext != null) {
            btnNext.setOnClickListener(this);
            btnNext.setText(getBtnNextText());
        }
        util.setButton(btnNext);
        tvAgreement = itemView.findViewById(R.id.tvAgreement);
        initOrderInfoView(itemView);
        initRealNameLayout(itemView);
    }

    /**
     * Subclasses can override this to change the next button label.
     */
    protected String getBtnNextText(){
        return "同意协议并继续";
    }

    /**
     * Shows either the fixed "添加银行卡" title with the amount hidden, or hides the title and lets
     * AddCardUtils fill the amount. The discount view is kept for updateDiscountInfo.
     */
    private void initOrderInfoView(View itemView) {
        TextView tvPageTitle = itemView.findViewById(R.id.tv_page_title);
        TextView tvOrderAmount = itemView.findViewById(R.id.tv_paymethod_order_amount);
        tvOrderDiscount = itemView.findViewById(R.id.tv_paymethod_order_discount);

        if (cannotShowOrderAmount()) {
            tvPageTitle.setVisibility(View.VISIBLE);
            tvPageTitle.setText("添加银行卡");
            tvOrderAmount.setVisibility(View.GONE);
        } else {
            tvPageTitle.setVisibility(View.GONE);
            AddCardUtils.updateMomeny(tvOrderAmount);
        }
    }

    protected boolean cannotShowOrderAmount() {
        return AddCardUtils.cannotShowOrderAmount();
    }

    /**
     * Chooses between the real-name layout and the card chooser from presenter.isIdentified, so
     * the presenter must already exist.
     */
    private void initRealNameLayout(View itemView) {
        cardChooseLayout = itemView.findViewById(R.id.bankCardChooseLayout);
        llRealname = itemView.findViewById(R.id.ll_realname);
        llSubmitLayout = itemView.findViewById(R.id.ll_submit_layout);

        inputName = itemView.findViewById(R.id.input_name);
        inputIdCard = itemView.findViewById(R.id.input_idcard);

        bankIconView = itemView.findViewById(R.id.iv_item_cards_icon);
        bankNameView = itemView.findViewById(R.id.tv_item_cards_card_name);
        bankChangeView = itemView.findViewById(R.id.tv_item_cards_card_switch);
        ivNext = itemView.findViewById(R.id.iv_item_cards_next);
        llKeyboard = itemView.findViewById(R.id.ll_keyboard);
        blankFillView = itemView.findViewById(R.id.blank_fill);

        // 未认证的情况
        if (!presenter.isIdentified()) {
            // 有内存缓存，优先用缓存填充输入框
            if (BaseData.hasCacheIdentify()) {
                // Precedence is typed values cached by saveIdentifyToCache, then the masked
                // identity, then empty fields with focus forced onto the name input.
                AddCardUtils.updateAgreementView(tvAgreement, getString(R.string.epaysdk_addcard_detail_agreement));
                updateAgreementInfos(null);
                inputName.setContent(BaseData.cacheInputName);
                inputIdCard.setContent(BaseData.cacheInputCertNo);
            } else {
                QueryIdentityInfo queryIdentityInfo = BaseData.queryIdentityInfo;
                if (queryIdentityInfo != null) {
                    updateIdentityInfo(queryIdentityInfo);
                } else {
                    // 默认情况
                    AddCardUtils.updateAgreementView(tvAgreement, getString(R.string.epaysdk_addcard_detail_agreement));
                    updateAgreementInfos(null);
                    forceShowKeyboard(inputName.getEditText());
                }
            }

            // Unidentified users see a single default card row plus the identity inputs instead of
            // the chooser.
            cardChooseLayout.setVisibility(View.GONE);
            llRealname.setVisibility(View.VISIBLE);
            llSubmitLayout.setBackground(getResources().getDrawable(R.drawable.epaysdk_bg_container_white));

            // 按钮监听
            util.clearEditTexts();
            // The next button's enabled state is bound to both identity inputs through
            // EditBindButtonUtil.
            util.addEditText(inputName.getEditText());
            inputName.getEditText().addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {
                    // Fires when text is inserted at position 0 without replacing anything, such
                    // as the first character typed into an empty field.
                    if (start == 0 && i1 == 0) {
                        trackData("twoElementsVerify", "nameInput", "input");
                    }
                    saveIdentifyToCache();
                }
            });

            util.addEditText(inputIdCard.getEditText());
            inputIdCard.setLooseValidation(true);
            inputIdCard.getEditText().addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // The ID-number input event is tracked when the text length becomes exactly 1.
                    if (editable != null && editable.length() == 1) {
                        trackData("twoElementsVerify", "identityNoInput", "input");
                    }
                    saveIdentifyToCache();
                }
            });

            inputName.setOnInputTextChangeListener(textChangeListener);
            inputIdCard.setOnInputTextChangeListener(textChangeListener);

            // The switch label and the arrow both ask the presenter to change the card.
            bankChangeView.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (presenter != null) {
                    presenter.changeCard();
                }
            });

            ivNext.setOnClickListener(
                    v -> {
                        ViewClickTracker.trackClick(v);
                        if (presenter != null) {
                            presenter.changeCard();
                        }
                    });

            addSecurityKeyboard();

            // 已经认证用户
        } else {
            // Identified users choose from the chooser; each selection goes through changeBankCard
            // so agreements and discount follow the card.
            cardChooseLayout.setVisibility(View.VISIBLE);
            cardChooseLayout.setOnItemSelectedListener(new BankCardChooseLayout.OnCardSelectListener() {
                @Override
                public void onSelect(SupportBankCard selectedCard) {
                    changeBankCard(selectedCard);
                }
            });
            AddCardUtils.updateAgreementView(tvAgreement, getString(R.string.epaysdk_addcard_detail_agreement));
            updateAgreementInfos(presenter.getCurrentSignAgreementInfos());

            llRealname.setVisibility(View.GONE);
            llSubmitLayout.setBackground(null);

            // With no white container background, the submit area's side margins are removed so it
            // spans the full width.
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) llSubmitLayout.getLayoutParams();
            marginLayoutParams.rightMargin = 0;
            marginLayoutParams.leftMargin = 0;
            llSubmitLayout.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Caches the pair only when both are non-empty, neither contains '*', the name has at least 2
     * characters and the ID has exactly 18. For example, a 2-character name with an 18-character
     * ID is stored, but a 17-character ID is not. Invalid input never clears an earlier cached
     * pair.
     */
    private void saveIdentifyToCache() {
        String name = inputName.getContent();
        String idCard = inputIdCard.getContent();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard) || name.contains("*") ||
                idCard.contains("*")) {
            return;
        }
        if (name.length() >= 2 && idCard.length() == 18) {
            BaseData.cacheInputName = name;
            BaseData.cacheInputCertNo = idCard;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here so that onCreateView and initView can rely on it.
        initPresenter();
    }

    /**
     * Overridable so subclasses can supply their own presenter.
     */
    protected void initPresenter() {
        presenter = new CardBankDetailPresenter(this);
    }

    @Override
    public MockDialogFragmentLayout onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.epaysdk_addcard_detail, null);
        initView(view);
        // Runs after initView so the views the presenter may update already exist.
        presenter.initArguments();

        // Entry event with no page or element id.
        trackData(null,null,"enter");

        return new MockDialogFragmentLayout(getContext(), view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards every resume to the presenter.
        presenter.hostResume();
    }

    /**
     * The presenter's selection is updated first, so the agreement list and tracking attributes
     * reflect the new card.
     */
    public void changeBankCard(SupportBankCard bankCard) {
        presenter.setSelectedCard(bankCard);
        updateAgreementInfos(presenter.getCurrentSignAgreementInfos());
        updateDiscountInfo(bankCard);
        trackData("cardTypeSelect", "cardType", "click");
    }

    /**
     * Alert whose button uses Constants.EXIT_CALLBACK, shown while keeping the existing fragments.
     */
    public void showErrorAlert(String error_code, String error_info) {
        OnlyMessageFragment onlyMessageFragment = OnlyMessageFragment
                .getInstance(
                        error_code,
                        error_info, Constants.EXIT_CALLBACK
                );
        LogicUtil.showFragmentKeepAll(onlyMessageFragment, "AlertErrorFragment", getActivity());
    }

    /**
     * Shown for retcode 050023. An empty retdesc falls back to the built-in message. The left
     * button only tracks. The right button closes this screen and asks the presenter to go to
     * card-number entry.
     */
    public void showSecurityDialog(String retdesc) {
        TwoButtonMessageFragment twoButtonMessageFragment = TwoButtonMessageFragment.getInstance(new TwoButtonMessageFragment.ITwoBtnFragCallback() {
            String errorMsg = TextUtils.isEmpty(retdesc)?"此身份信息暂不支持免输卡号添加，可重新输入持卡人信息，或选择输入卡号添加。":retdesc;

            @Override
            public String getMsg() {
                return errorMsg;
            }

            @Override
            public String getLeft() {
                return "重新选择";

            }

            @Override
            public String getRight() {
                return "输入卡号添加";

            }

            @Override
            public void leftClick() {
                trackData("changePop","quitButton","click");
            }

            @Override
            public void rightClick() {
                trackData("changePop","changeButton","click");
                onDialogBackPressed();
                if(presenter!=null){
                    presenter.jumpToAddCard1();
                }
            }
        });

        LogicUtil.showFragmentKeepAll(twoButtonMessageFragment, "SecurityDialogFragment", getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying this fragment also ends the host activity.
        getActivity().finish();
    }

    /**
     * Dismisses any open agreement action sheet, then this fragment. Then it finishes the activity
     * and pops it from FrameworkActivityManager.
     */
    @Override
    public boolean onDialogBackPressed() {
        if (tvAgreement != null && tvAgreement.isActionSheetShow()) {
            tvAgreement.disMissSheet();
        }

        // 关掉本Fragment
        dismissAllowingStateLoss();

        if (getActivity() != null) {
            getActivity().finish();
        }

        FrameworkActivityManager.getInstance().popActivity(getActivity());

        return true;
    }

    /**
     * A null bankInfo is ignored. Identified users get the chooser refreshed, and the button is
     * enabled once a card is selected. Otherwise the default card is shown in the single row, and
     * the switch controls are hidden when only one card exists.
     */
    public void updataCardChooseLayout(SupportAddBank bankInfo) {
        if (bankInfo != null) {
            if (presenter.isIdentified()) {
                cardChooseLayout.update(bankInfo);
                if (getSelectedCard() != null) {
                    setButtonEnable(true);
                }
            } else {
                SupportBankCard bankCard = bankInfo.getDefalutCard();
                if (bankCard != null) {
                    updateShowCard(bankCard);
                }
                if (bankInfo.onlyOneCard()) {
                    bankChangeView.setVisibility(View.GONE);
                    ivNext.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the card's coupon amountDesc; the discount line is hidden when there is no coupon or
     * its description is empty. The card itself must not be null.
     */
    public void updateDiscountInfo(SupportBankCard supportBankCard) {
        SupportCouponInfo couponInfo = supportBankCard.couponInfo;
        if (couponInfo != null && !TextUtils.isEmpty(couponInfo.amountDesc)) {
            tvOrderDiscount.setVisibility(View.VISIBLE);
            tvOrderDiscount.setText(supportBankCard.couponInfo.amountDesc);
        } else {
            tvOrderDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the card through changeBankCard, then renders its row with a default icon until the
     * URL image loads and a "切换" label built from getChangeCardType.
     */
    public void updateShowCard(SupportBankCard defalutCard) {
        changeBankCard(defalutCard);
        bankIconView.defaultRes(R.drawable.epaysdk_icon_bankdefault).setImageUrl(defalutCard.getIconUrl());
        bankNameView.setText(defalutCard.bankName + " " + defalutCard.getBankTypeName());
        bankChangeView.setText("切换" + defalutCard.getChangeCardType());
    }

    /**
     * Reads the selection from the chooser, which is only shown to identified users.
     */
    public SupportBankCard getSelectedCard() {
        return cardChooseLayout.getSelectedCard();
    }

    public void setButtonEnable(boolean enable) {
        btnNext.setEnabled(enable);
    }

    @Override
    public void onClick(View view) {
        ViewClickTracker.trackClick(view);
        if (view.getId() == R.id.btn_next) {
            // Protocol tracking runs before the real-name check.
            new TrackProtocolEventBiz().execute(getActivity(),tvAgreement,btnNext);
            checkRealNameStatus();
        }
    }

    /**
     * 1.若为认证用户，直接进下一步
     * 2.未认证用户，继续检查用户填入的姓名身份证，符合格式进接口验证，成功后认为认证用户，再进下一步
     */
    protected void checkRealNameStatus() {
        // 标记显示优化用户行
        BaseData.bizScene = showUrsIdentity ? "BIND_CARD_OPTIMIZED_WITHOUT_IDENTITY" : null;

        // bizScene is rewritten on every press and falls back to null when no masked identity is
        // shown.
        if (!presenter.isIdentified()) {
            checkRealNameInfo();
        } else {
            handleDoneClick();
        }
    }

    /**
     * Empty hook for subclasses, reached only for retcode 069124 after the default failure
     * handling.
     */
    protected void dealError(NewBaseResponse baseResponse) {

    }

    /**
     * 检查用户填写的姓名和身份证是否符合规则，符合规则后调接口验证，成功后认为认证用户，再进下一步
     */
    protected void checkRealNameInfo() {
        // Checks in order: empty name, empty ID, then ID length not 18. A 15-character ID
        // therefore gets the "请输入正确的持卡人身份证号" toast. Only the length is checked here.
        String name = inputName.getContent();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(getActivity(), "请填写本人姓名");
        } else {
            String idCard = inputIdCard.getContent();
            if (TextUtils.isEmpty(idCard)) {
                ToastUtil.show(getActivity(), "请输入身份证号");
            } else if (idCard.length() != 18) {
                ToastUtil.show(getActivity(), "请输入正确的持卡人身份证号");
            } else {
                requestCheckIdentityInfo(name, idCard);
            }
        }
    }

    /**
     * Each value is AES-encrypted with the key DigestUtil derives for the top bus, then
     * Base64-encoded. Both fields are left out if either is empty, although checkRealNameInfo has
     * already rejected empty input.
     */
    protected void requestCheckIdentityInfo(String name, String idCard) {
        JSONObject jo = new JsonBuilder().build();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idCard)) {
            // 用aesKey对身份信息做aes加密
            String aesKey =
                    DigestUtil.getAesKey(ControllerRouter.getTopBus());
            String realname_picFix = SdkBase64.encode(AES.encode(name, aesKey));
            String cardNum_picFix = SdkBase64.encode(AES.encode(idCard, aesKey));
            LogicUtil.jsonPut(jo, "trueName", realname_picFix);
            LogicUtil.jsonPut(jo, "certNo", cardNum_picFix);
        }
        HttpClient.startRequest("check_identity_info.htm", jo, false, getActivity(), new NetCallback<Object>() {
            @Override
            public void onUnhandledFail(FragmentActivity fragmentActivity, NewBaseResponse baseResponse) {
                // 050023 replaces default handling with the security dialog. 069124 gets default
                // handling followed by the dealError hook.
                if ("050023".equals(baseResponse.retcode)) {
                    showSecurityDialog(baseResponse.retdesc);
                } else {
                    super.onUnhandledFail(fragmentActivity, baseResponse);
                    if ("069124".equals(baseResponse.retcode)) {
                        dealError(baseResponse);
                    }
                }
            }

            @Override
            public void success(FragmentActivity fragmentActivity, Object o) {
                // On success the result is tracked with the callback's clientRequestId. The
                // checked ID and name are passed to the presenter, in that order, before
                // continuing to doneClick.
                Map<String, String> extras = new HashMap<>();
                extras.put("result", "SUCCESS");
                extras.put("frid", clientRequestId);
                trackData("cardTypeSelect", "nextButton", "callResult", extras);
                if (presenter != null) {
                    presenter.initRealNameInfo(idCard, name);
                }
                handleDoneClick();
            }

            @Override
            public boolean parseFailureBySelf(NewBaseResponse baseResponse) {
                // Retcodes in ErrorConstant.alertErrorList show the exit alert and report the
                // failure as handled. Others are tracked as failed and then left to the default
                // parsing.
                boolean parseSuccess = true;
                if (ErrorConstant.alertErrorList.contains(baseResponse.retcode)) {
                    showErrorAlert(baseResponse.retcode, baseResponse.retdesc);
                } else {
                    Map<String, String> extras = new HashMap<>();
                    extras.put("result", "FAILED");
                    extras.put("errorSource", "after");
                    extras.put("errorCode", baseResponse.retcode);
                    extras.put("errorMsg", baseResponse.retdesc);
                    extras.put("frid", clientRequestId);
                    trackData("cardTypeSelect", "nextButton", "callResult", extras);
                    parseSuccess = super.parseFailureBySelf(baseResponse);
                }
                return parseSuccess;
            }
        });
    }

    /**
     * Passing null means using the presenter's current agreement list.
     */
    public void updateAgreementInfos(ArrayList<SignAgreementInfo> signAgreementInfos) {
        if(signAgreementInfos==null){
            signAgreementInfos = presenter.getCurrentSignAgreementInfos();
        }
        tvAgreement.setAgreementList(signAgreementInfos);
    }

    /*
     * 有脱敏姓名和身份证号时回填到输入框并进入修改模式，同时展示对应协议；
     * 否则使用默认协议文案
     */
    public void updateIdentityInfo(QueryIdentityInfo queryIdentityInfo) {
        // Both masked values are required to prefill. An agreement carried with the identity is
        // inserted at index 0 so it appears first.
        ArrayList<SignAgreementInfo> signAgreementInfos = presenter.getCurrentSignAgreementInfos();
        if(queryIdentityInfo != null && !TextUtils.isEmpty(queryIdentityInfo.maskedTrueName) && !TextUtils.isEmpty(queryIdentityInfo.maskedCertNo)){
            showUrsIdentity = true;
            trackData("twoElementsVerify", "identityNoFill", "fill");
            trackData("twoElementsVerify", "nameFill", "fill");
            inputName.setContent(queryIdentityInfo.maskedTrueName);
            inputName.setModifyMode(true);
            inputIdCard.setContent(queryIdentityInfo.maskedCertNo);
            inputIdCard.setModifyMode(true);
            AddCardUtils.updateAgreementView(tvAgreement, getString(R.string.epaysdk_addcard_detail_agreement_from_urs));

            if(queryIdentityInfo.agreementInfo != null){
                signAgreementInfos.add(0, queryIdentityInfo.agreementInfo);
            }
        }else{
            AddCardUtils.updateAgreementView(tvAgreement, getString(R.string.epaysdk_addcard_detail_agreement));
        }
        updateAgreementInfos(signAgreementInfos);
    }

    /**
     * Empty hook letting subclasses add tracking attributes; it runs last, so it can overwrite the
     * ones set by trackData.
     */
    protected void appendAttrs(Map<String, String> extras) {

    }

    /**
     * Same as the four-argument form with no extra attributes.
     */
    public void trackData(String page,String ele_id,String action) {
        trackData(page,ele_id,action,null);
    }

    /**
     * For unidentified users, the "cardTypeSelect" page is reported as "twoElementsVerify". The
     * caller's extras map is filled in place with bank, real-name and biz-type attributes before
     * the event is sent.
     */
    public void trackData(String page,String ele_id,String action,Map<String, String> extras) {
        if("cardTypeSelect".equals(page)){
            if(!this.presenter.isIdentified()){
                page = "twoElementsVerify";
            }
        }
        if (extras == null) {
            extras = new HashMap<>();
        }
        if(presenter!=null&&presenter.card!=null) {
            extras.put("bankId", presenter.card.bankId);
            extras.put("bankName", presenter.card.bankName);
            extras.put("cardType", presenter.card.cardType);
        }
        extras.put("isRealName", String.valueOf(BaseData.isRealName()));
        extras.put("epayBizType", CoreData.biz.getBindCardEpayBizType());

        appendAttrs(extras);
        EpayDaTrackUtil.trackEvent("cardBind", "noCardInputAddCard", page, ele_id, action, extras);
    }

    /**
     * Returns null for a null fragment. Otherwise it replaces any existing arguments with a new
     * bundle holding only the support-bank string.
     */
    public static Fragment setArguments(Fragment fragment, String support_banks) {
        if (fragment == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("addcard_support_banks", support_banks);
        fragment.setArguments(bundle);
        return fragment;
    }
}
