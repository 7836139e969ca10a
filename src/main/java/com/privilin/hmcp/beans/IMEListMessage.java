/*
 * Turns the inherited semicolon-separated payload of an "ime_list" message into IMEBean objects,
 * marking as default only the entry equal to IMEConfig.INSTANCE_IME_DEFAULT.
 */
package com.privilin.hmcp.beans;

import android.text.TextUtils;

import java.util.ArrayList;

public class IMEListMessage extends BaseSwitchIMEMessageProtocol{

    public IMEListMessage() {
        event = "ime_list";
    }

    public ArrayList<IMEBean> getList() {
        // An empty payload gives null rather than an empty list; empty segments are skipped, so
        // "a/.X;;b/.Y" yields two beans.
        if (TextUtils.isEmpty(payload)) {
            return null;
        } else {
            ArrayList<IMEBean> imeList = new ArrayList<>();
            // 格式：com.azz/.Xxx;com.bzz/AaWBT
            String[] list = payload.split(";");
            for (String imeStr : list) {
                if (!TextUtils.isEmpty(imeStr)) {
                    IMEBean imeBean = new IMEBean();
                    imeBean.name = imeStr;
                    if (IMEConfig.INSTANCE_IME_DEFAULT.equals(imeStr)) {
                        imeBean.isDefault = 1;
                    } else {
                        imeBean.isDefault = 0;
                    }
                    imeList.add(imeBean);
                }
            }
            return imeList;
        }
    }
}
