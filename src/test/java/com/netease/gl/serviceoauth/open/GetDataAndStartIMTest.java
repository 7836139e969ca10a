package com.netease.gl.serviceoauth.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.net.Uri;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.godlikeshare.GLPictureMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/**
 * The task that copies the image another app shares to an IM chat into the open-share folder.
 */
@RunWith(RobolectricTestRunner.class)
public class GetDataAndStartIMTest {

    @Test
    public void fileUriIntoOwnDataDirIsNotCopied() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProfile.context = app;
        File own = new File(app.getFilesDir(), "own.png");
        try (FileOutputStream out = new FileOutputStream(own)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        GLPictureMessage message = new GLPictureMessage();
        message.setImagesUri(Collections.singletonList(Uri.fromFile(own)));
        int[] copyFails = {0};

        assertNull(new GetDataAndStartIM(app, message, () -> copyFails[0]++).doInBackground());
        assertEquals(1, copyFails[0]);
    }
}
