package com.netease.gl.business.ait;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.stream.JsonWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.StringWriter;

/** Storing the @-mentions of a draft: each @-block is written with the segments still whole in the input box. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AitPersistenceUtilsTest {

    @Test
    public void aBrokenSegmentIsNotStored() throws Exception {
        AitBlock block = new AitBlock("@ann", 0);
        block.addSegment(0);
        block.addSegment(10).setBroken(true);
        StringWriter out = new StringWriter();

        new AitPersistenceUtils.AitBlockTypeAdapter().write(new JsonWriter(out), block);

        assertTrue(out.toString(), out.toString().contains("\\\"s\\\":0"));
        assertFalse(out.toString(), out.toString().contains("\\\"s\\\":10"));
    }
}
