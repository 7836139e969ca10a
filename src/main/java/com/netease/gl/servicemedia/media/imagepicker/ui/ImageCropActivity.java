/*
 * Shows the first image in the picker's selection in a crop view and lets the user cancel or
 * confirm. On confirm it saves the crop to a cache file, rebuilds that first image with the new
 * path, and returns the list to the caller. The list goes back by local broadcast or as an
 * activity result, chosen by boolean flags read from the launching intent. onCreate reads those
 * flags first, and the done button stays disabled until the image load reports ready. The result
 * is set in the save-success callback, not in the click handler that starts the save.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui;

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
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicemedia.imagepicker.option.CropImageViewStyle;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.ui.ImageBaseActivity;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.servicemedia.media.imagepicker.ImagePicker;
import com.netease.gl.service.base.ui.widget.customview.CropImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * 裁剪页面
 */
public class ImageCropActivity extends ImageBaseActivity implements View.OnClickListener, CropImageView.OnBitmapSaveCompleteListener {

    /**
     * Picker singleton; onCreate reads its options and its selected-image list from it.
     */
    private ImagePicker     imagePicker;
    private CropImageView   mCropImageView;
    private ImageView       ivDone;
    private ImagePickerOption imagePickerOption;

    private int             mOutputX;
    private int             mOutputY;
    private boolean         mIsSaveRectangle;
    protected ArrayList<YixinImage>  mYixinImages;     //选中的图片
    /**
     * Built lazily by buildCropCacheFile and reused on later saves.
     */
    private File            cropCacheFolder;
    /**
     * Set by parseIntent. onBitmapSaveSuccess tests the avatar, comic, home-page-background and
     * video-cover flags in that order, so only the first true flag decides how the result is
     * delivered.
     */
    private boolean isForVideoCover = false;
    private boolean isForUserAvator = false;
    private boolean isForComic = false;
    private boolean isForHomePageBg = false;
    /**
     * Defaults to true unless the intent carries the extra. It is passed straight to
     * saveBitmapToFile.
     */
    private boolean isCompress = true;
    private String cancelText = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageBaseActivity.setSystemBarColor(this,android.R.color.transparent);
        setContentView(R.layout.activity_image_crop);
        // Runs before anything reads the flags, so they hold intent values rather than field
        // defaults.
        parseIntent();
        imagePicker = ImagePicker.getInstance();
        imagePickerOption = imagePicker.getOption();
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        ivDone = (ImageView) findViewById(R.id.iv_done);
        ivDone.setOnClickListener(this);
        mCropImageView = (CropImageView) findViewById(R.id.cv_crop_image);
        mCropImageView.setOnBitmapSaveCompleteListener(this);
        mOutputX = imagePickerOption.getOutPutX();
        mOutputY = imagePickerOption.getOutPutY();
        mIsSaveRectangle = imagePickerOption.isSaveRectangle();
        mYixinImages = (ArrayList) imagePicker.getSelectedImages();

