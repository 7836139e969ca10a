/*
 * Builds the lists of payment entries shown to the user from one HomeData response.
 * getRecommendPayList first asks getPayMethodList for entries in the server order held in
 * PayData.payMethods. Only when that yields nothing does it assemble a fixed fallback order, with
 * usable entries first. initOtherPayList fills the third-party and e-bank lists, split into shown
 * and folded. switchCoupon and updateCoupon keep PayData.deduction and an entry's cached amount in
 * step when the method or coupon changes.
 */
package com.netease.epay.sdk.universalpay.pay;

import android.text.TextUtils;

import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base.qconfig.DependencyGovernConfig;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.biz.PayChooserImpl;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;
import com.netease.epay.sdk.base_pay.model.BaseSplitInfo;
import com.netease.epay.sdk.base_pay.model.BindAccountInfo;
import com.netease.epay.sdk.base_pay.model.Deduction;
import com.netease.epay.sdk.base_pay.model.FirstBindCardInfo;
import com.netease.epay.sdk.base_pay.model.GetPayAmount;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.NewBindCardInfo;
import com.netease.epay.sdk.base_pay.model.PayCard;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.universalpay.model.EbankItemModel;
import com.netease.epay.sdk.universalpay.model.EbankListModel;
import com.netease.epay.sdk.universalpay.model.FirstCardPayModel;
import com.netease.epay.sdk.universalpay.model.NewCardPayModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 各种支付方式的构建
 */
public class PayHelper {
    /**
     * Adds a QuickPay for each usable card and keeps the card order. addUnAvailableQuickPay adds
     * the rest, so listing AVAILABLE_CARD and then UN_AVAILABLE_CARD covers every card exactly
     * once.
     */
    private static void addAvailableQuickPay(List<IPay> payList, HomeData homeData, String description) {
        ArrayList<PayCard> cardList = homeData.cardInfos;

        // A null cardInfos adds nothing. A QuickPay is built even for cards that are then skipped.
        if (cardList != null) {
            for (PayCard card : cardList) {
                QuickPay quickPay = new QuickPay(homeData, card, description);
                if (card.isUsable()) {
                    payList.add(quickPay);
                }
            }
        }
    }

    /**
     * Gated on display, not isUsable, so a displayed but unusable balance is still added here. The
     * fallback in getRecommendPayList instead moves an unusable balance to the unusable tail.
     */
    private static void addBalancePay(List<IPay> payList, HomeData homeData, String description) {
        BalanceInfo balanceInfo = homeData.balanceInfo;
        if (balanceInfo != null && balanceInfo.display) {
            BalancePay balancePay = new BalancePay(homeData, balanceInfo, description);
            payList.add(balancePay);
        }
    }

    /**
     * Added only when present and usable; an unusable bind account gets no entry in either path.
     */
    private static void addBindAccountPay(List<IPay> payList, HomeData homeData, String description) {
        BindAccountInfo bindAccountInfo = homeData.bindAccountInfo;
        if (bindAccountInfo != null && bindAccountInfo.isUsable()) {
            BindAccountPay bindAccountPay = new BindAccountPay(homeData, homeData.bindAccountInfo, description);
            payList.add(bindAccountPay);
        }
    }

    /**
     * Only a null check, so the entry is added whatever the promote info contains.
     */
    private static void addFaceUpgradeGuidePay(List<IPay> payList, HomeData homeData, String description) {
        if (homeData.promoteLimitDto != null) {
            FaceUpgradeGuidePay faceUpgradeGuidePay = new FaceUpgradeGuidePay(homeData, homeData.promoteLimitDto, description);
            payList.add(faceUpgradeGuidePay);
        }
    }

