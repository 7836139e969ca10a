package com.netease.loginapi.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommonsTest {

    @Test
    public void verifyEmailAcceptsDotsInNameAndDomain() {
        assertTrue(Commons.verifyEmail("zhang.san@mail.163.com"));
    }
}
