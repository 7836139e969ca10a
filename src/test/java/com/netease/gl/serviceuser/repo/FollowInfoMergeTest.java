package com.netease.gl.serviceuser.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbBasic;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * The merge step of the follower/follow list pages (FollowRepoImp.getFollowers ...): each user of
 * the page gets the stored follow row with its fid, or a new row from the page owner's uid.
 */
public class FollowInfoMergeTest {

    private static UserInfo user(String uid) {
        UserInfoPojoDbBasic user = new UserInfoPojoDbBasic();
        user.uinfo = new UserInfoEntity();
        user.uinfo.setUid(uid);
        return user;
    }

    @Test
    public void usersGetTheirStoredRowOrANewOneAndOnlyUsersAreListed() {
        FollowEntity rowB = FollowEntity.build("me", "b");
        rowB.setEachFollow(true);
        FollowEntity rowOther = FollowEntity.build("me", "z");
        List<UserInfo> users = Arrays.asList(user("a"), null, user("b"));

        List<FollowInfo> merged = FollowRepoImp.FollowInfoImpl.buildAsUserInfo(users, Arrays.asList(rowOther, rowB), "me");

        assertEquals(2, merged.size());
        assertEquals("a", merged.get(0).getUid());
        assertEquals("me", merged.get(0).getFollow().getUid());
        assertEquals("a", merged.get(0).getFollow().getFid());
        assertFalse(merged.get(0).getUinfo().isEachFollow());
        assertEquals("b", merged.get(1).getUid());
        assertSame(rowB, merged.get(1).getFollow());
        assertTrue(merged.get(1).getUinfo().isEachFollow());
    }
}
