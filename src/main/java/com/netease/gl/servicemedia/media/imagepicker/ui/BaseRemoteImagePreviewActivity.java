/*
 * Shows a list of remote images in a swipeable full-screen pager and closes it with an animation
 * that shrinks the current image back into a screen rectangle given by the caller. A static
 * baseStart builds the Intent, and onCreate reads its settings from the ImageViewerParamSetter
 * singleton, not from the Intent. It then runs parseIntent, initData, initViews and the optional
 * preLoad in that order, and the later steps depend on fields the earlier ones set. Taps, drags
 * and the back button all lead to onBackPressed, which either animates out or simply finishes.
 * Long press and the download button go through a storage permission request before the image
 * loader saves the file.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicemedia.OnImageDragFrameListener;
import com.netease.gl.servicemedia.imagepicker.IImageViewerParamSetter;
import com.netease.gl.servicemedia.imagepicker.ui.IImagePageAdapter;
import com.netease.gl.servicemedia.imagepicker.ui.ImageBaseActivity;
import com.netease.gl.servicemedia.imagepicker.ui.view.ImageAnimFrameLayout;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.servicemedia.media.databinding.ActivityImageRemotePreviewBinding;
import com.netease.gl.servicemedia.media.imagepicker.ImageViewerParamSetter;
import com.netease.gl.servicemedia.media.imagepicker.adapter.RemoteImagePageAdapter;
import com.netease.gl.servicemedia.media.imagepicker.utils.TransitionHelper;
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

import tracking.ViewClickTracker;

/**
 * Abstract base for remote image previews; subclasses pick the concrete class passed to baseStart
 * and may override the initData, initViews, parseIntent and back hooks. In every method here,
 * PatchProxy.proxy gets the arguments and changeQuickRedirect first; when its result reports
 * isSupported, the method's own body is skipped or the proxy's result is returned.
 */
public abstract class BaseRemoteImagePreviewActivity extends ImageBaseActivity {
    /**
     * Passed to every PatchProxy.proxy call in this class; the anonymous listeners below each
     * declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copied from the viewer param; when false, onPhotoLongClick shows no action sheet.
     */
    protected boolean mAllowLongClick = true;
    protected ActivityImageRemotePreviewBinding mBindingBase;
    /**
     * Page now shown; it starts at mStartPosition and changes only through onPageChanged, and it
     * is read by getCurrentImage for the download button.
     */
    protected int mCurrentPosition = 0;
    protected boolean mHideDownloadIcon;
    protected boolean mHideTitleCount;
    private IImagePageAdapter.PhotoViewClickListener mPicClickListener;
    private OnImageDragFrameListener mPicDragListener;
    /**
     * Set from the param; onCreate calls preLoad only when this is true.
     */
    protected boolean mIsNeedPreLoad = false;
    /**
     * Number of preload requests that have finished, whether they succeeded or failed; the
     * observer in preLoad compares it with the number of requests sent.
     */
    private final MutableLiveData<Integer> mPreLoadCount = new MutableLiveData<>();
    protected RemoteImagePageAdapter mAdapter;
    protected Set<Integer> mBlockSet;
    /**
     * Screen rectangles that onBackPressed animates the closing image into, indexed by page; null
     * or empty means no exit animation.
     */
    protected List<Rect> mRects;
    /**
     * Page the pager opens on; the adapter gets it as well.
     */
    protected int mStartPosition;
    protected String mVisitLocation;
    protected List<YixinMedia> mYixinImages;

    /**
     * Equals 163, the value checkPermissionAndStart treats as the case without a result, so the
     * four-argument baseStart always uses plain startActivity.
     */
    private static final int DEFAULT_REQUEST_CODE = 0xa3;

    /**
     * Starts the preview with DEFAULT_REQUEST_CODE, so no result is requested.
     */
    public static void baseStart(Context context, @NonNull IImageViewerParamSetter setter, Bundle bundle, Class<? extends BaseRemoteImagePreviewActivity> remotePreviewClass) {
        if (!PatchProxy.proxy(new Object[]{context, setter, bundle, remotePreviewClass}, null, changeQuickRedirect, true, 104004, new Class[]{Context.class, IImageViewerParamSetter.class, Bundle.class, Class.class}, Void.TYPE).isSupported) {
            baseStart(context, setter, bundle, remotePreviewClass, DEFAULT_REQUEST_CODE);
        }
    }

