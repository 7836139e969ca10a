package com.netease.ps.unisharer;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import im.yixin.sdk.api.IYXAPI;
import im.yixin.sdk.api.SendMessageToYX;
import im.yixin.sdk.api.YXAPIFactory;
import im.yixin.sdk.api.YXImageMessageData;
import im.yixin.sdk.api.YXMessage;
import im.yixin.sdk.api.YXTextMessageData;
import im.yixin.sdk.api.YXWebPageMessageData;

/**
 * Yixin ShareProvider.
 * <p>
 * Base class of the Yixin share providers; derived classes set name, icon and share scene.
 * </p>
 */
public class YixinBaseProvider extends ShareProvider {

  protected static final String PACKAGE_NAME = "im.yixin";

  private static final int THUMB_SIZE = 150;
  /**
   * 32 * 1024 = 32768 bytes.
   */
  private static final int THUMB_BYTE_LIMIT = 32 * 1024; // 32Kb

  /* instance variables related to APIs */
  protected IYXAPI mApi;
  
  /* protected variables */
  protected String mName;
  protected Drawable mIcon;
  protected int mShareScene;

  /**
   * Static inner class for the builder to build YXMessage.
   * <p>
   * User can set different type of media as share content by building YXMessage instance via Builder.
   * </p>
   */
  public static class YXMessageBuilder {
    private YXMessage mYXMessage;

    public YXMessageBuilder() {
      mYXMessage = new YXMessage();
    }
    
    public YXMessageBuilder(ShareContent shareContent) {
      mYXMessage = new YXMessage();
      
      /* set share media: 1 = web, 0 = text, 4 = image */
      switch (shareContent.contentType) {
        // Any type other than 1, 0 or 4 leaves messageData unset.
        case 1:
          this.setWebUrl(shareContent.webUrl);
          break;
        case 0:
          this.setText(shareContent.altText);
          break;
        case 4:
          this.setImage(shareContent.image);
          break;
      }
      
      /* set share info */
      this.setTitleAndMsg(shareContent.title, shareContent.desc);
      // A null thumb leaves thumbData unset. If no quality fits under THUMB_BYTE_LIMIT, thumbData
      // becomes null.
      this.setThumb(shareContent.thumb);
    }

    public YXMessage build() {
      return mYXMessage;
    }

    public YXMessageBuilder setTitleAndMsg(String title, String msg) {
      if (title == null || msg == null) {
        throw new RuntimeException("title and msg are required");
      }
      mYXMessage.title = title;
      mYXMessage.description = msg;
      return this;
    }

    /**
     * Set thumbnail for share message.
     * 
     * @param thumb The Bitmap of thumbnail.
     * @return the builder.
     */
    public YXMessageBuilder setThumb(Bitmap thumb) {
      if (thumb != null) {
        // The thumb is scaled to a 150 x 150 square whatever its aspect ratio.
        Bitmap scaledThumb = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        if (scaledThumb != null) {
          mYXMessage.thumbData = Utils.bmp2bytes(scaledThumb, THUMB_BYTE_LIMIT);
        }
      }
      return this;
    }

    /**
     * Set text media for share message.
     * 
     * @param text The text string to be shared.
     * @return the builder.
     */
    public YXMessageBuilder setText(String text) {
      YXTextMessageData textObj = new YXTextMessageData(text);
      mYXMessage.messageData = textObj;
      return this;
    }

    /**
     * Set image media for share message.
     * 
     * @param image The image bitmap to be shared.
     * @return the builder.
     */
    public YXMessageBuilder setImage(Bitmap image) {
      YXImageMessageData imageObj = new YXImageMessageData(image);
      mYXMessage.messageData = imageObj;
      return this;
    }

    /**
     * Set web media for share message.
     * 
     * @param url The web url to be shared.
     * @return the builder.
     */
    public YXMessageBuilder setWebUrl(String url) {
      YXWebPageMessageData webObj = new YXWebPageMessageData(url);
      mYXMessage.messageData = webObj;
      return this;
    }
  }

  /**
   * Constructor.
   * 
   * @param context This app's context.
   */
  public YixinBaseProvider(Context context) {

    // The app id is read from resources and passed only at creation. registerApp takes no
    // arguments.
    mApi = YXAPIFactory.createYXAPI(context, context.getResources().getString(R.string.ntes_ps_unisharer__yixin_appId));
    mApi.registerApp();
  }

  private String buildTransactionValue(String id) {
    // With id "4", the result is "4:" followed by the current time in milliseconds. A null id
    // gives ":" followed by the time.
    return (id != null ? id + ":" : ":") + System.currentTimeMillis();
  }

  @Override
  public boolean covers(ResolveInfo resolveInfo) {
    // Matches only an exact package name, not other packages with the same prefix.
    return resolveInfo.activityInfo.applicationInfo.packageName.equals(PACKAGE_NAME);
  }

  /**
   * Resolve a Yixin ShareTarget, which is the entity of a share.
   * 
   * @param content The message to be shared.
   * @param resolveInfo Passed from PackageManager when querying share-targets.
   * @return the Yixin ShareTarget or null when Yixin is not installed.
   */
  @Override
  public ShareTarget resolve(final ShareContent content, ResolveInfo resolveInfo) {
    // Installation is checked when targets are resolved. No target is offered while the app is
    // absent.
    if (!mApi.isYXAppInstalled()) {
      return null;
    }
    
    return new ShareTarget() {

      @Override
      public String getName() {
        // mName, mIcon and mShareScene are read at call time, so subclasses must set them in their
        // constructors.
        return mName;
      }

      @Override
      public Drawable getIcon() {
        return mIcon;
      }

      @Override
      public void share() {
        
        SendMessageToYX.Req request = new SendMessageToYX.Req();
        request.transaction = buildTransactionValue("" + content.contentType);
        request.message = new YXMessageBuilder(content).build();
        request.scene = mShareScene;
        mApi.sendRequest(request);
      }

      @Override
      public String getIdentifier() {
        // With scene 0 this gives "im.yixin:0". Storage uses this value as its key, so changing
        // the format drops the recorded access times.
        return PACKAGE_NAME + ':' + mShareScene;
      }
    };
  }

}
