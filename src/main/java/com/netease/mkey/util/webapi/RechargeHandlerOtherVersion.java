// Another version's line of RechargeHandler (first-commit text, unchanged): startEpaySdkV3 paid a cbg-wallet order
// with EpayHelper.ecardPay, an e-card payment that neither EpayHelper nor the tree's epay SDK (no e-card controller
// or biz type) holds in any version, so that branch starts no payment now. Kept apart, out of the build.
package com.netease.mkey.util.webapi;

// ---- startEpaySdkV3: the body of if(cbgWalletPay) { ... }
                                new EpayHelper(mEpayCallback).ecardPay(mActivity, orderId, savingCardUser ? 1:0);
