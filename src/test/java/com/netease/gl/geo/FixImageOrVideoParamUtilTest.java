package com.netease.gl.geo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.netease.gl.geo.model.YixinImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

/** The pickers' fixes of a media's size: a picture's from its file, a turned video's with its sides swapped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FixImageOrVideoParamUtilTest {

    @Test
    public void aPictureWithNoSizeTakesItsFilesSize() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(48, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        YixinImage image = YixinImage.Builder.newBuilder().setPath(file.getPath()).build();

        FixImageOrVideoParamUtil.fixImageWidthAndHeightIfZero(image);
        assertEquals(48, image.getWidth());
        assertEquals(36, image.getHeight());
    }

    @Test
    public void aVideoTurnedAQuarterSwapsItsSides() {
        String turned = "/sdcard/DCIM/turned.mp4";
        ShadowMediaMetadataRetriever.addMetadata(turned, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(turned, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(turned, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        String upright = "/sdcard/DCIM/upright.mp4";
        ShadowMediaMetadataRetriever.addMetadata(upright, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(upright, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(upright, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");

        YixinImage video = YixinImage.Builder.newBuilder().setPath(turned).setMimeType("video/mp4")
                .setWidth(1920).setHeight(1080).build();
        FixImageOrVideoParamUtil.fixVideoWidthHeightByRotaton(video);
        assertEquals(1080, video.getWidth());
        assertEquals(1920, video.getHeight());

        YixinImage other = YixinImage.Builder.newBuilder().setPath(upright).setMimeType("video/mp4").build();
        FixImageOrVideoParamUtil.fixVideoWidthHeightByRotaton(other);
        assertEquals(1920, other.getWidth());
        assertEquals(1080, other.getHeight());
    }
}
