/*
 * Shows the first image picked through the shared image picker in a crop view, then saves the
 * cropped area to the cache directory and hands the updated image list back to the caller.
 * onCreate reads the intent flags and picker options, loads the image, and keeps the done button
 * disabled until the image is ready. A tap on done asks CropImageView to save, and
 * onBitmapSaveSuccess then replaces the first image's path with the saved file. The flags read in
 * parseIntent decide whether that list goes out as a local broadcast, as an activity result, or
 * both.
 */
package com.netease.gl.service.base.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.widget.customview.CropImageView;
import com.netease.gl.servicemedia.imagepicker.IImagePicker;
import com.netease.gl.servicemedia.imagepicker.option.CropImageViewStyle;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.ui.ImageBaseActivity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片裁剪
 */
public class ImageCropActivity extends ImageBaseActivity implements View.OnClickListener, CropImageView.OnBitmapSaveCompleteListener {
    /**
     * Checked at the start of most methods by PatchProxy.proxy; when the returned result is
     * supported, a hot patch has handled the call and the method returns at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private IImagePicker imagePicker;
    private ImagePickerOption imagePickerOption;
    private CropImageView mCropImageView;
    protected ArrayList<YixinImage> mYixinImages;
    /**
     * Output width and height passed to saveBitmapToFile, taken from the picker option in
     * onCreate.
     */
    private int mOutputX;
    private int mOutputY;
    private boolean mIsSaveRectangle;
    private ImageView ivDone;
    private File cropCacheFolder;
    /**
     * These routing flags start false and stay false unless the intent carries the matching extra;
     * onBitmapSaveSuccess checks them in a fixed order.
     */
    private boolean isForVideoCover = false;
    private boolean isForUserAvator = false;
    private boolean isForComic = false;
    private boolean isForHomePageBg = false;
    /**
     * Defaults to true, so compression stays on unless the intent says otherwise.
     */
    private boolean isCompress = true;

    private String cancelText = "";

