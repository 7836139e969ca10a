package com.netease.share.sticker.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sticker module's file paths and text files.
 */
@RunWith(RobolectricTestRunner.class)
public class DependentUtilsTest {

    @Test
    public void tempFilesGoInsideTheTempFolder() {
        Application app = RuntimeEnvironment.getApplication();
        DependentUtils.init(app, "u1", app.getFilesDir() + "/emotion/");
        assertEquals(app.getFilesDir() + "/emotion/temp/a.png",
                DependentUtils.getWritePath("a.png", DependentUtils.StorageType.Temp));
    }

    @Test
    public void nullTextIsSavedAsAnEmptyFile() {
        Application app = RuntimeEnvironment.getApplication();
        String path = new File(app.getFilesDir(), "emotion/u1/config.json").getPath();
        assertEquals(0, DependentUtils.save(path, (String) null));
        assertEquals("", DependentUtils.loadAsString(path));
    }
}
