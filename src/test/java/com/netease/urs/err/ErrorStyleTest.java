package com.netease.urs.err;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The sign-in SDK's error display style: the server's type text picks how the error is shown. */
public class ErrorStyleTest {

    @Test
    public void missingTypeIsUnknown() {
        ErrorStyle style = new ErrorStyle("title", "content", null, null, null, null, null);

        assertEquals(ErrorStyle.ErrorTipType.UNKNOWN, style.getType());
    }
}
