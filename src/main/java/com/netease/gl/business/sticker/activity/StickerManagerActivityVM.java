/*
 * Backs the sticker screens with an activity base class that forwards favourite-sticker add,
 * delete and top requests to StickerManagerViewModel, shows a reused failure dialog, and uploads a
 * picked image as a new StickerItem. onCreate must run before any sync call, because it is where
 * the view model field is filled. upload checks that the file exists, copies the image's media
 * content into a temp file inside an Rx observable, and hands that file to the IM SDK's NOS
 * upload. It reports back through a CancelableUploadCallBack whose isCancel flag mutes every
 * outcome. Most methods and callbacks first offer their arguments to Robust's PatchProxy and
 * return the patched result when one is supported.
 */
package com.netease.gl.business.sticker.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.net.sticker.AddFavEmojiProto;
import com.netease.gl.serviceim.net.sticker.DelFavEmojiProto;
import com.netease.gl.serviceim.net.sticker.TopFavEmojiProto;
import com.netease.share.sticker.model.StickerItem;
import com.netease.share.sticker.model.StickerManager;
import com.netease.gl.glbase.util.md5.MD5;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.io.File;
import java.util.List;

public class StickerManagerActivityVM extends GLActivity {
    /**
     * Robust patch hook; when a patch is loaded, PatchProxy.proxy uses it to route the methods
     * below to replacement code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by networkFail and reused across calls; each setup pass overwrites the
     * content and actions before showing.
     */
    private CommonDialog mCommonDialog;
    /**
     * Null until onCreate, yet syncAdd, syncDel and syncTop dereference it.
     */
    private StickerManagerViewModel mStickerManagerViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // isSupported means a patch handled the call, so the normal body, including
        // super.onCreate, is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9967, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Fetched only after super.onCreate; a sync method called before this point would hit a
        // null field.
        mStickerManagerViewModel = getViewModel(StickerManagerViewModel.class);
    }

    public LiveData<AddFavEmojiProto> syncAdd(StickerItem stickerItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stickerItem}, this, changeQuickRedirect, false, 9969, new Class[]{StickerItem.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        // Returns whatever LiveData the view model gives back; nothing observes it here, so the
        // caller must observe it to see the response.
        return mStickerManagerViewModel.syncAdd(stickerItem);
    }

    public LiveData<DelFavEmojiProto> syncDel(List<StickerItem> stickerItems) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stickerItems}, this, changeQuickRedirect, false, 9970, new Class[]{List.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return mStickerManagerViewModel.syncDel(stickerItems);
    }

    public LiveData<TopFavEmojiProto> syncTop(List<StickerItem> stickerItems) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stickerItems}, this, changeQuickRedirect, false, 9971, new Class[]{List.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return mStickerManagerViewModel.syncTop(stickerItems);
    }

    /**
     * Picks one of three messages: offline gives "check network"; online with a full favourite
     * list offers cancel or opening StickerManagerActivity; online otherwise gives "system busy".
     * isShowTitle only adds the operation-failed title.
     */
    public void networkFail(boolean isShowTitle) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShowTitle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9972, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog(this);
        }
        // A dialog already on screen is left as it is, so a second failure neither rewrites nor
        // re-shows it.
        if (mCommonDialog.isShowing()) {
            return;
        }
        if (isShowTitle) {
            mCommonDialog.setTitle(ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_v_m_operation_failed));
        }
        if (NetworkUtil.isNetAvailable(this)) {
            // The network check comes first, so a full favourite list is reported only while the
            // device is online.
            if (StickerManager.getInstance().isFavStickerFull()) {
                mCommonDialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_v_m_the_added_expression_has_reached_200__please_delete_some_expressions_and_try_again_));
                mCommonDialog.setLeftAction(R.string.cancel, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9978, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mCommonDialog.dismiss();
                    }
                });
                mCommonDialog.setRightAction(ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_v_m_facial_expression), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9979, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Opens the manager so the user can delete stickers, then closes the
                        // dialog.
                        StickerManagerActivity.start(StickerManagerActivityVM.this);
                        mCommonDialog.dismiss();
                    }
                });
            } else {
                mCommonDialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_v_m_the_system_is_busy__please_try_again_later_));
                mCommonDialog.setSingleAction(R.string.ok, R.color.textColorPrimary, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9980, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mCommonDialog.dismiss();
                    }
                });
            }
        } else {
            mCommonDialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_v_m_please_check_network_status_and_try_again));
            mCommonDialog.setSingleAction(R.string.ok, R.color.textColorPrimary, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9981, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mCommonDialog.dismiss();
                }
            });
        }
        mCommonDialog.show();
    }

    /**
     * Receives the outcome of upload; neither method is called when the file is missing or the
     * CancelableUploadCallBack has been cancelled.
     */
    public interface UploadCallBack {
        void onFail();

        void onSuccess(StickerItem stickerItem);
    }

    public void upload(YixinImage image, CancelableUploadCallBack uploadCallBack) {
        if (PatchProxy.proxy(new Object[]{image, uploadCallBack}, this, changeQuickRedirect, false, 9968, new Class[]{YixinImage.class, StickerManagerActivityVM.CancelableUploadCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        File oriFile = new File(image.getPath());
        // Existence is tested on the file path, although the bytes are later read from the media
        // URI; a missing file shows a toast and returns without calling the callback.
        if (!oriFile.exists()) {
            ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_sticker_manager_activity_v_m_pictures_do_not_exist));
            return;
        }
        // The subscription is handed to addDispose; if it is disposed before the copy finishes,
        // neither consumer below runs and the callback hears nothing.
        addDispose(Rx2Creator.createObservable(() -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 9975, new Class[]{YixinImage.class}, File.class);
            if (result.isSupported) {
                return (File) result.result;
            }
            // Copy the picture into the temp dir under an MD5-based name before uploading
            String cacheDir = GodLikeTargetDirCreatorHelper.INSTANCE.getTempDir(this);
            // The name is the MD5 of the path, the same value later used as eid, so two uploads of
            // one path write to the same temp file name.
            File tempFile = new File(cacheDir, MD5.getStringMD5(image.getPath()));
            FileUtil.copyToFile(getContentResolver().openInputStream(Uri.parse(image.getMediaUri())), tempFile);
            return tempFile;
        })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(file -> {
                    if (PatchProxy.proxy(new Object[]{image, uploadCallBack, file}, this, changeQuickRedirect, false, 9974, new Class[]{YixinImage.class, StickerManagerActivityVM.CancelableUploadCallBack.class, File.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The copied temp file, not the original, is uploaded with the image's MIME
                    // type; onResult below runs once the SDK answers.
                    Sdks.serviceIMSdk.nosService().upload(file, image.getMimeType(), new RequestCallbackWrapper() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onResult(int code, String url, Throwable exception) {
                            if (PatchProxy.proxy(new Object[]{new Integer(code), url, exception}, this, changeQuickRedirect, false, 9976, new Class[]{Integer.TYPE, String.class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // A non-empty URL is the only success test; code and exception are not
                            // consulted.
                            if (!TextUtils.isEmpty(url)) {
                                StickerItem item = new StickerItem();
                                item.setUrl(url);
                                // eid is the MD5 of the local path, so re-uploading the same path
                                // gives the same eid with whatever new url the server returns.
                                item.setEid(MD5.getStringMD5(image.getPath()));
                                item.setName(Util.d(""));
                                item.setCid(Util.d(""));
                                item.setWidth(image.getWidth());
                                item.setHeight(image.getHeight());
                                item.setMimeType(image.getMimeType());
                                // url is non-empty in this branch, so the thumbnail is always url
                                // with the Util.d result appended.
                                item.setThumbnail(TextUtils.isEmpty(url) ? null : (url + Util.d("")));

                                // A null wrapper, a null inner callback or isCancel set to true
                                // each drop the result silently; setting the flag does not stop
                                // the upload itself.
                                if (uploadCallBack != null && uploadCallBack.mUploadCallBack != null && !uploadCallBack.isCancel) {
                                    uploadCallBack.mUploadCallBack.onSuccess(item);
                                }
                            } else {
                                if (uploadCallBack != null && uploadCallBack.mUploadCallBack != null && !uploadCallBack.isCancel) {
                                    uploadCallBack.mUploadCallBack.onFail();
                                }
                            }
                        }

                        @Override
                        public void onResult(int code, Object result, Throwable exception) {
                            if (PatchProxy.proxy(new Object[]{new Integer(code), result, exception}, this, changeQuickRedirect, false, 9977, new Class[]{Integer.TYPE, Object.class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Typed entry point: the SDK's Object result is cast to String and
                            // handled by the overload above, so a non-String, non-null result
                            // would throw ClassCastException.
                            onResult(code, (String) result, exception);
                        }
                    });
                }, e -> {
                    if (PatchProxy.proxy(new Object[]{uploadCallBack, e}, null, changeQuickRedirect, true, 9973, new Class[]{CancelableUploadCallBack.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Errors from the copy observable end here as onFail, under the same null and
                    // cancel checks as the upload result.
                    if (uploadCallBack != null && uploadCallBack.mUploadCallBack != null && !uploadCallBack.isCancel) {
                        uploadCallBack.mUploadCallBack.onFail();
                    }
                }));
    }

    /**
     * Pairs an UploadCallBack with a flag; setting isCancel to true before the result arrives
     * mutes onSuccess and onFail for that upload.
     */
    public static class CancelableUploadCallBack {
        public UploadCallBack mUploadCallBack;
        public boolean isCancel = false;

        public CancelableUploadCallBack(UploadCallBack uploadCallBack) {
            this.mUploadCallBack = uploadCallBack;
        }
    }
}
