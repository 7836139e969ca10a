package com.netease.gl.service.sdk.dialogqueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import org.junit.Test;

public class DialogFrequencyLimiterTest {

    // When a dialog of the square group is shown, the queue drops the other dialogs of that group.
    @Test
    public void aDialogOfTheSquareGroupNamesTheWholeGroup() {
        Set<String> group = DialogFrequencyLimiter.INSTANCE.getGroupPriorities(DialogQueuePriority.Sign.name());
        assertTrue(group.contains(DialogQueuePriority.TYPE_LOGIN.name()));
        assertTrue(group.contains(DialogQueuePriority.GameUpdateNotify.name()));
        assertEquals(9, group.size());
    }

    @Test
    public void aDialogOutsideEveryGroupNamesNone() {
        assertTrue(DialogFrequencyLimiter.INSTANCE.getGroupPriorities(DialogQueuePriority.QrcodeDialog.name()).isEmpty());
    }
}
