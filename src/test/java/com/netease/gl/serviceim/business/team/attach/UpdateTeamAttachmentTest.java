package com.netease.gl.serviceim.business.team.attach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.netease.gl.coreim.chat.team.constant.TeamAllMuteModeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum;
import com.netease.gl.coreim.chat.team.constant.VerifyTypeEnum;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateTeamAttachmentTest {

    @Test
    public void readsEachUpdatedFieldAsItsType() throws Exception {
        JSONObject fields = new JSONObject()
                .put(String.valueOf(TeamFieldEnum.Name.getValue()), "new name")
                .put(String.valueOf(TeamFieldEnum.VerifyType.getValue()), VerifyTypeEnum.Private.getValue())
                .put(String.valueOf(TeamFieldEnum.MaxMemberCount.getValue()), 200)
                .put(String.valueOf(TeamFieldEnum.AllMute.getValue()), TeamAllMuteModeEnum.MuteALL.getValue());
        UpdateTeamAttachment attachment = new UpdateTeamAttachment();
        attachment.parse(new JSONObject().put("", fields));

        assertEquals(4, attachment.getUpdatedFields().size());
        assertEquals("new name", attachment.getUpdatedFields().get(TeamFieldEnum.Name));
        assertEquals(VerifyTypeEnum.Private, attachment.getUpdatedFields().get(TeamFieldEnum.VerifyType));
        assertEquals(200, attachment.getUpdatedFields().get(TeamFieldEnum.MaxMemberCount));
        assertEquals(TeamAllMuteModeEnum.MuteALL, attachment.getUpdatedFields().get(TeamFieldEnum.AllMute));
        assertFalse(attachment.getUpdatedFields().containsKey(TeamFieldEnum.Introduce));
    }

    @Test
    public void verifyTypeValueIsItsOrdinal() {
        // TeamHelper.checkJoinTeam compares the stored verify type with ordinal()
        for (VerifyTypeEnum type : VerifyTypeEnum.values()) {
            assertEquals(type.ordinal(), type.getValue());
        }
    }
}
