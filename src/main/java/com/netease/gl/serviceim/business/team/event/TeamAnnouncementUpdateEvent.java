/*
 * Bundles one or more announcement updates into a single event, each update being a Data record
 * keyed by announcement id with feedback, status and detail-view flags. The static
 * createConfirmEvent builds the one-item case for an announcement the user has confirmed.
 */
package com.netease.gl.serviceim.business.team.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.List;

/**
 * 战队公告更新 Event
 */
public class TeamAnnouncementUpdateEvent {

    /**
     * Patch hook checked first by createConfirmEvent; when PatchProxy reports the call as
     * supported, its result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class Data {

        public String announcementId;
        public boolean feedbackStatus;

        public int status;

        public boolean hasViewDetail;

        public Data(String announcementId) {
            this.announcementId = announcementId;
        }

        public Data(String announcementId, boolean feedbackStatus) {
            this.announcementId = announcementId;
            this.feedbackStatus = feedbackStatus;
        }
    }


    public List<Data> list;

    public TeamAnnouncementUpdateEvent(List<Data> list) {
        this.list = list;
    }

    /**
     * Returns an event whose list is an immutable singleton, so callers cannot add to it; the one
     * Data has feedbackStatus and hasViewDetail set to true and status left at 0.
     */
    public static TeamAnnouncementUpdateEvent createConfirmEvent(String announcementId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{announcementId}, null, changeQuickRedirect, true, 113859, new Class[]{String.class}, TeamAnnouncementUpdateEvent.class);
        if (result.isSupported) {
            return (TeamAnnouncementUpdateEvent) result.result;
        }
        Data data = new Data(announcementId, true);
        data.hasViewDetail = true;
        TeamAnnouncementUpdateEvent event = new TeamAnnouncementUpdateEvent(Collections.singletonList(data));
        return event;
    }

}
