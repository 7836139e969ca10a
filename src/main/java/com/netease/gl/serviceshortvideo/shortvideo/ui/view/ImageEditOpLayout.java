/*
 * Bottom control bar for an image editor that switches between three panels (a tool row, a crop
 * panel and a mosaic panel) and forwards each button tap to one of three listener interfaces set
 * by the host. Construction inflates the layout, caches the child views and wires the click
 * handlers before any setter can run; setMode then picks which panel shows. An optional AI-play
 * tool is revealed by checkAiPlay after a config and A/B lookup, which also recomputes tool widths
 * and preloads an SVGA animation into a soft-referenced cache. showAiPlayAnimation plays that
 * animation once, loading it first if needed, and records the play in the home repository's
 * settings.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGACallback;
import com.netease.cc.svgaplayer.SVGADrawable;
import com.netease.cc.svgaplayer.SVGADynamicEntity;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.cc.svgaplayer.SVGAParser;
import com.netease.cc.svgaplayer.SVGAVideoEntity;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps no editing state of its own beyond the current mode, the from-page value and the AI
 * animation flags; every edit is carried out by the host's listeners.
 */
public class ImageEditOpLayout extends FrameLayout {
    /**
     * Static hook read by every PatchProxy guard in this class; when a patch is installed the
     * guard can run the patch in place of the method body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Values accepted by setMode; each one selects exactly one of the three panels to show.
     */
    public static final int MODE_TOOLS = 0;

    public static final int MODE_CROPPER = 1;

    public static final int MODE_MOSAIC = 2;

    private ViewGroup mCropperOpLayout;

    private ViewGroup mMosaicOpLayout;

    private RadioGroup mMosaicRadioGroup;

    private ViewGroup mEditToolsLayout;

    /**
     * Overlay that adjustToolView shows only when the tool row is wider than the space available
     * for it.
     */
    private View mMaksV;

    /**
     * Direct children of the tool container, captured once in initView; adjustToolView rewrites
     * their widths, and items added to the container later are not in this list.
     */
    private final List<View> mToolLayouts = new ArrayList<>();

    private View mMusicFeatureLayout;

    private TextView mTvMusicOp;

    private TextView mNextTv;

    private SVGAImageView mAiSvgaIv;

    private ImageView mAiPlayIv;

    private View mAiPlayLayout;

    public static final String AI_PUB_STYLE_1 = "ai_publisher_1";

    public static final String AI_PUB_STYLE_2 = "ai_publisher_2";

    public static final String AI_SVGA_PATH = "";

    /**
     * Last value passed to setMode; forceFinishCropInCropIfNeed reads it to decide whether a crop
     * is pending.
     */
    private int mMode = MODE_TOOLS;

    private CropperOpListener mCropperOpListener;

    private MosaicOpListener mMosaicOpListener;

    private ToolsClickListener mToolsClickListener;

    /**
     * Brush sizes in pixels for the three mosaic radio buttons (10, 28 and 46 dp). Field
     * initializers run after the FrameLayout super constructor returns, so getContext() is already
     * set here and the values exist before initView wires the radio group.
     */
    private float mMosaicSizeSmall = DisplayUtil.dip2px(getContext(), 10);

    private float mMosaicSizeNormal = DisplayUtil.dip2px(getContext(), 28);

    private float mMosaicSizeBig = DisplayUtil.dip2px(getContext(), 46);

    /**
     * Page id sent with each analytics report from log; it stays -1 until setFromPage is called.
     */
    private int mFromPage = -1;

    /**
     * Non-null only while a load started by loadSVGA is in flight; it blocks a second concurrent
     * load and is cleared when the first result arrives.
     */
    private Disposable mDisposable;

    /**
     * Built on the global application context rather than this view's context, and used only to
     * decode the AI animation.
     */
    private final SVGAParser mSVGAParser = new SVGAParser(ContextProvider.getGlobalContext());

    /**
     * Decoded AI animation. A SoftReference lets the garbage collector drop it under memory
     * pressure, so get() may return null even after a successful load.
     */
    private SoftReference<SVGADrawable> mSVGACache;

    /**
     * Set once the drawable and its callback are installed in mAiSvgaIv; after that, loadSVGA
     * returns at once and showAiPlayAnimation starts the animation directly.
     */
    private volatile boolean mSVGADrawableReady;

    /**
     * Set by startAiPlayAnimation; once true, showAiPlayAnimation returns early for this view
     * instance.
     */
    private boolean hasShowAiAnimation = false;