    /**
     * Copies the display fields of each FirstBindCardInfo into a FirstCardPayModel. The entry is
     * added only when that model reports usable, in the server's order.
     */
    private static void addFirstCardPay(List<IPay> payList, HomeData homeData, String description) {
        List<FirstBindCardInfo> firstCardList = homeData.firstBindCardInfos;

        if (firstCardList != null) {
            for (FirstBindCardInfo firstCard : firstCardList) {
                FirstCardPayModel firstCardPayModel = new FirstCardPayModel();
                firstCardPayModel.msg = firstCard.msg;
                firstCardPayModel.useable = firstCard.useable;
                firstCardPayModel.couponInfo = firstCard.couponInfo;
                firstCardPayModel.bankName = firstCard.bankName;
                firstCardPayModel.bankStyleId = firstCard.bankStyleId;
                firstCardPayModel.supportGateSign = firstCard.supportGateSign;

                FirstCardPay firstCardPay = new FirstCardPay(homeData, firstCardPayModel, description);
                if (firstCardPayModel.isUsable()) {
                    payList.add(firstCardPay);
                }
            }
        }
    }

    /**
     * Always adds exactly one NewCardPay, usable or not. Without newBindCardInfo, the model is
     * marked USEABLE with no message and no coupon.
     */
    private static void addNewCardPay(List<IPay> payList, HomeData homeData, String description) {
        NewCardPayModel newCardPayModel = new NewCardPayModel();
        NewBindCardInfo newCard = homeData.newBindCardInfo;

        if (newCard == null) {
            // 未下发newBindCardInfo时也展示新卡支付
            newCardPayModel.msg = null;
            newCardPayModel.useable = "USEABLE";
        } else {
            newCardPayModel.msg = newCard.msg;
            newCardPayModel.useable = newCard.useable;
            newCardPayModel.couponInfo = newCard.couponInfo;
        }
        NewCardPay newCardPay = new NewCardPay(homeData, newCardPayModel, description);
        payList.add(newCardPay);
    }

    /**
     * Maps one server method name to its builder. Unknown names add nothing, and a name listed
     * twice adds its entries twice. BANK_TRANSFER builds a SplitPay from the large-amount split
     * info.
     */
    private static void addOrderedPayMethod(List<IPay> payList, String paymethodName, HomeData homeData, String description) {
        if ("BALANCE".equals(paymethodName)) {
            addBalancePay(payList, homeData, description);
        } else if ("AVAILABLE_CARD".equals(paymethodName)) {
            addAvailableQuickPay(payList, homeData, description);
        } else if ("UN_AVAILABLE_CARD".equals(paymethodName)) {
            addUnAvailableQuickPay(payList, homeData, description);
        } else if ("SPLIT_PAY".equals(paymethodName)) {
            addSplitPay(payList, homeData, description);
        } else if ("BANK_TRANSFER".equals(paymethodName)) {
            addSplitLargeAmountPay(payList, homeData, description);
        } else if ("F_V_AMOUNT_DRAWN".equals(paymethodName)) {
            addFaceUpgradeGuidePay(payList, homeData, description);
        } else if ("FIRST_CARD".equals(paymethodName)) {
            addFirstCardPay(payList, homeData, description);
        } else if ("NEW_CARD".equals(paymethodName)) {
            addNewCardPay(payList, homeData, description);
        } else if ("BIND_ACCOUNT".equals(paymethodName)) {
            addBindAccountPay(payList, homeData, description);
        } else if ("WALLET_BALANCE".equals(paymethodName)) {
            addWalletBalancePay(payList, homeData, description);
        } else if ("FREE_PWD_PAY".equals(paymethodName)) {
            addPasswdFreePay(payList, homeData, description);
        }
    }

    /**
     * Added only when the info exists and is usable.
     */
    private static void addPasswdFreePay(List<IPay> payList, HomeData homeData, String description) {
        if (homeData.passwdFreePayInfo != null) {
            if (homeData.passwdFreePayInfo.isUsable()) {
                PasswdFreePay passwdFreePay = new PasswdFreePay(homeData, homeData.passwdFreePayInfo, description);
                payList.add(passwdFreePay);
            }
        }
    }

