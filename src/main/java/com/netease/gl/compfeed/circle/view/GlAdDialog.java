/*
 * Shows a queued dialog holding one ad image and logs what happens to it. onCreate builds the view
 * from the ad given to setGLAd and logs exposure with the id given to setPageId, so both setters
 * must run before the dialog is first created. When the image URL qualifies, a WebP thumbnail is
 * loaded first and the original is then loaded over it. Each load outcome is logged and kept in
 * fields that the click log reports later. Most methods first ask PatchProxy and skip their own
 * body when it reports the call as supported.
 */
package com.netease.gl.compfeed.circle.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.OperationAdLogHelper;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.event.SquareAdButtonEvent;
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.util.NosUtil;
import com.netease.gl.service.sdk.dialogqueue.ui.QueueAlertDialog;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class GlAdDialog extends QueueAlertDialog {

  /**
   * Handed to every PatchProxy call in this class; the anonymous listeners declare their own field
   * of the same name.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  protected AdData mGLAd;
  /**
   * Creation time in milliseconds, set in onCreate; it stays 0 if the dialog was never created,
   * and logConsumeAd relies on that.
   */
  protected long current;
  protected String mPageId;
  /**
   * Set only by a tap on the cover, before dismiss runs, so dismiss can tell a click from a plain
   * close.
   */
  protected boolean clickAd;
  /**
   * The three fields below hold the outcome of the most recent image load, and logClkGifAdLoad
   * reports them when the ad is clicked.
   */
  private boolean loadSuccess;
  private boolean isThumbnail;
  private String loadErrorMsg;

  public GlAdDialog(Context context) {
    super(context, R.style.loadingDialog);
  }

  public void setGLAd(AdData gLAd) {
    if (PatchProxy.proxy(new Object[]{gLAd}, this, changeQuickRedirect, false, 18786, new Class[]{AdData.class}, Void.TYPE).isSupported) {
      return;
    }
    mGLAd = gLAd;
    // A null ad is still stored, replacing any earlier one; only the flag update is skipped.
    if (gLAd != null) {
      mGLAd.setIsShort(Util.d(""));
    }
  }

  public void setPageId(String pageId) {
    mPageId = pageId;
  }

  public static boolean isOtherDialogShowing() {
    // True when either of the two other dialogs' static flags is set.
    return CircleSignInDialog.sShow || CircleFollowWelcomeDialog.sShowing;
  }

  @Override
  public void show() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18794, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // The call is dropped silently, so onCreate never runs, current stays 0, and logConsumeAd
    // later logs nothing.
    if (isOtherDialogShowing()) {
      return;
    }
    super.show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18785, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
      return;
    }
    // loadLayout calls setView, so it runs before super.onCreate so that the view is already in
    // place while the superclass sets up its content.
    loadLayout();
    super.onCreate(savedInstanceState);
    // Dwell time is measured from this point.
    current = System.currentTimeMillis();
  }

  @Override
  public void dismiss() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18793, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Only square-thumbnail ads that were closed without a click post the event; the cover click
    // sets clickAd first, so its own dismiss skips this.
    if (mGLAd != null && mGLAd.isShowThumbnailInSquare() && !clickAd) {
      // Repeats the flag update made in setGLAd so the posted ad carries it.
      mGLAd.setIsShort(Util.d(""));
      EventbusUtil.post(new SquareAdButtonEvent(mGLAd));
    }
    super.dismiss();
  }

  private void loadLayout() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18787, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gl_ad_layout, null);
    ImageView ivCover = view.findViewById(R.id.iv_cover);

    View ivClose = view.findViewById(R.id.iv_close);
    ivClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ViewClickTracker.track(view);
        if (PatchProxy.proxy(new Object[]{view}, GlAdDialog.this, changeQuickRedirect, false, 18799, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        dismiss();
      }
    });
    // Without an ad or an image path, no load starts and the cover stays empty, but both listeners
    // are still attached.
    String imagePath = mGLAd != null ? mGLAd.getImage() : null;
    if (imagePath != null) {
      tryDisplayThumbnail(ivCover, imagePath);
    }

    ivCover.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ViewClickTracker.track(view);
        if (PatchProxy.proxy(new Object[]{view}, GlAdDialog.this, changeQuickRedirect, false, 18798, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        clickAd = true;
        // The app key comes from cached app info for the last game square; it is null when nothing
        // is cached, and it is passed on as null.
        String squareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
        AppInfoEntity cachedAppInfo = Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(squareId);
        String appKey = cachedAppInfo != null ? cachedAppInfo.getAppKey() : null;
        // Both query parameters are appended before routing, so the router receives the tagged ad.
        Sdks.serviceFeedSdk.adUtils().tryAppendQueryParameter(mGLAd, Util.d(""), appKey);
        Sdks.serviceFeedSdk.adUtils().tryAppendQueryParameter(mGLAd, Util.d(""), Util.d(""));
        FeedRouter.router.glRouterHandle(getContext(), mGLAd);

        // Logged before dismiss, while the dialog and its stored load outcome are still current.
        logAdClick();

        dismiss();
      }
    });
    setView(view);
    // Exposure is logged once per dialog creation, when the layout is built rather than when the
    // image appears.
    logExposure();
  }

  private boolean needThumbnail(String originUrl) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{originUrl}, this, changeQuickRedirect, false, 18788, new Class[]{String.class}, Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    } else {
      // A thumbnail is used only if all three hold: the URL is non-null, its lowercase form
      // contains the marker, and NosUtil recognises its host.
      return originUrl != null && originUrl.toLowerCase().contains(Util.d("")) && NosUtil.containsHost(originUrl);
    }
  }

  private void logExpGifAdLoad(boolean success, boolean isThumbnail, String errorMsg) {
    if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte)1 : (byte)0), new Byte(isThumbnail ? (byte)1 : (byte)0), errorMsg}, this, changeQuickRedirect, false, 18791, new Class[]{Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
      return;
    }

    // Each finished load overwrites these fields. On the thumbnail path, a successful thumbnail
    // sets isThumbnail to true, and the later original load sets it back to false.
    this.loadSuccess = success;
    this.isThumbnail = isThumbnail;
    this.loadErrorMsg = errorMsg;

    String image = mGLAd != null ? mGLAd.getImage() : null;
    // The fields above are stored even when this check fails; only the log call depends on the
    // marker in the image URL.
    boolean shouldLog = image != null && image.toLowerCase().contains(Util.d(""));
    if (shouldLog) {
      String aid = mPageId;
      String sid = AdCardLogger.getAdInfo(mGLAd);
      AdCardLogger.exp_gif_ad_load(aid, sid, isThumbnail, success, Util.d(""), errorMsg);
    }

  }

  private void logClkGifAdLoad() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18792, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    String image = mGLAd != null ? mGLAd.getImage() : null;
    boolean shouldLog = image != null && image.toLowerCase().contains(Util.d(""));
    if (shouldLog) {
      String aid = mPageId;
      String sid = AdCardLogger.getAdInfo(mGLAd);
      // Reports the stored outcome of the last load that finished before the click, or false,
      // false and null if no load has finished yet.
      AdCardLogger.clk_gif_ad_load(aid, sid, this.isThumbnail, this.loadSuccess, Util.d(""), this.loadErrorMsg);
    }
  }

  private void tryDisplayImage(ImageView imageView, String imagePath) {
    if (PatchProxy.proxy(new Object[]{imageView, imagePath}, this, changeQuickRedirect, false, 18790, new Class[]{ImageView.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    // Reusing the drawable already shown, such as a loaded thumbnail, keeps it visible while the
    // original loads, instead of showing a blank view.
    Drawable placeholder = imageView.getDrawable();
    if (placeholder == null) {
      placeholder = ContextCompat.getDrawable(getContext(), R.drawable.bg_transparent);
    }
    // The image is drawn with rounded corners of radius 6.
    GLImageLoader.build(imageView)
        .displayRoundImage(imagePath, 6, false)
        .setLoadingPlaceHolder(placeholder)
        .setRequestListener(new RequestListener() {

          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean isFirstResource) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{e, o, target, new Byte(isFirstResource ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 18806, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
              return (Boolean) result.result;
            } else {
              String errorMsg = e != null ? e.getMessage() : null;
              logExpGifAdLoad(false, false, errorMsg);
              // Returning false leaves Glide to finish with its normal failure handling on the
              // target.
              return false;
            }
          }

          @Override
          public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 18807, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
              return (Boolean) result.result;
            } else {
              logExpGifAdLoad(true, false, null);
              // Returning false lets Glide put the resource into the view as usual.
              return false;
            }
          }
        })
        .into(imageView);
  }

  private void tryDisplayThumbnail(final ImageView imageView, final String imagePath) {
    if (PatchProxy.proxy(new Object[]{imageView, imagePath}, this, changeQuickRedirect, false, 18789, new Class[]{ImageView.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    if (needThumbnail(imagePath)) {
      // The thumbnail is the WebP form of the same URL, built by NosUtil.
      String thumbnailUrl = NosUtil.toWebpUrl(imagePath);
      GLImageLoader.build(imageView)
          .displayRoundImage(thumbnailUrl, 6, false)
          .setPlaceHolder(R.drawable.bg_transparent)
          .setRequestListener(new RequestListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean isFirstResource) {
              PatchProxyResult result = PatchProxy.proxy(new Object[]{e, o, target, new Byte(isFirstResource ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 18802, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
              if (result.isSupported) {
                return (Boolean) result.result;
              } else {
                String errorMsg = e != null ? e.getMessage() : null;
                logExpGifAdLoad(false, true, errorMsg);
                // Fall back to loading the original image
                imageView.post(() -> {
                  // Posting to the view's queue starts the new request on the same view after this
                  // Glide callback returns, rather than from inside it.
                  if (!PatchProxy.proxy(new Object[]{imageView, imagePath}, this, changeQuickRedirect, false, 18805, new Class[]{ImageView.class, String.class}, Void.TYPE).isSupported) {
                    tryDisplayImage(imageView, imagePath);
                  }
                });
                return false;
              }
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
              PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 18803, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
              if (result.isSupported) {
                return (Boolean) result.result;
              } else {
                // Recorded as a thumbnail success, then overwritten once the original finishes
                // loading.
                logExpGifAdLoad(true, true, null);
                // Thumbnail shown, now load the original image over it
                imageView.post(() -> {
                if (!PatchProxy.proxy(new Object[]{imageView, imagePath}, this, changeQuickRedirect, false, 18804, new Class[]{ImageView.class, String.class}, Void.TYPE).isSupported) {
                    tryDisplayImage(imageView, imagePath);
                }
                });
                return false;
              }
            }
          })
          .into(imageView);
    } else {
      // URLs that do not qualify load the original image straight away, with no thumbnail step.
      tryDisplayImage(imageView, imagePath);
    }
  }

  /**
   * 启动弹窗点击广告, 发送点击广告日志
   */
  public void logAdClick() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18795, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    if (mGLAd != null) {
      // The startup-dialog click log needs only the ad, while the place click also needs a
      // non-empty page id.
      OperationAdLogHelper.clkStartupDialog(mGLAd);
      if (!TextUtils.isEmpty(mPageId)) {
        AdCardLogger.clk_ad_place(mPageId, mGLAd);
      }
      logClkGifAdLoad();
    }
  }

  /**
   * 广告弹窗停留时长, 发送消耗广告日志
   */
  public void logConsumeAd() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18797, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    try {
      // Zero means onCreate never ran, for example when show was suppressed. Created at 1000 and
      // called at 4500, the dwell time is 3500 ms.
      if (current != 0) {
        long place = System.currentTimeMillis() - current;

        OperationAdLogHelper.exposureStartupDialog(mGLAd, place);

        AdCardLogger.consume_ad_place(mPageId, mGLAd, place);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 弹窗展示时, 发送广告曝光日志
   */
  public void logExposure() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18796, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Both a non-empty page id and an ad are required; otherwise nothing is logged.
    if (!TextUtils.isEmpty(mPageId)) {
      if (mGLAd != null) {
        AdCardLogger.exposure_ad_place(mPageId, mGLAd);
      }
    }
  }

}
