package com.netease.epay.sdk.h5c.mapper;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.h5c.ControllerUrlMapping;
import com.netease.epay.sdk.h5c.H5CController;

import org.json.JSONObject;

/**
 * The pay mappers' pre-action: before the H5 pay page opens, a merchant wallet order is swapped
 * for its sub order (QueryCombinationEpayOrderAction), then the page is opened.
 */
public class PayPreAction implements ControllerUrlMapping.PreAction<H5CController> {

    public PayPreAction(ControllerUrlMapping mapping) {
    }

    @Override
    public void execute(Context context, H5CController controller, JSONObject params, Runnable jumpToMainPageRunnable) {
        if (context instanceof FragmentActivity) {
            new QueryCombinationEpayOrderAction(controller, jumpToMainPageRunnable).execute((FragmentActivity) context);
        } else {
            jumpToMainPageRunnable.run();
        }
    }
}
