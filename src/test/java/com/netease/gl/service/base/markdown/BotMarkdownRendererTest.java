package com.netease.gl.service.base.markdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.service.base.markdown.config.MarkdownRenderScene;
import com.netease.gl.service.base.markdown.table.TablePlaceHolderSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A bot's markdown answer in a chat: its text is kept without the marks, and a table becomes one placeholder
 * character whose span the chat row lays the scrollable table view over.
 */
@RunWith(RobolectricTestRunner.class)
public class BotMarkdownRendererTest {

    @Test
    public void rendersTextAndATablePlaceholder() {
        AppProfile.context = RuntimeEnvironment.getApplication();
        Spanned spanned = BotMarkdownRenderer.INSTANCE.toSpanned(RuntimeEnvironment.getApplication(),
                "## Tips\n\nUse **both** keys.\n\n| key | use |\n|---|---|\n| A | jump |\n| B | run |\n",
                MarkdownRenderScene.IM);

        String text = spanned.toString();
        assertTrue(text, text.contains("Tips"));
        assertTrue(text, text.contains("Use both keys."));
        TablePlaceHolderSpan[] tables = spanned.getSpans(0, spanned.length(), TablePlaceHolderSpan.class);
        assertEquals(1, tables.length);
        assertEquals('\uFFFC', text.charAt(spanned.getSpanStart(tables[0])));
    }
}