    /**
     * Both split builders create a SplitPay: this one reads splitLargeAmountInfo, addSplitPay
     * reads splitInfo, and each is added only when usable.
     */
    private static void addSplitLargeAmountPay(List<IPay> payList, HomeData homeData, String description) {
        BaseSplitInfo splitLargeAmountInfo = homeData.splitLargeAmountInfo;

        if (splitLargeAmountInfo != null && splitLargeAmountInfo.isUsable()) {
            SplitPay splitPay = new SplitPay(homeData, homeData.splitLargeAmountInfo, description);
            payList.add(splitPay);
        }
    }

    private static void addSplitPay(List<IPay> payList, HomeData homeData, String description) {
        BaseSplitInfo splitInfo = homeData.splitInfo;

        if (splitInfo != null && splitInfo.isUsable()) {
            SplitPay splitPay = new SplitPay(homeData, homeData.splitInfo, description);
            payList.add(splitPay);
        }

    }

    private static void addUnAvailableQuickPay(List<IPay> payList, HomeData homeData, String description) {
        ArrayList<PayCard> cardList = homeData.cardInfos;

        if (cardList != null) {
            for (PayCard card : cardList) {
                QuickPay quickPay = new QuickPay(homeData, card, description);
                if (!card.isUsable()) {
                    payList.add(quickPay);
                }
            }
        }
    }

    /**
     * Only a null check, so in the server-ordered path the wallet balance is added even when
     * unusable.
     */
    private static void addWalletBalancePay(List<IPay> payList, HomeData homeData, String description) {
        HomeData.WalletBalanceInfo walletBalanceInfo = homeData.walletBalanceInfo;
        if (walletBalanceInfo != null) {
            WalletBalancePay balancePay = new WalletBalancePay(homeData, walletBalanceInfo, description);
            payList.add(balancePay);
        }
    }

    /**
     * 获取 服务端下发的支付方式
     * @return
     */
    public static List<IPay> getPayMethodList(HomeData homeData, String description) {
        // 根据服务端指定的顺序构建各种支付项
        List<IPay> releasePayMethodList = new ArrayList<>();

        // With no server order the result is an empty list, which makes getRecommendPayList use
        // its fallback.
        if (PayData.payMethods != null) {
            for (int i = 0; i < PayData.payMethods.size(); i++) {
                addOrderedPayMethod(releasePayMethodList, PayData.payMethods.get(i), homeData, description);
            }
        }

        return releasePayMethodList;
    }

