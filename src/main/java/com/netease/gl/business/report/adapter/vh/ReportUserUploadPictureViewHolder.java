/*
 * Shows one square cell in a grid of report pictures, either as an add button or as a chosen image
 * that is uploaded in the background. setupPicture loads a rounded thumbnail. When the shared
 * ReportUploadImageCache holds no URL for the image's path, it also starts an UploadTask on
 * AsyncTask's serial executor. The task copies the image's content URI to a temp file and uploads
 * it with a NOS token from FileUploadManager. It then stores the returned URL in the cache and
 * drives setImageState on the main thread, which toggles the overlay views. Most methods first ask
 * PatchProxy whether a patch replaces them, and return early or return the patched result when it
 * does.
 */
package com.netease.gl.business.report.adapter.vh;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.report.cache.ReportUploadImageCache;
import com.netease.gl.business.report.event.ReportImageUpdateEvent;
import com.netease.gl.geo.FixImageOrVideoParamUtil;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.http.upload.FileUploadManager;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.UploadResult;
import com.netease.gl.glbase.http.upload.nos.NosTokenInfo;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ItemReportUploadPictureBinding;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.glbase.util.md5.MD5;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ReportUserUploadPictureViewHolder extends RecyclerView.ViewHolder {

    public static final String NATURAL_STATE = "natural";
    public static final String UPLOAD_STATE = "upload";
    public static final String UPLOAD_SUCCEED_STATE = "upload_success";
    public static final String UPLOAD_FAILED_STATE = "upload_failed";
    public static ChangeQuickRedirect changeQuickRedirect;
    private ItemReportUploadPictureBinding mBinding;
    private int mItemWidthAndHeight;

    public interface OnDeleteListener {
        void onDelete(YixinImage yixinImage, int index);
    }

    /**
     * Index and image of the bound picture. setupPicture sets them, and the delete listener hands
     * them to OnDeleteListener at click time.
     */
    private int mIndex;
    private GetSelectedYixinImages mGetSelectedYixinImages;
    private YixinImage mYixinImage;
    private OnDeleteListener mOnDeleteListener;
    /**
     * Forwards a click on the delete area only when a picture has been bound and a listener
     * registered; otherwise the click is ignored.
     */
    private View.OnClickListener mDeleteClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8919, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mYixinImage != null && mOnDeleteListener != null) {
                mOnDeleteListener.onDelete(mYixinImage, mIndex);
            }
        }
    };

    public interface GetSelectedYixinImages {
        ArrayList<YixinImage> getSelectedYixinImages();
    }

    /**
     * Makes the root group and the picture square at the given size and wires the delete area
     * once. One listener serves every later bind because it reads mYixinImage and mIndex when
     * clicked, not when created.
     */
    public ReportUserUploadPictureViewHolder(ItemReportUploadPictureBinding binding, int itemWidthAndHeight, GetSelectedYixinImages getSelectedYixinImages) {
        super(binding.getRoot());
        mBinding = binding;
        mItemWidthAndHeight = itemWidthAndHeight;
        mGetSelectedYixinImages = getSelectedYixinImages;
        ViewGroup.LayoutParams layoutParams = mBinding.rlViewgroup.getLayoutParams();
        layoutParams.width = layoutParams.height = mItemWidthAndHeight;
        layoutParams = mBinding.ivPicture.getLayoutParams();
        layoutParams.width = layoutParams.height = mItemWidthAndHeight;
        mBinding.llDelete.setOnClickListener(mDeleteClickListener);
    }

    /** Sizes the picture square anew when the adapter's item size changed. */
    public void setItemSize(int itemWidthAndHeight) {
        // An unchanged size needs no relayout, so returning here avoids needless setLayoutParams
        // calls.
        if (mItemWidthAndHeight == itemWidthAndHeight) {
            return;
        }
        mItemWidthAndHeight = itemWidthAndHeight;
        ViewGroup.LayoutParams layoutParams = mBinding.rlViewgroup.getLayoutParams();
        layoutParams.width = layoutParams.height = itemWidthAndHeight;
        // Calling setLayoutParams, rather than only changing the params object as the constructor
        // does, makes a view that is already shown lay out again at the new size.
        mBinding.rlViewgroup.setLayoutParams(layoutParams);
        layoutParams = mBinding.ivPicture.getLayoutParams();
        layoutParams.width = layoutParams.height = itemWidthAndHeight;
        mBinding.ivPicture.setLayoutParams(layoutParams);
    }

    public void setAddButtonClickListener(View.OnClickListener addButtonClickListener) {
        if (PatchProxy.proxy(new Object[]{addButtonClickListener}, this, changeQuickRedirect, false, 8910, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The add button is the picture view itself, so its clicks reach this listener.
        mBinding.ivPicture.setOnClickListener(addButtonClickListener);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        mOnDeleteListener = onDeleteListener;
    }

    public void setupAddButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8908, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // FIT_XY stretches the add icon over the whole square, and the delete area is hidden
        // because there is nothing to remove.
        mBinding.ivPicture.setScaleType(ImageView.ScaleType.FIT_XY);
        mBinding.ivPicture.setImageResource(R.drawable.ic_btn_add_pic);
        mBinding.llDelete.setVisibility(View.GONE);
    }

    public void setupPicture(YixinImage yixinImage, int index) {
        if (PatchProxy.proxy(new Object[]{yixinImage, new Integer(index)}, this, changeQuickRedirect, false, 8909, new Class[]{YixinImage.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // CENTER_CROP fills the square with the photo without distortion, cropping whatever
        // overflows.
        mBinding.ivPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mYixinImage = yixinImage;
        mIndex = index;
        // Loads the thumbnail from the media URI with a corner radius of 10.
        GLImageLoader.build(mBinding.ivPicture)
                .displayRoundImage(mYixinImage.getMediaUri(), 10, false)
                .into(mBinding.ivPicture);
        itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8918, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                GetSelectedYixinImages getSelectedYixinImages = mGetSelectedYixinImages;
            }
        });

        // The cache key is a path derived from the image, and a URL stored by an earlier
        // UploadTask under that key makes a rebind skip the upload.
        ReportUploadImageCache instance = ReportUploadImageCache.INSTANCE;
        String imagePath = instance.getImagePath(yixinImage);
        String imageUrl = instance.getImageUrl().get(imagePath);
        // Upload only images that have no cached URL yet
        if (imageUrl == null){
            // SERIAL_EXECUTOR queues tasks, so several pictures upload one at a time rather than
            // in parallel.
            new UploadTask(mYixinImage).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    /**
     * Copies the image's content URI into the temp dir so that the upload works from a real file
     * path. The file is named by the MD5 of the image path, so the same image maps to the same
     * temp file and a second copy overwrites it. Returns null when the URI cannot be opened.
     */
    private String copyToFile(YixinImage yixinImage) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{yixinImage}, this, changeQuickRedirect, false, 8912, new Class[]{YixinImage.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String filePath = null;
        Context context = ContextProvider.getGlobalContext();
        String tempPath = GodLikeTargetDirCreatorHelper.INSTANCE.getTempDir(context);
        File tempFile = new File(tempPath,
                MD5.getStringMD5(yixinImage.getPath()));
        InputStream inputStream;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            inputStream = contentResolver.openInputStream(Uri.parse(yixinImage.getMediaUri()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        FileUtil.copyToFile(inputStream, tempFile);
        filePath = tempFile.getAbsolutePath();
        return filePath;
    }

    /**
     * Handles one image's upload. onPreExecute and onProgressUpdate run on the main thread and
     * update this holder's views, while doInBackground blocks on file and network work.
     */
    public class UploadTask extends AsyncTask<Void, String, Void> {

        public static ChangeQuickRedirect changeQuickRedirect;
        YixinImage yixinImage;

        public UploadTask(YixinImage yixinImage) {
            this.yixinImage = yixinImage;
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8920, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onPreExecute();
            setImageState(Util.d(""));
            // Posts true when the upload begins and false on each later progress update, so
            // subscribers can tell the start apart from later state changes.
            EventbusUtil.post(new ReportImageUpdateEvent(true));
        }

        @Override
        public void onProgressUpdate(String... progress) {

            if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 8922, new Class[]{String[].class}, Void.TYPE).isSupported) {
                return;
            }
            // progress[0] is the state string that doInBackground passed to publishProgress.
            setImageState(progress[0]);
            EventbusUtil.post(new ReportImageUpdateEvent(false));
        }

        @Override
        public Void doInBackground(Void... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 8921, new Class[]{Void[].class}, Void.class);
            if (result.isSupported) {
                return (Void) result.result;
            }
            FileUploadManager fileUploadManager = FileUploadManager.getInstance();
            List<UploadInfo> uploadInfoList = new ArrayList<>();
            try {
                // Normalises size and mime type on the image before its mime type is read to build
                // the upload info.
                FixImageOrVideoParamUtil.fixVideoWidthHeightByRotaton(yixinImage);
            FixImageOrVideoParamUtil.fixFakeGifMimeType(yixinImage);
            FixImageOrVideoParamUtil.fixApplicationMimeType(yixinImage);
            FixImageOrVideoParamUtil.fixImageWidthAndHeightIfZero(yixinImage);
            uploadInfoList.add(new UploadInfo(yixinImage.getPath(), yixinImage.getMimeType()));
                List<NosTokenInfo> nosTokenInfos = null;
                if (uploadInfoList.size() > 0) {
                    // The token is requested for the original path and mime type, and the first
                    // token returned is then used to upload the copy.
                    nosTokenInfos = fileUploadManager.getNosTokenInfo(uploadInfoList, 0);
                }
                // The upload reads the temp copy, not the original path.
                String path = copyToFile(yixinImage);
                // Blocks this worker thread until the upload finishes, so the result can be
                // checked right away.
                UploadResult uploadResult = fileUploadManager.uploadFileBlocking(
                        getNosTokenInfo(nosTokenInfos, 0),
                        new UploadInfo(path, yixinImage.getMimeType()), null, true, 0);
                if (uploadResult.isSuccess()) {
                    // publishProgress hands the state to onProgressUpdate, which applies it on the
                    // main thread.
                    publishProgress(Util.d(""));
                    ReportUploadImageCache instance = ReportUploadImageCache.INSTANCE;
                    String imagePath = instance.getImagePath(yixinImage);
                    // Storing the URL under the image path is what lets setupPicture skip a second
                    // upload of the same image.
                    instance.getImageUrl().put(imagePath,uploadResult.getUrl());
                } else {
                    publishProgress(Util.d(""));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Bounds-checked lookup that returns null for a null or empty list or an index outside 0 to
     * size minus 1. For example, with one token, index 0 returns it and index 1 returns null.
     */
    private NosTokenInfo getNosTokenInfo(List<NosTokenInfo> nosTokenInfoList, int index) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{nosTokenInfoList, new Integer(index)}, this, changeQuickRedirect, false, 8913, new Class[]{List.class, Integer.TYPE},
                NosTokenInfo.class);
        if (result.isSupported) {
            return (NosTokenInfo) result.result;
        }
        return (nosTokenInfoList != null && nosTokenInfoList.size() > 0 && index >= 0 && index < nosTokenInfoList.size()) ? nosTokenInfoList.get(index) : null;
    }

    private void setImageState(String imageState) {
        // A null or empty state string leaves the views unchanged.
        if (PatchProxy.proxy(new Object[]{imageState}, this, changeQuickRedirect, false, 8911, new Class[]{String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(imageState)) {
            return;
        }
        // Hides the delete area and shows the waiting overlay with the spinner and no status text.
        if (imageState.equals(Util.d(""))) {
            mBinding.llDelete.setVisibility(View.GONE);
            mBinding.llWait.setVisibility(View.VISIBLE);
            mBinding.uploadStatues.setVisibility(View.GONE);
            mBinding.imLoading.setVisibility(View.VISIBLE);
        } else if (imageState.equals(Util.d(""))) {
            mBinding.llDelete.setVisibility(View.GONE);
            mBinding.llWait.setVisibility(View.VISIBLE);
            mBinding.uploadStatues.setVisibility(View.VISIBLE);
            mBinding.imLoading.setVisibility(View.GONE);
            mBinding.uploadStatues.setText(Util.d(""));
            // new Handler() binds to the calling thread's looper. That is the main thread when
            // this is reached from onPreExecute or onProgressUpdate, so the delayed callback also
            // touches the views there.
            new Handler().postDelayed(()-> {
                // Inside the lambda, this is the view holder, so the patch check is made for the
                // enclosing instance.
                if (!PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,8914,new Class[0],Void.TYPE).isSupported){
                    setImageState(Util.d(""));
                }
            },1000);
        } else if (imageState.equals(Util.d(""))) {
            // Shows the delete area together with the upload failure text in the overlay, so the
            // user can remove the picture.
            mBinding.llDelete.setVisibility(View.VISIBLE);
            mBinding.llWait.setVisibility(View.VISIBLE);
            mBinding.uploadStatues.setVisibility(View.VISIBLE);
            mBinding.imLoading.setVisibility(View.GONE);
            mBinding.uploadStatues.setText(ContextProvider.getGlobalContext().getString(R.string.fail_to_upload));
        } else if (imageState.equals(Util.d(""))) {
            // Shows the delete area and hides the whole waiting overlay, leaving only the picture
            // visible.
            mBinding.llDelete.setVisibility(View.VISIBLE);
            mBinding.llWait.setVisibility(View.GONE);
        }

    }
}
