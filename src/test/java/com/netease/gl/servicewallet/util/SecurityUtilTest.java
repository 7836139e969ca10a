package com.netease.gl.servicewallet.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

/**
 * The wallet requests' crypto: request data goes out AES-encrypted with a 16-character key that itself
 * goes out RSA-encrypted with the server's public key (doubleEncrypt), and the answer comes back
 * AES-encrypted with the same key. Checked on bytes: the hex form pads with a hidden string.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityUtilTest {

    @Test
    public void aesRoundTripsAndTheRsaKeyPartOpensWithThePairsPrivateKey() throws Exception {
        byte[] data = "{\"balance\":\"12.50\",\"pid\":\"g1\"}".getBytes(StandardCharsets.UTF_8);
        SecretKeySpec aesKey = SecurityUtil.getAESKeyFromBytes("0123456789abcdef".getBytes(StandardCharsets.UTF_8));
        byte[] sealed = SecurityUtil.encryptByAES(data, aesKey);
        assertFalse(Arrays.equals(data, sealed));
        assertEquals(0, sealed.length % 16);
        assertArrayEquals(data, SecurityUtil.decryptByAES(sealed, aesKey));

        String[] pair = SecurityUtil.generateBase64RSAKeyPair(1024);
        PublicKey publicKey = SecurityUtil.getRSAPublicKeyFromString(pair[0]);
        PrivateKey privateKey = SecurityUtil.getRSAPrivateKeyFromString(pair[1]);
        byte[] keyPart = SecurityUtil.encryptByRSAWtihEcbPkcs1("0123456789abcdef".getBytes(StandardCharsets.UTF_8), publicKey);
        assertEquals(128, keyPart.length);
        assertEquals("0123456789abcdef", new String(SecurityUtil.decryptByRSAWithEcbPkcs1(keyPart, privateKey),
                StandardCharsets.UTF_8));
    }
}