    /**
     * 获取 推荐的支付方式
     * @return
     */
    public static List<IPay> getRecommendPayList(HomeData homeData, String description) {
        // 推荐的支付方式
        List<IPay> recommendPayList = new ArrayList<>();
        // When epay methods are forbidden, the empty list is returned and no fallback runs.
        if (!homeData.epayMethodForbidden) {

            // 指定支付方式
            recommendPayList = PayHelper.getPayMethodList(homeData, description);

            // 指定支付方式没有值，使用兜底方案，自己组装
            if (recommendPayList.isEmpty()) {
                // Unusable cards, the new card, the balance and the wallet balance collect here
                // when unusable. They are appended after every usable entry.
                List<IPay> unUsableList = new ArrayList<>();
                // 储蓄卡 & 信用卡
                ArrayList<PayCard> cardList = homeData.cardInfos;

                if (cardList != null) {
                    for (PayCard card : cardList) {
                        QuickPay quickPay = new QuickPay(homeData, card, description);
                        if (card.isUsable()) {
                            recommendPayList.add(quickPay);
                        } else {
                            // Appending keeps the card order. For example, cards A
                            // (usable), B and C (both unusable) give the recommend list [A] and
                            // the unusable list [B, C].
                            unUsableList.add(quickPay);
                        }
                    }
                }


                // 刷脸提额引导
                addFaceUpgradeGuidePay(recommendPayList, homeData, description);


                // 首次绑卡
                addFirstCardPay(recommendPayList, homeData, description);


                // 新卡支付
                NewCardPayModel newCardPayModel = new NewCardPayModel();
                NewBindCardInfo newCard = homeData.newBindCardInfo;

                if (newCard == null) {
                    // 未下发newBindCardInfo时也展示新卡支付
                    newCardPayModel.msg = null;
                    newCardPayModel.useable = "USEABLE";
                } else {
                    newCardPayModel.msg = newCard.msg;
                    newCardPayModel.useable = newCard.useable;
                    newCardPayModel.couponInfo = newCard.couponInfo;
                }
                NewCardPay newCardPay = new NewCardPay(homeData, newCardPayModel, description);
                // Unlike addNewCardPay, an unusable new card goes to the unusable tail here.
                if (newCardPayModel.isUsable()) {
                    recommendPayList.add(newCardPay);
                } else {
                    unUsableList.add(newCardPay);
                }


                // 拆单支付 & 拆单大额
                addSplitPay(recommendPayList, homeData, description);
                // Split, large-amount split and bind-account entries are added only when usable,
                // so they need no unusable branch.
                addSplitLargeAmountPay(recommendPayList, homeData, description);


                // 绑定账户支付
                addBindAccountPay(recommendPayList, homeData, description);


                // 账户余额
                BalanceInfo balanceInfo = homeData.balanceInfo;
                if (balanceInfo != null && balanceInfo.display) {
                    BalancePay balancePay = new BalancePay(homeData, balanceInfo, description);
                    if (homeData.balanceInfo.isUsable()) {
                        // Each later usable item is also inserted at index 0, so the last one
                        // inserted ends up first. For example, cards [A], then a usable balance,
                        // wallet balance and password-free info, give [password-free, wallet,
                        // balance, A, ...].
                        recommendPayList.add(0, balancePay);
                    } else {
                        unUsableList.add(balancePay);
                    }
                }

                // 钱包余额
                HomeData.WalletBalanceInfo walletBalanceInfo = homeData.walletBalanceInfo;
                if (walletBalanceInfo != null) {
                    WalletBalancePay balancePay = new WalletBalancePay(homeData, walletBalanceInfo, description);
                    if (homeData.walletBalanceInfo.isUsable()) {
                        recommendPayList.add(0, balancePay);
                    } else {
                        unUsableList.add(balancePay);
                    }
                }

                // 免密支付
                HomeData.PasswdFreePayInfo passwdFreePayInfo = homeData.passwdFreePayInfo;
                if (passwdFreePayInfo != null) {
                    PasswdFreePay passwdFreePay = new PasswdFreePay(homeData, passwdFreePayInfo, description);
                    if (homeData.passwdFreePayInfo.isUsable()) {
                        // 可用时排在最前
                        recommendPayList.add(0, passwdFreePay);
                    } else {
                        // 不可用时排在已添加的支付方式之后
                        recommendPayList.add(passwdFreePay);
                    }
                }

                // Unusable entries follow in the order they were collected: unusable cards, then
                // the new card, balance and wallet balance.
                recommendPayList.addAll(unUsableList);
            }
        }


        return recommendPayList;
    }

