package com.netease.gl.serviceaccount.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The masked account the web pages and the account list show: the middle of a phone number or of
 * a mail name never shows, the ends and the mail domain do.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountHelperTest {

    @Test
    public void middleOfPhoneAndMailNameIsHidden() {
        String phone = AccountHelper.desensitizationAccount("13812345678");
        assertTrue(phone.startsWith("138"));
        assertTrue(phone.endsWith("5678"));
        assertFalse(phone.contains("1234"));

        String mail = AccountHelper.desensitizationAccount("abcdefg@mail.example");
        assertTrue(mail.startsWith("ab"));
        assertTrue(mail.endsWith("g@mail.example"));
        assertFalse(mail.contains("cdef"));

        String shortMail = AccountHelper.desensitizationAccount("abcde@mail.example");
        assertTrue(shortMail.startsWith("ab"));
        assertFalse(shortMail.contains("cde"));
        assertTrue(shortMail.endsWith("@mail.example"));

        assertEquals("1234567", AccountHelper.desensitizationAccount("1234567"));
        assertEquals("", AccountHelper.desensitizationAccount(null));
    }
}
