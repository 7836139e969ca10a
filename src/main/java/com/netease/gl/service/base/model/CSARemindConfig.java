/*
 * Serializable holder for reminder thresholds and their reason texts. Every int threshold starts
 * at -1 and the question starts as an empty string until it is assigned.
 */
package com.netease.gl.service.base.model;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.modulebase.R;

import java.io.Serializable;

public class CSARemindConfig implements Serializable {

    public int vipFlag = -1;

    public int noAnswerZ = -1;
    public int noFeedbackY = -1;
    public int helplessX = -1;
    public String question = "";
    public int userVip = -1;

    /**
     * These are read from app string resources when the class is first initialized, so AppProfile
     * must already have a context by then. Because they are static, they are not part of the
     * serialized state.
     */
    public final static String SpriteReason_X = AppProfile.getContext().getString(R.string.review_times_more_than);
    public final static String SpriteReason_Y = AppProfile.getContext().getString(R.string.no_review_times_more_than);
    public final static String SpriteReason_Z = AppProfile.getContext().getString(R.string.no_reply_times_more_than);
    public final static String SpriteReason_VIP = AppProfile.getContext().getString(R.string.vip_level_more_than);
}
