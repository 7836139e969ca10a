/*
 * Lets the user lay an optional text layer over a video cover image and returns the combined
 * picture to the caller as a saved file. A caller starts it with startVideoFramesActivity, passing
 * the cover URI and a custom-cover flag. onCreate reads those values and builds the image preview,
 * a horizontal list of text styles and a draggable text layer. Tapping a style either applies it
 * at once or starts a font download, whose progress DownloadCallBack passes on to the adapter.
 * Tapping the text layer opens VideoCoverTextPanelActivity, and its result updates the preview.
 * Confirming draws rlCap into a bitmap, crops it to the image's on-screen rect, saves it and
 * finishes with RESULT_OK.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.statusbar.StatusbarHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ActivityVideoFramesBinding;
import com.netease.gl.serviceshortvideo.shortvideo.download.VideoEditorDownloader;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.TextStyleEntity;
import com.netease.gl.serviceshortvideo.shortvideo.log.DataReportHelper;
import com.netease.gl.serviceshortvideo.shortvideo.ui.adapter.TextStyleAdapter;
import com.netease.gl.serviceshortvideo.shortvideo.ui.adapter.holder.TextStyleHolder;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.GestureLayout;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.specialText.TextStyle;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils.SaveFileCallBack;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils.SaveFrameUtil;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * 编辑视频封面
 */
public class EditVideoCoverActivity extends SwipeBackActivity {

    /**
     * Shared by every PatchProxy.proxy check in this class. When a check reports isSupported, the
     * method body is skipped, and methods with a return value hand back the proxied result
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String KEY_MEDIA_URI = "key_media_uri";
    public static final String KEY_CUSTOM_COVER = "key_custom_cover";

    /**
     * Links the text panel opened by showTextStyleDialog to the matching branch in
     * onActivityResult, so both places must use this same value.
     */
    private static final int REQUEST_CODE_VIDEO_COVER_TEXT_PANEL = 153;

    private Context mContext;
    private ActivityVideoFramesBinding mDataBinding;

    /**
     * Read from the launching intent and loaded into ivPreview. It stays null if the intent has no
     * such extra.
     */
    private String videoCoverUri;

    /**
     * Decides which edit-type string saveBitmap reports to DataReportHelper.
     */
    private boolean isCustomCover = false;

    /**
     * Compared by identity against TextStyleEntity.EMPTY and NORMAL. Starting at EMPTY matches the
     * text layer starting GONE, and saveBitmap reports that a text style was used whenever this
     * value is not EMPTY.
     */
    private TextStyleEntity mCurrentTextStyle = TextStyleEntity.EMPTY;
    /**
     * These three fields hold the plain-style choices returned by the text panel.
     * showTextStyleDialog passes them back to the panel, and selectedTextStyle reuses them when
     * NORMAL is picked again. They change only when a plain-style result arrives.
     */
    private boolean isColorForText = true;
    private int mNormalCurrentColor = Color.WHITE;
    private String mNormalCurrentFont = null;
    /**
     * Null until the first non-cancelled panel result. While it is null or empty, every preview
     * falls back to the placeholder text from Util.d, and setInitScaleIfNeed may rescale the
     * layer.
     */
    private String mCurrentCoverText;

    private TextStyleAdapter mAdapter;
    /**
     * Created once in initViews and shared by every font download started from the style list, so
     * all download events reach this screen through one weak reference.
     */
    private VideoEditorDownloader.DownloadCallBack downloadCallBack;

