package com.netease.epay.sdk.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;
import com.netease.epay.sdk.base_pay.model.BindAccount;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.PayCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The pay methods under a bindable account: their order, and the collapsed list that shows one
 * until the account is expanded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayBindChooserAdapterTest {

    private static BindAccount account(String homeJson) {
        BindAccount account = new BindAccount();
        account.homeData = new Gson().fromJson(homeJson, HomeData.class);
        return account;
    }

    @Test
    public void serverOrderOrUsableBalanceFirstAndCollapsedToOne() {
        String cards = "\"cardInfos\":[{\"useable\":\"NOT_USEABLE\"},{\"useable\":\"USEABLE\",\"baseVerifyPolicy\":[{}]}]";
        BindAccount ordered = account("{" + cards + ",\"balanceInfo\":{\"display\":true,\"useable\":\"USEABLE\"},"
                + "\"payMethods\":[\"AVAILABLE_CARD\",\"BALANCE\",\"UN_AVAILABLE_CARD\"]}");
        PayBindChooserAdapter adapter = new PayBindChooserAdapter(RuntimeEnvironment.getApplication(), ordered);
        assertFalse(ordered.expandPayMethod);
        assertEquals(1, adapter.getCount());
        ordered.expandPayMethod = true;
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0).isUsable());
        assertEquals(1, ((PayCard) adapter.getItem(0)).getBaseVerifyPolicy().size());
        assertTrue(adapter.getItem(1) instanceof BalanceInfo);
        assertFalse(adapter.getItem(2).isUsable());

        BindAccount unordered = account("{" + cards + ",\"balanceInfo\":{\"display\":true,\"useable\":\"USEABLE\"}}");
        adapter = new PayBindChooserAdapter(RuntimeEnvironment.getApplication(), unordered);
        unordered.expandPayMethod = true;
        assertTrue(adapter.getItem(0) instanceof BalanceInfo);
        assertEquals(3, adapter.getCount());

        BindAccount single = account("{\"balanceInfo\":{\"display\":true,\"useable\":\"NOT_USEABLE\"}}");
        adapter = new PayBindChooserAdapter(RuntimeEnvironment.getApplication(), single);
        assertTrue(single.expandPayMethod);
        assertEquals(1, adapter.getCount());
    }
}
