package com.netease.gl.glbase.util.string;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The phone number rules that the booking check (isMobile) and the number forms rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneNumberUtilTest {

    @Test
    public void mobileNumbersWithOrWithoutPrefixAreTold() {
        assertTrue(PhoneNumberUtil.isMobile("13812345678"));
        assertTrue(PhoneNumberUtil.isMobile("+8613812345678"));
        assertEquals("13812345678", PhoneNumberUtil.processMobile("+8613812345678"));
        assertFalse(PhoneNumberUtil.isMobile("23812345678"));
        assertFalse(PhoneNumberUtil.isMobile("1381234567"));
        assertFalse(PhoneNumberUtil.isMobile(null));
    }

    @Test
    public void fixedNumbersKeepTheirCityCode() {
        assertTrue(PhoneNumberUtil.isFixed("12345678"));
        assertFalse(PhoneNumberUtil.isFixedWithCityCode("12345678"));
        assertTrue(PhoneNumberUtil.isFixedWithCityCode("010-12345678"));
        assertEquals("010-12345678", PhoneNumberUtil.processFixed("010-12345678"));
        assertNull(PhoneNumberUtil.processFixed("12-34"));
    }

    @Test
    public void numbersAreReadOutOfFreeText() {
        assertArrayEquals(new String[]{null, "13812345678"}, PhoneNumberUtil.processNumber("(138) 1234 5678"));
        assertNull(PhoneNumberUtil.processNumber("138 abc"));
        assertArrayEquals(new String[]{"86", "13812345678"}, PhoneNumberUtil.partsOfCanonical("+86-13812345678"));
        assertEquals("13812345678", PhoneNumberUtil.numberOfCanonical("13812345678"));
        assertTrue(PhoneNumberUtil.isCertId("11010519491231002X"));
        assertFalse(PhoneNumberUtil.isCertId("1101051949123100"));
    }
}