    /**
     * The extras are stored under keys produced by Util.d, and getIntentData reads them with the
     * same calls, so change both places together. The result comes back to the caller's
     * onActivityResult under requestCode.
     */
    public static void startVideoFramesActivity(android.app.Activity activity, String videoCoverUri, boolean isCustom, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, videoCoverUri, new Byte(isCustom ? (byte) 1 : (byte) 0), new Integer(requestCode)}, null, changeQuickRedirect, true, 120513, new Class[]{Activity.class, String.class, boolean.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, EditVideoCoverActivity.class);
        intent.putExtra(Util.d(""), videoCoverUri);
        intent.putExtra(Util.d(""), isCustom);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 120514, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // initSystemBar runs before super.onCreate and setContentView because requestWindowFeature
        // throws once content has been added. getIntentData must run before initViews, which loads
        // videoCoverUri into the preview.
        initSystemBar();
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_frames);
        mContext = EditVideoCoverActivity.this;
        getIntentData();
        initViews();
        initListener();
    }

    private void initSystemBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120515, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusbarHelper.setStatusBarColor(this, Color.TRANSPARENT);
        //去除标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setNavigationBarContrastEnforced exists only from API 29 (Q), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
        //去除状态栏
        this.getWindow()
                .clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        this.getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        this.getWindow().setNavigationBarColor(Color.BLACK);
    }

    @Override
    public boolean supportSwipeBack() {
        // Swipe-back is turned off, so leaving the screen always goes through onBackPressed and
        // its unsaved-text prompt.
        return false;
    }

    private void getIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120520, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // Without an intent, both fields keep their defaults: a null URI and a non-custom cover.
        if (intent != null) {
            videoCoverUri = intent.getStringExtra(Util.d(""));
            isCustomCover = intent.getBooleanExtra(Util.d(""), false);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120518, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //初始化图片
        GLImageLoader.build(this).displayImage(videoCoverUri).into(mDataBinding.ivPreview);
        //初始化文字样式列表
        mDataBinding.textStyleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        downloadCallBack = new DownloadCallBack(this);
        // EMPTY and NORMAL need no font file and are applied at once. Any other style is applied
        // only when its font file is already on disk; otherwise a download starts and this tap
        // selects nothing. An entry whose style or text part is null matches neither branch and is
        // ignored.
        mAdapter = new TextStyleAdapter(new OnItemClickListener<TextStyleEntity>() {
            @Override
            public void onClick(View v, int position, TextStyleEntity data) {
                if (PatchProxy.proxy(new Object[]{v, new Integer(position), data}, this, changeQuickRedirect, false, 120537, new Class[]{View.class, Integer.TYPE, TextStyleEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (data == TextStyleEntity.EMPTY || data == TextStyleEntity.NORMAL) {
                    selectedTextStyle(position, data);
                } else if (data.getTextStyle() != null && data.getTextStyle().text != null) {
                    VideoEditorDownloader textDownloader = VideoEditor.getInstance().getVideoEditorDownloaderManager().getTextDownloader();
                    if (textDownloader.isFileDownloaded(data.getTextStyle().text.fontFileName, VideoEditorDownloader.DownloadType.TEXT)) {
                        selectedTextStyle(position, data);
                    } else {
                        // findViewHolderForAdapterPosition returns null when the row is not laid
                        // out. In that case no holder is registered for the URL, but the download
                        // still starts.
                        RecyclerView.ViewHolder viewHolder = mDataBinding.textStyleRecyclerView.findViewHolderForAdapterPosition(position);
                        if (viewHolder instanceof TextStyleHolder) {
                            mAdapter.registerHolderUrl(data.getTextStyle().text.fontUrl, (TextStyleHolder) viewHolder);
                        }
                        // Events from this download go to the shared downloadCallBack, which only
                        // forwards progress and outcome to the adapter. Nothing in this class
                        // selects the style when the download ends.
                        textDownloader
                                .download(
                                        data.getTextStyle().text.fontUrl,
                                        null,
                                        0L, data.getTextStyle().text.fontFileName, VideoEditorDownloader.DownloadType.TEXT,
                                        downloadCallBack);
                    }
                }
            }

            @Override
            public boolean onLongClick(View v, int position, TextStyleEntity data) {
                return false;
            }
        });
        // parseTextStyle fills the adapter before it is attached. select(0) only highlights the
        // first entry without calling selectedTextStyle, so mCurrentTextStyle stays EMPTY and the
        // text layer stays hidden.
        mAdapter.parseTextStyle();
        mDataBinding.textStyleRecyclerView.setAdapter(mAdapter);
        mAdapter.select(0);

        mDataBinding.layoutTextPreview.setZoomable(true);
        mDataBinding.layoutTextPreview.setOnActionListener(new GestureLayout.OnActionListener() {
            @Override
            public void onSingleTapUp(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 120540, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                showTextStyleDialog(mCurrentTextStyle);
            }

            @Override
            public void onTranslation(float tx, float ty) {
                if (PatchProxy.proxy(new Object[]{new Float(tx), new Float(ty)}, this, changeQuickRedirect, false, 120541, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The service name comes from Util.d. Any failure to get or use the vibrator is
                // caught and only printed, so the guide still shows.
                String vibratorService = Util.d("");
                if (tx < 10 && tx > -10) {
                    if (!mDataBinding.dlViewHorizontal.isActive()) {
                        mDataBinding.dlViewHorizontal.setActive(true);
                        try {
                            Vibrator vibrator = (Vibrator) getSystemService(vibratorService);
                            vibrator.vibrate(100);
                        } catch (Throwable err) {
                            err.printStackTrace();
                        }
                    }
                    mDataBinding.dlViewHorizontal.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.dlViewHorizontal.setVisibility(View.INVISIBLE);
                }

                if (ty < 10 && ty > -10) {
                    if (!mDataBinding.dlViewVertical.isActive()) {
                        mDataBinding.dlViewVertical.setActive(true);
                        try {
                            Vibrator vibrator = (Vibrator) getSystemService(vibratorService);
                            vibrator.vibrate(100);
                        } catch (Throwable err) {
                            err.printStackTrace();
                        }
                    }
                    mDataBinding.dlViewVertical.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.dlViewVertical.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTranslationEnd() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120542, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mDataBinding.dlViewHorizontal.setVisibility(View.INVISIBLE);
                mDataBinding.dlViewVertical.setVisibility(View.INVISIBLE);
                mDataBinding.dlViewHorizontal.setActive(false);
                mDataBinding.dlViewVertical.setActive(false);
            }
        });
        // The text layer starts hidden, matching the initial EMPTY style.
        mDataBinding.layoutTextPreview.setVisibility(View.GONE);
    }

    /**
     * First syncs the adapter highlight. The preview is rebuilt only when the entity differs by
     * identity from the current one, so tapping the selected style again changes nothing. NORMAL
     * restores the saved font and colour, while other styles use their own TextStyle, and both
     * show the Util.d placeholder when no text has been entered.
     */
    private void selectedTextStyle(int position, TextStyleEntity data) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), data}, this, changeQuickRedirect, false, 120519, new Class[]{Integer.TYPE, TextStyleEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (position != mAdapter.getSelectedPosition()) {
            mAdapter.select(position);
        }
        if (mCurrentTextStyle != data) {
            mCurrentTextStyle = data;
            if (data == TextStyleEntity.EMPTY) {
                mDataBinding.layoutTextPreview.setVisibility(View.GONE);
            } else if (data == TextStyleEntity.NORMAL) {
                mDataBinding.layoutTextPreview.setVisibility(View.VISIBLE);
                initNormalPreview(TextUtils.isEmpty(mCurrentCoverText) ? Util.d("") : mCurrentCoverText,
                        mNormalCurrentFont, mNormalCurrentColor, isColorForText);
                // Scaling applies only while no text has been entered and the layer has not been
                // moved; see setInitScaleIfNeed.
                setInitScaleIfNeed(mCurrentCoverText);
            } else {
                mDataBinding.layoutTextPreview.setVisibility(View.VISIBLE);
                initSpecialPreview(TextUtils.isEmpty(mCurrentCoverText) ? Util.d("") : mCurrentCoverText, mCurrentTextStyle.getTextStyle());
                setInitScaleIfNeed(mCurrentCoverText);
            }
        }
    }

    /**
     * Called both when NORMAL is picked and when the panel returns a plain result. fontType is
     * null until the panel has supplied a font.
     */
    private void initNormalPreview(String text, String fontType, int color, boolean isTextColor) {
        if (PatchProxy.proxy(new Object[]{text, fontType, new Integer(color), new Byte(isTextColor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 120526, new Class[]{String.class, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mDataBinding.widgetPreview.getWidget().initNormalData();
        mDataBinding.widgetPreview.getWidget().setNormalStyleView(fontType);
        mDataBinding.widgetPreview.getWidget().setNormalStyleView(color, isTextColor);
        mDataBinding.widgetPreview.getWidget().setText(text);
    }

    /**
     * Used for downloaded styles and for special results from the panel. textStyle comes either
     * from the selected entity or from JSON parsed in onActivityResult.
     */
    private void initSpecialPreview(String text, TextStyle textStyle) {
        if (PatchProxy.proxy(new Object[]{text, textStyle}, this, changeQuickRedirect, false, 120527, new Class[]{String.class, TextStyle.class}, Void.TYPE).isSupported) {
            return;
        }
        mDataBinding.widgetPreview.getWidget().initData(textStyle);
        mDataBinding.widgetPreview.getWidget().setText(text);
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120516, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The back arrow goes through onBackPressed, so it shows the same unsaved-text prompt as
        // the system back key.
        mDataBinding.ivBack.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 120532, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            onBackPressed();
        });
        mDataBinding.tvNext.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 120531, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            onConfirm();
        });
    }

    /**
     * The loading dialog opened here is closed by onError below or by either saveBitmap callback,
     * while onComplete only disposes the observer. The bitmap built in the Callable reaches
     * saveBitmap through onNext.
     */
    private void onConfirm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Applies the same reset as onTranslationEnd, so no guide is visible or active when rlCap
        // is drawn.
        mDataBinding.dlViewHorizontal.setVisibility(View.INVISIBLE);
        mDataBinding.dlViewVertical.setVisibility(View.INVISIBLE);
        mDataBinding.dlViewHorizontal.setActive(false);
        mDataBinding.dlViewVertical.setActive(false);

        DialogMaker.showLoadingDialog(EditVideoCoverActivity.this);
        Rx2Creator.createObservable(
                new Callable<Bitmap>() {
                    @Override
                    public Bitmap call() throws Exception {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120547, new Class[0], Bitmap.class);
                        if (result.isSupported) {
                            return (Bitmap) result.result;
                        }
                        return createFinalBitmap();
                    }
                }
        ).subscribeWith(
                new DisposableObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 120543, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        saveBitmap(bitmap);
                    }

                    @Override
                    public void onComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120545, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        dispose();
                    }

                    // An error from the stream ends here. The observer is disposed, a save-failure
                    // toast appears and the loading dialog closes, leaving the user on this
                    // screen.
                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 120544, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dispose();
                        ToastUtil.showToast(GLAppProfile.getContext(), R.string.save_fail);
                        DialogMaker.dismissProgressDialog();
                    }
                }
        );
    }

    /**
     * Draws rlCap at its current size into an ARGB_8888 bitmap, so rlCap must already be laid out;
     * a zero width or height makes Bitmap.createBitmap throw. The result is then cropped to the
     * displayed image rect. For example, a 1080x1920 rlCap showing a 1080x608 image centred
     * vertically gives bounds (0,656,1080,1264) and a 1080x608 result.
     */
    private Bitmap createFinalBitmap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120523, new Class[0], Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        Bitmap bitmap = Bitmap.createBitmap(mDataBinding.rlCap.getWidth(), mDataBinding.rlCap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mDataBinding.rlCap.setDrawingCacheEnabled(true);
        mDataBinding.rlCap.buildDrawingCache();
        mDataBinding.rlCap.draw(canvas);

        // The rect is in ivPreview's own coordinates and is used unchanged on rlCap's bitmap,
        // which assumes both views share an origin. The int casts drop any fractions. With no
        // drawable, bounds is null and the whole capture is returned.
        final RectF bounds = getImageBounds(mDataBinding.ivPreview);
        if (bounds != null) {
            return Bitmap.createBitmap(bitmap, (int) bounds.left, (int) bounds.top, (int) bounds.width(), (int) bounds.height());
        }

        return bitmap;
    }

    /**
     * On success, the edit type and text-style use are reported first. The cover path then goes
     * back under a Util.d key as a one-element YixinImage list with RESULT_OK, and the screen
     * finishes. A null file only closes the loading dialog: no toast is shown, no result is set
     * and the screen stays open.
     */
    private void saveBitmap(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 120524, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        SaveFrameUtil.saveBitmapToCoverFile(bitmap, new SaveFileCallBack() {
            @Override
            public void onCallBack(final File coverFile) {
                if (PatchProxy.proxy(new Object[]{coverFile}, this, changeQuickRedirect, false, 120549, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogMaker.dismissProgressDialog();
                if (coverFile != null) {
                    // Custom and non-custom covers report different edit-type strings, both taken
                    // from Util.d.
                    String pathOfCreate = isCustomCover ? Util.d("")
                            : Util.d("");
                    DataReportHelper.getInstance().setEditType(pathOfCreate);
                    DataReportHelper.getInstance().setVideoCoverUseTextStyle(mCurrentTextStyle != TextStyleEntity.EMPTY);
                    YixinImage.Builder builder = YixinImage.Builder.newBuilder();
                    builder.setPath(coverFile.getAbsolutePath());
                    ArrayList<YixinImage> resultList = new ArrayList<>();
                    resultList.add(builder.build());
                    Intent intent = new Intent();
                    intent.putExtra(Util.d(""), resultList);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onError() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120550, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DialogMaker.dismissProgressDialog();
                ToastUtil.showToast(GLAppProfile.getContext(), R.string.save_fail);
            }
        });
    }

    /**
     * Hides the text layer while the panel is open; onActivityResult shows it again whatever the
     * result. NORMAL sends the saved plain settings, and any other style sends its own TextStyle,
     * with widgetPreview passed along in both cases.
     */
    private void showTextStyleDialog(TextStyleEntity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 120525, new Class[]{TextStyleEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        mDataBinding.layoutTextPreview.setVisibility(View.GONE);
        if (data == TextStyleEntity.NORMAL) {
            VideoCoverTextPanelActivity.startNormal(this, mCurrentCoverText, mNormalCurrentFont, mNormalCurrentColor, isColorForText, REQUEST_CODE_VIDEO_COVER_TEXT_PANEL, mDataBinding.widgetPreview);
        } else {
            VideoCoverTextPanelActivity.startSpecial(this, mCurrentCoverText, data.getTextStyle(), REQUEST_CODE_VIDEO_COVER_TEXT_PANEL, mDataBinding.widgetPreview);
        }
    }

    /**
     * The layer is shown again before the cancel check, so backing out of the panel restores it
     * unchanged. A plain result overwrites the three stored plain settings. A special result is
     * only drawn, not stored, and mCurrentTextStyle is never changed here. mCurrentCoverText is
     * overwritten in both cases, even with null, and a missing style flag counts as plain.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 120529, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_VIDEO_COVER_TEXT_PANEL) {
            mDataBinding.layoutTextPreview.setVisibility(View.VISIBLE);
            if (resultCode == Activity.RESULT_CANCELED || data == null) {
                return;
            }
            boolean isNormalStyle = data.getBooleanExtra(Util.d(""), true);
            mCurrentCoverText = data.getStringExtra(Util.d(""));
            String text = TextUtils.isEmpty(mCurrentCoverText) ? Util.d("") : mCurrentCoverText;
            if (isNormalStyle) {
                isColorForText = data.getBooleanExtra(Util.d(""), true);
                mNormalCurrentColor = data.getIntExtra(Util.d(""), Color.WHITE);
                mNormalCurrentFont = data.getStringExtra(Util.d(""));
                initNormalPreview(text, mNormalCurrentFont, mNormalCurrentColor, isColorForText);
            } else {
                String styleJson = data.getStringExtra(Util.d(""));
                // Only the preview receives this parsed style. Selecting a different style later
                // rebuilds the preview from that entity's own TextStyle.
                TextStyle textStyle = JsonUtil.fromJson(styleJson, TextStyle.class);
                initSpecialPreview(text, textStyle);
            }

        }
    }

    /**
     * Maps the drawable's bounds through the ImageView's image matrix to find where the picture is
     * drawn inside the view. For example, a 2000x1000 drawable fit-centred in a 1000x1000 view has
     * scale 0.5 and a y offset of 250, giving (0,250,1000,750). Returns null when no drawable is
     * set or the mapping throws.
     */
    @Nullable
    public static RectF getImageBounds(ImageView imageView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imageView}, null, changeQuickRedirect, true, 120521, new Class[]{ImageView.class}, RectF.class);
        if (result.isSupported) {
            return (RectF) result.result;
        }
        try {
            final RectF matrixRect = new RectF();
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                RectF drawableRect = new RectF(drawable.getBounds());
                imageView.getImageMatrix().mapRect(matrixRect, drawableRect);
                return matrixRect;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fits an untouched layer with no entered text to the screen; it does nothing if coverText is
     * non-empty or the widget has been moved. The widget is hidden and the scale is applied in a
     * runnable posted to the root, so the width is read after the new content is laid out. Every
     * early exit in that runnable shows the widget unscaled.
     */
    public void setInitScaleIfNeed(String coverText) {
        if (PatchProxy.proxy(new Object[]{coverText}, this, changeQuickRedirect, false, 120528, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mDataBinding != null) {
            if (!TextUtils.isEmpty(coverText) || mDataBinding.widgetPreview.isMoveBefore()) {
                return;
            }
            // 隐藏
            mDataBinding.widgetPreview.setVisibility(View.INVISIBLE);
            // 设置缩放
            mDataBinding.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120551, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    int width = mDataBinding.widgetPreview.getWidget().getWidth();
                    int height = mDataBinding.widgetPreview.getWidget().getHeight();
                    if (width <= 0) {
                        mDataBinding.widgetPreview.setVisibility(View.VISIBLE);
                        return;
                    }
                    // For example, screenWidth 1080 gives maxWidth 656, so a widget 820 px wide
                    // gets scale 0.8 on both axes. A widget narrower than maxWidth is enlarged,
                    // and a screen 424 px wide or less leaves the layer unscaled.
                    int maxWidth = ScreenUtil.screenWidth - 424;
                    if (maxWidth <= 0) {
                        mDataBinding.widgetPreview.setVisibility(View.VISIBLE);
                        return;
                    }
                    float scale = (maxWidth * 1.0f) / width;
                    mDataBinding.widgetPreview.getWidget().setScaleX(scale);
                    mDataBinding.widgetPreview.getWidget().setScaleY(scale);
                    mDataBinding.widgetPreview.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120517, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean hasEditText = mDataBinding.layoutTextPreview.getVisibility() == View.VISIBLE;
        if (!hasEditText) {
            super.onBackPressed();
            return;
        }
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setContentTextColor(R.color.color_333440);
        dialog.setContent(Util.d(""));
        dialog.setLeftTextColor(R.color.gl_color_text_ADB0C0);
        dialog.setLeftAction(Util.d(""), null);
        dialog.setRightTextColor(R.color.color_FF4F6E);
        dialog.setRightAction(Util.d(""), view -> {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{dialog, view}, this, changeQuickRedirect, false, 120530, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            dialog.dismiss();
            EditVideoCoverActivity.super.onBackPressed();
        });
        dialog.show();
    }

    /**
     * Holds the activity only through a WeakReference, so an unfinished download does not keep the
     * screen alive. Each event is dropped once the activity is gone or finishing, and each adapter
     * update is posted to the style RecyclerView so it runs on the UI thread.
     */
    public static class DownloadCallBack implements VideoEditorDownloader.DownloadCallBack {

        public static ChangeQuickRedirect changeQuickRedirect;

        private WeakReference<EditVideoCoverActivity> mWeakReference;

        /**
         * Private, so only the enclosing activity creates it.
         */
        private DownloadCallBack(EditVideoCoverActivity activity) {
            this.mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void downloadStart(final String url) {
            if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 120552, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            LogUtil.d(Util.d(""),
                    Util.d(""));
            final EditVideoCoverActivity activity = mWeakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Progress 0 resets the row for this URL before any progress events arrive.
            activity.mDataBinding.textStyleRecyclerView.post(() -> {
                if (PatchProxy.proxy(new Object[]{activity, url}, null, changeQuickRedirect, true, 120559, new Class[]{EditVideoCoverActivity.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.mAdapter.updateProgress(url, 0);
            });
        }

        @Override
        public void downloaded(final String url, final float progress) {
            if (PatchProxy.proxy(new Object[]{url, new Float(progress)}, this, changeQuickRedirect, false, 120555, new Class[]{String.class, Float.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            LogUtil.d(Util.d(""), "" + progress);
            final EditVideoCoverActivity activity = mWeakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.mDataBinding.textStyleRecyclerView.post(() -> {
                if (PatchProxy.proxy(new Object[]{activity, url, new Float(progress)}, null, changeQuickRedirect, true, 120556, new Class[]{EditVideoCoverActivity.class, String.class, Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                activity.mAdapter.updateProgress(url, progress);
            });
        }

        /**
         * Only tells the adapter the download finished. Applying the style still needs a tap,
         * which the click handler accepts once the font file is on disk.
         */
        @Override
        public void downloadSuccess(final String url) {
            if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 120554, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            final EditVideoCoverActivity activity = mWeakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.mDataBinding.textStyleRecyclerView.post(() -> {
                if (PatchProxy.proxy(new Object[]{activity, url}, null, changeQuickRedirect, true, 120557, new Class[]{EditVideoCoverActivity.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.mAdapter.updateSuccess(url);
            });
        }

        /**
         * The error text is not used here; only the URL reaches the adapter. Because the file is
         * still not on disk, a later tap on the row starts a new download.
         */
        @Override
        public void downloadFail(final String url, String err) {
            if (PatchProxy.proxy(new Object[]{url, err}, this, changeQuickRedirect, false, 120553, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            final EditVideoCoverActivity activity = mWeakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.mDataBinding.textStyleRecyclerView.post(() -> {
                if (PatchProxy.proxy(new Object[]{activity, url}, null, changeQuickRedirect, true, 120558, new Class[]{EditVideoCoverActivity.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.mAdapter.updateFail(url);
            });
        }
    }
}
