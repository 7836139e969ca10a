package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.OptIn;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.PlayerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.statusbar.StatusbarHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.file.AttachmentStore;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.ui.dialog.MediaLoadingDialog;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.gl.servicemedia.CopyFileCallBack;
import com.netease.gl.servicemedia.imagepicker.event.CopyMediasEvent;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.entity.FilterEntity;
import com.netease.gl.serviceshortvideo.shortvideo.utils.CameraViewUtils;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MeasureHeightDetect;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MiniGameManager;
import com.netease.gl.serviceshortvideo.shortvideo.utils.ShortVideoPreferences;
import com.netease.gl.serviceshortvideo.shortvideo.utils.TakeVideoEffectHelper;
import com.netease.gl.serviceshortvideo.shortvideo.widget.MiniGameTimePopupWindow;
import com.netease.glav.record.MediaRecord;
import com.netease.glav.record.MessageHandler;
import com.netease.glav.record.cameraview.PictureResult;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 视频制作页
 *
 */
@OptIn(markerClass = UnstableApi.class)
public class ShortVideoActivity extends SwipeBackActivity implements View.OnClickListener , MeasureHeightDetect.MeasureHeightListener, MessageHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int TYPE_FULL = 0;
    private static final int TYPE_3_4 = 1;
    private static final int TYPE_1_1 = 2;
    private static final int[] CROP_RESIDS = {R.drawable.icon_crop_9x16, R.drawable.icon_crop_3x4, R.drawable.icon_crop_1x1};

    private TextView[] mCropTypeTvs;
    private ImageView mCropIv;


    private List<FilterEntity> mListFilterEntity = new ArrayList<>();
    private BaseAdapter mFilterAdapter;


    private MediaRecord mMediaRecord = null;
    private FilterEntity mCurrentFilterEntity;


    private LinearLayout mCropTypeLayout;

    private PlayerView mVideoView;
    private ImageView mPreviewIv;

    private int mCorp = TYPE_1_1;

    private int mContentHeight;          //当前选中裁切区域高度
    private int mType = 0;
    private int mTopCoverHeight;
    private int mBitmapWidth;  // 拍摄的图像大小
    private int mBitmapHeight;

    @ColorRes
    protected int currentStatusColor = getStatusBarColor();

    private boolean mSelectQingXinAlready = false;     // 用来标记是否已经选中清新滤镜

    private MiniGameManager mMiniGameManager;
    private MiniGameTimePopupWindow mMiniGameTimePopupWindow;

    private  TakeVideoEffectHelper mVideoEffectHelper;
    private ArrayList<YixinMedia> mSelectMediaCopyList = new ArrayList<>();
    private long mCopyFileSize = 0;
    private long mCurrentCopiedSize = 0;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private MediaLoadingDialog mMediaLoadingDialog;





    private void processPhoto(PictureResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 120987, new Class[]{PictureResult.class}, Void.TYPE).isSupported) {
            return;
        }

        Bitmap bm = result.getBitmap();
        if (bm == null) {
            ToastUtil.showToast(this, getString(R.string.take_photo_fail));
        } else {
            mBitmapWidth = bm.getWidth();
            mBitmapHeight = bm.getHeight();
            String reaBitmapFile = getPhotoPath();
            AttachmentStore.saveBitmap(bm, reaBitmapFile, false, false);
            ArrayList<YixinMedia> list = new ArrayList<>();
            list.add(YixinImage.Builder.newBuilder()
                    .setAddTime(TimeUtil.getNow_millisecond())
                    .setModTime(TimeUtil.getNow_millisecond())
                    .setPath(reaBitmapFile)
                    .setUri(getUri(reaBitmapFile))
                    .setMimeType(Util.d(""))
                    .setWidth(mBitmapWidth)
                    .setHeight(mBitmapHeight)
                    .setSize(FileUtils.getFileSize(reaBitmapFile)).build());

            try {
                selectMediaSource(new CopyFileCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFail() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121104, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtil.showToast(ShortVideoActivity.this, R.string.op_fail);
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onSuccess() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121103, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (!CollectionUtil.isEmpty(mSelectMediaCopyList)) {
                            EventbusUtil.post(new CopyMediasEvent(mSelectMediaCopyList));
                            ShortVideoActivity.afterMediaCopied(ShortVideoActivity.this);
                        } else {
                            ToastUtil.showToast(ShortVideoActivity.this, R.string.op_fail);
                        }
                    }
                }, list);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    private BroadcastReceiver cropAvatorReceiver;
    private BroadcastReceiver cropComicReceiver;

    private void registerCropAvatorReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120923, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cropAvatorReceiver = new BaseBroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 121128, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceive(context, intent);
                ShortVideoActivity.this.finish();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(Util.d(""));
        LocalBroadcastManager.getInstance(this).registerReceiver(cropAvatorReceiver, filter);
    }

    private void registerCropComicReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120924, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        cropComicReceiver = new BaseBroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 121129, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceive(context, intent);
                ShortVideoActivity.this.finish();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(Util.d(""));
        LocalBroadcastManager.getInstance(this).registerReceiver(cropComicReceiver, filter);
    }



    private void releaseFuEffect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120952, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mMediaRecord == null || mVideoEffectHelper == null) return;
        mMediaRecord.postOnGLThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121075, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    mVideoEffectHelper.release();
                    mVideoEffectHelper = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 滤镜选择切换
     */
    private void selectFilter(int position, FilterEntity filterEntity) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), filterEntity}, this, changeQuickRedirect, false, 120960, new Class[]{Integer.TYPE, FilterEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mVideoEffectHelper == null || filterEntity == null) return;
        mCurrentFilterEntity = filterEntity;
        mVideoEffectHelper.setFilterType(filterEntity.filterType);
        for (int i = 0; i < mListFilterEntity.size(); i++) {
            mListFilterEntity.get(i).chose = i == position;
        }
        mFilterAdapter.notifyDataSetChanged();
        if (position < mListFilterEntity.size()) {
            loadFilterCover(mListFilterEntity.get(position).iconResId, mListFilterEntity.get(position).name);
        }
    }


    /**
     * 选择多媒体文件需要复制
     */
    private void selectMediaSource(final CopyFileCallBack callback, List<YixinMedia> selectMedia) {
        if (PatchProxy.proxy(new Object[]{callback, selectMedia}, this, changeQuickRedirect, false, 120989, new Class[]{CopyFileCallBack.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        mMediaLoadingDialog = new MediaLoadingDialog.Builder(this)
                .setMessage(Util.d(""))
                .setCancelable(true)
                .setInitialProgress(0)
                .setOnCancelListener(new Function0<Unit>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Unit invoke() {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121106, new Class[0], Unit.class);
                        if (proxyResult.isSupported) {
                            return (Unit) proxyResult.result;
                        }
                        mCompositeDisposable.dispose();
                        mCompositeDisposable = new CompositeDisposable();
                        return null;
                    }
                }).create();
        mMediaLoadingDialog.show();
        mCurrentCopiedSize = 0;
        mCopyFileSize = Sdks.serviceMediaSdk.mediaFileUtils().getAllFileSumLength(selectMedia);
        Disposable disposable = Sdks.serviceMediaSdk.mediaFileUtils().copyMediaFile(this, callback, selectMedia, mSelectMediaCopyList, selectMediaSourceHandler);
        mCompositeDisposable.add(disposable);
    }

    private void selectQingXinFilterInFirst() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120961, new Class[0], Void.TYPE).isSupported || mSelectQingXinAlready) {
            return;
        }
        mSelectQingXinAlready = true;
        for (int i = 0; i < mListFilterEntity.size(); i++) {
            if (Util.d("").equals(mListFilterEntity.get(i).filterType)) {
                selectFilter(i, mListFilterEntity.get(i));
                return;
            }
        }
    }


    private void setCropType(int corp) {
        if (PatchProxy.proxy(new Object[]{new Integer(corp)}, this, changeQuickRedirect, false, 120974, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        mCropTypeLayout.setVisibility(View.GONE);

        for (int i = 0; i < 3; i++) {
            if (i == corp) {
                mCropTypeTvs[i].setTextColor(Color.WHITE);
                Drawable drawable = getResources().getDrawable(CROP_RESIDS[i]);
                mCropTypeTvs[i].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            } else {
                mCropTypeTvs[i].setTextColor(getResources().getColor(R.color.short_video_tab_unselecort_color));
                Drawable drawable = getResources().getDrawable(CROP_GRAY_RESIDS[i]);
                mCropTypeTvs[i].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        }

        int topMargin = 0;
        switch (corp) {
            case TYPE_1_1:
                mCropIv.setImageResource(R.drawable.icon_crop_1x1);
                topMargin = mTopCoverHeight;
                mContentHeight = ScreenUtil.screenWidth;
                CameraViewUtils.adjustCameraView(mMediaRecord.getCameraView(), topMargin, mContentHeight);
                break;
            case TYPE_3_4:
                mCropIv.setImageResource(R.drawable.icon_crop_3x4);
                mContentHeight = mTopCoverHeight + ScreenUtil.screenWidth;
                CameraViewUtils.adjustCameraView(mMediaRecord.getCameraView(), 0, mContentHeight);
                break;
            case TYPE_FULL:
                mCropIv.setImageResource(R.drawable.icon_crop_9x16);
                mContentHeight = (int) getScreenHeight();
                CameraViewUtils.adjustCameraView(mMediaRecord.getCameraView(), 0, mContentHeight);
                break;
        }
        if (mType == 0) {
            mCorp = corp;

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPreviewIv.getLayoutParams();
            lp.topMargin = topMargin;
            lp.height = mContentHeight;
            mPreviewIv.setLayoutParams(lp);

            ShortVideoPreferences.putInt(ShortVideoActivity.this, Util.d(""), mCorp);
        } else {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            lp.topMargin = topMargin;
            lp.height = mContentHeight;
            mVideoView.setLayoutParams(lp);
        }
    }











    /**
     * 小米刘海屏兼容
     */
    private void setCutoutForXiaomi() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            String brand = android.os.Build.MANUFACTURER;
            boolean isTargetBrand = !TextUtils.isEmpty(brand) && brand.equalsIgnoreCase(Util.d(""));
            if (isTargetBrand) {
                Method method = Window.class.getMethod(Util.d(""), int.class);
                method.invoke(getWindow(), 0x00000700);
            }
        } catch (Exception e) {
            LogUtil.e(Util.d(""), Util.d(""));
        }
    }

    /**
     * 设置美颜和滤镜按钮显隐
     */
    private void setEffectButtonVisibility(final int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 120950, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            findViewById(R.id.tv_beauty).setVisibility(visibility);
            findViewById(R.id.iv_filter).setVisibility(visibility);
            findViewById(R.id.tv_filter).setVisibility(visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void setNeedRecoveryGameEngineIfNeed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120928, new Class[0], Void.TYPE).isSupported && isUboatGame()) {
            if (mMiniGameManager != null) {
                mMiniGameManager.setNeedRecoveryGameEngine(true);
            }
        }
    }

    public static void setSystemBarColor(ShortVideoActivity activity, @ColorRes int colorResId) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(colorResId)}, null, changeQuickRedirect, true, 120905, new Class[]{ShortVideoActivity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        activity.currentStatusColor = colorResId;
        StatusbarHelper.setStatusBarColor(activity,
                ContextCompat.getColor(activity, colorResId),
                ContextCompat.getColor(activity, R.color.gl_colorPrimary));
    }



    private void setTimeForMiniGameIfNeed(final long time) {
        if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 121000, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (!isUboatGame()) return;
            if (mMiniGameTimePopupWindow != null) {
                mMiniGameTimePopupWindow.setTime(time);
                if (!mMiniGameTimePopupWindow.isShowing()) {
                    mMiniGameTimePopupWindow.show(findViewById(R.id.rl_root));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
