/*
 * A general event payload carrying a success flag, business type and scene, an error code and
 * description, extra data and three state flags.
 */
package com.netease.epay.sdk.base.event;

import android.os.Bundle;
import android.text.TextUtils;

public class EpayEvent {
    public boolean isSucc;
    public int biztype;
    public String apiScene;
    public Bundle bundle;
    public Object obj;
    public String code;
    public String desp;

    public boolean isCanSet;
    public boolean isCanShow;
    public boolean isOpened;

    public String quickPayId;

    /**
     * Joins biztype and apiScene, e.g. 3 with "pay" gives "3pay". An empty scene gives just "3".
     */
    public String getBizType(){
      return TextUtils.isEmpty(apiScene) ? (biztype + "") : (biztype + apiScene);
    }

}