    /**
     * 构建其它支付方式列表，包含其他支付方式列表和折叠支付方式列表
     * otherPayList 其他支付方式列表
     * foldPayList 折叠支付方式列表
     */
    public static void initOtherPayList(List<IPay> otherPayList, List<IPay> foldPayList, HomeData homeData, String description) {
        // Both lists are cleared first, so calling this again rebuilds them from homeData instead
        // of appending.
        otherPayList.clear();
        foldPayList.clear();
        if (homeData.weixinInfo != null) {
            // WeChat Pay is skipped entirely while the config's weixinPayProtectedOpen switch is
            // on.
            if (!DependencyGovernConfig.query().weixinPayProtectedOpen()) {
                WechatPay wechatPay = new WechatPay(homeData, homeData.weixinInfo, description);
                if (homeData.weixinInfo.fold) {
                    foldPayList.add(wechatPay);
                } else {
                    otherPayList.add(wechatPay);
                }
            }

        }
        if (homeData.alipayInfo != null) {
            AliPay aliPay = new AliPay(homeData, homeData.alipayInfo, description);
            // Alipay has no protection switch; only its fold flag picks the list.
            if (homeData.alipayInfo.fold) {
                foldPayList.add(aliPay);
            } else {
                otherPayList.add(aliPay);
            }
        }
        if (homeData.ebankInfo != null && homeData.ebankInfo.isDisplay) {
            // Every e-bank entry goes to one list, chosen by the fold flag on ebankInfo rather
            // than per bank.
            List<IPay> ebankContainer = (homeData.ebankInfo.fold) ? foldPayList : otherPayList;
            List<HomeData.EbankInfo.Ebank> ebanks = homeData.ebankInfo.ebanks;

            if (ebanks == null || ebanks.isEmpty()) {// 没有银行列表时，有跳转链接则只展示网银列表入口
                if (!TextUtils.isEmpty(homeData.ebankInfo.ebankListUrl)) {
                    ebankContainer.add(new EbankPay(homeData, new EbankListModel(), description));
                }
            } else {
                for (HomeData.EbankInfo.Ebank ebank : homeData.ebankInfo.ebanks) {
                    ebankContainer.add(new EbankPay(homeData, new EbankItemModel(ebank), description));
                }
                // The list entry is appended after the banks; two banks give three entries: bank
                // 1, bank 2, then the list entry.
                ebankContainer.add(new EbankPay(homeData, new EbankListModel(), description));
            }
        }
        if (homeData.quickPassInfo != null) {
            if (!DependencyGovernConfig.query().unionPayProtectedOpen()) {
                // UnionPay needs both the protection switch off and ControllerRouter not
                // supporting plugin mode.
                if (isSupportUnionPay()) {
                    UnionPay unionPay = new UnionPay(homeData, homeData.quickPassInfo, description);
                    if (homeData.quickPassInfo.fold) {
                        foldPayList.add(unionPay);
                    } else {
                        otherPayList.add(unionPay);
                    }
                }
            }

        }

        if (homeData.abroadUnionPayInfo != null) {
            // The abroad card entry has no switch; only its fold flag decides its list.
            AbroadCardPay abroadCardPay = new AbroadCardPay(homeData, homeData.abroadUnionPayInfo, description);
            if (homeData.abroadUnionPayInfo.fold) {
                foldPayList.add(abroadCardPay);
            } else {
                otherPayList.add(abroadCardPay);
            }
        }
    }


    /**
     * True only for a NewCardPay paired with a PayChooserImpl chooser.
     */
    public static boolean isNewCardIPay(IPayChooser iPayChooser, IPay pay) {
        return iPayChooser instanceof PayChooserImpl &&
                pay instanceof NewCardPay;
    }

    private static boolean isSupportUnionPay() {
        return !ControllerRouter.supportPluginMode();
    }

    /**
     * An AbsEpay with a fetched amount publishes its deductionDetail to PayData.deduction. An
     * AbsEpay without an amount is reported as EP1206_P and leaves PayData.deduction unchanged.
     * Any other entry clears PayData.deduction.
     */
    public static void switchCoupon(IPay pay) {
        if (pay instanceof AbsEpay) {
            GetPayAmount payAmount = ((AbsEpay) pay).payAmount;

            if (payAmount != null && payAmount.amount != null) {
                PayData.deduction = payAmount.amount.deductionDetail;
            } else {
                ExceptionUtil.uploadSentry("EP1206_P");
            }
        } else {
            PayData.deduction = null;
        }
    }

    /**
     * Stores the deduction in the entry's cached amount so a later switchCoupon republishes it.
     * Non-AbsEpay entries are ignored, and a missing amount is reported as EP1207.
     */
    public static void updateCoupon(IPay iPay, Deduction deduction) {
        if (iPay instanceof AbsEpay) {
            GetPayAmount payAmount = ((AbsEpay) iPay).payAmount;

            if (payAmount != null && payAmount.amount != null) {
                payAmount.amount.deductionDetail = deduction;
            } else {
                ExceptionUtil.uploadSentry("EP1207");
            }
        }
    }

}
