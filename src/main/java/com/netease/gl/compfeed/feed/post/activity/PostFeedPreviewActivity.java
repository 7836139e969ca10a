/*
 * Shows the images picked for a post full screen, with paging, an index title and a delete button.
 * launch builds the intent, which puts the position and image list into the shared
 * ImageViewerParamSetter singleton rather than the Intent, and requests a storage permission
 * before starting the activity. onCreate reads those values back through parseIntent, wires the
 * pager, adapter and listener classes, and sets the first title. Deletion goes through the
 * adapter, after which postSyncPictureEvnet posts the remaining images and the deleted path on the
 * event bus.
 */
package com.netease.gl.compfeed.feed.post.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.post.adapter.PostFeedPreviewAdapter;
import com.netease.gl.compfeed.feed.post.event.PostFeedPictureSyncEvent;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.statusbar.StatusbarHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.servicemedia.imagepicker.IImageViewerParamSetter;
import com.netease.gl.servicemedia.imagepicker.ui.ImageBaseActivity;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.servicemedia.media.imagepicker.ImageViewerParamSetter;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class PostFeedPreviewActivity extends ImageBaseActivity {
    /**
     * Used by the gated methods' PatchProxy.proxy check: when the result isSupported, the patched
     * code has already run and the method returns at once or returns the patch's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ViewPagerFixed mViewPager;
    /**
     * Index of the page on screen, updated by pageChangeListener; the delete handler and
     * getCurrentImage bounds-check it before use.
     */
    protected int mCurrentPosition = 0;
    /**
     * Launch position, kept fixed as the adapter's starting page while mCurrentPosition follows
     * paging.
     */
    protected int mStartPosition;
    protected ArrayList<YixinMedia> mYixinImages;
    private TextView titleTextView;
    private View mRootView;
    protected PostFeedPreviewAdapter mAdapter;
    public static void launch(final Context context, int position, ArrayList<YixinImage> yixinImages) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(position), yixinImages}, null, changeQuickRedirect, true, 46839,
                new Class[]{Context.class, int.class, ArrayList.class}, void.class).isSupported) {
            return;
        }
        if (yixinImages == null || yixinImages.size() <= 0 || context == null) {
            return;
        }
        // The intent, and so the shared parameters, are created before permission is asked, so a
        // denied request still leaves them stored in ImageViewerParamSetter.
        final Intent intent = createIntent(context, position, yixinImages, PostFeedPreviewActivity.class);
        RxPermissions permissions = GLPermissionManager.get().inject(context);
        // If no RxPermissions can be injected into the context, nothing is requested and the
        // activity is not started.
        if (permissions != null) {
            permissions.request(new SimpleResultCall() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void denied(boolean noAsk) {
                    if (PatchProxy.proxy(new Object[]{new Byte(noAsk ? (byte) 1 : (byte) 0)}, this,
                            changeQuickRedirect, false, 46850, new Class[]{boolean.class}, void.class).isSupported) {
                        return;
                    }
                    // Denial, with or without noAsk, only shows a toast; the activity is not
                    // started.
                    ToastUtil.showToast(context, context.getString(R.string.libpermission_permission_utils_please_authorize_storage_permissions));
                }

                @Override
                public void granted() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46851, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    context.startActivity(intent);
                }
            }, new PermissionConfig.Builder()
                    .addPermission(Util.d(""))
                    .setExplanation(AppProfile.getContext().getString(com.netease.gl.compfeed.R.string.base_permission_storage_single_introduce7)).build());
        }
    }

    /**
     * Returns a bare Intent for activityClass. currentPosition and yixinImages go into the
     * ImageViewerParamSetter singleton instead of extras, so they hold only until the next reset
     * of that singleton.
     */
    public static Intent createIntent(Context context, int currentPosition, ArrayList<? extends YixinMedia> yixinImages, Class activityClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(currentPosition), yixinImages, activityClass}, null,
                changeQuickRedirect, true, 46840, new Class[]{Context.class, int.class, ArrayList.class, Class.class},
                Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, activityClass);
        // Reset first so no value from an earlier preview carries over.
        ImageViewerParamSetter.getInstance().reset();
        ImageViewerParamSetter.getInstance().setCurrentPosition(currentPosition);
        ImageViewerParamSetter.getInstance().setYixinImages(yixinImages);
        return intent;
    }

    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46841, new Class[0], void.class).isSupported) {
            return;
        }
        IImageViewerParamSetter.ImageViewerParam param = ImageViewerParamSetter.getInstance().getParam();
        // With no stored parameters the preview opens at index 0 over an empty list.
        mCurrentPosition = param != null ? param.getCurrentPosition() : 0;
        mStartPosition = mCurrentPosition;
        // Unchecked cast; createIntent accepts a list of any YixinMedia subtype.
        mYixinImages = param == null ? new ArrayList<YixinMedia>() : (ArrayList<YixinMedia>) param.getYixinImages();
    }

    /**
     * Keeps mCurrentPosition and the title in step with swipes; the delete handler also calls it
     * directly after a removal.
     */
    ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 46857,
                    new Class[]{int.class}, void.class).isSupported) {
                return;
            }
            mCurrentPosition = position;
            refreshPictureIndexTitle();
        }
    };

    /**
     * Keeps only the YixinImage entries of lists and posts them with dImage as the deleted path. A
     * null or empty list posts an empty image list. For example, two images and one other media
     * item produce an event with the two images.
     */
    final void postSyncPictureEvnet(List<YixinMedia> lists, String dImage) {
        if (PatchProxy.proxy(new Object[]{lists, dImage}, this, changeQuickRedirect, false, 46843,
                new Class[]{List.class, String.class}, void.class).isSupported) {
            return;
        }
        ArrayList<YixinImage> yixinImages = new ArrayList<YixinImage>();
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i) instanceof YixinImage) {
                    yixinImages.add((YixinImage) lists.get(i));
                }

            }
        }
        PostFeedPictureSyncEvent event = new PostFeedPictureSyncEvent(yixinImages, true);
        event.setDeleteImage(dImage);
        EventbusUtil.post(event);
    }

    private void refreshPictureIndexTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46844, new Class[0], void.class).isSupported) {
            return;
        }
        // Skipped before onCreate has found the title view, or when there is no image list.
        if (titleTextView == null || mYixinImages == null)
            return;

        // The format receives the 1-based index and the total count as strings; at position 0 of 3
        // images it gets "1" and "3".
        titleTextView.setText(String.format(Util.d(""),
                String.valueOf(mCurrentPosition + 1),
                String.valueOf(mYixinImages.size())));
    }

    /**
     * Uses the skin's black color for both color arguments of the status bar helper.
     */
    private void setSystembarColor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46845, new Class[0], void.class).isSupported) {
            return;
        }
        StatusbarHelper.setStatusBarColor(this,
                SkinUtils.getColor(this, com.netease.gl.compfeed.R.color.black),
                SkinUtils.getColor(this, com.netease.gl.compfeed.R.color.black));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview_delete);
        setSystembarColor();
        // Must run before the adapter is built, because it supplies mYixinImages and
        // mStartPosition.
        parseIntent();
        mRootView = findViewById(R.id.content);
        titleTextView = findViewById(R.id.tv_des);
        mViewPager = findViewById(R.id.viewpager);
        mAdapter = new PostFeedPreviewAdapter(this, mYixinImages, mStartPosition);
        mAdapter.setPhotoViewClickListener(new PostFeedPreviewActivity$2(this));
        mAdapter.setOnImageDragFrameListener(new PostFeedPreviewActivity$3(this));
        mViewPager.setAdapter(mAdapter);
        // Passing false jumps to the page without a scroll animation.
        mViewPager.setCurrentItem(mCurrentPosition, false);
        // The listener is added after the jump, so the initial page does not go through it; the
        // refreshPictureIndexTitle call at the end sets the first title instead.
        mViewPager.addOnPageChangeListener(pageChangeListener);
        findViewById(R.id.btn_back).setOnClickListener(new PostFeedPreviewActivity$4(this));
        View deleteButton = findViewById(R.id.btn_del);
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(new PostFeedPreviewActivity$5(this));
        refreshPictureIndexTitle();
    }

    /**
     * Called for image taps. The finishing and destroyed check keeps repeated taps during closing
     * from sending a second back press.
     */
    public void onImageSingleTap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46847, new Class[0], void.class).isSupported)
            return;
        if (isFinishing() || isDestroyed())
            return;
        onBackPressed();
    }

    /**
     * Returns false so swipe-back is off; the preview closes through taps, drag-close, the back
     * button, or deleting the last image.
     */
    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    @Override
    public void clearMemoryCache() {

    }

    @Override
    public void clearRequest() {

    }

    /**
     * Returns the image at mCurrentPosition from mYixinImages, or null when the list is null or
     * empty or the index is out of range.
     */
    public YixinMedia getCurrentImage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46846, new Class[0],
                YixinMedia.class);
        if (result.isSupported) {
            return (YixinMedia) result.result;
        }
        if (mYixinImages != null && mYixinImages.size() > 0 && mCurrentPosition >= 0 && mYixinImages.size() > mCurrentPosition) {
            return mYixinImages.get(mCurrentPosition);
        }
        return null;
    }

}
