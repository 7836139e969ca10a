package com.netease.gl.business.teammember.model;

/**
 * 群成员选择页的参数: 可过滤掉群主, 管理员或自己.
 */
public class TeamSelectOption extends ContactSelectOption {

    public boolean needFilterOwner = false;

    public boolean needFilterManager = false;

    public boolean needFilterMyself = false;
}
