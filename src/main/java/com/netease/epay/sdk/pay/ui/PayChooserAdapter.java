/*
 * Builds and binds the list of payment-method rows shown in a chooser, reading the candidates from
 * the static PayData and BaseData holders. The constructor and refreshData fill datas through
 * prepareData. prepareData follows the server order in PayData.payMethods when that list exists,
 * and a fixed order otherwise. Each add* method checks showUnusablePayMethod(): here it returns
 * false, so only usable items are added, while an override returning true lists only unusable
 * items instead. getView recycles PayChooseItemLayout rows and sets title, icon, message, label,
 * link, selection and coupon for each item, compared against PayData.nowPayChooser.
 */
package com.netease.epay.sdk.pay.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base.model.IPayChooserExpand;
import com.netease.epay.sdk.base.qconfig.DependencyGovernConfig;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.biz.PayChooserImpl;
import com.netease.epay.sdk.base_pay.listener.PayChooserLinkListener;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;
import com.netease.epay.sdk.base_pay.model.FirstBindCardInfo;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.NewBindCardInfo;
import com.netease.epay.sdk.base_pay.model.SpecificCardInfo;
import com.netease.epay.sdk.base_pay.model.SwitchAccountInfo;
import com.netease.epay.sdk.base_pay.model.SwitchAccountPermit;
import com.netease.epay.sdk.base_pay.view.PayChooseItemLayout;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.pay.PayController;
import com.netease.epay.sdk.pay.listener.PayChooserLinkTextClickListener;

import java.util.ArrayList;
import java.util.List;

public class PayChooserAdapter extends BaseAdapter {

    /**
     * Rows in display order; getCount, getItem and getView index straight into it, and it is
     * rebuilt only by prepareData.
     */
    protected ArrayList<IPayChooser> datas;
    private Context context;

