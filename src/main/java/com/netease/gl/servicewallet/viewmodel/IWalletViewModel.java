package com.netease.gl.servicewallet.viewmodel;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.entity.AliPayOrderData;
import com.netease.gl.servicewallet.entity.AlipayAuthResult;
import com.netease.gl.servicewallet.entity.AlipayCertifyResult;
import com.netease.gl.servicewallet.entity.AlipayOrderPayResult;
import com.netease.gl.servicewallet.entity.WalletAccount;

/** The wallet's Alipay jobs (binding, real-name certification, paying) and the results it posts. */
public interface IWalletViewModel {
    void aliPayAuth(Activity activity);

    void certify(String realName, String idCard);

    void getAccountInfo();

    void getAppPaySign(String totalFee, String goodsOrderNo, String body, int channelType, String type);

    void getAppPaySignForChannel(String orderNo, String subject, int amount, String extraInfo, String type, String body, String channelType);

    void getAppPaySignForSquare(String orderNo, String subject, String body, String type, String badge, int amount, String extra, String isAnonymous);

    MutableLiveData<GLResult<AlipayAuthResult>> observeAlipayAuthResult();

    MutableLiveData<GLResult<AlipayCertifyResult>> observeAlipayCertifyResult();

    MutableLiveData<AlipayOrderPayResult> observeAlipayOrderPayResult();

    MutableLiveData<GLResult<AliPayOrderData>> observeAppPaySignResult();

    MutableLiveData<GLResult<WalletAccount>> observeQueryAccountResult();

    MutableLiveData<GLResult<String>> observeQueryAlipayOrderStatusResult();

    MutableLiveData<GLResult<String>> observeQueryCertifyResult();


    void pay(Activity activity, String orderInfo);

    void queryAliPayOrderStatus(String order);

    void queryCertifyResult(String certifyId);
}
