/*
 * Loads media folders for an image picker through the AndroidX loader framework, using a
 * CursorDataBuilder from the subclass for the query settings and the grouping of rows. The
 * constructor registers this object as callbacks for a loader whose id is the subclass's base id
 * plus 0, or plus 1 with the path in a Bundle when a path is given. When the loader delivers a
 * cursor, folders are built on the computation scheduler and stored in imageFolders. On the main
 * thread they are then handed to the picker and to onImagesLoaded. Once a pass has finished,
 * isLoaded makes later deliveries be ignored.
 */
package com.netease.gl.service.base.ui.imagepicker.datasource;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.model.imagepicker.AbsDataSource;
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class CursorDataSource extends AbsDataSource implements LoaderManager.LoaderCallbacks {
    /**
     * These match the 0 and 1 offsets that the constructor and onCreateLoader pass to getId.
     */
    private static final int LOADER_ALL = 0;
    private static final int LOADER_CATEGORY = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    private FragmentActivity activity;
    /**
     * Assigned by calling the abstract newCursorDataBuilder from this constructor, before any
     * subclass constructor body runs, so an override must not rely on subclass fields.
     */
    protected final CursorDataBuilder cursorDataBuilder;
    /**
     * One list kept for the object's lifetime: each pass clears and refills it, and this same
     * instance is handed to the picker.
     */
    private ArrayList<ImageFolder> imageFolders = new ArrayList<>();
    private final Loader loader;
    /**
     * Written on the worker thread in processLoaderResult and read on the main thread in
     * onLoadFinished.
     */
    private boolean isLoaded = false;
    protected String path;

    public abstract int getBaseId();

    @NonNull
    public abstract CursorDataBuilder newCursorDataBuilder();

    /**
     * Subclasses return true so that reload restarts the loader; by default reload does nothing.
     */
    public boolean manuallyControlLoader() {
        return false;
    }

    CursorDataSource(FragmentActivity fragmentActivity, String path) {
        this.cursorDataBuilder = newCursorDataBuilder();
        this.activity = fragmentActivity;
        this.path = path;
        // initLoader calls onCreateLoader at once when no loader with that id exists, which is why
        // cursorDataBuilder must be assigned first; an existing loader with that id is reused
        // instead.
        LoaderManager supportLoaderManager = fragmentActivity.getSupportLoaderManager();
        if (path == null) {
            this.loader = supportLoaderManager.initLoader(getId(0), null, this);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(Util.d(""), path);
            this.loader = supportLoaderManager.initLoader(getId(1), bundle, this);
        }
    }

    /**
     * For either id, the returned CursorLoader takes its URI, projection, selection, arguments and
     * sort order from the builder. For the path id, the Bundle is the one the constructor built.
     */
    @Override
    @NonNull
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        Object[] args = {new Integer(id), bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = {Integer.TYPE, Bundle.class};
        Class cls = Loader.class;
        PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, 90856, argTypes, cls);
        if (proxy.isSupported) {
            return (Loader) proxy.result;
        }
        Uri mediaStoreUri = this.cursorDataBuilder.getMediaStoreUri();
        String selection = this.cursorDataBuilder.getSelection();
        if (id == getId(1)) {
            if (TextUtils.isEmpty(selection)) {
                bundle.getString(Util.d(""));
            } else {
                bundle.getString(Util.d(""));
            }
            return new CursorLoader(this.activity, mediaStoreUri, this.cursorDataBuilder.getProjection(), this.cursorDataBuilder.getSelection(), this.cursorDataBuilder.getSelectionArgs(), this.cursorDataBuilder.getSortOrder());
        }
        return new CursorLoader(this.activity, mediaStoreUri, this.cursorDataBuilder.getProjection(), this.cursorDataBuilder.getSelection(), this.cursorDataBuilder.getSelectionArgs(), this.cursorDataBuilder.getSortOrder());
    }

    /**
     * Loader id is getBaseId() plus the offset; for example, base 100 gives 100 for all media and
     * 101 for a path.
     */
    public int getId(int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false, 90854, new Class[]{Integer.TYPE}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : getBaseId() + offset;
    }

    /**
     * Only when manuallyControlLoader is true does this post a restart one second later on a
     * Handler bound to the calling thread's Looper, so it must be called from a thread that has
     * one. startLoading followed by forceLoad makes the loader query again even if it already
     * holds data.
     */
    @Override
    public void reload() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.proxy(args, this, redirect, false, 90855, new Class[0], Void.TYPE).isSupported && manuallyControlLoader()) {
            new Handler().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90863, new Class[0], Void.TYPE).isSupported && CursorDataSource.this.loader != null) {
                        CursorDataSource.this.loader.startLoading();
                        CursorDataSource.this.loader.forceLoad();
                    }
                }
            }, 1000);
        }
    }

    /**
     * The cursor is processed off the main thread through Rx2Creator and the computation-to-main
     * transformer, so the picker and onImagesLoaded receive the result on the main thread. Errors
     * go to Rx2Creator.emptyThrowable.
     */
    public void onLoadFinished(@NonNull Loader<Cursor> loader, final Cursor cursor) {
        Object[] args = {loader, cursor};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = {Loader.class, Cursor.class};
        Class cls = Void.TYPE;
        if (PatchProxy.proxy(args, this, redirect, false, 90857, argTypes, cls).isSupported) {
            return;
        }
        if (!this.isLoaded) {
            Rx2Creator.createObservable(new Callable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object call() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90867, new Class[0], Object.class);
                    return proxy.isSupported ? proxy.result : loadFolders();
                }

                public List<ImageFolder> loadFolders() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90866, new Class[0], List.class);
                    return proxy.isSupported ? (List) proxy.result : CursorDataSource.this.processLoaderResult(cursor);
                }
            }).compose(Rx2Schedulers.observableComputationToMain()).subscribe(new Consumer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(Object obj) throws Exception {
                    Object[] args = {obj};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    Class[] argTypes = {Object.class};
                    Class cls = Void.TYPE;
                    if (!PatchProxy.proxy(args, this, redirect, false, 90865, argTypes, cls).isSupported) {
                        accept((List) obj);
                    }
                }

                public void accept(List<ImageFolder> list) throws Exception {
                    Object[] args = {list};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (!PatchProxy.proxy(args, this, redirect, false, 90864, new Class[]{List.class}, Void.TYPE).isSupported) {
                        // The imageFolders field is passed here; processLoaderResult filled and
                        // returned this same list, so it is the value just emitted.
                        Sdks.serviceMediaSdk.imagePicker().imagePicker().setImageFolders(CursorDataSource.this.imageFolders);
                        CursorDataSource.this.onImagesLoaded(CursorDataSource.this.imageFolders);
                    }
                }
            }, Rx2Creator.emptyThrowable());
        }
    }

    /**
     * True for a video whose height or width is at least 2160 pixels, so both 3840x2160 and a
     * 2160x3840 portrait clip count; items that are not videos give false.
     */
    private boolean is4kVideo(YixinImage yixinImage) {
        Object[] args = {yixinImage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = {YixinImage.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, 90859, argTypes, cls);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (yixinImage.isVideo()) {
            int height = yixinImage.getHeight();
            if (height < 2160) {
                if (yixinImage.getWidth() >= 2160) {
                    return true;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Replaces the list's contents with the builder's result and then sets isLoaded. The cursor
     * belongs to the loader, so it is not closed here.
     */
    @WorkerThread
    private ArrayList<ImageFolder> processLoaderResult(Cursor cursor) {
        Object[] args = {cursor};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = {Cursor.class};
        Class cls = ArrayList.class;
        PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, 90858, argTypes, cls);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        this.imageFolders.clear();
        this.imageFolders.addAll(this.cursorDataBuilder.processMediaGridResult(cursor));
        this.isLoaded = true;
        return this.imageFolders;
    }

    /**
     * Prints a fixed message only; imageFolders keeps its contents.
     */
    @Override
    public void onLoaderReset(Loader loader) {
        Object[] args = {loader};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = {Loader.class};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(args, this, redirect, false, 90860, argTypes, cls).isSupported) {
            System.out.println(Util.d(""));
        }
    }

    /**
     * Raw-typed LoaderCallbacks entry point: it casts the data to Cursor and forwards it to the
     * typed overload above.
     */
    @Override
    public void onLoadFinished(@NonNull Loader loader, Object data) {
        Object[] args = {loader, data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = {Loader.class, Object.class};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(args, this, redirect, false, 90861, argTypes, cls).isSupported) {
            onLoadFinished(loader, (Cursor) data);
        }
    }
}
