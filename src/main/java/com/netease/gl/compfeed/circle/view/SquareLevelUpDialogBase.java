/*
 * Shows a community level-up dialog that lets the user share the new level, either as a captured
 * image with a QR code or by opening a web page. A static factory picks one of two concrete
 * subclasses, and a generic Builder creates it by reflection and stores the level data in its
 * arguments bundle. When the activity is created, those arguments are read back into fields, and
 * then the share and level-up views are set up from views the subclass supplies. The QR code is
 * encoded on an IO thread, and a share tap made before it is ready is replayed once it arrives.
 * Background work goes into one CompositeDisposable, which is disposed on dismiss and on view
 * destruction.
 */
package com.netease.gl.compfeed.circle.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.event.DismissAdDialogEvent;
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.FileOutputStream;

import tracking.ViewClickTracker;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Subclasses must return usable views from the three abstract getters by the time
 * onActivityCreated runs, because initShareView and initLevelUpView use them at once.
 */
public abstract class SquareLevelUpDialogBase extends DiskLogDialogFragment {

    private static final String TAG = "";
    private static final String EXTRA_SQUARE_NAME = "";
    private static final String EXTRA_LEVEL = "";
    private static final String EXTRA_LEVEL_TITLE = "";
    private static final String EXTRA_PRE_LEVEL = "";
    private static final String EXTRA_PRE_LEVEL_TITLE = "";
    private static final String EXTRA_SQUARE_ID = "";

    protected String squareName;
    protected int level;
    protected String levelTitle;
    protected int preLevel;
    protected String preLvTitle;
    protected String squareId;
    protected Context mContext;
    /**
     * Shared by every instance in the process: it is set true in onActivityCreated and false in
     * onDestroyView, so it is not a per-dialog flag.
     */
    public static boolean sShow = false;
    /**
     * Set only by the QR subscriber on the main thread, and read by onShareClicked to decide
     * whether the share layout can be captured yet.
     */
    private boolean isQrCodeReady = false;
    /**
     * Set when share is tapped before the QR code exists, so that the QR subscriber can replay the
     * click.
     */
    private boolean isWaitingQrCodeToShare = false;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * The exposure event is logged on every call, before building, even if build later fails and
     * this returns null.
     */
    public static SquareLevelUpDialogBase createSquareLvUpDialog(AppConfigEntity config,
                                                                 int level, String levelTitle,
                                                                 int preLevel, String preLvTitle,
                                                                 String squareId, String squareName) {
        SquareLevelUpDialogBase dialog = null;
        boolean harryPotter = GameCircleHelper.isHarryPorter(config);
        GameCircleLogHelper.exposure_community_upgrade(level);
        if (harryPotter) {
            dialog = new Builder<SquareLevelUpDialogHarryPotter>()
                    .level(level)
                    .title(levelTitle)
                    .squareId(squareId)
                    .squareName(squareName)
                    .preLevel(preLevel)
                    .preTitle(preLvTitle)
                    .clazz(SquareLevelUpDialogHarryPotter.class)
                    .build();
        } else {
            dialog = new Builder<SquareLevelUpDialog>()
                    .level(level)
                    .title(levelTitle)
                    .squareId(squareId)
                    .squareName(squareName)
                    .preLevel(preLevel)
                    .preTitle(preLvTitle)
                    .clazz(SquareLevelUpDialog.class)
                    .build();
        }
        return dialog;
    }

    public abstract View getShareLayout();

    public abstract ImageView getQrCodeView();

    public abstract View getShareBtn();

    /**
     * Unset fields fall back to 0 or empty strings. If clazz is never set, newInstance throws
     * inside the try and build returns null.
     */
    public static class Builder<T extends SquareLevelUpDialogBase> {
        private int level = 0;
        private String title = "";
        private int preLevel = 0;
        private String preTitle = "";
        private String squareName = "";
        private String squareId = "";
        private Class<T> clazz;

        public Builder<T> level(int level) {
            this.level = level;
            return this;
        }

        public Builder<T> title(String title) {
            this.title = title;
            return this;
        }

        public Builder<T> preLevel(int preLevel) {
            this.preLevel = preLevel;
            return this;
        }

        public Builder<T> preTitle(String preTitle) {
            this.preTitle = preTitle;
            return this;
        }

        public Builder<T> squareName(String squareName) {
            this.squareName = squareName;
            return this;
        }

