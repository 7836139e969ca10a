package com.netease.godlikeshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SendMessageToGLTest {

    private static SendMessageToGL.Req received(SendMessageToGL.Req sent) {
        Bundle bundle = new Bundle();
        sent.setBundle(bundle);
        SendMessageToGL.Req req = new SendMessageToGL.Req();
        req.getDataFromBundle(bundle);
        return req;
    }

    // A share request packed by the app that shares is read back by GodLike with its scene, message type and fields.
    @Test
    public void shareRequestsArriveWithTheirSceneAndMessage() {
        GLWebpageMessage page = new GLWebpageMessage();
        page.title = "news";
        page.webpageUrl = "https://example.com/a?q=1";
        page.extInfo = "ext";
        SendMessageToGL.Req sent = new SendMessageToGL.Req();
        sent.scene = SendMessageToGL.Req.GLSceneSession;
        sent.transaction = "t1";
        sent.message = page;

        SendMessageToGL.Req req = received(sent);
        assertTrue(req.isLegal());
        assertEquals(SendMessageToGL.Req.GLSceneSession, req.scene);
        assertEquals("t1", req.transaction);
        GLWebpageMessage got = (GLWebpageMessage) req.message;
        assertEquals("news", got.title);
        assertEquals("https://example.com/a?q=1", got.webpageUrl);
        assertEquals("ext", got.extInfo);

        GLTextMessage text = new GLTextMessage();
        text.text = "hello";
        sent = new SendMessageToGL.Req();
        sent.message = text;
        req = received(sent);
        assertEquals(SendMessageToGL.Req.GLSceneTimeline, req.scene);
        assertEquals("hello", ((GLTextMessage) req.message).text);
    }

    // Two pictures may go to the timeline but not to a chat; an empty text and an unknown message type are refused.
    @Test
    public void illegalRequestsAreRefused() {
        GLPictureMessage pictures = new GLPictureMessage();
        pictures.setImagesData(Arrays.asList(new byte[]{1}, new byte[]{2}));
        SendMessageToGL.Req sent = new SendMessageToGL.Req();
        sent.message = pictures;
        SendMessageToGL.Req req = received(sent);
        assertEquals(2, ((GLPictureMessage) req.message).getImagesData().size());
        req.scene = SendMessageToGL.Req.GLSceneSession;
        assertFalse(req.isLegal());

        GLTextMessage empty = new GLTextMessage();
        sent = new SendMessageToGL.Req();
        sent.message = empty;
        assertFalse(received(sent).isLegal());

        Bundle unknown = new Bundle();
        unknown.putInt(BaseRequestMessage.MESSAGE_TYPE_FIELD, 9);
        req = new SendMessageToGL.Req();
        req.getDataFromBundle(unknown);
        assertNull(req.message);
        assertFalse(req.isLegal());
    }

    // Twelve pictures as bytes are more than the receiver reads, so the request is refused even with
    // three paths beside them.
    @Test
    public void tooManyPicturesAreRefusedEvenWithPathsBesideThem() {
        GLPictureMessage pictures = new GLPictureMessage();
        pictures.setImagesData(Collections.nCopies(12, new byte[]{1}));
        pictures.setImagesPath(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg", "/sdcard/DCIM/c.jpg"));
        SendMessageToGL.Req sent = new SendMessageToGL.Req();
        sent.message = pictures;

        assertFalse(sent.isLegal());
    }
}
