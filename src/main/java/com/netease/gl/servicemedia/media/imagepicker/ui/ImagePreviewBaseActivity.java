/*
 * Base screen for swiping through media in a pager, leaving long-press and single-tap handling to
 * subclasses. onCreate binds the views, reads the start position and preview type from the intent,
 * stores the preview type on the shared ImagePicker and registers for EventBus. The media list
 * arrives later through the sticky onEvent, which builds the pager adapter, wires tap, long-press
 * and drag-to-close callbacks and jumps to the start page. onDestroy unregisters before the
 * superclass teardown. attachBaseContext wraps the base context so that one system service name is
 * served from the application context.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.servicemedia.OnImageDragFrameListener;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.ui.IImagePageAdapter;
import com.netease.gl.servicemedia.imagepicker.ui.ImageBaseActivity;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.servicemedia.media.imagepicker.ImagePicker;
import com.netease.gl.servicemedia.media.imagepicker.adapter.ImagePickPreviewAdapter;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图片预览基类界面
 *
 */
public abstract class ImagePreviewBaseActivity extends ImageBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected ImagePickerOption imagePickerOption;
    protected RecyclerView mRecyclerView;
    protected BaseAdapter mSelectedAdapter;
    protected TextView mTipsTv;
    protected TextView mIndexTv;
    protected TextView mTitleCount;
    protected ViewPagerFixed mViewPager;
    protected ImagePickPreviewAdapter mAdapter;
    protected View topBar;
    protected View content;
    /**
     * The list shown by the pager. onEvent sets it either to the posted list itself or to a copy
     * of it, depending on the preview type.
     */
    protected ArrayList<YixinMedia> mYixinImages;
    /**
     * Start page read from the intent in onCreate, default 0. It is applied only once the adapter
     * exists in onEvent.
     */
    protected int mCurrentPosition = 0;

    protected ImagePicker imagePicker;

    /**
     * An overriding layout must still contain every id looked up in onCreate; otherwise those
     * fields are null when first used.
     */
    public int getLayoutResId() {

        return R.layout.activity_image_preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 116071, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(getLayoutResId());
            content = findViewById(R.id.content);
            topBar = findViewById(R.id.top_bar);
            findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 116075, new Class[]{View.class}, Void.TYPE).isSupported) {
                        onBackPressed();
                    }

                }
            });

            mTitleCount = findViewById(R.id.tv_des);
            mViewPager = findViewById(R.id.viewpager);
            mIndexTv = findViewById(R.id.tv_index);
            mRecyclerView = findViewById(R.id.rcv_selected);
            mTipsTv = findViewById(R.id.tv_tips);
            //初始化当前页面的状态
            imagePicker = ImagePicker.getInstance();
            imagePickerOption = imagePicker.getOption();
            // Both extras default to 0 when absent. Preview type 0 makes onEvent use the posted
            // list directly instead of a copy.
            mCurrentPosition = getIntent().getIntExtra(Util.d(""), 0);
            int previewType = getIntent().getIntExtra(Util.d(""), 0);
            imagePicker.setPreViewType(previewType);
            // Registering comes last because a sticky list that was already posted can be
            // delivered at registration, and onEvent needs imagePicker and mViewPager to be set by
            // then.
            EventbusUtil.register(this);
        }


    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116072, new Class[0], Void.TYPE).isSupported) {
            // Unregistering before teardown keeps later list events from reaching a destroyed
            // activity.
            EventbusUtil.unregister(this);
            super.onDestroy();
        }

    }

    /**
     * Sticky, main-thread subscription: a list posted before this activity registered is still
     * delivered, and it arrives on the UI thread where the pager can be touched.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(ArrayList<YixinMedia> images) {
        if (!PatchProxy.proxy(new Object[]{images}, this, changeQuickRedirect, false, 116073, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            // With type 0 the adapter and the poster share one list object. Any other type gives
            // the adapter its own copy, so adds or removes on mYixinImages leave the posted list
            // unchanged.
            if (imagePicker.getPreViewType() == 0) {
                mYixinImages = images;
            } else {
                mYixinImages = new ArrayList<>();
                mYixinImages.addAll(images);
            }
            // A new adapter is built on every delivery, so a repeated event replaces the pager
            // contents.
            mAdapter = new ImagePickPreviewAdapter(this, mYixinImages, 0);
            //初始化预览界面的点击视图点击状态，用于通知父view进行视图的显示和隐藏的切换
            mAdapter.setPhotoViewClickListener(new IImagePageAdapter.PhotoViewClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void OnPhotoTapListener(View view, float v, float v1) {
                    if (!PatchProxy.proxy(new Object[]{view, v, v1}, this, changeQuickRedirect, false, 116076, new Class[]{View.class, float.class, float.class}, Void.TYPE).isSupported) {
                        onImageSingleTap();
                    }

                }

                @Override
                public void onViewClickListener(View v) {
                }

                @Override
                public void onPhotoLongListener(View v, YixinMedia image) {
                    if (!PatchProxy.proxy(new Object[]{v, image}, this, changeQuickRedirect, false, 116077, new Class[]{View.class, YixinMedia.class}, Void.TYPE).isSupported) {
                        onImageLongTap(v, image.getPath());
                    }

                }
            });
            //初始化选中的图片数据
            mViewPager.setAdapter(mAdapter);
            //设置选中的index
            mViewPager.setCurrentItem(mCurrentPosition, false);
            // This listener is set after the pager is attached. Single taps and view clicks both
            // call onImageSingleTap, and long presses do nothing.
            mAdapter.setPhotoViewClickListener(new IImagePageAdapter.PhotoViewClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void OnPhotoTapListener(View view, float v, float v1) {
                    if (!PatchProxy.proxy(new Object[]{view, v, v1}, this, changeQuickRedirect, false, 116078, new Class[]{View.class, float.class, float.class}, Void.TYPE).isSupported) {
                        onImageSingleTap();
                    }

                }

                @Override
                public void onViewClickListener(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 116079, new Class[]{View.class}, Void.TYPE).isSupported) {
                        onImageSingleTap();
                    }

                }

                @Override
                public void onPhotoLongListener(View v, YixinMedia image) {
                }
            });
            // Drag progress is ignored. A completed drag-close leaves the screen through the same
            // onBackPressed path as the back button.
            mAdapter.setOnImageDragFrameListener(new OnImageDragFrameListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onImageDragPercent(float percent) {
                }

                @Override
                public void onImageClose() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116080, new Class[0], Void.TYPE).isSupported) {
                        onBackPressed();
                    }

                }
            });
        }

    }

    /**
     * Receives the long-pressed item's path. The subclass decides what a long press does.
     */
    public abstract void onImageLongTap(View view, String path);

    /**
     * Invoked from the adapter tap callbacks; the subclass supplies the response.
     */
    public abstract void onImageSingleTap();

    /**
     * Both base-class hooks are left as no-ops in this class.
     */
    @Override
    public void clearRequest() {
    }

    @Override
    public void clearMemoryCache() {
    }

    /**
     * Wraps the incoming context so that a single service name, compared through Util.d, is
     * resolved from the application context and every other name from the base context. The
     * wrapper's getSystemService also consults PatchProxy first.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        if (!PatchProxy.proxy(new Object[]{newBase}, this, changeQuickRedirect, false, 116074, new Class[]{Context.class}, Void.TYPE).isSupported) {
            super.attachBaseContext(new ContextWrapper(newBase) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object getSystemService(String name) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 116081, new Class[]{String.class}, Object.class);
                    return result.isSupported ? result.result : Util.d("").equals(name) ? this.getApplicationContext().getSystemService(name) : super.getSystemService(name);
                }
            });
        }
    }
}