        public Builder<T> squareId(String squareId) {
            this.squareId = squareId;
            return this;
        }

        public Builder<T> clazz(Class<T> clazz) {
            this.clazz = clazz;
            return this;
        }

        @Nullable
        public T build() {
            T result = null;
            try {
                // This needs a public no-argument constructor. Any failure here, a missing clazz
                // included, makes build return null instead of throwing.
                result = clazz.newInstance();
                Bundle args = new Bundle();
                args.putInt(Util.d(""), level);
                args.putString(Util.d(""), title);
                args.putInt(Util.d(""), preLevel);
                args.putString(Util.d(""), preTitle);
                args.putString(Util.d(""), squareName);
                args.putString(Util.d(""), squareId);
                // The values travel as fragment arguments, not constructor fields, so they are
                // still there when the system recreates the fragment.
                result.setArguments(args);
            } catch (Exception e) {
                result = null;
            }
            return result;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Returns null when the cache has no entry for the current uid or the entry has no inner info.
     */
    public UserInfoEntity getUserInfo() {
        UserInfo userInfo = Sdks.serviceUserSdk.userInfoCache().getUserInfo(RepoHelper.getUid());
        if (userInfo != null && userInfo.getUinfo() != null) {
            return userInfo.getUinfo();
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when it is called before the dialog is created, which is why
        // it runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.GlDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            // With no window, the animation, gravity and transparent background are all skipped,
            // but outside-touch cancel is already set.
            if (window == null) {
                return;
            }
            window.setWindowAnimations(R.style.scaleDialogStyle);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(com.netease.gl.compfeed.R.color.transparent);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Extras must load before initView, because initQrCode reads squareId and the share path
        // reads level.
        SquareLevelUpDialogBase.sShow = true;
        initExtras();
        initViewModel();
        initView();
    }

    private void initExtras() {
        Bundle params = getArguments();
        if (params != null) {
            this.squareName = params.getString(Util.d(""));
            this.level = params.getInt(Util.d(""));
            this.levelTitle = params.getString(Util.d(""));
            this.squareId = params.getString(Util.d(""));
            this.preLevel = params.getInt(Util.d(""));
            this.preLvTitle = params.getString(Util.d(""));
        } else {
            // Even after this dismiss, onActivityCreated still goes on to initViewModel and
            // initView with the fields at their Java defaults.
            dismissAllowingStateLoss();
        }
    }

    /**
     * An empty hook for subclasses. It runs after the extras are loaded and before any view is set
     * up.
     */
    public void initViewModel() {
    }

    private void initView() {
        initShareView();
        initLevelUpView();
    }

    /**
     * An override that skips super never starts the QR code, so a tap at level 12 or above would
     * then only keep waiting.
     */
    @CallSuper
    public void initShareView() {
        initQrCode();
    }

    @CallSuper
    public void initLevelUpView() {
        getShareBtn().setOnClickListener(v -> {
            onShareClicked();
            ViewClickTracker.trackViewClick(v);
        });
    }

    private void initQrCode() {
        // The launcher icon is passed to the encoder with the URL. It is recycled once encoding
        // either succeeds or fails.
        final Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
        String shareUrl = GameCircleHelper.getCircleLevelWebUrl(squareId, RepoHelper.getUid());
        final ImageView qrCodeView = getQrCodeView();
        // subscribeOn puts the encoding on the IO scheduler, and observeOn delivers the bitmap on
        // the main thread, where the ImageView can be touched. The sizes are dp values converted
        // to pixels.
        Disposable subscribe = Observable.just(shareUrl)
                .map(content -> {
                    Bitmap output = Sdks.serviceQrcodeSdk.qrCodeEncoder().create(
                            content,
                            DisplayUtil.dip2px(AppProfile.getContext(), 44f),
                            bitmap,
                            DisplayUtil.dip2px(AppProfile.getContext(), 6f),
                            DisplayUtil.dip2px(AppProfile.getContext(), 6f)
                    );
                    return output;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(RxSchedulers.io())
                .subscribe(result -> {
                    this.isQrCodeReady = true;
                    qrCodeView.setImageBitmap(result);
                    bitmap.recycle();
                    // performClick goes through the listener set in initLevelUpView, so
                    // onShareClicked runs again. isQrCodeReady is true by then, so the capture
                    // goes ahead.
                    if (this.isWaitingQrCodeToShare) {
                        getShareBtn().performClick();
                    }
                }, throwable -> {
                    // On failure isQrCodeReady stays false, so later share taps only set the
                    // waiting flag.
                    bitmap.recycle();
                });
        compositeDisposable.add(subscribe);
    }

    public void onShareClicked() {
        // At level 12 or above, the share layout is captured as an image and posted. At level 11
        // or below, the level web page is opened and the dialog closes.
        if (this.level >= 12) {
            View layout = getShareLayout();
            if (!this.isQrCodeReady) {
                // share again once the QR code has been rendered
                this.isWaitingQrCodeToShare = true;
                return;
            }
            // The layout is captured at its current laid-out size into an ARGB_8888 bitmap, which
            // then goes to the IO thread for saving.
            Bitmap picture = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
            layout.draw(new Canvas(picture));
            savePicFileAndShare(picture);
            GameCircleLogHelper.clk_community_upgrade_share(this.level);
        } else {
            String url = GameCircleHelper.getCircleLevelWebUrl(this.squareId, RepoHelper.getUid());
            // The current foreground activity is tried first, then this fragment's context. If
            // both are null, no page opens, but the dialog is still dismissed.
            Context activity = BaseActivityManager.getInstance().getCurrentActivity();
            if (activity == null) {
                activity = getContext();
            }
            if (activity != null) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(activity, url);
            }
            dismissAllowingStateLoss();
        }
    }

    private void savePicFileAndShare(Bitmap picture) {
        Disposable subscribe = Observable.just(picture)
                .map(bitmap -> {
                    // The path stays empty only if building it throws. A failure while opening or
                    // writing the file still returns the built path.
                    String path = "";
                    try {
                        path = GodLikeTargetDirCreatorHelper.INSTANCE.getTempDir(AppProfile.getContext()) + System.currentTimeMillis() + Util.d("");
                        FileOutputStream fos = new FileOutputStream(path);
                        // Written as JPEG at quality 90. The stream is flushed and closed inside
                        // the same try.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        fos.flush();
                        fos.close();
                    } catch (Exception e) {
                    }
                    return path;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(RxSchedulers.io())
                .subscribe(picPath -> {
                    finishCreateSharePic(picPath);
                }, throwable -> {
                    finishCreateSharePic(null);
                });
        compositeDisposable.add(subscribe);
    }

    private void finishCreateSharePic(String picPath) {
        // Both a null path (from the error callback) and an empty path lead to the failure toast
        // instead of a share.
        if (TextUtils.isEmpty(picPath)) {
            toastCreateSharePicFileFailed();
        } else {
            sendShareFeed(picPath);
        }
    }

    private void toastCreateSharePicFileFailed() {
        ToastUtil.showToast(getContext(), Util.d(""));
    }

    private void sendShareFeed(String picPath) {
        YixinImage image = new YixinImage();
        image.setPath(picPath);
        // The width and height come from the share layout again. They match the captured bitmap as
        // long as the layout has not been resized since the capture.
        image.setWidth(getShareLayout().getWidth());
        image.setHeight(getShareLayout().getHeight());
        image.setMimeType(Util.d(""));

        // The share text is built from the localized template filled with square name, level and
        // level title, with the level page URL appended after it.
        String shareContent = getString(R.string.square_lv_up_share_content, this.squareName, String.valueOf(this.level), this.levelTitle);
        shareContent += GameCircleHelper.getCircleLevelWebUrl(squareId, RepoHelper.getUid());
        PostEntranceUtils.postSquareLevelUpShare(getActivity(), image,
                shareContent,
                this.squareId);
        dismissAllowingStateLoss();
        // This static flag is set after the dismiss call, so code reading it elsewhere sees it
        // only once the share has been started.
        GameCircleLogHelper.sSquareLvUpShareClicked = true;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pending QR or file work is disposed so that its callbacks cannot touch views after
        // dismissal. After that, the optional external listener is told.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
        }
        if (this.onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
        // The event goes out through the event bus after the show transaction is issued, so
        // listeners can close their own dialogs.
        EventbusUtil.post(new DismissAdDialogEvent());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared flag is cleared here and not in onDismiss. Work is disposed again in case the
        // view is destroyed without a dismiss.
        SquareLevelUpDialogBase.sShow = false;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
        }
    }
}
