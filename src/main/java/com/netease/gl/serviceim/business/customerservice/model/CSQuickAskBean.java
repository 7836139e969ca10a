package com.netease.gl.serviceim.business.customerservice.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 客服会话的快捷提问按钮：displayText 为按钮上的问题，link 不为空时点按钮打开该网页
 */
public class CSQuickAskBean {

    public static final TypeToken<ArrayList<CSQuickAskBean>> REQUEST_TYPE_TOKEN = new TypeToken<ArrayList<CSQuickAskBean>>() {
    };

    public String displayText;

    public String link;
}