        // With nothing selected there is nothing to crop. The else branch keeps the rest of setup
        // from running after finish().
        if (mYixinImages == null || mYixinImages.size() == 0) {
            LogUtil.w(ImageCropActivity.class.getSimpleName(), com.netease.xcrash.Util.d(""));
            finish();
        } else {
            // Only the first selected image is loaded and cropped; the others pass through
            // unchanged.
            String mediaUri = mYixinImages.get(0).getMediaUri();
            mCropImageView.setFocusStyle(imagePickerOption.getStyle());
            // A focus size is only set for the rectangle style; other styles get no size from
            // here.
            if (imagePickerOption.getStyle() == CropImageViewStyle.RECTANGLE) {
                mCropImageView.setFocusSize(imagePickerOption.getFocusWidth(), imagePickerOption.getFocusHeight());
            }

            final View loadingView = findViewById(R.id.pb_loading);
            // Disabled until Glide reports the resource ready, so a save cannot start while only
            // the placeholder is shown.
            setDoneEnable(false);
            GLImageLoader.build(this).options()
                    .setPlaceHolder(R.drawable.avatar_default_head)
                    .setRequestListener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide still put the drawable into the crop
                            // view.
                            loadingView.setVisibility(View.GONE);
                            setDoneEnable(true);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure the loading view stays visible and the done button stays
                            // disabled. Returning false leaves the error handling to Glide.
                            return false;
                        }

                    })
                    .load(mediaUri)
                    .into(mCropImageView);

        }
    }

    @Override
    public void clearRequest() {
        // Cancels any pending Glide load that targets the crop view.
        GLImageLoader.clearRequest(mCropImageView);
    }

    @Override
    public void clearMemoryCache() {
        GLImageLoader.clearMemoryCache();
    }

    /**
     * Each extra is read only when present, so missing keys keep the field defaults: false for the
     * flags, "" for cancelText and true for isCompress.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String msgKey = com.netease.xcrash.Util.d("");
            if (intent.hasExtra(msgKey)) {
                isForUserAvator = intent.getBooleanExtra(msgKey, false);
            }
            msgKey = com.netease.xcrash.Util.d("");
            if (intent.hasExtra(msgKey)) {
                isForComic = intent.getBooleanExtra(msgKey, false);
            }
            msgKey = com.netease.xcrash.Util.d("");
            if (intent.hasExtra(msgKey)) {
                isForHomePageBg = intent.getBooleanExtra(msgKey, false);
            }

            msgKey = com.netease.xcrash.Util.d("");
            if (intent.hasExtra(msgKey)) {
                cancelText = intent.getStringExtra(msgKey);
            }

            msgKey = com.netease.xcrash.Util.d("");
            if (intent.hasExtra(msgKey)) {
                isCompress = intent.getBooleanExtra(msgKey, true);
            }

            msgKey = com.netease.xcrash.Util.d("");
            if (intent.hasExtra(msgKey)) {
                isForVideoCover = intent.getBooleanExtra(msgKey, false);
            }
        }
    }

    /**
     * 设置按钮可用状态
     *
     * @param enable true-可用
     */
    private void setDoneEnable(boolean enable) {
        // The disabled state is shown as a 30% alpha as well as setEnabled(false).
        if (enable) {
            ivDone.setAlpha(1.0f);
            ivDone.setEnabled(true);
        } else {
            ivDone.setAlpha(0.3f);
            ivDone.setEnabled(false);
        }
    }

    /**
     * 计算缩放比例
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Expects options already filled with the source size, for example by a bounds-only
        // decode. The ratio uses the longer side and integer division. For 4000x3000 with a
        // 1000x1000 request it gives 4000/1000 = 4. For 800x1200 it gives 1200/1000 = 1.
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = width / reqWidth;
            } else {
                inSampleSize = height / reqHeight;
            }
        }
        return inSampleSize;
    }

    /**
     * 生成裁剪后图像文件
     */
    private File buildCropCacheFile() {
        // The path is the app cache dir plus a fixed suffix. The same File object is returned on
        // every call.
        if (cropCacheFolder == null) {
            cropCacheFolder = new File(getCacheDir() + com.netease.xcrash.Util.d(""));
        }
        return cropCacheFolder;
    }

    @Override
    public void onClick(View v) {
        // Cancel finishes with RESULT_CANCELED. Done only starts the save, and the save callback
        // finishes the activity.
        int i = v.getId();
        if (i == R.id.iv_cancel) {
            setResult(RESULT_CANCELED);
            finish();

        } else if (i == R.id.iv_done) {
            // 设置结果图片后，finish.放在onBitmapSaveSuccess回调里面
            mCropImageView.saveBitmapToFile(buildCropCacheFile(), mOutputX, mOutputY, mIsSaveRectangle,isCompress);

        }

    }

    @Override
    public void onBitmapSaveSuccess(File file) {
        Log.e(com.netease.xcrash.Util.d(""), file.getAbsolutePath());
        // Removing, rebuilding with the saved path and reinserting at index 0 keeps the list order
        // and leaves every other image untouched.
        YixinImage yixinImage = mYixinImages.remove(0);
        yixinImage = YixinImage.Builder.newBuilder(yixinImage).setPath(file.getAbsolutePath()).build();
        mYixinImages.add(0, yixinImage);
        String yixinImageKey = com.netease.xcrash.Util.d("");
        // The avatar and home-page-background cases set RESULT_OK and broadcast the list. The
        // video-cover case returns it in the result intent.
        if (isForUserAvator) {
            setResult(RESULT_OK);
            sendAvatorByBroadcast(mYixinImages);
        } else if(isForComic){
            // This branch calls no setResult, so the caller gets the Android default,
            // RESULT_CANCELED, while the list goes out only by broadcast.
            sendComicByBroadcast(mYixinImages);
        } else if(isForHomePageBg){
            setResult(RESULT_OK);
            sendHomePageBgByBroadcast(mYixinImages);
        } else if(isForVideoCover){
            Intent mIntent = new Intent();
            mIntent.putExtra(yixinImageKey,mYixinImages);
            setResult(RESULT_OK, mIntent);
        }else {
            Intent mIntent = new Intent();
            mIntent.putExtra(yixinImageKey,mYixinImages);
            // When no flag is set, the list comes back in the intent under custom result code 1004
            // instead of RESULT_OK.
            setResult(1004, mIntent);
        }
        // Every branch ends here, so one successful save always closes the page.
        finish();
    }

    /**
     * 发送图片更新通知
     */
    private void sendAvatorByBroadcast(ArrayList<YixinImage> yixinImages) {
        // An empty or null list sends nothing. Here the list always holds at least the cropped
        // image.
        if (yixinImages == null || yixinImages.size() == 0) {
            return;
        }
        Intent intent = new Intent(com.netease.xcrash.Util.d(""));
        // 可以通过intent传递数据
        intent.putExtra(com.netease.xcrash.Util.d(""), yixinImages);
        // 发送广播
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(ImageCropActivity.this);
        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        manager.sendBroadcast(intent);
    }

    /**
     * 漫画图片更新通知
     */
    private void sendComicByBroadcast(ArrayList<YixinImage> yixinImages) {
        if (yixinImages == null || yixinImages.size() == 0) {
            return;
        }
        Intent intent = new Intent(com.netease.xcrash.Util.d(""));
        // 可以通过intent传递数据
        intent.putExtra(com.netease.xcrash.Util.d(""), yixinImages);
        // 发送广播
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(ImageCropActivity.this);
        manager.sendBroadcast(intent);
    }

    /**
     * Follows the same pattern as the avatar and comic senders; only the action and extra key
     * differ.
     */
    private void sendHomePageBgByBroadcast(ArrayList<YixinImage> yixinImages) {
        if (yixinImages == null || yixinImages.size() == 0) {
            return;
        }
        Intent intent = new Intent(com.netease.xcrash.Util.d(""));
        // 可以通过intent传递数据
        intent.putExtra(com.netease.xcrash.Util.d(""), yixinImages);
        // 发送广播
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(ImageCropActivity.this);
        manager.sendBroadcast(intent);
    }

    /**
     * A failed save does nothing, so the page stays open with the done button enabled and the user
     * can try again.
     */
    @Override
    public void onBitmapSaveError(File file) {

    }

}
