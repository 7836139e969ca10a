/*
 * Loads one image from a captured file path or a picked content URI, downscales it,
 * JPEG-compresses it under a byte limit and uploads it through FetchUrl.fileUpload with a Cookie
 * header, showing a preview under a shrinking mask with a percentage. Callers build the fragment
 * with newInst, which packs the settings into the argument Bundle and attaches the listener;
 * onCreate reads the settings back, and onCreateView starts an UploadTask on the thread pool. The
 * task publishes 0 once the bitmap is ready, then throttled fractions while bytes are sent.
 * onPostExecute either hands the parsed reply to the listener or offers retry and cancel. The
 * mUserCanceled flag is shared between the UI thread and the upload callback, so a cancel stops
 * further progress and suppresses the result.
 */
package com.netease.mkey.util.webapi.csa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.FetchUrlException;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.mkey.R;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.databinding.WebapiCsaUploadImageProgressBinding;
import com.netease.mkey.util.FetchUrl;
import com.netease.ps.widget.Alerters;
import com.netease.mkey.widget.ByteArrayOutputStreamLimited;
import com.netease.ps.widget.ImageProcessor;
import com.netease.ps.widget.Logging;

import tracking.ViewClickTracker;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;

public class UploadImageProgressDialogFragment extends DiskLogDialogFragment{
    /**
     * Together with MAX_UPLOAD_HEIGHT, the bound handed to ImageProcessor.bitmapResample for both
     * image sources.
     */
    public static final int MAX_UPLOAD_WIDTH = 1024;
    public static final int MAX_UPLOAD_HEIGHT = 768;
    /**
     * Set only by newInst and not stored in the arguments, so it is null when the system
     * re-creates the fragment; onCreateView checks for that.
     */
    protected OnUploadEndedListener mOnUploadEndedListener;
    protected View mRootView;
    protected Uri mPickedUri;
    protected String mCapturedPath;
    protected String mCookie;
    protected int mScreenWidth;
    protected int mScreenHeight;
    /**
     * The preview container is fitted inside two thirds of the screen width and height.
     */
    private static final float PREVIEW_RATIO = 0.6666667F;
    protected String mUploadUrl;
    protected String mFileField;
    /**
     * Byte cap for the compressed JPEG; the upload only goes ahead when the output is strictly
     * smaller than this.
     */
    protected int mSizeLimit;
    protected Alerters mAlerter;
    /**
     * Written by cancelUpload on the UI thread and read by the upload callback on the worker
     * thread and by onPostExecute.
     */
    protected boolean mUserCanceled;
    private WebapiCsaUploadImageProgressBinding mBinding;

    /**
     * Keys under which newInst stores each setting in the argument Bundle and onCreate reads it
     * back.
     */
    public static final class Args{
        public static final String UPLOAD_URL = "1";
        public static final String COOKIES = "2";
        public static final String FILE_FIELD = "3";
        public static final String CAPTURED_PATH = "4";
        public static final String PICKED_URI = "5";
        public static final String SIZE_LIMIT = "6";


        private Args(){}
    }


    private void cancelUpload(){
        // The flag is raised before anything else, so a running upload callback returns false on
        // its next call and onPostExecute ignores whatever result arrives.
        mUserCanceled = true;

        mOnUploadEndedListener.onCancel();
        dismissAllowingStateLoss();
    }

    /**
     * Returns false when the URI cannot be opened (FileNotFoundException) or when a query for its
     * orientation column yields no cursor; the decoded bitmap is discarded, as only opening and
     * decoding are tried.
     */
    private boolean isImageExist(Uri imageUri){
        ContentResolver contentResolver = getActivity().getContentResolver();
        try {
            InputStream inputStream = contentResolver.openInputStream(imageUri);
            BitmapFactory.decodeStream(inputStream, null, null);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            Cursor cursor = contentResolver.query(imageUri,
                    new String[]{"orientation"}, null, null, null);
            if (cursor == null) {
                return false;
            }
            cursor.close();
            return true;
        } catch (FileNotFoundException e) {
            Logging.logStackTrace(e);
        }
        return false;
    }

    /**
     * Reply body of the upload service, parsed from JSON in doInBackground and passed to the
     * listener on success.
     */
    public static final class UploadInfo implements DataStructure.JsonCheckable<UploadInfo>, Serializable {
        private static final long serialVersionUID = 8448104727858836493L;

        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("message")
        @Expose
        public String message;
        @SerializedName("imageId")
        @Expose
        public String imageId;

