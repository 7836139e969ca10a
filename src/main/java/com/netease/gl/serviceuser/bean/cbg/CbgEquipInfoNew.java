/*
 * Holds one equipment listing as plain public fields, plus two helpers that turn nullable values
 * into display strings: notNull maps null to an empty string and arrToStr joins a string list.
 * Unset numeric fields stay 0 and unset lists stay null.
 */
package com.netease.gl.serviceuser.bean.cbg;

import com.netease.xcrash.Util;

import java.util.List;

public class CbgEquipInfoNew {
    public String serverName;
    public String areaServerName;
    public String icon;
    public String rawIcon;
    public String shareUrl;
    public String equipName;
    public String gameOrderSn;
    public String subtitle;
    public String equipDetailUrl;
    public String statusDesc;
    public String descSumup;
    public String platform;
    public String product;
    public String areaName;
    public String id;
    public String serverId;
    public String eid;
    public int equipLevel;
    public int kindId;
    public int parentKindId;
    public int serverType;
    public int price;
    public int oldPrice;
    public int createTime;
    public int updateTime;
    public int deleteTime;
    public boolean acceptBargain;
    public int passFairShow;
    public int hostNUm;
    public List<String> aggAddedAttrs;
    public List<String> highlights;


    /**
     * Only null is replaced; an empty string passes through unchanged.
     */
    public String notNull(String s) {
        return s == null ? "" : s;
    }

    // Joins the items with a separator; a null list gives an empty string.
    public String arrToStr(List<String> arr) {
        if (arr == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < arr.size(); i++) {
            // A null item is appended as the text "null", not skipped.
            sb.append(arr.get(i));

            // The separator goes only between items: [a, b, c] gives a, sep, b, sep, c with none
            // at the end. One item gives just that item, and an empty list gives "".
            if (i != arr.size() - 1) {
                // Util.d runs on an encoded literal to produce the separator, and it is called
                // again for each separator.
                sb.append(Util.d("3A==\n"));
            }
        }

        return sb.toString();
    }


}