    /**
     * The setter parameter is not read here; onCreate fetches the param from
     * ImageViewerParamSetter.getInstance() instead, so that singleton must be filled before this
     * call.
     */
    public static void baseStart(Context context, @NonNull IImageViewerParamSetter setter, Bundle bundle, Class<? extends BaseRemoteImagePreviewActivity> remotePreviewClass, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, setter, bundle, remotePreviewClass, Integer.valueOf(requestCode)}, null, changeQuickRedirect, true, 104005, new Class[]{Context.class, IImageViewerParamSetter.class, Bundle.class, Class.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Whether the context is an Activity after this conversion decides both the task flag and
        // the transition override below.
        Context currContext = ActivityUtils.tryConvertToActivity(context);
        Intent intent = new Intent(currContext, remotePreviewClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an Activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        boolean isActivity = currContext instanceof Activity;
        if (!isActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        checkPermissionAndStart(currContext, intent, requestCode);
        // Transition 0,0 replaces the default open animation; onCreate then plays its own scale-in
        // animation.
        if (isActivity) {
            ((Activity) currContext).overridePendingTransition(0, 0);
        }
    }

    /**
     * A null context does nothing. An Activity with a request code other than 163 starts for a
     * result; any other context, or code 163, uses startActivity. For example, code 5 from an
     * Activity uses startActivityForResult, and code 163 from an Activity uses startActivity.
     */
    public static void checkPermissionAndStart(Context activity, Intent intent, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, intent, Integer.valueOf(requestCode)}, null, changeQuickRedirect, true, 104006, new Class[]{Context.class, Intent.class, Integer.TYPE}, Void.TYPE).isSupported || activity == null) {
            return;
        }
        if ((activity instanceof Activity) && requestCode != 163) {
            ((Activity) activity).startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Full screen is applied before super.onCreate. After that the binding is set, the param
        // is read, and parseIntent, initData and initViews run; initViews needs the list filled in
        // by parseIntent, and preLoad needs the adapter created by initViews.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 104007, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            if (isAutoFullScreen()) {
                asFullscreen();
            }
            super.onCreate(savedInstanceState);
            try {
                // A failure to apply the scale-in animation is only printed, so the screen still
                // opens.
                overridePendingTransition(R.anim.activity_scale_in, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.mBindingBase = DataBindingUtil.setContentView(this, R.layout.activity_image_remote_preview);
            // Root colour that setRootBackgroundAlpha and the drag listener fade later; the window
            // background is set separately below.
            this.mBindingBase.getRoot().setBackgroundColor(-16777216);
            getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(17170445)));
            IImageViewerParamSetter.ImageViewerParam param = ImageViewerParamSetter.getInstance().getParam();
            // Without a param there is nothing to show, so the activity closes before any view or
            // adapter exists.
            if (param == null) {
                finish();
                return;
            }
            parseIntent(param);
            initData();
            initViews();
            // Sets the start page without animation after the adapter is attached in initViews.
            this.mBindingBase.viewpager.setCurrentItem(this.mStartPosition, false);
            if (this.mIsNeedPreLoad) {
                preLoad();
            }
        }
    }

    /**
     * Copies every setting from the param into fields; the image list is put into a new ArrayList,
     * but the items in it are the same objects the param holds, so dimension updates made in
     * preLoad affect those objects.
     */
    public void parseIntent(IImageViewerParamSetter.ImageViewerParam param) {
        if (!PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 104011, new Class[]{IImageViewerParamSetter.ImageViewerParam.class}, Void.TYPE).isSupported) {
            this.mStartPosition = param.getCurrentPosition();
            this.mCurrentPosition = this.mStartPosition;
            this.mYixinImages = new ArrayList<>(param.getYixinImages());
            this.mIsNeedPreLoad = param.isNeedPreLoad();
            this.mRects = param.getRects();
            this.mHideTitleCount = param.isHideTitleCount();
            this.mAllowLongClick = param.isEnableLongClick();
            this.mHideDownloadIcon = param.isHideDownloadIcon();
            this.mVisitLocation = param.getVisitLocation();
            this.mBlockSet = param.getBlockSet();
        }
    }

    /**
     * Empty hook in this class.
     */
    public void clearMemoryCache() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (!PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 104008, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // super writes into a new empty Bundle rather than outState, so what it saves does not
            // reach outState.
            super.onSaveInstanceState(new Bundle());
        }
    }

    /**
     * After a configuration change the adapter is told its data changed, so the pager refreshes
     * its pages for the new configuration.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (!PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 104009, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            super.onConfigurationChanged(newConfig);
            RemoteImagePageAdapter remoteImagePageAdapter = this.mAdapter;
            if (remoteImagePageAdapter != null) {
                remoteImagePageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Every finish, including the one in onCreate when there is no param, also swaps in the
     * fade-out exit animation; failures there are only printed.
     */
    public void finish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104010, new Class[0], Void.TYPE).isSupported) {
            super.finish();
            try {
                overridePendingTransition(0, R.anim.activity_fade_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls finish, which already applies the fade-out, then sets the same fade-out transition
     * again.
     */
    public void finishWithPendingTransition() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104022, new Class[0], Void.TYPE).isSupported) {
            finish();
            try {
                overridePendingTransition(0, R.anim.activity_fade_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the download button.
     */
    public void hideViewForOutAnim() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104024, new Class[0], Void.TYPE).isSupported) {
            this.mBindingBase.download.setVisibility(View.GONE);
        }
    }

    /**
     * Runs in onCreate after parseIntent and before initViews; it is empty here.
     */
    public void initData() {
    }

    /**
     * Subclasses that override this must call super, because it creates mAdapter and attaches it
     * to the pager, and onBackPressed, onConfigurationChanged and preLoad all use mAdapter.
     */
    @CallSuper
    public void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104012, new Class[0], Void.TYPE).isSupported) {
            // The download button is shown unless the param asked to hide it.
            this.mBindingBase.download.setVisibility(this.mHideDownloadIcon ? View.GONE : View.VISIBLE);
            this.mBindingBase.download.setOnClickListener(view -> {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 104028, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // The image at mCurrentPosition; nothing is saved when it is null.
                    YixinMedia image = getCurrentImage();
                    if (image != null) {
                        saveToPhone(image.getPath(), image.getMimeType());
                    }
                }
                ViewClickTracker.trackClick(view);
            });
            // The back button is hidden, but it still gets a listener that routes to
            // onBackPressed.
            this.mBindingBase.topBar.btnBack.setVisibility(View.GONE);
            this.mBindingBase.topBar.btnBack.setOnClickListener(view -> {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 104027, new Class[]{View.class}, Void.TYPE).isSupported) {
                    onBackPressed();
                }
                ViewClickTracker.trackClick(view);
            });
            // The adapter works on the copied list, so its pages and the count text use the same
            // size.
            this.mAdapter = new RemoteImagePageAdapter(this, this.mYixinImages, this.mStartPosition);
            this.mAdapter.setBlockItems(this.mBlockSet);
            this.mAdapter.setPhotoViewClickListener(getPhotoViewClickListener());
            this.mAdapter.setOnImageDragFrameListener(getOnImageDragFrameListener());
            // The page listener is added only when the count is shown, so onPageChanged, and with
            // it mCurrentPosition, follows swipes only in that case.
            if (this.mHideTitleCount) {
                this.mBindingBase.topBar.tvDes.setVisibility(View.INVISIBLE);
            } else {
                this.mBindingBase.topBar.tvDes.setVisibility(View.VISIBLE);
                // Position is shown one-based: start position 2 in a list of 5 gives the arguments
                // 3 and 5.
                this.mBindingBase.topBar.tvDes.setText(getString(R.string.preview_image_count, new Object[]{Integer.valueOf(this.mCurrentPosition + 1), Integer.valueOf(this.mYixinImages.size())}));
                this.mBindingBase.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPageSelected(int position) {
                        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 104030, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            BaseRemoteImagePreviewActivity.this.onPageChanged(position);
                        }
                    }
                });
            }
            // Registered on the animation layout before the adapter is set.
            this.mBindingBase.imageAnimLayout.setOnImageAnimListener();
            // ViewPager raises a limit below 1 to its default of 1, so neighbouring pages are
            // still kept.
            this.mBindingBase.viewpager.setOffscreenPageLimit(0);
            this.mBindingBase.viewpager.setAdapter(this.mAdapter);
        }
    }

    /**
     * Stores the new page and rewrites the count text, using the same one-based arguments as
     * initViews.
     */
    public void onPageChanged(int position) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 104013, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.mCurrentPosition = position;
            String countText = getString(R.string.preview_image_count, Integer.valueOf(position + 1), Integer.valueOf(this.mYixinImages.size()));
            this.mBindingBase.topBar.tvDes.setText(countText);
        }
    }

    /**
     * Single taps and clicks on a page close the preview through the same path as the back button.
     */
    public void onImageSingleTap() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104019, new Class[0], Void.TYPE).isSupported) {
            onBackPressed();
        }
    }

    /**
     * Uses the exit animation only when there are target rects and a valid bitmap of the current
     * image; in any other case it finishes with the fade-out.
     */
    public void onBackPressed() {
        ImageView photoView;
        // While the exit animation is running, further back presses and taps are ignored, so
        // finish is not started twice.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104021, new Class[0], Void.TYPE).isSupported || this.mBindingBase.imageAnimLayout.isOuting()) {
            return;
        }
        photoView = this.mAdapter.getCurrentImageView();
        // Below API 19 there is no animation and the activity simply finishes with the fade-out.
        if (Build.VERSION.SDK_INT < 19) {
            finishWithPendingTransition();
            return;
        }
        Drawable drawable = null;
        if (photoView != null) {
            drawable = photoView.getDrawable();
        }
        boolean hasLocation = true;
        // Without target rects there is nowhere to animate to, so hasLocation is false.
        if (this.mRects == null || this.mBindingBase.viewpager == null || this.mRects.size() <= 0) {
            hasLocation = false;
        }
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        // Fall back to a snapshot of the pager when the image has no bitmap of its own
        if (bitmap == null && this.mBindingBase.viewpager != null) {
            // When the image view has no bitmap drawable, the pager's drawing cache is used as the
            // bitmap; a failure there is logged and leaves bitmap null.
            this.mBindingBase.viewpager.setDrawingCacheEnabled(true);
            try {
                bitmap = this.mBindingBase.viewpager.getDrawingCache();
            } catch (Throwable t) {
                Log.e(getClass().getSimpleName(), Util.decode(""), t);
            }
        }
        // isBitmapValid on the animation layout decides the final case; a null bitmap reaches it
        // only when both sources gave nothing.
        boolean canAnim = hasLocation && this.mBindingBase != null && this.mBindingBase.imageAnimLayout.isBitmapValid(bitmap);
        if (canAnim) {
            // Start rect comes from the adapter's current image, or else from the pager's global
            // rect.
            Rect fromRect = this.mAdapter.getCurrentImageRect();
            if (fromRect == null) {
                fromRect = TransitionHelper.getInstance().getSingleViewRectGlobal(this.mBindingBase.viewpager);
            }
            // The page index is clamped to the last rect: with 5 rects and current item 7, rect 4
            // is used.
            int i = this.mBindingBase.viewpager.getCurrentItem();
            if (this.mBindingBase.viewpager.getCurrentItem() >= this.mRects.size()) {
                i = this.mRects.size() - 1;
            }
            Rect toRect = this.mRects.get(i);
            this.mBindingBase.imageAnimLayout.startOut(bitmap, drawable, fromRect, toRect, new ImageAnimFrameLayout.OnImageAnimListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // Starts fully opaque and is replaced in onAnimStart by the root background's
                // actual alpha.
                int startAlpha = 255;

                @Override
                public void onAnimStart() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104039, new Class[0], Void.TYPE).isSupported) {
                        // The pager is hidden so only the animated copy is seen, and the
                        // background alpha at this moment becomes the base for fading.
                        BaseRemoteImagePreviewActivity.this.mBindingBase.viewpager.setVisibility(View.INVISIBLE);
                        this.startAlpha = BaseRemoteImagePreviewActivity.this.getRootBackgroundAlpha(this.startAlpha);
                    }
                }

                @Override
                public void onAnimEnd() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104040, new Class[0], Void.TYPE).isSupported) {
                        // The exit animation has already played, so finish is followed by a 0,0
                        // transition that replaces the fade set in finish.
                        BaseRemoteImagePreviewActivity.this.finish();
                        BaseRemoteImagePreviewActivity.this.overridePendingTransition(0, 0);
                    }
                }

                @Override
                public void onBackgroundAlphaChanged(float percent) {
                    if (!PatchProxy.proxy(new Object[]{Float.valueOf(percent)}, this, changeQuickRedirect, false, 104041, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
                        // Alpha scales from the starting value: with startAlpha 200 and percent
                        // 0.5 the root gets 100.
                        BaseRemoteImagePreviewActivity.this.setRootBackgroundAlpha((int) (((float) this.startAlpha) * percent));
                    }
                }
            });
            return;
        }
        finishWithPendingTransition();
    }

    /**
     * Looks up the item at mCurrentPosition through CollectionUtil.getItemOrNull; the download
     * click handles a null result by doing nothing.
     */
    public YixinMedia getCurrentImage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104018, new Class[0], YixinMedia.class);
        if (proxy.isSupported) {
            return (YixinMedia) proxy.result;
        }
        return CollectionUtil.getItemOrNull(this.mYixinImages, this.mCurrentPosition);
    }

    /**
     * Does nothing unless mAllowLongClick is set; otherwise it offers action 1, save, and action
     * 2, cancel, in an action sheet for the pressed item.
     */
    public void onPhotoLongClick(YixinMedia yixinImage) {
        if (!PatchProxy.proxy(new Object[]{yixinImage}, this, changeQuickRedirect, false, 104020, new Class[]{YixinMedia.class}, Void.TYPE).isSupported && this.mAllowLongClick) {
            ActionSheetDialog dialog = new ActionSheetDialog(this, true);
            dialog.addAction(1, AppProfile.getContext().getString(R.string.servicemedia_base_remote_image_preview_activity_save_to_cell_phone));
            dialog.addAction(2, getString(R.string.cancel));
            dialog.setOnItemClickListener(new OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // The generic callback casts the item and forwards to the typed overload below.
                @Override
                public void onClick(View v, int position, Object item) {
                    if (!PatchProxy.proxy(new Object[]{v, Integer.valueOf(position), item}, this, changeQuickRedirect, false, 104038, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                        onClick(v, position, (ActionSheetDialog.ActionItem) item);
                    }
                }

                // Action 1 saves the item that was long-pressed, not the page's current image,
                // then dismisses; action 2 only dismisses.
                public void onClick(View v, int position, ActionSheetDialog.ActionItem item) {
                    if (!PatchProxy.proxy(new Object[]{v, Integer.valueOf(position), item}, this, changeQuickRedirect, false, 104036, new Class[]{View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
                        switch (item.action) {
                            case 1:
                                BaseRemoteImagePreviewActivity.this.saveToPhone(yixinImage.getPath(), yixinImage.getMimeType());
                                dialog.dismiss();
                                return;
                            case 2:
                                dialog.dismiss();
                                return;
                            // Any other action leaves the dialog open.
                            default:
                                return;
                        }
                    }
                }

                // Long clicks on sheet actions are not consumed.
                public boolean onLongClick(View v, int position, ActionSheetDialog.ActionItem item) {
                    return false;
                }

                @Override
                public boolean onLongClick(View v, int position, Object item) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, Integer.valueOf(position), item}, this, changeQuickRedirect, false, 104037, new Class[]{View.class, Integer.TYPE, Object.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    return onLongClick(v, position, (ActionSheetDialog.ActionItem) item);
                }
            });
            // The dialog is shown only while the activity is alive, since showing it on a
            // finishing or destroyed activity would fail.
            if (!isDestroyed() && !isFinishing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void clearRequest() {
    }

    /**
     * Created on first use and cached, so the adapter always gets the same listener instance.
     */
    private OnImageDragFrameListener getOnImageDragFrameListener() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104017, new Class[0], OnImageDragFrameListener.class);
        if (proxy.isSupported) {
            return (OnImageDragFrameListener) proxy.result;
        }
        if (this.mPicDragListener == null) {
            this.mPicDragListener = new OnImageDragFrameListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // Drag alpha runs from minAlpha to minAlpha plus deltaAlpha: percent 0 gives 76,
                // percent 1 gives 255, and percent 0.5 gives 165 after truncation.
                private int deltaAlpha = 179;
                private int minAlpha = 76;

                @Override
                public void onImageClose() {
                    // Closing a dragged image goes through onBackPressed, so it gets the same exit
                    // animation.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104035, new Class[0], Void.TYPE).isSupported) {
                        BaseRemoteImagePreviewActivity.this.onBackPressed();
                    }
                }

                @Override
                public void onImageDragPercent(float percent) {
                    if (!PatchProxy.proxy(new Object[]{Float.valueOf(percent)}, this, changeQuickRedirect, false, 104034, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
                        BaseRemoteImagePreviewActivity.this.setRootBackgroundAlpha((int) (((float) this.minAlpha) + (((float) this.deltaAlpha) * percent)));
                    }
                }
            };
        }
        return this.mPicDragListener;
    }

    /**
     * Created on first use and cached, so every page shares one listener.
     */
    private IImagePageAdapter.PhotoViewClickListener getPhotoViewClickListener() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104016, new Class[0], IImagePageAdapter.PhotoViewClickListener.class);
        if (proxy.isSupported) {
            return (IImagePageAdapter.PhotoViewClickListener) proxy.result;
        }
        if (this.mPicClickListener == null) {
            this.mPicClickListener = new IImagePageAdapter.PhotoViewClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClickPlayListener(View v) {
                    // Play clicks keep the interface's default behaviour.
                    IImagePageAdapter.PhotoViewClickListener.super.onClickPlayListener(v);
                }

                @Override
                public void onPhotoLongListener(View view, YixinMedia yixinMedia) {
                    // Long press on a page opens the save action sheet for that page's item.
                    if (!PatchProxy.proxy(new Object[]{view, yixinMedia}, this, changeQuickRedirect, false, 104032, new Class[]{View.class, YixinMedia.class}, Void.TYPE).isSupported) {
                        BaseRemoteImagePreviewActivity.this.onPhotoLongClick(yixinMedia);
                    }
                }

                @Override
                public void onViewClickListener(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 104033, new Class[]{View.class}, Void.TYPE).isSupported) {
                        BaseRemoteImagePreviewActivity.this.onImageSingleTap();
                    }
                }

                @Override
                public void OnPhotoTapListener(View view, float v, float v1) {
                    if (!PatchProxy.proxy(new Object[]{view, Float.valueOf(v), Float.valueOf(v1)}, this, changeQuickRedirect, false, 104031, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                        BaseRemoteImagePreviewActivity.this.onImageSingleTap();
                    }
                }
            };
        }
        return this.mPicClickListener;
    }

    /**
     * Asks for the storage permission and, if it is granted, hands the url and mime type to
     * GLImageLoader to save; if it is denied, only a toast is shown.
     */
    public void saveToPhone(final String url, final String mimeType) {
        if (!PatchProxy.proxy(new Object[]{url, mimeType}, this, changeQuickRedirect, false, 104023, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            RxPermissions permission = GLPermissionManager.get().inject(this);
            // When no permission helper can be injected, nothing is saved and no message is shown.
            if (permission != null) {
                permission.request(new SimpleResultCall() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void denied(boolean never) {
                        // The toast is shown whether or not the user chose never to be asked
                        // again.
                        if (!PatchProxy.proxy(new Object[]{new Byte(never ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 104043, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                            ToastUtil.showToast(BaseRemoteImagePreviewActivity.this, BaseRemoteImagePreviewActivity.this.getString(R.string.libpermission_permission_utils_please_authorize_storage_permissions));
                        }
                    }

                    @Override
                    public void granted() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104042, new Class[0], Void.TYPE).isSupported) {
                            GLImageLoader.build(BaseRemoteImagePreviewActivity.this).saveToPhone(url, mimeType, null, true);
                        }
                    }
                }, new PermissionConfig.Builder().addPermission(Util.decode("")).setExplanation(AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce2)).build());
            }
        }
    }

    /**
     * Changes the alpha of the root's current background drawable and sets it back; when the root
     * has no background, a new drawable with the onCreate colour is used.
     */
    public void setRootBackgroundAlpha(int alpha) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(alpha)}, this, changeQuickRedirect, false, 104014, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Drawable backgroundDrawable = this.mBindingBase.getRoot().getBackground();
            if (backgroundDrawable == null) {
                backgroundDrawable = new ColorDrawable(-16777216);
            }
            backgroundDrawable.setAlpha(alpha);
            this.mBindingBase.getRoot().setBackground(backgroundDrawable);
        }
    }

    /**
     * BitmapDrawable alpha is read from its paint, other drawables from getAlpha; defValue is used
     * only when the root has no background.
     */
    private int getRootBackgroundAlpha(int defValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(defValue)}, this, changeQuickRedirect, false, 104015, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Drawable background = this.mBindingBase.getRoot().getBackground();
        if (background instanceof BitmapDrawable) {
            return ((BitmapDrawable) background).getPaint().getAlpha();
        }
        if (background != null) {
            return background.getAlpha();
        }
        return defValue;
    }

    /**
     * Fetches every image whose width or height is not positive, so pages can be laid out with
     * real sizes, then refreshes the adapter once all of these requests have finished.
     */
    @SuppressLint({"UseSparseArrays"})
    private void preLoad() {
        // Runs only with a non-empty image list, and uses mAdapter, so it has to come after
        // initViews.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104025, new Class[0], Void.TYPE).isSupported && this.mYixinImages != null && !this.mYixinImages.isEmpty()) {
            // Images without known dimensions, keyed by their position
            final Map<Integer, String> map = new HashMap<>();
            for (int i = 0; i < this.mYixinImages.size(); i++) {
                YixinMedia yixinMedia = this.mYixinImages.get(i);
                // Null items, items with an empty path and items that already have both dimensions
                // are skipped.
                if (yixinMedia != null && !TextUtils.isEmpty(yixinMedia.getPath()) && (yixinMedia.getHeight() <= 0 || yixinMedia.getWidth() <= 0)) {
                    map.put(Integer.valueOf(i), yixinMedia.getPath());
                }
            }
            // The count is reset to 0 before observing; with no images to fetch, the map size is
            // 0, so the observer refreshes the adapter once when it first receives the value.
            this.mPreLoadCount.setValue(0);
            // Refresh the pages once every pending image has loaded or failed
            this.mPreLoadCount.observe(this, count -> {
                // Refreshes only when the count reaches the map size: with 3 images to fetch, the
                // refresh happens after the third request succeeds or fails.
                if (!PatchProxy.proxy(new Object[]{map, count}, this, changeQuickRedirect, false, 104026, new Class[]{Map.class, Integer.class}, Void.TYPE).isSupported && count != null && count.intValue() == map.size()) {
                    this.mAdapter.notifyDataSetChanged();
                }
            });
            // One bitmap request is sent per map entry; the item is looked up again by its stored
            // position.
            for (Map.Entry entry : map.entrySet()) {
                final String finalPath = (String) entry.getValue();
                final YixinMedia yixinMedia2 = this.mYixinImages.get(((Integer) entry.getKey()).intValue());
                GLImageLoader.build(this).asBitmap().options().setDefaultPlaceHolder().load(finalPath).into(new com.bumptech.glide.request.target.CustomTarget() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        if (!PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 104046, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
                            onResourceReady((Bitmap) resource, transition);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (!PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 104045, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                            super.onLoadFailed(errorDrawable);
                            // Failures count too, so one image that cannot load does not block the
                            // refresh for the others.
                            if (BaseRemoteImagePreviewActivity.this.mPreLoadCount.getValue() != null) {
                                BaseRemoteImagePreviewActivity.this.mPreLoadCount.setValue(Integer.valueOf(BaseRemoteImagePreviewActivity.this.mPreLoadCount.getValue().intValue() + 1));
                            }
                        }
                    }

                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (!PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 104044, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                            YixinMedia yixinMedia = yixinMedia2;
                            // Only YixinImage items get their dimensions stored; other media types
                            // still count as finished.
                            if (yixinMedia instanceof YixinImage) {
                                YixinImage yixinImage = (YixinImage) yixinMedia;
                                yixinImage.setHeight(resource.getHeight());
                                yixinImage.setWidth(resource.getWidth());
                            }
                            if (BaseRemoteImagePreviewActivity.this.mPreLoadCount.getValue() != null) {
                                BaseRemoteImagePreviewActivity.this.mPreLoadCount.setValue(Integer.valueOf(BaseRemoteImagePreviewActivity.this.mPreLoadCount.getValue().intValue() + 1));
                            }
                        }
                    }

                    // Nothing is done when the request is cleared, and clearing does not advance
                    // the count.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        }
    }
}