    /**
     * Source-retained marker on setMode's parameter; it is discarded at compile time and restricts
     * nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {

    }

    /**
     * All three constructors end with initView, so the child views and click handlers are in place
     * before any public method can run.
     */
    public ImageEditOpLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public ImageEditOpLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImageEditOpLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // When a patch handles this call, isSupported is true and the method returns at once
        // without running the body below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121750, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with attachToRoot set to true adds the layout to this view and returns this
        // view itself, so the lookups below search the whole inflated tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_image_edit_op, this, true);
        mEditToolsLayout = (ViewGroup) view.findViewById(R.id.tools_layout);
        mCropperOpLayout = ((ViewGroup) view.findViewById(R.id.cropper_layout));
        mMosaicOpLayout = ((ViewGroup) view.findViewById(R.id.mosaic_layout));
        mMosaicRadioGroup = (RadioGroup) mMosaicOpLayout.findViewById(R.id.radio_group);

        // Looked up by the same id as the music click target in initToolsView; setMusicFeature
        // toggles its visibility.
        mMusicFeatureLayout = view.findViewById(R.id.music_op_ll);
        mTvMusicOp = view.findViewById(R.id.tv_music_op);
        mNextTv = view.findViewById(R.id.tv_next);
        mAiSvgaIv = view.findViewById(R.id.svga_ai);
        mAiPlayIv = view.findViewById(R.id.iv_ai_play);

        ViewGroup toolsLL = view.findViewById(R.id.tools_layout_container);
        for (int i = 0; i < toolsLL.getChildCount(); i++) {
            View child = toolsLL.getChildAt(i);
            mToolLayouts.add(child);
        }
        mMaksV = view.findViewById(R.id.v_mask);

