/*
 * Runs in the background to turn the byte arrays of a shared picture message into images and add
 * each one to the media store, then, on the main thread, opens the feed posting screen with those
 * images, the message text and the source app details. The caller builds the task with a context
 * and the message, then executes it. When doInBackground returns null or an empty list,
 * onPostExecute stops early. The app details come from the ShareRequestHolder singleton, so the
 * current request should be set there before the task finishes.
 */
package com.netease.gl.serviceoauth.open;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.serviceoauth.OAuthRouter;
import com.netease.gl.serviceoauth.event.SdkPostEvent;
import com.netease.godlikeshare.GLPictureMessage;
import com.netease.xcrash.Util;

import java.util.ArrayList;

public class SaveSharePictureThenPostTask extends AsyncTask<Void, Void, ArrayList<YixinImage>> {

    public Context context;
    public GLPictureMessage glPictureMessage;

    public SaveSharePictureThenPostTask(Context context, GLPictureMessage glPictureMessage) {
        this.context = context;
        this.glPictureMessage = glPictureMessage;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public ArrayList<YixinImage> doInBackground(Void... params) {
        // A missing message or empty image data returns null, which onPostExecute treats as
        // nothing to post.
        if (glPictureMessage == null || glPictureMessage.getImagesData() == null || glPictureMessage.getImagesData().size() <= 0) {
            return null;
        }
        // A null or empty conversion result is passed through unchanged, so no media store rows
        // are written and nothing is posted.
        ArrayList<YixinImage> yixinImages = OpenSdkShareUtil.getImagesBySharePictureByteArray(glPictureMessage.getImagesData());
        if (yixinImages == null || yixinImages.size() <= 0) {
            return yixinImages;
        }
        for(int i = 0 ; i < yixinImages.size(); i++){
            YixinImage yixinImage = yixinImages.get(i);
            // The initial capacity of 2 is only a sizing hint; the map grows to hold the four
            // values put below.
            ContentValues contentValues = new ContentValues(2);
            contentValues.put(Util.d(""), yixinImage.getMimeType());
            contentValues.put(Util.d(""), yixinImage.getPath());
            contentValues.put(Util.d(""), yixinImage.getWidth());
            contentValues.put(Util.d(""), yixinImage.getHeight());
            // Adds one row per image to the external images collection; the returned URI is not
            // kept, so the list is returned as it was converted.
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        return yixinImages;
    }

    @Override
    public void onPostExecute(ArrayList<YixinImage> yixinImages) {
        super.onPostExecute(yixinImages);
        if (yixinImages == null || yixinImages.size() <= 0) {
            return;
        }

        /***
         * 发射发送结果事件
         */
        String text = null;
        // Text stays null when the message is null.
        if(this.glPictureMessage!=null){
            text = this.glPictureMessage.getText();
        }
        // Any exception while recording, posting the event or building the draft is printed and
        // swallowed, so the posting screen is then not opened.
        try {
            OAuthRouter.router.recordFeedPostLocation(Util.d(""));
            EventbusUtil.post(new SdkPostEvent());
            // This is null when the holder has no current request, and the draft then gets a null
            // app info JSON.
            ShareAppInfo shareAppInfo = ShareRequestHolder.getInstance().getShareAppInfo();
            // The draft carries the images, the app info JSON and the message text; the other
            // positional arguments are fixed values.
            PostParams postParams = new PostParams(context)
                    .setFeedDraftEntity(FeedDraftEntity.buildDraftEntity(
                            2,
                            yixinImages,
                            true,
                            shareAppInfo == null ? null : shareAppInfo.getJson(),
                            null,
                            text,
                            null));
            OAuthRouter.router.startPostFeedActivity(postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