    /**
     * Returns 1 when both sides fit the request, otherwise the larger side divided by its
     * requested size with integer division, e.g. 4000x3000 against 1000x1000 gives 4000 / 1000 =
     * 4. When width equals height the height branch is used.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                     int reqHeight) {
        // Raw height and width of image
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height;
            final int halfWidth = width;

            // Divide the larger side by its requested size.
            if (halfWidth > halfHeight) {
                inSampleSize = halfWidth / reqWidth;
            } else {
                inSampleSize = halfHeight / reqHeight;
            }
        }

        return inSampleSize;
    }

    @Override
    public void clearRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90481, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GLImageLoader.clearRequest(mCropImageView);
    }

    @Override
    public void clearMemoryCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90482, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GLImageLoader.clearMemoryCache();
    }

    /**
     * Builds the cache folder once and keeps it in cropCacheFolder, so every save on this instance
     * gets the same File.
     */
    private File buildCropCacheFile() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90480, new Class[0], File.class);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        }
        if (cropCacheFolder == null) {
            cropCacheFolder = new File(getCacheDir() + Util.d(""));
        }
        return cropCacheFolder;
    }

    /**
     * Reads each extra only when it is present, so an absent key keeps the field's default (false
     * for the flags, true for isCompress, an empty cancelText). A null intent leaves every default
     * in place.
     */
    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90474, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            String IS_FOR_AVATOR_EXTRA = Util.d("");
            if (intent.hasExtra(IS_FOR_AVATOR_EXTRA)) {
                isForUserAvator = intent.getBooleanExtra(IS_FOR_AVATOR_EXTRA, false);
            }
            String IS_FOR_COMIC_EXTRA = Util.d("");
            if (intent.hasExtra(IS_FOR_COMIC_EXTRA)) {
                isForComic = intent.getBooleanExtra(IS_FOR_COMIC_EXTRA, false);
            }
            String IS_FOR_HOME_PAGE_BG_EXTRA = Util.d("");
            if (intent.hasExtra(IS_FOR_HOME_PAGE_BG_EXTRA)) {
                isForHomePageBg = intent.getBooleanExtra(IS_FOR_HOME_PAGE_BG_EXTRA, false);
            }
            String CANCEL_TEXT_EXTRA = Util.d("");
            if (intent.hasExtra(CANCEL_TEXT_EXTRA)) {
                cancelText = intent.getStringExtra(CANCEL_TEXT_EXTRA);
            }
            String IS_COMPRESS_EXTRA = Util.d("");
            if (intent.hasExtra(IS_COMPRESS_EXTRA)) {
                isCompress = intent.getBooleanExtra(IS_COMPRESS_EXTRA, true);
            }
            String IS_FOR_VIDEO_COVER_EXTRA = Util.d("");
            if (intent.hasExtra(IS_FOR_VIDEO_COVER_EXTRA)) {
                isForVideoCover = intent.getBooleanExtra(IS_FOR_VIDEO_COVER_EXTRA, false);
            }
        }
    }

    /**
     * Setup order matters. The intent is parsed and picker options are read before any view is
     * configured. The crop view's save listener is set before the done button can ever be enabled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 90472, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setSystemBarColor(this, android.R.color.transparent);
        setContentView(R.layout.activity_image_crop);
        parseIntent();
        imagePicker = Sdks.serviceMediaSdk.imagePicker().imagePicker();
        imagePickerOption = imagePicker.getOption();

        findViewById(R.id.iv_cancel).setOnClickListener(this);
        ivDone = (ImageView) findViewById(R.id.iv_done);
        ivDone.setOnClickListener(this);

        mCropImageView = (CropImageView) findViewById(R.id.cv_crop_image);
        mCropImageView.setOnBitmapSaveCompleteListener(this);

        mOutputX = imagePickerOption.getOutPutX();
        mOutputY = imagePickerOption.getOutPutY();
        mIsSaveRectangle = imagePickerOption.isSaveRectangle();
        // Only the first selected image is cropped; any others stay in the list unchanged and are
        // returned with it.
        mYixinImages = (ArrayList) imagePicker.getSelectedImages(); // cropping takes images only
        // With nothing selected there is nothing to crop, so the activity logs and closes before
        // touching the image loader.
        if (mYixinImages == null || mYixinImages.size() == 0) {
            LogUtil.w(ImageCropActivity.class.getSimpleName(), Util.d(""));
            finish();
            return;
        }
        String path = mYixinImages.get(0).getMediaUri();

        mCropImageView.setFocusStyle(imagePickerOption.getStyle());
        // Focus width and height only apply to the rectangle style; other styles keep the crop
        // view's own sizing.
        if (imagePickerOption.getStyle() == CropImageViewStyle.RECTANGLE) {
            mCropImageView.setFocusSize(imagePickerOption.getFocusWidth(), imagePickerOption.getFocusHeight());
        }
        final View loadingView = findViewById(R.id.pb_loading);
        // Done stays disabled until the load listener reports the image ready, so a save can't run
        // on an empty view.
        setDoneEnable(false);
        GLImageLoader.build(this).options().setPlaceHolder(R.drawable.avatar_default_head)
                .setRequestListener(new RequestListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Returning false lets the loader handle the failure in its usual way; the
                        // loading view stays visible and done stays disabled.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90485, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                        // Generic entry point from the loader; it casts the resource to Drawable
                        // and forwards to the typed overload below.
                        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90484, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                        if (proxyResult.isSupported) {
                            return ((Boolean) proxyResult.result).booleanValue();
                        }
                        // Hides the spinner and enables done once the drawable arrives. Returning
                        // false lets the loader still put the drawable into mCropImageView.
                        loadingView.setVisibility(View.GONE);
                        setDoneEnable(true);
                        return false;
                    }
                }).load(path).into(mCropImageView);
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before the patch check, so a click is recorded even when a patch handles
        // the rest.
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 90475, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_cancel) {
            // Cancel returns RESULT_CANCELED with no data.
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.iv_done) {
            // The save runs through CropImageView, which reports back through onBitmapSaveSuccess
            // or onBitmapSaveError on this activity.
            mCropImageView.saveBitmapToFile(buildCropCacheFile(), mOutputX, mOutputY, mIsSaveRectangle, isCompress);
        }
    }

    @Override
    public void onBitmapSaveSuccess(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 90476, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.e(Util.d(""), file.getAbsolutePath());
        // Removes the first image and inserts a copy whose path points to the saved crop at index
        // 0, so the list keeps its order and size.
        YixinImage yixinImage = YixinImage.Builder.newBuilder(mYixinImages.remove(0)).setPath(file.getAbsolutePath()).build();
        mYixinImages.add(0, yixinImage);
        // The first true flag wins: avatar, then comic, then home page background, then video
        // cover. The comic branch sets no result, so the caller gets the platform default of
        // RESULT_CANCELED.
        if (isForUserAvator) {
            setResult(RESULT_OK);
            sendAvatorByBroadcast(mYixinImages);
        } else if (isForComic) {
            sendComicByBroadcast(mYixinImages);
        } else if (isForHomePageBg) {
            setResult(RESULT_OK);
            sendHomePageBgByBroadcast(mYixinImages);
        } else if (isForVideoCover) {
            String value = Util.d("");
            Intent intent = new Intent();
            intent.putExtra(value, mYixinImages);
            setResult(RESULT_OK, intent);
        } else {
            String value = Util.d("");
            Intent intent = new Intent();
            intent.putExtra(value, mYixinImages);
            // The fallback case returns the list under result code 1004 instead of RESULT_OK.
            setResult(1004, intent);
        }
        // Every branch ends by closing the activity.
        finish();
    }

    @Override
    public void onBitmapSaveError(File file) {

    }

    /**
     * Sends the list to receivers in this app through LocalBroadcastManager, and sends nothing
     * when the list is null or empty. The comic and home page methods below follow the same steps
     * with their own action and extra key.
     */
    private void sendAvatorByBroadcast(ArrayList<YixinImage> paths) {
        if (PatchProxy.proxy(new Object[]{paths}, this, changeQuickRedirect, false, 90477, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (paths == null || paths.size() == 0) {
            return;
        }
        Intent intent = new Intent(Util.d(""));
        intent.putExtra(Util.d(""), paths);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.sendBroadcast(intent);
    }

    private void sendComicByBroadcast(ArrayList<YixinImage> paths) {
        if (PatchProxy.proxy(new Object[]{paths}, this, changeQuickRedirect, false, 90478, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (paths == null || paths.size() == 0) {
            return;
        }
        Intent intent = new Intent(Util.d(""));
        intent.putExtra(Util.d(""), paths);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.sendBroadcast(intent);
    }

    private void sendHomePageBgByBroadcast(ArrayList<YixinImage> paths) {
        if (PatchProxy.proxy(new Object[]{paths}, this, changeQuickRedirect, false, 90479, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (paths == null || paths.size() == 0) {
            return;
        }
        Intent intent = new Intent(Util.d(""));
        intent.putExtra(Util.d(""), paths);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Dims the done button to 30% alpha and disables it, or restores full alpha and enables it.
     */
    private void setDoneEnable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90473, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (enable) {
            ivDone.setAlpha(1.0f);
            ivDone.setEnabled(true);
        } else {
            ivDone.setAlpha(0.3f);
            ivDone.setEnabled(false);
        }
    }
}
