package com.netease.gl.serviceuser.proto.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo;

import org.junit.Test;

import java.util.Collections;

public class NeteaseVipInfoWrapperTest {

    private static final NeteaseVipInfo LEVEL_3 =
            new NeteaseVipInfo(Collections.singletonList("g1"), "3", "4", 300, 100, null);

    @Test
    public void memberWithoutAValidCardShowsTheOwnLevel() {
        assertEquals("3", new NeteaseVipInfoWrapper(true, LEVEL_3, null).getCurrentLv());
        ExperienceCardInfo expired = new ExperienceCardInfo(0, 0, null, null, "5", null, null, null, 0, null);
        assertEquals("3", new NeteaseVipInfoWrapper(true, LEVEL_3, expired).getCurrentLv());
    }

    @Test
    public void nonMemberHasNoLevel() {
        assertNull(new NeteaseVipInfoWrapper(false, LEVEL_3, null).getCurrentLv());
        assertNull(new NeteaseVipInfoWrapper(false, LEVEL_3, null).isVipUpwardExperience());
    }
}
