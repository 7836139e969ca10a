package com.netease.epay.sdk.base.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.netease.epay.sdk.base.model.CustomerDataBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Credentials that travel in a parcel (an intent, saved state, CustomerDataBus.deepCopy) come
 * back with the same login type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCredentialsInternalTest {

    @Test
    public void aParcelledCopyKeepsTheLoginType() {
        UserCredentialsInternal uc = new UserCredentialsInternal(UserCredentialsInternal.LoginType.COOKIE);
        uc.cookie = "c";
        uc.cookieType = "t";
        Parcel parcel = Parcel.obtain();
        try {
            uc.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            UserCredentialsInternal copy = UserCredentialsInternal.CREATOR.createFromParcel(parcel);
            assertEquals(UserCredentialsInternal.LoginType.COOKIE, copy.getLoginType());
            assertEquals("c", copy.cookie);
            assertEquals("t", copy.cookieType);
        } finally {
            parcel.recycle();
        }

        CustomerDataBus bus = new CustomerDataBus();
        bus.userCredentials = new UserCredentialsInternal(UserCredentialsInternal.LoginType.TOKEN);
        assertEquals(UserCredentialsInternal.LoginType.TOKEN, bus.deepCopy().getUserLoginType());
    }
}
