package com.netease.gl.serviceaccount.db.entity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.gl.serviceaccount.model.AccountSource;
import com.netease.gl.serviceaccount.model.AuthType;

import org.junit.Test;

public class AuthEntityTest {

    private static AuthEntity entity(AuthType type, String source) {
        AuthEntity entity = new AuthEntity();
        entity.setAuthType(type.getRaw());
        entity.setAccountSource(source);
        return entity;
    }

    @Test
    public void storedAuthTypeReadsBackAsTheSameType() {
        for (AuthType type : AuthType.values()) {
            AuthEntity entity = entity(type, null);
            assertSame(type, AuthType.getAuthType(entity.getAuthType()));
        }
        assertSame(AuthType.None, AuthType.getAuthType(-1));
    }

    @Test
    public void withoutSourceOnlyMobileAndUrsCountAsUrsAccounts() {
        assertFalse(entity(AuthType.Mobile, null).isNotUrsAccount());
        assertFalse(entity(AuthType.URS, "").isNotUrsAccount());
        assertTrue(entity(AuthType.MobilePwd, null).isNotUrsAccount());
        assertTrue(entity(AuthType.GameAuth, null).isGameAuth());
    }

    @Test
    public void accountSourceDecidesOverAuthType() {
        assertTrue(entity(AuthType.URS, AccountSource.UNI_SDK.getSource()).isNotUrsAccount());
        assertFalse(entity(AuthType.GameAuth, AccountSource.URS.getSource()).isNotUrsAccount());
    }
}
