package com.netease.gl.service.sdk.greymode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.Gson;
import com.netease.gl.glbase.grey.IGreyItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The grey mode's page rule (GreyModeManager.match): a page turns grey only when its key is listed; a listed key
 * with a rule lets the page decide by that rule, and the answer is kept for pages that allow caching.
 */
@RunWith(RobolectricTestRunner.class)
public class GrepConfigEntityTest {

    private final List<String> asked = new ArrayList<>();

    private IGreyItem page(String key, boolean grey) {
        return new IGreyItem() {
            @Override public View getGreyView() { return null; }
            @Override public String key() { return key; }
            @Override public Boolean canGrey(String rule) {
                asked.add(key + ":" + rule);
                return grey;
            }
        };
    }

    @Test
    public void listedPagesTurnGreyByTheirRule() {
        GrepConfigEntity config = new Gson().fromJson(
                "{\"mode\":\"part\",\"data\":[\"home\",\"feed\"],\"rule\":{\"feed\":\"official_only\"}}",
                GrepConfigEntity.class);

        assertTrue(config.match(page("home", false)));
        assertFalse(config.match(page("settings", true)));
        assertFalse(config.match(page("feed", false)));
        assertEquals(List.of("feed:official_only"), asked);

        // the feed page's answer was kept: it is not asked again
        assertFalse(config.match(page("feed", true)));
        assertEquals(1, asked.size());
        assertFalse(config.match(null));
    }
}