        // All view fields above must be set first, because each init method dereferences them.
        initToolsView(view);
        initCropperView();
        initMosaicView();
    }

    private void initToolsView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 121751, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each handler records the click with ViewClickTracker before the patch guard, then reads
        // the listener field at tap time, so listeners can be set or replaced after construction
        // and a null listener turns the tap into tracking only.
        mEditToolsLayout.findViewById(R.id.text_op_ll).setOnClickListener(view12 -> {
            ViewClickTracker.trackClick(view12);
            if (PatchProxy.proxy(new Object[]{view12}, this, changeQuickRedirect, false, 121780, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mToolsClickListener != null) {
                mToolsClickListener.onTextStickerClick();
            }
            // Text, sticker, crop and mosaic entry taps also send an analytics event through log;
            // music and AI-play taps do not.
            log(Util.d(""));
        });
        mEditToolsLayout.findViewById(R.id.sticker_op_ll).setOnClickListener(view1 -> {
            ViewClickTracker.trackClick(view1);
            if (PatchProxy.proxy(new Object[]{view1}, this, changeQuickRedirect, false, 121779, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mToolsClickListener != null) {
                mToolsClickListener.onIconStickerClick();
            }
            log(Util.d(""));
        });
        mEditToolsLayout.findViewById(R.id.music_op_ll).setOnClickListener(view13 -> {
            ViewClickTracker.trackClick(view13);
            if (PatchProxy.proxy(new Object[]{view13}, this, changeQuickRedirect, false, 121778, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mToolsClickListener != null) {
                mToolsClickListener.onMusicDtoClick();
            }
        });
        // Kept as a field because checkAiPlay toggles its visibility and showAiPlayAnimation reads
        // it.
        mAiPlayLayout = mEditToolsLayout.findViewById(R.id.ai_play_ll);
        mAiPlayLayout.setOnClickListener(view14 -> {
            ViewClickTracker.trackClick(view14);
            if (PatchProxy.proxy(new Object[]{view14}, this, changeQuickRedirect, false, 121777, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mToolsClickListener != null) {
                mToolsClickListener.onAiPlayClick();
            }
        });
    }

    private void initCropperView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The entry button sits in the tool row, while cancel, OK, revert and rotate sit in the
        // crop panel. None of these handlers calls setMode, so switching panels is the listener's
        // job.
        mEditToolsLayout.findViewById(R.id.crop_op_ll).setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 121776, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mCropperOpListener != null) {
                mCropperOpListener.onCropperClick();
            }
            log(Util.d(""));
        });
        mCropperOpLayout.findViewById(R.id.iv_crop_cancel).setOnClickListener(view1 -> {
            ViewClickTracker.trackClick(view1);
            if (PatchProxy.proxy(new Object[]{view1}, this, changeQuickRedirect, false, 121775, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mCropperOpListener != null) {
                mCropperOpListener.onCropperCancel();
            }
        });
        mCropperOpLayout.findViewById(R.id.iv_crop_ok).setOnClickListener(view12 -> {
            ViewClickTracker.trackClick(view12);
            if (PatchProxy.proxy(new Object[]{view12}, this, changeQuickRedirect, false, 121774, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mCropperOpListener != null) {
                mCropperOpListener.onCropperDone();
            }
        });
        mCropperOpLayout.findViewById(R.id.cropper_op_revert).setOnClickListener(view13 -> {
            ViewClickTracker.trackClick(view13);
            if (PatchProxy.proxy(new Object[]{view13}, this, changeQuickRedirect, false, 121773, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mCropperOpListener != null) {
                mCropperOpListener.onCropperRevert();
            }
        });
        mCropperOpLayout.findViewById(R.id.cropper_op_rotation).setOnClickListener(view14 -> {
            ViewClickTracker.trackClick(view14);
            if (PatchProxy.proxy(new Object[]{view14}, this, changeQuickRedirect, false, 121772, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mCropperOpListener != null) {
                mCropperOpListener.onCropperRotation();
            }
        });
    }

    private void initMosaicView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The same split as the crop panel: the entry button is in the tool row and the other
        // buttons are in the mosaic panel, with no mode change made here.
        mEditToolsLayout.findViewById(R.id.mosaic_op_ll).setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 121771, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mMosaicOpListener != null) {
                mMosaicOpListener.onMosaicClick();
            }
            log(Util.d(""));
        });
        mMosaicOpLayout.findViewById(R.id.iv_mosaic_cancel).setOnClickListener(view1 -> {
            ViewClickTracker.trackClick(view1);
            if (PatchProxy.proxy(new Object[]{view1}, this, changeQuickRedirect, false, 121770, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mMosaicOpListener != null) {
                mMosaicOpListener.onMosaicCancel();
            }
        });
        mMosaicOpLayout.findViewById(R.id.iv_mosaic_ok).setOnClickListener(view12 -> {
            ViewClickTracker.trackClick(view12);
            if (PatchProxy.proxy(new Object[]{view12}, this, changeQuickRedirect, false, 121769, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mMosaicOpListener != null) {
                mMosaicOpListener.onMosaicDone();
            }
        });
        mMosaicOpLayout.findViewById(R.id.iv_mosaic_roll_back).setOnClickListener(view13 -> {
            ViewClickTracker.trackClick(view13);
            if (PatchProxy.proxy(new Object[]{view13}, this, changeQuickRedirect, false, 121768, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mMosaicOpListener != null) {
                mMosaicOpListener.onMosaicRollBack();
            }
        });
        // Fires only when the checked button changes; ids other than the three size buttons, such
        // as -1 after clearCheck, are ignored.
        mMosaicRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (PatchProxy.proxy(new Object[]{radioGroup, new Integer(i)}, this, changeQuickRedirect, false, 121767, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (mMosaicOpListener == null) {
                return;
            }

            if (i == R.id.iv_mosaic_size_small) {
                mMosaicOpListener.onMosaicSize(mMosaicSizeSmall);
            } else if (i == R.id.iv_mosaic_size_normal) {
                mMosaicOpListener.onMosaicSize(mMosaicSizeNormal);
            } else if (i == R.id.iv_mosaic_size_big) {
                mMosaicOpListener.onMosaicSize(mMosaicSizeBig);
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so a hidden music tool takes no space in the tool row.
     */
    public void setMusicFeature(boolean available) {
        if (PatchProxy.proxy(new Object[]{new Byte(available ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 121759, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (available) {
            mMusicFeatureLayout.setVisibility(VISIBLE);
        } else {
            mMusicFeatureLayout.setVisibility(GONE);
        }
    }

    public void setMusicName(String musicName) {
        if (PatchProxy.proxy(new Object[]{musicName}, this, changeQuickRedirect, false, 121760, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty name falls back to the default label.
        if (TextUtils.isEmpty(musicName)) {
            mTvMusicOp.setText(R.string.video_edit_music);
        } else {
            mTvMusicOp.setText(musicName);
            // Focus and selection let a marquee-ellipsized TextView scroll a long name; whether it
            // actually scrolls depends on the layout's attributes.
            mTvMusicOp.requestFocus();
            mTvMusicOp.setSelected(true);
        }
    }

    public void setMode(@Mode int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 121764, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Exactly one panel becomes visible for 0, 1 or 2, and any other value hides all three;
        // visibility changes at once, with no transition.
        mMode = mode;

        mEditToolsLayout.setVisibility(mode == MODE_TOOLS ? VISIBLE : GONE);
        mCropperOpLayout.setVisibility(mMode == MODE_CROPPER ? VISIBLE : GONE);
        mMosaicOpLayout.setVisibility(mMode == MODE_MOSAIC ? VISIBLE : GONE);
    }

    public void setMosaicRollbackEnable(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 121765, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Looked up on each call rather than cached in a field.
        mMosaicOpLayout.findViewById(R.id.iv_mosaic_roll_back).setEnabled(enabled);
    }

    public void resetMosaicSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121763, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // RadioGroup.check does nothing when the normal button is already checked, so the size
        // listener fires only if a different size was selected before.
        mMosaicRadioGroup.check(R.id.iv_mosaic_size_normal);
    }

    public void setCropperOpListener(CropperOpListener cropperOpListener) {
        mCropperOpListener = cropperOpListener;
    }

    public void setMosaicOpListener(MosaicOpListener mosaicOpListener) {
        mMosaicOpListener = mosaicOpListener;
    }

    public void setToolsClickListener(ToolsClickListener toolsClickListener) {
        mToolsClickListener = toolsClickListener;
    }

    public void setFromPage(int fromPage) {
        mFromPage = fromPage;
    }

    /**
     * Sends onCropperDone exactly as the OK button does, but only while in crop mode and with a
     * listener set; the mode itself is left unchanged.
     */
    public void forceFinishCropInCropIfNeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mMode == MODE_CROPPER && mCropperOpListener != null) {
            mCropperOpListener.onCropperDone();
        }
    }

    private void log(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 121761, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(Util.d(""), Util.d(""));
        jsonObject.addProperty(Util.d(""), type);

        // The report sends mFromPage as a string in both pairs, so it reads "-1" if setFromPage
        // was never called; with no router listener registered, the report is skipped.
        if (Sdks.serviceMediaSdk.imagePickerLauncher().getMediaRouterListener() != null) {
            Sdks.serviceMediaSdk.imagePickerLauncher().getMediaRouterListener().dataReport(Util.d(""), new Pair<>(Util.d(""), "" + mFromPage), new Pair<>(Util.d(""), mFromPage + ""));
        }
    }

    /**
     * Exposes the next button so the host can wire its click; this class sets no listener on it.
     */
    public TextView getNextTv() {
        return mNextTv;
    }

    private void adjustToolView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121753, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Context context = getContext();
        // With no context or no tools there is nothing to fit, so only the mask is hidden.
        if (context == null || mToolLayouts.size() <= 0) {
            mMaksV.setVisibility(GONE);
            return;
        }
        // The space for tools is the window width minus a fixed 112 dp, and each tool's base width
        // is 47 dp; both values are in pixels after dip2px.
        int windowWidth = DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, (float) 112);
        int width = DisplayUtil.dip2px(context, (float) 47);
        // (2w − t) / (2t) equals w/t − 0.5, so the visible count is the number of whole tools that
        // fit while leaving at least half a tool's width spare, and never less than 1.
        if (windowWidth < width * mToolLayouts.size()) {
            // The tools don't fit: shrink them so that a fraction of the next item stays visible
            double screenToolCount = Math.max(1, (int) Math.floor((2.0 * windowWidth - width) / (2.0 * width)));


            // Example: with 248 px available, 47 px tools and 7 tools, 329 > 248; count =
            // floor(5.28 − 0.5) = 4 and result = floor(248 / 4.6) = 53, so four tools plus 0.6 of
            // a fifth fill the row.
            int result = (int) Math.floor(windowWidth / (screenToolCount + 0.6));
            for (int i = 0; i < mToolLayouts.size(); i++) {
                View child = mToolLayouts.get(i);
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                // Changes each existing LayoutParams object in place, giving every tool the same
                // width.
                layoutParams.width = result;
            }
            mMaksV.setVisibility(VISIBLE);
            return;
        }
        mMaksV.setVisibility(GONE);
    }

    public void checkAiPlay(String squareId, CompositeDisposable compositeDisposables) {
        if (PatchProxy.proxy(new Object[]{squareId, compositeDisposables}, this, changeQuickRedirect, false, 121752, new Class[]{String.class, CompositeDisposable.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty id returns before any lookup and leaves the AI tool's visibility as it was.
        if (TextUtils.isEmpty(squareId)) {
            return;
        }

        // The config and A/B lookups run inside this Callable, so the blocking call happens when
        // the observable is subscribed under observableIoToMain rather than directly in
        // checkAiPlay.
        Disposable disposable = Rx2Creator.createObservable(new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121787, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                // call() delegates to compute(), whose Boolean is the value the consumer receives.
                return compute();
            }


            public Boolean compute() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121786, new Class[0], Boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                boolean isSupported = false;
                boolean squareFlag = false;

                // The square must be listed in config 270 and the entrance enabled by the A/B test
                AppConfigEntity entity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 270);
                // Null-safe scan of the config items for one whose value equals squareId; the
                // first match ends the loop.
                if (entity != null && entity.getItemList() != null) {
                    Iterator<AppConfigEntity> iterator = entity.getItemList().iterator();
                    while (iterator.hasNext()) {
                        AppConfigEntity appConfigEntity = iterator.next();
                        if (appConfigEntity != null && TextUtils.equals(appConfigEntity.value, squareId)) {
                            squareFlag = true;
                            break;
                        }
                    }
                }
                if (squareFlag) {
                    // blockingFirst waits for the first A/B value and falls back to the given
                    // default if the stream completes empty; either of two accepted values enables
                    // the entrance.
                    String abControl = Sdks.serviceConfigSdk.abtestV2().publishAiEntrance(false).blockingFirst(Util.d(""));
                    if (TextUtils.equals(abControl, Util.d("")) || TextUtils.equals(abControl, Util.d(""))) {
                        isSupported = true;
                    }
                } else {
                    isSupported = false;
                }
                return isSupported;
            }
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object o) throws Exception {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 121785, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The Consumer is used raw, so the Object overload casts the emitted value and
                // delegates to the typed overload.
                accept((Boolean) o);
            }

            public void accept(Boolean aBoolean) throws Exception {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 121784, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A visible AI tool adds one more item to the row, so widths are recomputed, and
                // the animation is preloaded without starting.
                if (aBoolean) {
                    mAiPlayLayout.setVisibility(VISIBLE);
                    adjustToolView();
                    loadSVGA(false, compositeDisposables);
                } else {
                    mAiPlayLayout.setVisibility(GONE);
                }
            }

        });
        // Added to the caller's container so the lookup is disposed together with it; with a null
        // container the subscription is not tracked.
        if (compositeDisposables != null) {
            compositeDisposables.add(disposable);
        }

    }

    public void showAiPlayAnimation(CompositeDisposable compositeDisposable) {
        if (PatchProxy.proxy(new Object[]{compositeDisposable}, this, changeQuickRedirect, false, 121755, new Class[]{CompositeDisposable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips when checkAiPlay has not shown the AI tool or has hidden it, and when this view
        // already played the animation.
        if (mAiPlayLayout.getVisibility() == GONE) {
            return;
        }

        if (hasShowAiAnimation) {
            return;
        }
        Disposable disposable = Rx2Creator.createObservable(new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121797, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return compute();
            }


            public Boolean compute() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121796, new Class[0], Boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // An empty stored value for the key counts as the first play; with no home repo
                // the result is false and nothing plays.
                boolean firstPlay = false;
                HomeRepo homeRepo = RepoHelper.getHomeRepo();
                if (homeRepo != null) {
                    String key = Util.d("");
                    firstPlay = TextUtils.isEmpty(homeRepo.querySettingBlock(key));
                }
                return firstPlay;
            }
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object o) throws Exception {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 121795, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                accept((Boolean) o);
            }

            public void accept(Boolean aBoolean) throws Exception {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 121794, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // If the drawable is not installed yet, loadSVGA(true) loads it and then calls
                // showAiPlayAnimation again, which repeats the checks above before starting.
                if (aBoolean) {
                    if (mSVGADrawableReady) {
                        startAiPlayAnimation();
                    } else {
                        loadSVGA(true, compositeDisposable);
                    }
                }
            }

        });
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Stops a running animation when the view leaves the window; the drawable and the ready
        // flag are kept, so a later start needs no reload.
        if (mAiSvgaIv.isAnimating()) {
            mAiSvgaIv.stopAnimation();
        }

    }

    private void startAiPlayAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121756, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the static icon while the SVGA view plays; the callback's onFinished swaps the two
        // back.
        mAiSvgaIv.setVisibility(VISIBLE);
        mAiPlayIv.setVisibility(GONE);
        mAiSvgaIv.startAnimation();
        // Marks the play for this view, then records it in the home repo's settings.
        hasShowAiAnimation = true;
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo != null) {
            homeRepo.updateSetting(Util.d(""), Util.d(""));
        }
    }

    private void loadSVGA(boolean startWhenLoadFinished, CompositeDisposable compositeDisposables) {
        if (PatchProxy.proxy(new Object[]{new Byte(startWhenLoadFinished ? (byte) 1 : (byte) 0), compositeDisposables}, this, changeQuickRedirect, false, 121754, new Class[]{Boolean.TYPE, CompositeDisposable.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-null mDisposable means a load is in flight, and a set ready flag means the
        // drawable is already installed; in either case no second load starts.
        if (mDisposable != null) {
            return;
        }
        if (mSVGADrawableReady) {
            return;
        }

        mDisposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                if (PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 121791, new Class[]{ObservableEmitter.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A drawable still held by the soft cache is reused without decoding; only the
                // install step in the consumer runs again.
                if (mSVGACache != null && mSVGACache.get() != null) {
                    emitter.onNext(true);
                } else {
                    try {
                        mSVGAParser.decodeFromAssets(Util.d(""), new SVGAParser.ParseCompletion() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                                if (PatchProxy.proxy(new Object[]{videoItem}, this, changeQuickRedirect, false, 121792, new Class[]{SVGAVideoEntity.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The drawable is built from the parsed entity with an empty
                                // dynamic entity and stored in the soft cache before success is
                                // signalled.
                                mSVGACache = new SoftReference<>(new SVGADrawable(videoItem, new SVGADynamicEntity()));
                                emitter.onNext(true);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(@NonNull Exception e) {
                                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 121793, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Parse failures and thrown exceptions emit false. The consumer
                                // then finds no cached drawable, leaves the ready flag unset and
                                // clears mDisposable, so a later call can retry.
                                emitter.onNext(false);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onNext(false);
                    }

                }
            }
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object o) throws Exception {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 121789, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                accept((Boolean) o);
            }

            public void accept(Boolean aBoolean) throws Exception {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 121788, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The emitted Boolean is not read; success is judged by whether the soft cache
                // still holds a drawable at this point.
                if (mSVGACache != null) {
                    SVGADrawable drawable = mSVGACache.get();
                    if (drawable != null) {
                        mAiSvgaIv.setImageDrawable(drawable);

                        mAiSvgaIv.setCallback(new SVGACallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onPause() {
                            }

                            @Override
                            public void onFinished() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121790, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // When the animation ends, the static AI icon returns and the SVGA
                                // view is hidden; the other callbacks do nothing.
                                mAiPlayIv.setVisibility(VISIBLE);
                                mAiSvgaIv.setVisibility(GONE);
                            }

                            @Override
                            public void onRepeat() {

                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onStep(int i, double v) {

                            }

                            @Override
                            public void onAttachedToWindow() {

                            }

                            @Override
                            public void onDetachedFromWindow() {

                            }

                            @Override
                            public void onStart() {

                            }
                        });
                        // Ready is set only after the drawable and callback are attached, so a
                        // start triggered from showAiPlayAnimation always has content to play.
                        mSVGADrawableReady = true;
                        if (startWhenLoadFinished) {
                            // Re-enters showAiPlayAnimation rather than starting directly, so the
                            // visibility, once-per-view and first-play checks run again now that
                            // the drawable is ready.
                            showAiPlayAnimation(compositeDisposables);
                        }
                    }
                }

                // Cleared after every result, success or not, so loadSVGA can be called again.
                mDisposable = null;
            }

        });

    }

    /**
     * Callbacks for the crop entry button in the tool row and the four crop-panel buttons;
     * onCropperDone also comes from forceFinishCropInCropIfNeed.
     */
    public interface CropperOpListener {
        void onCropperRotation();

        void onCropperRevert();

        void onCropperDone();

        void onCropperCancel();

        void onCropperClick();
    }

    /**
     * Callbacks for the mosaic entry button, the panel's cancel, OK and roll-back buttons, and
     * size changes; onMosaicSize receives pixels taken from the 10, 28 and 46 dp fields.
     */
    public interface MosaicOpListener {
        void onMosaicRollBack();

        void onMosaicCancel();

        void onMosaicDone();

        void onMosaicSize(float size);

        void onMosaicClick();
    }

    /**
     * Callbacks for the tool-row buttons; each is invoked on a tap only when a listener is set.
     */
    public interface ToolsClickListener {
        void onTextStickerClick();

        void onIconStickerClick();

        void onMusicDtoClick();

        void onFinishClick();

        void onAiPlayClick();
    }

}
