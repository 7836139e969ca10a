package com.netease.urs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.netease.urs.err.URSException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the QR sign-in reads from a scanned code: id and product, or a code to check with the server first. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeDataTest {

    @Test
    public void readsUrlAndJsonCodesAndRejectsOthers() throws Exception {
        QrCodeData direct = new QrCodeData("https://qr.example/login?u=ID1&p=prod");
        assertTrue(direct.hasQrData());
        assertFalse(direct.hasValidUrl());
        assertEquals("ID1", direct.qrId);
        assertEquals("prod", direct.qrProduct);

        // no id and product: the code is checked with the server (qrCheck) under its uuid and urls
        QrCodeData toCheck = new QrCodeData("https://qr.example/login?uuid=U9&url=first&url2=second");
        assertFalse(toCheck.hasQrData());
        assertTrue(toCheck.hasValidUrl());
        assertEquals("U9", toCheck.qrId);
        assertEquals("first", toCheck.loginUrl);
        assertEquals("second", toCheck.secondaryUrl);

        // the server's answer to that check, as QrLoginHandler caches it
        QrCodeData answer = new QrCodeData("{\"qrId\":\"J1\",\"qrProduct\":\"P1\"}");
        assertEquals("J1", answer.qrId);
        assertEquals("P1", answer.qrProduct);

        try {
            new QrCodeData("not a code");
            fail();
        } catch (URSException e) {
            assertEquals(660003, e.getCode());
        }
    }
}