        @Override
        public UploadInfo getCompat() {
            UploadInfo result;
            result = this;
            if (this.code == null){
                result = null;
            } else if (this.code.equals("200")) {
                if (this.imageId == null){
                    result = null;
                }
            } else {
                if (this.message == null){
                    result = null;
                }
            }
            return result;
        }
    }

    public static UploadImageProgressDialogFragment newInst(String uploadUrl, String cookie, String fileField,
                                                            String capturedPath, Uri pickedUri, int sizeLimit,
                                                            OnUploadEndedListener onUploadEndedListener){
        Bundle args = new Bundle();

        args.putString(Args.UPLOAD_URL, uploadUrl);
        args.putString(Args.COOKIES, cookie);
        args.putString(Args.FILE_FIELD, fileField);
        args.putString(Args.CAPTURED_PATH, capturedPath);
        args.putInt(Args.SIZE_LIMIT, sizeLimit);
        args.putParcelable(Args.PICKED_URI, pickedUri);

        UploadImageProgressDialogFragment f = new UploadImageProgressDialogFragment();
        f.setArguments(args);
        f.mOnUploadEndedListener = onUploadEndedListener;

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        mUploadUrl = args.getString(Args.UPLOAD_URL);
        mCookie = args.getString(Args.COOKIES);
        mFileField = args.getString(Args.FILE_FIELD);
        mCapturedPath = args.getString(Args.CAPTURED_PATH);
        mPickedUri = args.getParcelable(Args.PICKED_URI);
        mSizeLimit = args.getInt(Args.SIZE_LIMIT);

        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
        // Back presses and outside touches cannot dismiss the dialog; only the Cancel button or a
        // finished upload ends it.
        setCancelable(false);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mOnUploadEndedListener == null) {
            // The listener is lost after a re-creation, so close the dialog right away
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissAllowingStateLoss();
                }
            }, 1);
            return null;
        } else {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.webapi_csa_upload_image_progress,
                    container, false);
            mRootView = mBinding.getRoot();
            // Screen size in pixels, used later by getScaledContainerSize to fit the preview.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            mScreenWidth = displayMetrics.widthPixels;
            mScreenHeight = displayMetrics.heightPixels;

            mAlerter = new Alerters(getActivity());

            // The task is started each time a view is created; its progress updates write into
            // mBinding, which is assigned just above.
            new UploadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            mBinding.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    cancelUpload();
                }
            });
            return mRootView;
        }
    }

    public interface OnUploadEndedListener {
        void onUploadCompletes(UploadInfo uploadInfo);
        void onCancel();
    }

    /**
     * Progress values are floats: exactly 0 means the bitmap is ready for preview, and any other
     * value is the fraction uploaded.
     */
    public class UploadTask extends AsyncTask<Void, Float, StInfo<UploadInfo>>{
        private Bitmap mBitmap;
        private int mImageContainerHeight;
        private int mImageContainerWidth;
        private String mFileName;
        private int mBitmapFileSize;
        private OnUploadProgressUpdateWithRateControl mOnUploadProgressUpdateWithRateControl;

        private UploadTask(){}

        /**
         * Returns null when the JPEG at this quality would exceed mSizeLimit (the limited stream
         * reports overflow) or when compression runs out of memory.
         */
        private byte[] getCompressedBmp(Bitmap bitmap, int quality){
            byte[] result = null;

            try {
                ByteArrayOutputStreamLimited byteArrayOutputStreamLimited = new ByteArrayOutputStreamLimited();
                byteArrayOutputStreamLimited.setMaxSize(mSizeLimit);
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStreamLimited);


                if (!byteArrayOutputStreamLimited.isOverflown()){
                    result = byteArrayOutputStreamLimited.toByteArray();
                }
            } catch (OutOfMemoryError ignored) {
            }

            return result;
        }

        /**
         * Fits the bitmap's aspect ratio inside the scaled screen box. With a 1080x1920 screen and
         * a 1024x768 bitmap, the box is 720x1280 and the height is 720*768/1024 = 540, so the
         * result is (720, 540). With a 1920x1080 screen and a 768x1024 bitmap, the box is
         * 1280x720; the height of 1706.7 exceeds 720, so the width becomes 720*768/1024 = 540 and
         * the result is (540, 720).
         */
        private Point getScaledContainerSize(int widthMax, int heightMax, int bitmapWidth, int bitmapHeight, float ratio){
            float widthMaxOut = widthMax * ratio;
            float heightMaxOut = heightMax * ratio;
            float width;
            float height;

            width = widthMaxOut;
            height = widthMaxOut * bitmapHeight / bitmapWidth;
            if (height > heightMaxOut) {
                width = heightMaxOut * bitmapWidth / bitmapHeight;
                height = heightMaxOut;
            }

            // Adding 0.5 before the int cast rounds to the nearest pixel.
            return new Point((int) (width + 0.5), (int) (height + 0.5)) ;
        }

        @Override
        protected StInfo<UploadInfo> doInBackground(Void... voids) {
            Bitmap bitmap = null;
            try {
                if (mCapturedPath != null) {
                    // Keeps the text after the last slash, so "/sdcard/DCIM/a.jpg" gives "a.jpg".
                    mFileName = mCapturedPath.replaceAll("^.*/", "");
                    bitmap = ImageProcessor.bitmapResample(mCapturedPath, MAX_UPLOAD_WIDTH, MAX_UPLOAD_HEIGHT, true);
                } else {
                    if (isImageExist(mPickedUri)) {
                        // Takes the last path segment, drops everything from its first dot, and
                        // appends ".jpg": ".../media/42" gives "42.jpg" and "x.y.png" gives
                        // "x.jpg".
                        mFileName = mPickedUri.toString().replaceAll("^.*/", "").replaceAll("\\..*", "") + ".jpg";
                        bitmap = ImageProcessor.bitmapResample(getActivity().getContentResolver(), mPickedUri, MAX_UPLOAD_WIDTH, MAX_UPLOAD_HEIGHT, true);
                    }
                }
            } catch (OutOfMemoryError ignored) {
            }

            if (bitmap == null){
                return new StInfo<UploadInfo>().failure(
                        AppProfile.getContext().getString(R.string.compmkey_upload_image_progress_dialog_fragment_failed_to_read_picture__please_try_to_upload_another_picture_)
                );
            }

            mBitmap = bitmap;
            // Makes onProgressUpdate show the preview and size its container before any bytes are
            // sent.
            publishProgress(0f);

            // Lower the JPEG quality until the result fits into the size limit
            int quality = 75;
            byte[] bmpCompressed = null;
            do {
                bmpCompressed = getCompressedBmp(mBitmap, quality);
                // The multiplication binds before the shift, so quality falls 75, 56, 42, 31, 23,
                // 17, 12, 9, 6; after the try at 6 it becomes 4 and the loop stops.
                quality = quality * 3 >> 2;
            } while (bmpCompressed == null && quality > 5);


            if (bmpCompressed != null && bmpCompressed.length < mSizeLimit){
                mBitmapFileSize = bmpCompressed.length;

                HashMap<String, String> headers = new HashMap<>();
                headers.put("Cookie", mCookie);
                // The callback stretches the transfer so it takes at least 2000 ms from this
                // moment.
                mOnUploadProgressUpdateWithRateControl = new OnUploadProgressUpdateWithRateControl(mBitmapFileSize, 2000);

                try {
                    FetchUrl.FetchUrlResponse response = FetchUrl.fileUpload(mUploadUrl, null, headers,
                            mFileField, mFileName, bmpCompressed, mOnUploadProgressUpdateWithRateControl);
                    if (response == null){
                        return null;
                    }

                    // Any HTTP status other than 200 is reported as a network problem, without
                    // reading the body.
                    if (response.code != 200){
                        return new StInfo<UploadInfo>().failure("无法访问服务器，请检查网络设置！");
                    }

                    String content = new String(response.content);
                    UploadInfo uploadInfo = Utils.jsonLoads(content, UploadInfo.class);

                    // A reply that does not parse, or that getCompat rejects, falls through to the
                    // generic service-unavailable failure below.
                    if (uploadInfo != null){
                        UploadInfo compat = uploadInfo.getCompat();
                        if (compat != null){
                            if (!compat.code.equals("200")){
                                    return new StInfo<UploadInfo>().failure(compat.message);
                            } else {
                                // Progress from the callback stays below 1, so only this call
                                // shows 100%.
                                publishProgress(1f);
                                return new StInfo<UploadInfo>().success(compat);
                            }
                        }
                    }
                    return new StInfo<UploadInfo>().failure(
                            AppProfile.getContext().getString(R.string.compmkey_upload_image_progress_dialog_fragment_the_service_is_temporarily_unavailable__please_try_again_later_)
                    );
                } catch (FetchUrlException e){
                    // Transport errors are turned into a user-facing message rather than
                    // propagated.
                    return new StInfo<UploadInfo>().failure(Utils.translateFetchUrlException(e));
                }

            } else {
                // Reached when every quality down to 6 overflowed the limit or compression ran out
                // of memory.
                return new StInfo<UploadInfo>().failure(
                        AppProfile.getContext().getString(R.string.compmkey_upload_image_progress_dialog_fragment_the_picture_is_too_large__please_try_again)
                );
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Float... values) {
            super.onProgressUpdate(values);

            Activity activity = getActivity();
            // Progress can arrive after the dialog's activity is gone; the views are then left
            // untouched.
            if (activity == null || activity.isFinishing()) return;

            float ratio = values[0];
            // A ratio of exactly 0 sets up the preview; any other value only resizes the mask and
            // the text.
            if (ratio == 0){
                mBinding.image.setImageBitmap(mBitmap);
                Point size = getScaledContainerSize(mScreenWidth, mScreenHeight,
                                                mBitmap.getWidth(), mBitmap.getHeight(), PREVIEW_RATIO);
                mImageContainerWidth = size.x;
                mImageContainerHeight = size.y;

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mImageContainerWidth, mImageContainerHeight, Gravity.CENTER);
                mBinding.imageContainer.setLayoutParams(layoutParams);
                mBinding.imageContainer.setVisibility(View.VISIBLE);
                mBinding.progress.setVisibility(View.VISIBLE);
                mBinding.progress.setText("0%");
            } else {
                // The mask shrinks from the top as the upload proceeds
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mImageContainerWidth, mImageContainerHeight - (int) (mImageContainerHeight * ratio), Gravity.NO_GRAVITY);
                mBinding.imageProgressMask.setLayoutParams(layoutParams);
                // With a 540-pixel container and a ratio of 0.25, the mask is 540 - 135 = 405
                // pixels tall and the text reads "25%"; the cast truncates, so 0.999 shows 99%.
                mBinding.progress.setText((int)(ratio * 100) + "%");
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(final StInfo<UploadInfo> result) {
            super.onPostExecute(result);

            Activity activity = getActivity();
            // After a user cancel the listener has already been told, so neither the alert nor a
            // second callback should follow.
            if (activity == null || activity.isFinishing() || mUserCanceled) return;

            if (!result.success){
                mAlerter.alert(
                        result.err_msg,
                        AppProfile.getContext().getString(R.string.compmkey_upload_image_progress_dialog_fragment_retry),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A retry runs a fresh task that re-reads, re-compresses and
                                // re-uploads the image, and its first progress of 0 lays out the
                                // preview again.
                                new UploadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        },
                        AppProfile.getContext().getString(R.string.compmkey_upload_image_progress_dialog_fragment_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelUpload();
                            }
                        },
                        false
                );
            } else {
                // On success the dialog closes first, and then the listener receives the server's
                // UploadInfo.
                dismissAllowingStateLoss();
                mOnUploadEndedListener.onUploadCompletes(result.data);
            }
        }

        /**
         * Throttles the uploader's progress reports so the bar advances over at least mMinDur, and
         * signals a user cancel by returning false.
         */
        public class OnUploadProgressUpdateWithRateControl implements FetchUrl.OnUploadProgressUpdate{
            private int mProgressAll;
            private int mFileSize;
            /**
             * Captured when the object is built, just before fileUpload is called, so the minimum
             * duration counts from the start of the transfer.
             */
            private Long mStartTime = SystemClock.elapsedRealtime();
            private long mMinDur;

            public OnUploadProgressUpdateWithRateControl(int fileSize, long minDur){
                mFileSize = fileSize;
                mMinDur = minDur;
                // The divisor is slightly above the file size, so progress/mProgressAll stays
                // under 1: with 200000 bytes it is 200200, and a full transfer reports about
                // 0.999.
                mProgressAll = mFileSize + mFileSize / 1000;
            }

            // Sleeps until the given elapsed-realtime moment, even when interrupted
            private void solidSleep(long until){
                for (;;){
                    long wait = until - SystemClock.elapsedRealtime();
                    try {
                        if (wait <= 0) {
                            return;
                        }
                        Thread.sleep(wait);
                    } catch (InterruptedException ignored) {
                    }
                }
            }

            @Override
            public boolean onProgressUpdate(int progress) {
                if (mUserCanceled){
                    return false;
                } else {
                    Long now = SystemClock.elapsedRealtime();
                    // Sleeps in proportion to bytes sent: with 200000 bytes and 2000 ms, progress
                    // 50000 waits until 500 ms after the start, and the full file until 2000 ms.
                    long waitUntil = mStartTime + mMinDur * progress / mFileSize;

                    if (waitUntil > now){
                        solidSleep(waitUntil);
                    }

                    // A progress of 0 would publish exactly 0 and re-run the preview setup in
                    // onProgressUpdate.
                    publishProgress((float)progress/mProgressAll);
                    return true;
                }
            }
        }
    }
}
