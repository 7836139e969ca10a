package com.netease.gl.serviceoauth.open;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.godlikeshare.GLPictureMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The task that copies the images another app shares to a post into the open-share folder.
 */
@RunWith(RobolectricTestRunner.class)
public class GetPathDataAndPostTaskTest {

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

        ArrayList<YixinImage> images = new GetPathDataAndPostTask(app, message).doInBackground();
        assertEquals(0, images.size());
    }
}
