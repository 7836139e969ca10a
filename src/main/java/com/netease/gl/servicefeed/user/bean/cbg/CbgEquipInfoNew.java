/*
 * Holds one equipment listing as public fields that callers set and read directly, with two
 * helpers for display text: one turns a null string into an empty string, and the other joins a
 * list of strings.
 */
package com.netease.gl.servicefeed.user.bean.cbg;

import com.netease.xcrash.Util;

import java.util.List;

public class CbgEquipInfoNew {
    public String id;
    public String eid;
    public String product;
    public String platform;
    public int equipLevel;
    public String equipName;
    public String equipDetailUrl;
    public String shareUrl;
    public int price;
    public int kindId;
    public boolean acceptBargain;
    public int passFairShow;
    public int serverType;
    public String areaName;
    public String areaServerName;
    public String serverName;
    public String serverId;
    public String gameOrderSn;
    public int parentKindId;
    public String descSumup;
    public String statusDesc;
    public int createTime;
    public int updateTime;
    public String icon;
    public String rawIcon;

    public int hostNUm;
    public int deleteTime;
    public int oldPrice;
    public String subtitle;
    public List<String> highlights;
    public List<String> aggAddedAttrs;

    public String notNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * A null list gives an empty string, and so does an empty list. Otherwise the items are joined
     * in order, with the Util.d separator placed only between them, so three items give item0,
     * separator, item1, separator, item2.
     */
    public String arrToStr(List<String> list) {
        if (list == null) return "";

        StringBuilder res = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            res.append(list.get(i));
            if (i != list.size() - 1) res.append(Util.d("3A==\n"));
        }
        return res.toString();
    }
}
