package com.netease.gl.compfeed.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The collect entry's switches (RenreTorExperiment reads them for the entry, count, feedback bar, collect page
 * and guide): only JSON booleans turn a switch off, and the setting's icon wins over the guide ext's image.
 */
@RunWith(RobolectricTestRunner.class)
public class RenreTorConfigLoaderTest {

    @Test
    public void switchesComeFromEntryExtAndIconWinsOverGuideImage() {
        RenreTorConfig config = RenreTorConfigLoader.INSTANCE.buildConfig(
                "{\"entry_enabled\":false,\"count_enabled\":\"false\",\"feedback_enabled\":false,"
                        + "\"collect_page_enabled\":0,\"guide_enabled\":false}",
                "{\"guide_img\":\"http://g/img.png\"}",
                null);
        assertFalse(config.getEntryEnabled());
        assertTrue(config.getCountEnabled());
        assertFalse(config.getFeedbackEnabled());
        assertTrue(config.getCollectPageEnabled());
        assertFalse(config.getGuideEnabled());
        assertEquals("http://g/img.png", config.getGuideImg());

        RenreTorConfig withIcon = RenreTorConfigLoader.INSTANCE.buildConfig(null, "{\"guide_img\":\"http://g/img.png\"}", "http://g/icon.png");
        assertEquals("http://g/icon.png", withIcon.getGuideImg());
        assertTrue(withIcon.getEntryEnabled());
    }

    @Test
    public void brokenOrNonObjectExtKeepsEverythingOn() {
        RenreTorConfig broken = RenreTorConfigLoader.INSTANCE.buildConfig("{not json", "[1]", null);
        assertTrue(broken.getEntryEnabled());
        assertTrue(broken.getFeedbackEnabled());
        assertTrue(broken.getGuideEnabled());
        assertNull(broken.getGuideImg());
    }
}
