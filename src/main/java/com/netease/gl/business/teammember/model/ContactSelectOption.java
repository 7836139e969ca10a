package com.netease.gl.business.teammember.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 联系人 (群成员) 选择页的参数.
 */
public class ContactSelectOption implements Serializable {

    /** 选择页标题. */
    public String selectTitle;

    /** 搜索页标题. */
    public String searchTitle;

    /** 群 id: 从该群的成员中选择. */
    public String teamId;

    /** 已选中的帐号. */
    public ArrayList<String> alreadySelectedAccounts;

    /** 是否单选. */
    public boolean singleSelectMode = false;

    /** 最多可选人数. */
    public int maxSelectNum = Integer.MAX_VALUE;

    /** 超过最多可选人数时的提示. */
    public String maxSelectTips;

    /** 是否可以选择群. */
    public boolean includeTeamMode = false;
}
