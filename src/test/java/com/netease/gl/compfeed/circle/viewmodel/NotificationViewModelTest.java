package com.netease.gl.compfeed.circle.viewmodel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;

import org.junit.Test;

/**
 * The rule by which the notification list drops repeats (NotificationViewModel.isSameNotification):
 * danmaku notifications (types 37, 38) are the same only by type and stored rowId, the others by
 * sender, recipient, time and type.
 */
public class NotificationViewModelTest {

    private static GLNotificationEntity notice(long rowId, int type, String from, long time) {
        GLNotificationEntity entity = new GLNotificationEntity();
        entity.setRowId(rowId);
        entity.setType(type);
        entity.setFromUid(from);
        entity.setTo("me");
        entity.setTime(time);
        return entity;
    }

    @Test
    public void danmakuRepeatsMatchByRowIdAndOthersBySenderTimeAndType() {
        // two danmaku likes from one sender at one time are still different rows
        assertFalse(NotificationViewModel.isSameNotification(notice(1, 37, "a", 10), notice(2, 37, "a", 10)));
        assertTrue(NotificationViewModel.isSameNotification(notice(5, 38, "a", 10), notice(5, 38, "b", 20)));
        assertFalse(NotificationViewModel.isSameNotification(notice(5, 38, "a", 10), notice(5, 37, "a", 10)));
        // an unsaved danmaku row (rowId 0) never matches
        assertFalse(NotificationViewModel.isSameNotification(notice(0, 37, "a", 10), notice(0, 37, "a", 10)));

        // a comment arriving twice (different rows) is one notification
        assertTrue(NotificationViewModel.isSameNotification(notice(1, 2, "a", 10), notice(2, 2, "a", 10)));
        assertFalse(NotificationViewModel.isSameNotification(notice(1, 2, "a", 10), notice(2, 2, "a", 11)));
        assertFalse(NotificationViewModel.isSameNotification(notice(1, 2, "a", 10), notice(2, 6, "a", 10)));
    }
}
