package com.netease.ps.unisharer;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Weixin ShareProvider.
 * <p>
 * Base class of the Weixin share providers; derived classes set name, icon and share scene.
 * </p>
 */
public class WeixinBaseProvider extends ShareProvider {

  protected static final String PACKAGE_NAME = "com.tencent.mm";

  private static final int THUMB_SIZE = 150;
  /**
   * 32 * 1024 = 32768 bytes.
   */
  private static final int THUMB_BYTE_LIMIT = 32 * 1024; // 32Kb

  /* instance variables related to APIs */
  protected IWXAPI mApi;
  
  /* protected variables */
  protected String mName;
  protected Drawable mIcon;
  protected int mShareScene;

  /**
   * Static inner class for the builder to build WXMediaMessage.
   * <p>
   * User can set different type of media as share content by building WXMediaMessage instance via Builder.
   * </p>
   */
  public static class WXMessageBuilder {
    private WXMediaMessage mWXMessage;

    public WXMessageBuilder() {
      mWXMessage = new WXMediaMessage();
    }
    
    public WXMessageBuilder(ShareContent shareContent) {
      mWXMessage = new WXMediaMessage();
      
      /* set share media: 1 = web, 0 = text, 4 = image */
      switch (shareContent.contentType) {
        // Any type other than 1, 0 or 4 leaves mediaObject unset.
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

    public WXMediaMessage build() {
      return mWXMessage;
    }

    public WXMessageBuilder setTitleAndMsg(String title, String msg) {
      if (title == null || msg == null) {
        throw new RuntimeException("title and msg are required");
      }
      mWXMessage.title = title;
      mWXMessage.description = msg;
      return this;
    }

    /**
     * Set thumbnail for share message.
     * 
     * @param thumb The Bitmap of thumbnail.
     * @return the builder.
     */
    public WXMessageBuilder setThumb(Bitmap thumb) {
      if (thumb != null) {
        // The thumb is scaled to a 150 x 150 square whatever its aspect ratio.
        Bitmap scaledThumb = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        if (scaledThumb != null) {
          mWXMessage.thumbData = Utils.bmp2bytes(scaledThumb, THUMB_BYTE_LIMIT);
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
    public WXMessageBuilder setText(String text) {
      WXTextObject textObj = new WXTextObject(text);
      mWXMessage.mediaObject = textObj;
      return this;
    }

    /**
     * Set image media for share message.
     * 
     * @param image The image bitmap to be shared.
     * @return the builder.
     */
    public WXMessageBuilder setImage(Bitmap image) {
      WXImageObject imageObj = new WXImageObject(image);
      mWXMessage.mediaObject = imageObj;
      return this;
    }

    /**
     * Set web media for share message.
     * 
     * @param url The web url to be shared.
     * @return the builder.
     */
    public WXMessageBuilder setWebUrl(String url) {
      WXWebpageObject webObj = new WXWebpageObject(url);
      mWXMessage.mediaObject = webObj;
      return this;
    }
  }

  /**
   * Constructor.
   * 
   * @param context This app's context.
   */
  public WeixinBaseProvider(Context context) {
    Resources res = context.getResources();

    // The same app id string is used to create the API and to register the app.
    mApi = WXAPIFactory.createWXAPI(context, res.getString(R.string.ntes_ps_unisharer__weixin_appId), true);
    mApi.registerApp(res.getString(R.string.ntes_ps_unisharer__weixin_appId));
  }

  private String buildTransactionValue(String id) {
    // With id "1", the result is "1:" followed by the current time in milliseconds. A null id
    // gives ":" followed by the time.
    return (id != null ? id + ":" : ":") + System.currentTimeMillis();
  }

  @Override
  public boolean covers(ResolveInfo resolveInfo) {
    // Matches only an exact package name, not other packages with the same prefix.
    return resolveInfo.activityInfo.applicationInfo.packageName.equals(PACKAGE_NAME);
  }

  /**
   * Resolve a Weixin ShareTarget, which is the entity of a share.
   * 
   * @param content The message to be shared.
   * @param resolveInfo Passed from PackageManager when querying share-targets.
   * @return the Weixin ShareTarget or null when Weixin is not installed.
   */
  @Override
  public ShareTarget resolve(final ShareContent content, ResolveInfo resolveInfo) {
    // Installation is checked when targets are resolved. No target is offered while the app is
    // absent.
    if (!mApi.isWXAppInstalled()) {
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
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = buildTransactionValue("" + content.contentType);
        request.message = new WXMessageBuilder(content).build();
        request.scene = mShareScene;
        mApi.sendReq(request);
      }

      @Override
      public String getIdentifier() {
        // With scene 0 this gives "com.tencent.mm:0". Storage uses this value as its key, so
        // changing the format drops the recorded access times.
        return PACKAGE_NAME + ':' + mShareScene;
      }
    };
  }

}
