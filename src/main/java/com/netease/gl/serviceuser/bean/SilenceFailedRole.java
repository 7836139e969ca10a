package com.netease.gl.serviceuser.bean;

import java.util.List;

/** The roles whose silent login failed for a user, kept as JSON in the home settings for a day. */
public class SilenceFailedRole {

    public String uId;

    public List<String> roleIdList;

    public String recordTime;
}
