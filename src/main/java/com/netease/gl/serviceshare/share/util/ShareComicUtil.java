/*
 * Turns a comic cover URL into a share image file and hands back its path as an RxJava stream.
 * saveComicCover first looks for a temp-directory file named from the MD5 of the URL and reuses it
 * if present; otherwise generateComicShareImage loads the user's avatar and the cover on an io
 * thread, renders them with the user's name and intro into a layout on the main thread, and saves
 * the result on an io thread again. Every method first asks the patch proxy for a replacement
 * result and returns it when one is supported. Callers reach the class through the lazily created
 * singleton from getInstance.
 */
package com.netease.gl.serviceshare.share.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import cn.sharesdk.onekeyshare.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.utils.MD5;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.glide.transformation.CropCircleTransformation;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.serviceshare.component.Sdks;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import io.reactivex.functions.Function;

import java.util.concurrent.ExecutionException;

import io.reactivex.schedulers.Schedulers;

public class ShareComicUtil implements IShareComicUtil {

    /**
     * Redirect consulted by each PatchProxy.proxy call below; each call passes its own number with
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private so that instances come only from getInstance.
     */
    private ShareComicUtil() {

    }

    private static ShareComicUtil sInstance;

    /**
     * Lazily creates the single shared instance on first call and returns that same object
     * afterwards.
     */
    public static ShareComicUtil getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 120040, new Class[0], ShareComicUtil.class);
        if (proxyResult.isSupported) {
            return (ShareComicUtil) proxyResult.result;
        }
        // The second null check inside the class lock stops two threads that both passed the first
        // check from creating two instances.
        if (sInstance == null) {
            synchronized (ShareComicUtil.class) {
                if (sInstance == null) {
                    sInstance = new ShareComicUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Emits the bitmap decoded from the file at path; observeOn moves the decode step onto an io
     * thread.
     */
    private Observable<Bitmap> loadLocalComicShareImage(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 120042, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return Observable.just(path).observeOn(Schedulers.io()).map(new Function<String, Bitmap>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Bitmap apply(String s) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 120053, new Class[]{String.class}, Bitmap.class);
                if (proxyResult.isSupported) {
                    return (Bitmap) proxyResult.result;
                }
                // Decodes the captured path rather than the emitted s; both hold the same value
                // because the stream emits path itself.
                return BitmapFactory.decodeFile(path);
            }
        });
    }

    /**
     * Blocking download of the cover as a Bitmap, so it must run off the main thread; a failed
     * load surfaces as one of the declared exceptions and fails the calling stream.
     */
    @WorkerThread
    private Bitmap loadComicBitmap(Context context, String url) throws ExecutionException, InterruptedException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 120044, new Class[]{Context.class, String.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Bitmap bitmap = (Bitmap) GLImageLoader.build(context)
                .asBitmap()
                .options()
                .disAllowHardwareConfig()
                .setStrategy(DiskCacheStrategy.AUTOMATIC)
                .download(url, Integer.MIN_VALUE, Integer.MIN_VALUE);
        return bitmap;
    }

    /**
     * Blocking avatar download, center-cropped and then cut to a circle; the default head drawable
     * serves as both the loading and the error placeholder.
     */
    @WorkerThread
    private Drawable loadUserAvatar(Context context, String url) throws ExecutionException, InterruptedException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 120045, new Class[]{Context.class, String.class}, Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        Drawable downloadImage = (Drawable) GLImageLoader.build(context).asDrawable()
                .options()
                .disAllowHardwareConfig()
                .setLoadingPlaceHolder(R.drawable.avatar_default_head)
                .setErrorPlaceHolder(R.drawable.avatar_default_head)
                .setTransformations(
                        new CenterCrop(),
                        new CropCircleTransformation(context))
                .setMemoryOption(Util.d(""), NosURLStrategy.SizeType.Avatar)
                .download(url, Integer.MIN_VALUE, Integer.MIN_VALUE);
        return downloadImage;
    }

    /**
     * Inflates the share layout without a parent, fills in the avatar, cover, name and intro, then
     * measures, lays out and draws it by hand into a new bitmap, since the view is never attached
     * to a window.
     */
    @SuppressLint("InflateParams")
    @MainThread
    private Bitmap generateComicShareBitmap(Context context, Pair<Drawable, Bitmap> pair, UserInfoEntity user) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, pair, user}, this, changeQuickRedirect, false, 120046, new Class[]{Context.class, Pair.class, UserInfoEntity.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_comic_share_image, null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView ivAvatar = rootView.findViewById(R.id.iv_user_avatar);
        ImageView ivPreview = rootView.findViewById(R.id.iv_preview);
        // A null avatar, as when the user has no icon, leaves the layout's own image in place.
        if (pair.first != null) {
            ivAvatar.setImageDrawable(pair.first);
        }
        ivPreview.setImageBitmap(pair.second);
        // With a null user the name and intro views keep their layout defaults.
        if (user != null) {
            TextView tvName = rootView.findViewById(R.id.tv_user_name);
            TextView tvIntro = rootView.findViewById(R.id.tv_intro);
            tvName.setText(user.getNick());
            // Authentication info takes precedence over the plain intro; if both are empty the
            // intro view is hidden rather than left blank.
            String intro = "";
            if (!TextUtils.isEmpty(user.getIdentityAuthenticInfo())) {
                intro = user.getIdentityAuthenticInfo();
            } else if (!TextUtils.isEmpty(user.getIntro())) {
                intro = user.getIntro();
            }
            if (TextUtils.isEmpty(intro)) {
                tvIntro.setVisibility(View.GONE);
            } else {
                tvIntro.setText(intro);
            }
        }
        // Caps the render width: a 1440-pixel screen gives 1080, a 720-pixel screen gives 720.
        int width = Math.min(1080, ScreenUtil.screenWidth);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // An UNSPECIFIED height lets the layout report its full content height instead of being
        // clipped.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Software layer keeps drawing on the CPU, matching the plain Canvas the view is drawn
        // into below.
        rootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        rootView.measure(widthSpec, heightSpec);
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        // Measured again after the drawing cache is built; layout then uses these final measured
        // sizes so draw has real bounds.
        rootView.measure(widthSpec, heightSpec);
        rootView.layout(0, 0, rootView.getMeasuredWidth(),
                rootView.getMeasuredHeight());
        // RGB_565 uses two bytes per pixel and no alpha, so a 1080 by 1600 render takes 3,456,000
        // bytes.
        Bitmap bitmap = Bitmap.createBitmap(width,
                rootView.getMeasuredHeight(), Bitmap.Config.RGB_565);
        rootView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Chains download on the subscribing thread, rendering on the main thread and saving on an io
     * thread, emitting the saved path.
     */
    private Observable<String> generateComicShareImage(final Context context, final String url, final UserInfoEntity userInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, url, userInfo}, this, changeQuickRedirect, false, 120043, new Class[]{Context.class, String.class, UserInfoEntity.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        // This first step has no observeOn before it, so it runs on the thread that subscribes;
        // from saveComicCover that is the io thread of its flatMap.
        return Observable.just(url)
                .map(new Function<String, Pair<Drawable, Bitmap>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Pair<Drawable, Bitmap> apply(String s) throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 120059, new Class[]{String.class}, Pair.class);
                        if (proxyResult.isSupported) {
                            return (Pair) proxyResult.result;
                        }
                        Drawable userAvatar = null;
                        // userInfo is dereferenced here, so a null user fails the stream with a
                        // NullPointerException; an empty icon skips the avatar and leaves the
                        // pair's first value null.
                        if (!TextUtils.isEmpty(userInfo.getIcon())) {
                            userAvatar = loadUserAvatar(context, userInfo.getIcon());
                        }
                        Bitmap bitmap = loadComicBitmap(context, url);
                        return new Pair<>(userAvatar, bitmap);
                    }
                })
                .observeOn(MainThreadPoster.mainThread())
                .map(new Function<Pair<Drawable, Bitmap>, Bitmap>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Bitmap apply(Pair<Drawable, Bitmap> pair) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 120057, new Class[]{Pair.class}, Bitmap.class);
                        if (proxyResult.isSupported) {
                            return (Bitmap) proxyResult.result;
                        }
                        // Runs on the main thread because of the preceding observeOn, as inflating
                        // and drawing views requires.
                        return generateComicShareBitmap(context, pair, userInfo);
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Bitmap, String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public String apply(Bitmap bitmap) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 120055, new Class[]{Bitmap.class}, String.class);
                        if (proxyResult.isSupported) {
                            return (String) proxyResult.result;
                        }
                        // Back on an io thread for the disk write; the path is built exactly as in
                        // saveComicCover, whose existence check looks for a file at this same
                        // path.
                        String md5 = MD5.getStringMD5(url);
                        String path = GodLikeTargetDirCreatorHelper.INSTANCE.getTempDir(AppProfile.getContext()) + md5 + Util.d("");
                        boolean result = Sdks.serviceMediaSdk.imagePicker().pictureUtil().saveToPhoto(context, bitmap, md5);
                        // The path is emitted only when saveToPhoto reports success; RxJava 2
                        // treats a null map result as an error, so a failed save ends the stream
                        // with an error.
                        if (result) {
                            return path;
                        } else {
                            return null;
                        }
                    }
                });
    }

    /**
     * Emits the path of the share image for coverUrl, generating and saving it only when no file
     * exists at its derived path yet.
     */
    @Override
    public Observable<String> saveComicCover(Context context, String coverUrl, UserInfoEntity user) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, coverUrl, user}, this, changeQuickRedirect, false, 120041, new Class[]{Context.class, String.class, UserInfoEntity.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return Observable.just(coverUrl).observeOn(Schedulers.io()).flatMap(new Function<String, ObservableSource<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ObservableSource<String> apply(String s) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 120051, new Class[]{String.class}, ObservableSource.class);
                if (proxyResult.isSupported) {
                    return (ObservableSource) proxyResult.result;
                }
                // Example: two calls with the same coverUrl hash to the same md5 and therefore the
                // same path, so once the first has saved its image the second emits that path
                // without downloading anything.
                String md5 = MD5.getStringMD5(coverUrl);
                String path = GodLikeTargetDirCreatorHelper.INSTANCE.getTempDir(AppProfile.getContext()) + md5 + Util.d("");
                boolean isExist = FileUtil.isFileExists(path);
                // reuse the cached share image if it was generated before
                if (isExist) {
                    return Observable.just(path);
                } else {
                    // The returned generate pipeline is flattened into this stream, so the
                    // subscriber receives its saved path as the value.
                    return generateComicShareImage(context, coverUrl, user);
                }
            }
        });
    }
}
