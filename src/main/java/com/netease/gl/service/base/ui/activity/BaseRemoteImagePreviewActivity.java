/*
 * Shows a swipeable full-screen preview of remote images and optionally saves them to the device.
 * The static start helpers launch the subclass given by the caller. onCreate reads the shared
 * viewer parameters from ImageViewerParamSetter into fields through parseIntent, then builds the
 * pager with initViews. It can also load the bitmaps of images without known sizes so the adapter
 * can redraw with real dimensions. Taps, drags and back presses all end in onBackPressed, which
 * plays a shrink-to-thumbnail exit animation when the thumbnail rects and a usable bitmap exist,
 * and otherwise finishes with a fade.
 */
package com.netease.gl.service.base.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.modulebase.R;
import com.netease.gl.modulebase.databinding.ActivityImageRemotePreviewBinding;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.imagepicker.adapter.RemoteImagePageAdapter;
import com.netease.gl.servicemedia.OnImageDragFrameListener;
import com.netease.gl.servicemedia.imagepicker.IImageViewerParamSetter;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.servicemedia.imagepicker.ui.IImagePageAdapter;
import com.netease.gl.servicemedia.imagepicker.ui.ImageBaseActivity;
import com.netease.gl.servicemedia.imagepicker.ui.view.ImageAnimFrameLayout;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseRemoteImagePreviewActivity extends ImageBaseActivity {

    /**
     * Page shown first. It is passed to the adapter and to setCurrentItem, and stays fixed after
     * parseIntent.
     */
    protected int mStartPosition;

    /**
     * Page currently shown. The page listener updates it only while the title count is visible;
     * when the count is hidden it keeps the start position.
     */
    protected int mCurrentPosition = 0;

    protected boolean mIsNeedPreLoad = false;

    protected List<YixinMedia> mYixinImages;

    /**
     * Counts finished preload requests, both successful and failed, so preLoad can tell when every
     * request has returned.
     */
    private final MutableLiveData<Integer> mPreLoadCount = new MutableLiveData<>();

    protected ActivityImageRemotePreviewBinding mBindingBase;

    protected RemoteImagePageAdapter mAdapter;

    private OnImageDragFrameListener mPicDragListener;

    private IImagePageAdapter.PhotoViewClickListener mPicClickListener;

    /**
     * Screen rects of the source thumbnails, indexed by page. The exit animation shrinks the image
     * into these, and a null or empty list disables that animation.
     */
    protected List<Rect> mRects;

    protected boolean mHideTitleCount;
    protected boolean mAllowLongClick = true;
    protected boolean mHideDownloadIcon;

    protected String mVisitLocation;

    /**
     * 需要屏蔽的图片
     */
    protected Set<Integer> mBlockSet;

    /**
     * Sentinel request code: passing it makes checkPermissionAndStart use a plain startActivity
     * instead of startActivityForResult.
     */
    private static final int DEFAULT_REQUEST_CODE = 0xa3;

    /**
     * Convenience overload that uses the sentinel request code, so the viewer is started without
     * expecting a result.
     */
    public static void baseStart(Context context, @NonNull IImageViewerParamSetter imageViewerParamSetter, Bundle argument,
                                 Class<? extends BaseRemoteImagePreviewActivity> activityClass) {
        baseStart(context, imageViewerParamSetter, argument, activityClass, DEFAULT_REQUEST_CODE);
    }

    public static void baseStart(Context context, @NonNull IImageViewerParamSetter imageViewerParamSetter, Bundle argument,
                                 Class<? extends BaseRemoteImagePreviewActivity> activityClass, int requestCode) {
        // Unwraps the context to an Activity when possible. A non-Activity context needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        Context activity = ActivityUtils.tryConvertToActivity(context);
        Intent intent = new Intent(activity, activityClass);
        if (argument != null) {
            intent.putExtras(argument);
        }
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The zero transition after starting suppresses the system animation; the viewer plays its
        // own scale-in in onCreate.
        checkPermissionAndStart(activity, intent, requestCode);
        if (activity instanceof Activity) {
            ((Activity) activity).overridePendingTransition(0, 0);
        }
    }

    /**
     * Starts the intent directly, with no permission check here. A null context does nothing, and
     * the request code only counts when the context is an Activity.
     */
    public static void checkPermissionAndStart(Context activity, Intent intent, int requestCode) {
        if (null != activity) {
            if (activity instanceof Activity && requestCode != DEFAULT_REQUEST_CODE) {
                ((Activity) activity).startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        }
    }

    public YixinMedia getCurrentImage() {
        // Returns null, not an exception, when the list is null or the position is out of range.
        return CollectionUtil.getItemOrNull(mYixinImages, mCurrentPosition);
    }

    /**
     * Collects only entries with a non-empty path and a missing width or height, keyed by their
     * list index. It loads each one as a bitmap to learn its size and refreshes the adapter once
     * after all have returned.
     */
    @SuppressLint("UseSparseArrays")
    private void preLoad() {
        if (mYixinImages == null || mYixinImages.isEmpty()) {
            return;
        }
        Map<Integer, String> map = new HashMap<>();
        for (int i = 0; i < mYixinImages.size(); i++) {
            YixinMedia resource = mYixinImages.get(i);
            if (resource == null || TextUtils.isEmpty(resource.getPath())) {
                continue;
            }

            if (resource.getHeight() > 0 && resource.getWidth() > 0) {
                continue;
            }

            map.put(i, resource.getPath());
        }

        // The counter is reset before observing. With an empty map the starting 0 already equals
        // the map size, so the first delivery still refreshes the adapter.
        mPreLoadCount.setValue(0);
        mPreLoadCount.observe(this, integer -> {
            // Refreshes the adapter once, when the count reaches the number of requests. For
            // example, with 3 images lacking sizes, the third callback to return, success or
            // failure, sets the count to 3.
            if (integer != null && integer == map.size()) {
                mAdapter.notifyDataSetChanged();
            }
        });

        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            String url = entry.getValue();
            YixinMedia resource = mYixinImages.get(entry.getKey());
            GLImageLoader.build(this).asBitmap().options().setDefaultPlaceHolder()
                    .load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    // Only YixinImage entries receive the measured size, but every result still
                    // advances the counter so the refresh is not stalled.
                    if (resource instanceof YixinImage) {
                        ((YixinImage) resource).setHeight(bitmap.getHeight());
                        ((YixinImage) resource).setWidth(bitmap.getWidth());
                    }
                    if (mPreLoadCount.getValue() != null) {
                        mPreLoadCount.setValue(mPreLoadCount.getValue() + 1);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // Failures count too; otherwise one broken URL would keep the counter from
                    // ever reaching the map size.
                    if (mPreLoadCount.getValue() != null) {
                        mPreLoadCount.setValue(mPreLoadCount.getValue() + 1);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

        }
    }

    public void initData() {

    }

    /**
     * Subclasses overriding this must call super, because it creates mAdapter and attaches it to
     * the pager. It needs mYixinImages, mStartPosition and mBlockSet, which parseIntent has
     * already set.
     */
    @CallSuper
    public void initViews() {
        mBindingBase.download.setVisibility(mHideDownloadIcon ? View.GONE : View.VISIBLE);

        mBindingBase.download.setOnClickListener(v -> {
            YixinMedia mediaBean = getCurrentImage();
            if (mediaBean != null) {
                saveToPhone(mediaBean.getPath(), mediaBean.getMimeType());
            }
        });
        mBindingBase.topBar.btnBack.setVisibility(View.GONE);
        mBindingBase.topBar.btnBack.setOnClickListener(v -> onBackPressed());
        mAdapter = new RemoteImagePageAdapter(this, mYixinImages, mStartPosition);
        mAdapter.setBlockItems(mBlockSet);
        mAdapter.setPhotoViewClickListener(getPhotoViewClickListener());
        mAdapter.setOnImageDragFrameListener(getOnImageDragFrameListener());

        if (!mHideTitleCount) {
            mBindingBase.topBar.tvDes.setVisibility(View.VISIBLE);
            mBindingBase.topBar.tvDes.setText(
                    getString(R.string.preview_image_count, mCurrentPosition + 1, mYixinImages.size()));
            // The page listener is registered only in this branch, so hiding the count also stops
            // tracking the current position.
            mBindingBase.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    onPageChanged(position);
                }
            });
        } else {
            mBindingBase.topBar.tvDes.setVisibility(View.INVISIBLE);
        }
        mBindingBase.imageAnimLayout.setOnImageAnimListener();
        // Values below 1 are raised to the ViewPager default, so neighbouring pages are still
        // kept.
        mBindingBase.viewpager.setOffscreenPageLimit(0);
        mBindingBase.viewpager.setAdapter(mAdapter);
    }


    @Override
    public void finish() {
        super.finish();
        try {
            overridePendingTransition(0, com.netease.gl.modulebase.R.anim.activity_fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same fade-out exit as finish, for callers that skip the thumbnail animation.
     */
    public void finishWithPendingTransition() {
        finish();
        try {
            overridePendingTransition(0, com.netease.gl.modulebase.R.anim.activity_fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideViewForOutAnim() {
        mBindingBase.download.setVisibility(View.GONE);
    }


    @Override
    public void clearMemoryCache() {

    }

    @Override
    public void clearRequest() {

    }


    /**
     * Created lazily and cached so the adapter always gets the same instance.
     */
    private OnImageDragFrameListener getOnImageDragFrameListener() {
        if (mPicDragListener == null) {
            mPicDragListener = new OnImageDragFrameListener() {
                // Dragging maps percent linearly from alpha 76 (0x4c) to 255. For example, 0.5
                // gives 76 + 179 × 0.5 = 165.5, truncated to 165.
                private int minAlpha = 0x4c;
                private int deltaAlpha = 0xff - minAlpha;

                @Override
                public void onImageDragPercent(float percent) {
                    setRootBackgroundAlpha((int) (minAlpha + deltaAlpha * percent));
                }

                @Override
                public void onImageClose() {
                    // Releasing the drag past its threshold goes through the normal back path, so
                    // the exit animation still runs.
                    onBackPressed();
                }

            };
        }
        return mPicDragListener;
    }

    /**
     * Lazily built and cached. Both single taps and view clicks close the viewer through
     * onImageSingleTap, and long presses go to onPhotoLongClick.
     */
    private IImagePageAdapter.PhotoViewClickListener getPhotoViewClickListener() {
        if (mPicClickListener == null) {
            mPicClickListener = new IImagePageAdapter.PhotoViewClickListener() {
                @Override
                public void OnPhotoTapListener(View view, float x, float y) {
                    onImageSingleTap();
                }

                @Override
                public void onPhotoLongListener(View view, YixinMedia mediaBean) {
                    onPhotoLongClick(mediaBean);
                }

                @Override
                public void onViewClickListener(View view) {
                    onImageSingleTap();
                }
            };
        }
        return mPicClickListener;
    }

    public void onImageSingleTap() {
        onBackPressed();
    }

    public void onPageChanged(int position) {
        mCurrentPosition = position;
        final String desc = getString(R.string.preview_image_count, position + 1, mYixinImages.size());
        mBindingBase.topBar.tvDes.setText(desc);
    }

    /**
     * Reads the current background alpha. A BitmapDrawable reports it through its paint, another
     * drawable through getAlpha, and a missing background returns defaultValue.
     */
    private int getRootBackgroundAlpha(int defaultValue) {
        int alpha = defaultValue;
        Drawable drawable = mBindingBase.getRoot().getBackground();
        if (drawable instanceof BitmapDrawable) {
            alpha = ((BitmapDrawable) drawable).getPaint().getAlpha();
        } else if (drawable != null) {
            alpha = drawable.getAlpha();
        }
        return alpha;
    }

    /**
     * Writes the alpha onto the existing root background. If there is none, it creates an opaque
     * black ColorDrawable, so the fade always has something to change.
     */
    public void setRootBackgroundAlpha(int alpha) {
        Drawable drawable = mBindingBase.getRoot().getBackground();
        if (drawable == null) {
            drawable = new ColorDrawable(0xFF000000);
        }
        drawable.setAlpha(alpha);
        mBindingBase.getRoot().setBackground(drawable);
    }

    /**
     * Shows a two-item action sheet. Action 1 saves the pressed image and action 2 only dismisses.
     * The dialog is not shown once the activity is finishing or destroyed.
     */
    public void onPhotoLongClick(final YixinMedia mediaBean) {
        if (mAllowLongClick) {

            final ActionSheetDialog dialog = new ActionSheetDialog(this, true);
            dialog.addAction(1, AppProfile.getContext().getString(R.string.servicemedia_base_remote_image_preview_activity_save_to_cell_phone));
            dialog.addAction(2, getString(R.string.cancel));

            dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
                @Override
                public void onClick(View view, int index, ActionSheetDialog.ActionItem item) {
                    switch (item.action) {
                        case 1:
                            saveToPhone(mediaBean.getPath(), getCurrentImage().getMimeType());
                            dialog.dismiss();
                            break;
                        case 2:
                            dialog.dismiss();
                            break;
                    }
                }

                @Override
                public boolean onLongClick(View view, int index, ActionSheetDialog.ActionItem item) {
                    return false;
                }
            });

            if (!isDestroyed() && !isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Requests the storage permission first. The image is saved only in the granted callback, and
     * a denial shows a toast asking for authorization. If the permission manager returns null,
     * nothing happens.
     */
    public void saveToPhone(String url, String mimeType) {
        RxPermissions rxPermissions = GLPermissionManager.get().inject(this);
        if (rxPermissions != null) {
            rxPermissions.request(new SimpleResultCall() {

                @Override
                public void granted() {
                    GLImageLoader.build(BaseRemoteImagePreviewActivity.this).saveToPhone(url, mimeType, null, true);
                }

                @Override
                public void denied(boolean showManualTips) {
                    ToastUtil.showToast(BaseRemoteImagePreviewActivity.this, getString(R.string.libpermission_permission_utils_please_authorize_storage_permissions));
                }
            }, new PermissionConfig.Builder().addPermission(Util.d(""))
                    .setExplanation(AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce2))
                    .build());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Redraws the pages after rotation or other configuration changes so images fit the new
        // size.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Passes a new empty Bundle to the superclass, so nothing this class or its superclass
        // writes is stored in outState.
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Full-screen mode is applied before super.onCreate.
        if (isAutoFullScreen()) {
            asFullscreen();
        }
        super.onCreate(savedInstanceState);
        try {
            overridePendingTransition(R.anim.activity_scale_in, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The root is made black while the window is made transparent, so fading the root
        // background reveals the screen underneath during drags and the exit animation.
        mBindingBase = DataBindingUtil.setContentView(this, R.layout.activity_image_remote_preview);
        mBindingBase.getRoot().setBackgroundColor(Color.BLACK);
        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        IImageViewerParamSetter.ImageViewerParam param = ImageViewerParamSetter.getInstance().getParam();
        // Without shared viewer parameters there is nothing to show, so the activity closes before
        // building any views.
        if (param == null) {
            finish();
            return;
        }
        // The order matters: parseIntent fills the fields that initViews reads. setCurrentItem
        // needs the adapter that initViews sets. preLoad's observer calls mAdapter, so it runs
        // last.
        parseIntent(param);
        initData();
        initViews();
        mBindingBase.viewpager.setCurrentItem(mStartPosition, false);
        if (mIsNeedPreLoad) {
            preLoad();
        }
    }

    /**
     * Copies the image list into a new ArrayList, so later changes to the parameter's list do not
     * reach the viewer. The other values are kept as given.
     */
    public void parseIntent(IImageViewerParamSetter.ImageViewerParam param) {
        mCurrentPosition = param.getCurrentPosition();
        mStartPosition = mCurrentPosition;
        mYixinImages = new ArrayList<>(param.getYixinImages());
        mIsNeedPreLoad = param.isNeedPreLoad();
        mRects = param.getRects();
        mHideTitleCount = param.isHideTitleCount();
        mAllowLongClick = param.isEnableLongClick();
        mHideDownloadIcon = param.isHideDownloadIcon();
        mVisitLocation = param.getVisitLocation();
        mBlockSet = param.getBlockSet();
    }


    @Override
    public void onBackPressed() {
        // Ignores back presses while the exit animation is running, so it does not start twice.
        if (mBindingBase.imageAnimLayout.isOuting()) {
            return;
        }
        ImageView imgView = mAdapter.getCurrentImageView();
        Drawable drawable = imgView == null ? null : imgView.getDrawable();
        boolean isExistThumb = mRects != null;
        // True only when mRects is non-null and non-empty and the pager exists; together with
        // isExistThumb this is the rect condition for the thumbnail animation.
        boolean isImageLoadedSuccess = isExistThumb && mBindingBase.viewpager != null && mRects.size() > 0;
        boolean canAnimByThumb = isExistThumb && isImageLoadedSuccess;
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        // When the current page has no BitmapDrawable, it falls back to the pager's drawing cache
        // as the image for the animation.
        if (null == bitmap) {
            if (mBindingBase.viewpager != null) {
                mBindingBase.viewpager.setDrawingCacheEnabled(true);
                try {
                    bitmap = mBindingBase.viewpager.getDrawingCache();
                } catch (Throwable tr) {
                    Log.e(getClass().getSimpleName(), Util.d(""), tr);
                }
            }
        }
        canAnimByThumb = canAnimByThumb && mBindingBase != null && mBindingBase.imageAnimLayout.isBitmapValid(bitmap);
        if (canAnimByThumb) {
            Rect closeRect = mAdapter.getCurrentImageRect();
            // 当前图片的rect为空时取viewPager的
            closeRect = closeRect != null ? closeRect : Sdks.serviceMediaSdk.imagePicker().transitionHelper().getSingleViewRectGlobal(mBindingBase.viewpager);
            // Clamps the page index to the last rect. For example, on page 5 with 3 rects it uses
            // index 2.
            int rectIdx = (mBindingBase.viewpager.getCurrentItem() >= mRects.size()) ? mRects.size() - 1 : mBindingBase.viewpager.getCurrentItem();
            Rect closeRectFull = mRects.get(rectIdx);

            mBindingBase.imageAnimLayout.startOut(bitmap, drawable, closeRect, closeRectFull, new ImageAnimFrameLayout.OnImageAnimListener() {
                // Background alpha at the start of the animation. It defaults to 255 and is
                // replaced in onAnimStart by the alpha read from the root.
                int fromAlpha = 255;

                @Override
                public void onAnimStart() {
                    mBindingBase.viewpager.setVisibility(View.INVISIBLE);
                    // Reads the alpha after any drag fade, so the exit fade continues from the
                    // current darkness instead of jumping back to black.
                    fromAlpha = getRootBackgroundAlpha(fromAlpha);
                }

                @Override
                public void onAnimEnd() {
                    finish();
                    overridePendingTransition(0, 0);
                }

                @Override
                public void onBackgroundAlphaChanged(float alphaFactor) {
                    // Scales the starting alpha by the animation factor. For example, 255 × 0.4
                    // gives 102.
                    setRootBackgroundAlpha((int) (fromAlpha * alphaFactor));
                }
            });
        } else {
            // Used when there are no rects or no usable bitmap; the activity closes with the plain
            // fade-out instead.
            finishWithPendingTransition();
        }
    }
}