    /**
     * prepareData runs inside the constructor, so a subclass's overrides of showUnusablePayMethod,
     * prepareData or similar hooks run before that subclass's own fields are initialised; they
     * must not depend on them.
     */
    public PayChooserAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
        prepareData();
    }

    /**
     * Balance appears only when display is true; in normal mode it needs to be usable, in unusable
     * mode it needs to be unusable, so it never lands in both lists.
     */
    private void addBalanceInfo() {
        BalanceInfo balanceInfo = PayData.balanceInfo;
        if (balanceInfo != null && balanceInfo.display) {
            if(!showUnusablePayMethod() && PayData.balanceInfo.isUsable()) {
                datas.add(PayData.balanceInfo);
            }
            if(showUnusablePayMethod() && !PayData.balanceInfo.isUsable()) {
                datas.add(PayData.balanceInfo);
            }
        }
    }

    /**
     * Splits the e-bank list into a leading run of usable banks and the rest. The normal list gets
     * that run plus an entry row. The unusable list gets everything after the run.
     */
    private void addEBankInfo() {
        HomeData.EbankInfo ebankInfo = PayData.ebankInfo;
        if (ebankInfo != null && ebankInfo.isDisplay) {
            // 网银部分的已开通、查看更多
            HomeData.EbankInfo.EbankListItem ebankListItem = new HomeData.EbankInfo.EbankListItem();
            // The entry row takes its usable flag and note from the e-bank section as a whole, not
            // from any single bank.
            ebankListItem.setUseable(PayData.ebankInfo.isUseable, PayData.ebankInfo.note);
            if (PayData.ebankInfo.ebanks != null && PayData.ebankInfo.ebanks.size() > 0) {
                // Ends as the index of the last bank in the unbroken usable run from the start, or
                // -1 when the first bank is unusable. Example: usable, usable, unusable, usable
                // gives 1, so the unusable list gets banks 2 and 3, including the usable bank
                // after the break.
                int useVisibleEBanks = -1;
                for (int i = 0; i < PayData.ebankInfo.ebanks.size(); i++) {
                    if (PayData.ebankInfo.ebanks.get(i).isUsable()) {
                        useVisibleEBanks = i;
                    } else {
                        break;
                    }
                }
                if(showUnusablePayMethod()) {
                    // Skips the sublist when every bank is in the usable run, since the start
                    // index would equal the size.
                    if(useVisibleEBanks+1 < PayData.ebankInfo.ebanks.size()) {
                        datas.addAll(PayData.ebankInfo.ebanks.subList(useVisibleEBanks+1, PayData.ebankInfo.ebanks.size()));
                    }
                } else {
                    // Leading usable banks are listed only when a bank-list URL exists; the entry
                    // row below is added either way.
                    if(useVisibleEBanks != -1 && !TextUtils.isEmpty(PayData.ebankInfo.ebankListUrl)) {
                        datas.addAll(PayData.ebankInfo.ebanks.subList(0, useVisibleEBanks+1));
                    }
                    datas.add(ebankListItem);
                }
            } else {
                // With no bank list but a list URL, only the entry row is offered, and only in
                // normal mode.
                if (!TextUtils.isEmpty(PayData.ebankInfo.ebankListUrl)) {
                    // 有网银列表地址但未拿到实际列表，展示开通入口
                    if (!showUnusablePayMethod()) {
                        datas.add(ebankListItem);
                    }
                }
            }
        }
    }

    private void addNewCardInfo() {
        // With no new-card info from the server, a placeholder marked "USEABLE" with a null msg is
        // added so the add-card row still appears in the normal list.
        if (PayData.newBindCardInfo == null) {
            if(!showUnusablePayMethod()) {
                NewBindCardInfo newBindCardNone = new NewBindCardInfo();
                newBindCardNone.msg = null;
                newBindCardNone.useable = "USEABLE";
                datas.add(newBindCardNone);
            }
        } else {
            if (!showUnusablePayMethod() && PayData.newBindCardInfo.isUsable()) {
                datas.add(PayData.newBindCardInfo);
            }
            if (showUnusablePayMethod() && !PayData.newBindCardInfo.isUsable()) {
                datas.add(PayData.newBindCardInfo);
            }
        }
    }

    /**
     * Adds only in unusable mode, so in the fixed fallback order this call adds nothing to the
     * normal list.
     */
    private void addUnAvailableCardInfo(){
        ArrayList<Card> cardInfos = BaseData.cardInfos;
        if(cardInfos != null && cardInfos.size() > 0){
            for(int i = 0; i< BaseData.cardInfos.size(); i++){
                IPayChooser showCard = BaseData.cardInfos.get(i);
                if(showUnusablePayMethod() && !showCard.isUsable()) {
                    datas.add(showCard);
                }
            }
        }
    }

    /**
     * Counterpart of addUnAvailableCardInfo: adds cards only in normal mode and only those that
     * are usable, keeping BaseData.cardInfos order.
     */
    private void addAvailableCardInfo(){
        ArrayList<Card> cardInfos = BaseData.cardInfos;
        if(cardInfos != null && cardInfos.size() > 0){
            for(int i = 0; i< BaseData.cardInfos.size(); i++){
                IPayChooser showCard = BaseData.cardInfos.get(i);
                if(!showUnusablePayMethod() && showCard.isUsable()) {
                    datas.add(showCard);
                }
            }
        }
    }

    private void addFirstCardInfo(){
        List<FirstBindCardInfo> firstCardInfos = PayData.firstBindCardInfos;
        if(firstCardInfos != null && firstCardInfos.size() > 0){
            for(int i = 0; i< PayData.firstBindCardInfos.size(); i++){
                IPayChooser showCard = PayData.firstBindCardInfos.get(i);
                if(!showUnusablePayMethod() && showCard.isUsable()) {
                    datas.add(showCard);
                }
                if(showUnusablePayMethod() && !showCard.isUsable()) {
                    datas.add(showCard);
                }
            }
        }
    }

    /**
     * Gated on the server listing "RECOMMEND_BIND_CARD" in PayData.payMethods. A null list or a
     * list without that value returns before any card is read.
     */
    protected void addSpecificCardInfo(){
        // 看服务端有无传，有才走
        List<String> payMethods = PayData.payMethods;
        if(payMethods == null || !payMethods.contains("RECOMMEND_BIND_CARD")) {
            return;
        }
        List<SpecificCardInfo> specificCardInfos = PayData.specificCardInfos;
        if(specificCardInfos != null && specificCardInfos.size() > 0){
            for(int i = 0; i< PayData.specificCardInfos.size(); i++){
                IPayChooser showCard = PayData.specificCardInfos.get(i);
                if(!showUnusablePayMethod() && showCard.isUsable()) {
                    datas.add(showCard);
                }
                if(showUnusablePayMethod()&& !showCard.isUsable()) {
                    datas.add(showCard);
                }
            }
        }
    }

    /**
     * Promote-limit rows exist only in the normal list, and need a non-null code as well as being
     * usable.
     */
    private void addPromoteLimitInfo(){
        if(!showUnusablePayMethod()) {
            HomeData.PromoteLimitDto promoteLimitDto = PayData.promoteLimitDto;
            if (promoteLimitDto != null && promoteLimitDto.code != null && promoteLimitDto.isUsable()) {
                datas.add(PayData.promoteLimitDto);
            }
        }
    }

    private void addLargeAmountPayInfo() {
        if (PayData.largeAmountPayInfo != null) {
            if(!showUnusablePayMethod() && PayData.largeAmountPayInfo.isUsable()) {
                datas.add(PayData.largeAmountPayInfo);
            }
            if (showUnusablePayMethod() && !PayData.largeAmountPayInfo.isUsable()) {
                datas.add(PayData.largeAmountPayInfo);
            }
        }
    }

    /**
     * Coupon text is hidden when empty, or when the chooser restricts coupons for password-free
     * payment and the password-free offer is present but not selected.
     */
    private boolean shouldHideCouponInfo(IPayChooser payChooser) {
        if (TextUtils.isEmpty(payChooser.getCouponInfo())) {
            return true;
        }
        // 免密签约支付部分限额制不展示神券
        if (payChooser.passwordFreePaymentLimitCoupon() && isNewOpenPasswordFreeInfo()) {
            return true;
        }
        return false;
    }

    /**
     * True only when the "pay" controller exists, its open-password-free button is not selected,
     * and PayData.openPasswordFreeInfo is non-null. A missing controller gives false.
     */
    private static boolean isNewOpenPasswordFreeInfo() {
        PayController payController = (PayController) ControllerRouter.getController("pay");
        return payController != null && payController.selectedOpenPasswordFreeButton == false && PayData.openPasswordFreeInfo != null;
    }

    private void addPasswdFreePayInfo() {
        if (PayData.passwdFreePayInfo != null) {
            if(!showUnusablePayMethod() && PayData.passwdFreePayInfo.isUsable()) {
                datas.add(PayData.passwdFreePayInfo);
            }
            if(showUnusablePayMethod() && !PayData.passwdFreePayInfo.isUsable()) {
                datas.add(PayData.passwdFreePayInfo);
            }
        }
    }


    private void addWalletBalanceInfo() {
        if (PayData.walletBalanceInfo != null) {
            if(!showUnusablePayMethod() && PayData.walletBalanceInfo.isUsable()) {
                datas.add(PayData.walletBalanceInfo);
            }
            if(showUnusablePayMethod() && !PayData.walletBalanceInfo.isUsable()) {
                datas.add(PayData.walletBalanceInfo);
            }
        }
    }

    /**
     * Switch-account row, normal mode only. toBottom set to true drops the requirement that the
     * current chooser is a PayChooserImpl; the server permit and the UI config must still allow
     * it.
     */
    private void addSwitchAccountInfo(boolean toBottom){
        if(!showUnusablePayMethod()) {
            SwitchAccountPermit switchAccountPermit = PayData.switchAccountPermit;
            boolean switchAvailable = switchAccountPermit != null &&  // 存在切换入口开关
                    (toBottom || PayData.nowPayChooser instanceof PayChooserImpl) &&
                    switchAccountPermit.switchable && // 服务端角度需要不被禁止
                    !DependencyGovernConfig.query().ursLoginProtectedOpen(); // UI开关的角度
            if(switchAvailable) {
                datas.add(new SwitchAccountInfo());
            }
        }
    }

    /**
     * Needs a non-empty certificate provider, a BalanceInfo chooser and useable equal to
     * "NEED_INSTALL_CERTIFICATE". It then hides the link and replaces the message with the
     * configured text.
     */
    private void showHkeUnuseableTip(PayChooseItemLayout itemlayout, IPayChooser chooser) {
        if(!TextUtils.isEmpty(BaseData.certificateProvider) && chooser instanceof BalanceInfo) {    //如果没有证书提供方则不走
            if (TextUtils.equals("NEED_INSTALL_CERTIFICATE", ((BalanceInfo) chooser).useable)) {
                itemlayout.hideLink();
                itemlayout.setMessage(DependencyGovernConfig.query().hkeVerifyProtectedDesc());
            }
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public IPayChooser getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever datas is rebuilt.
        return position;
    }

    @Override
    public View getView(int position,View convertView,ViewGroup parent){
        PayChooseItemLayout view;
        if(convertView == null){
            view = new PayChooseItemLayout(context,null);
        }else {
            // Recycled views are assumed to be PayChooseItemLayout, since this adapter creates no
            // other row type.
            view = (PayChooseItemLayout) convertView;
        }
        if(PayChooserAdapter.this.datas.get(position) != null){
            IPayChooser mRule = PayChooserAdapter.this.datas.get(position);
            view.setTitle(mRule.getTitle());

            // 是否可选
            view.setEnabled(mRule.isUsable());
            //支付方式icon
            setHeadResource(view, mRule);

            boolean isMessageVisibility = false;

            // 如果可以展示desp信息就展示
            if (mRule instanceof IPayChooserExpand) {
                // Expandable choosers decide their own description visibility. The later branches
                // cover specific types, and any other type leaves visibility as it is with
                // isMessageVisibility false.
                isMessageVisibility = ((IPayChooserExpand) mRule).showDesc();
                view.setMessageVisibility(isMessageVisibility);
            } else if (mRule instanceof HomeData.PromoteLimitDto || mRule instanceof NewBindCardInfo || mRule instanceof HomeData.PasswdFreePayInfo) {
                isMessageVisibility = !TextUtils.isEmpty(mRule.getDesp());
                view.setMessageVisibility(isMessageVisibility);
            } else if (mRule instanceof BalanceInfo) {
                // A usable balance shows its description only for combined payment. An unusable
                // one shows it whenever the text is non-empty, for example to explain why it is
                // disabled.
                if (mRule.isUsable()) {
                    boolean balanceCombinePay = ((BalanceInfo) mRule).balanceCombinePay;
                    isMessageVisibility = balanceCombinePay && !TextUtils.isEmpty(mRule.getDesp());
                } else {
                    isMessageVisibility = !TextUtils.isEmpty(mRule.getDesp());
                }
                view.setMessageVisibility(isMessageVisibility);
            } else if (mRule instanceof HomeData.WalletBalanceInfo) {
                if (mRule.isUsable()) {
                    boolean balanceCombinePay = ((HomeData.WalletBalanceInfo) mRule).balanceCombinePay;
                    isMessageVisibility = balanceCombinePay && !TextUtils.isEmpty(mRule.getDesp());
                } else { //不可用时无论是否有免密联合支付，都显示desp
                    isMessageVisibility = !TextUtils.isEmpty(mRule.getDesp());
                }
                view.setMessageVisibility(isMessageVisibility);
            }
            // The text is always set, even when hidden, so a recycled row never keeps an earlier
            // row's message.
            view.setMessage(mRule.getDesp());

            // 标签
            if (TextUtils.isEmpty(mRule.getLabel())) {
                view.hideLabel();
            } else {
                view.showLabel(mRule.getLabel());
            }

            // 是否有链接
            if (mRule instanceof PayChooserLinkListener
                    && ((PayChooserLinkListener) mRule).getLinkTextRes() != 0) {
                view.showLink(((PayChooserLinkListener) mRule).getLinkTextRes(),
                        new PayChooserLinkTextClickListener(mRule));
                //错误情况覆盖展示（之前已显示入口）
                if (DependencyGovernConfig.query().hkeVerifyProtectedOpen()) {
                    // Runs after showLink so the certificate tip can replace the link just shown.
                    showHkeUnuseableTip(view, mRule);
                }
            } else {
                view.hideLink();
            }

            // 默认不是选中态，除了部分需要选中态的项目
            if (!(mRule instanceof HomeData.PromoteLimitDto) && !(mRule instanceof SwitchAccountInfo)) {
                view.setSelected(false);
            }

            // 余额&卡选中态设置
            view.setNextTipVisibility(false);
            view.setPaymethodTips(null);
            if (mRule instanceof BalanceInfo
                    || mRule instanceof Card
                    || mRule instanceof HomeData.PasswdFreePayInfo
                    || mRule instanceof HomeData.WalletBalanceInfo) {
                // Selection is by reference to PayData.nowPayChooser, through the overridable
                // isPaySelected.
                view.setSelected(isPaySelected(mRule));
                if( mRule instanceof BalanceInfo) {
                    view.setNextTipVisibility(((BalanceInfo) mRule).balanceCombinePay);
                }else if(mRule instanceof HomeData.WalletBalanceInfo){
                    view.setNextTipVisibility(((HomeData.WalletBalanceInfo) mRule).balanceCombinePay);
                    view.setPaymethodTips(((HomeData.WalletBalanceInfo) mRule).tips);
                }
            }
            // 神券展示
            if (!isMessageVisibility && !shouldHideCouponInfo(mRule)) {
                view.showCouponInfo(mRule.getCouponInfo(), this instanceof PayBalanceCombineChooserAdapter);
                view.setMessageVisibility(false);
                view.hideLink();
            } else {
                view.hideCouponInfo();
            }
        }
        return view;
    }

    protected boolean isPaySelected(IPayChooser mRule) {
        // Compares references, not equals, so only the exact object held in PayData.nowPayChooser
        // is selected.
        return PayData.nowPayChooser == mRule;
    }

    /**
     * When the server gives no order, this fixed order applies. Each helper still filters by
     * showUnusablePayMethod, so some calls add nothing.
     */
    protected void prepareData() {
        if(!preparePayMethodData()) {
            addPasswdFreePayInfo();
            addWalletBalanceInfo();
            addBalanceInfo();
            addAvailableCardInfo();
            addPromoteLimitInfo();
            addFirstCardInfo();
            addLargeAmountPayInfo();
            addEBankInfo();
            addNewCardInfo();
            addUnAvailableCardInfo();
        }
    }

    /**
     * Any non-null list, even an empty one, returns true and skips the fixed order, so an empty
     * list yields an empty adapter. Unknown names add nothing, and a repeated name adds its rows
     * twice.
     */
    protected boolean preparePayMethodData(){
        List<String> payMethods = PayData.payMethods;
        if(payMethods != null){
            for(int i = 0; i < PayData.payMethods.size(); i++){
                String rule = PayData.payMethods.get(i);
                addOrderedPayMethod(rule);
            }
            return true;
        }else{
            return false;
        }
    }

    /**
     * Rebuilds from the current static data but does not call notifyDataSetChanged; the list view
     * only updates once that is called.
     */
    public void refreshData() {
        datas.clear();
        prepareData();
    }

    /**
     * Hook for subclasses: false builds the selectable list, true builds the list of unusable
     * methods.
     */
    protected boolean showUnusablePayMethod(){
        return false;
    }
    /**
     * Maps each server name to one helper. Names not listed here, including "RECOMMEND_BIND_CARD",
     * add no rows.
     */
    private void addOrderedPayMethod(String rule){
        if ("WALLET_BALANCE".equals(rule)) {
            addWalletBalanceInfo();
        } else if ("FREE_PWD_PAY".equals(rule)) {
            addPasswdFreePayInfo();
        } else if ("BALANCE".equals(rule)) {
            addBalanceInfo();
        } else if ("AVAILABLE_CARD".equals(rule)) {
            addAvailableCardInfo();
        } else if ("UN_AVAILABLE_CARD".equals(rule)) {
            addUnAvailableCardInfo();
        } else if ("F_V_AMOUNT_DRAWN".equals(rule)) {
            addPromoteLimitInfo();
        } else if ("FIRST_CARD".equals(rule)) {
            addFirstCardInfo();
        } else if ("NEW_CARD".equals(rule)) {
            addNewCardInfo();
        } else if ("E_BANK".equals(rule)) {
            addEBankInfo();
        } else if ("NORMAL_BANK_TRANSFER".equals(rule)) {
            addLargeAmountPayInfo();
        }
    }

    /**
     * Overridable icon hook; passes both the chooser's icon URL and its default resource to the
     * row.
     */
    protected void setHeadResource(PayChooseItemLayout view, IPayChooser mRule){
        view.setImageResource(mRule.getIconUrl(), mRule.getIconDefaultRes());
    }
}
