/*
 * Wraps Glide's request API in a chainable builder that first collects image-load settings and
 * then runs one terminal request. Each constructor ties a Glide RequestManager to an Activity,
 * Context, View or Fragment, but only when GlideUtil accepts that host. Setter calls change a
 * shared RequestOptions, a list of bitmap transformations, or the current RequestBuilder. A
 * terminal call (into, preload or one of the download variants) folds the transformations into the
 * options, applies them to the builder and starts the load. Each public method first offers its
 * arguments to PatchProxy.proxy and returns that result instead whenever the proxy reports it as
 * supported.
 */
package com.netease.gl.libmediabase.imageloader.request;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.SafeBitmapDrawable;
import com.netease.gl.libmediabase.R;
import com.netease.gl.libmediabase.callback.OnLoadCallback;
import com.netease.gl.libmediabase.imageloader.GlideUtil;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.xcrash.Util;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.bumptech.glide.signature.ObjectKey;

public class BaseRequestOptions {
    /**
     * Static hook passed to every PatchProxy.proxy call; each method runs its own body only when
     * the proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bitmap transformations gathered across setter calls, kept in call order and turned into
     * options only when a terminal method calls transform(...) on mCurrentOption.
     */
    protected ArrayList<Transformation<Bitmap>> transformations = new ArrayList<>();
    protected RequestManager mRequestManager;
    /**
     * Null whenever the constructor's context check failed; most terminal methods then return
     * without loading. setAs* methods replace it, so settings made on the old builder are lost.
     */
    protected RequestBuilder mRequestBuilder;
    protected Context mContext;
    protected Drawable mErrorDrawable;
    /**
     * Resource id and drawable (the field above) read only by into(ImageView) when there is no
     * model to load; 0 means no resource id was set.
     */
    protected int mErrorPlaceHolder;
    /**
     * Model given to load(); a Bitmap is stored already wrapped. Only into(Target),
     * into(ImageView) and preload read it; the download variants take their model as an argument.
     */
    protected Object mmResObj;
    /**
     * Options built up by the setters and applied to the builder at each terminal call; since they
     * are applied late, they survive a later setAs* switch.
     */
    protected RequestOptions mCurrentOption;

    /**
     * Leaves every field, including mCurrentOption, unset, and is only reachable from inside this
     * class.
     */
    private BaseRequestOptions() {

    }

    /**
     * Each constructor makes fresh options, stores the context even when Glide rejects it, and
     * builds a Drawable builder only for a host that GlideUtil.isValidContextForGlide accepts.
     */
    public BaseRequestOptions(Activity context) {
        mCurrentOption = new RequestOptions();
        if (context != null) {
            mContext = context;
            if (GlideUtil.isValidContextForGlide(context)) {
                mRequestManager = Glide.with(context);
                mRequestBuilder = mRequestManager.asDrawable();
            }
        }
        // Default caching for every new instance: memory cache on and DiskCacheStrategy.AUTOMATIC.
        // Later setSkipCache or setStrategy calls override it, and the last call wins.
        setSkipCache(false);
    }

    public BaseRequestOptions(Context context) {
        mCurrentOption = new RequestOptions();
        if (context != null) {
            mContext = context;
            if (GlideUtil.isValidContextForGlide(getContext())) {
                mRequestManager = Glide.with(mContext);
                mRequestBuilder = mRequestManager.asDrawable();
            }
        }
        setSkipCache(false);
    }

    /**
     * The view itself is checked and given to Glide.with(view), so Glide picks the lifecycle owner
     * from the view; the context is still taken from the view for resources and later checks.
     */
    public BaseRequestOptions(View view) {
        mCurrentOption = new RequestOptions();
        if (view != null) {
            mContext = view.getContext();
            if (GlideUtil.isValidContextForGlide(view)) {
                mRequestManager = Glide.with(view);
                mRequestBuilder = mRequestManager.asDrawable();
            }
        }
        setSkipCache(false);
    }

    /**
     * Validity is checked on fragment.getContext(), but the manager is bound to the fragment
     * itself, so its requests follow the fragment's lifecycle.
     */
    public BaseRequestOptions(Fragment fragment) {
        mCurrentOption = new RequestOptions();
        if (fragment != null) {
            mContext = fragment.getContext();
            if (GlideUtil.isValidContextForGlide(fragment.getContext())) {
                mRequestManager = Glide.with(fragment);
                mRequestBuilder = mRequestManager.asDrawable();
            }
        }
        setSkipCache(false);
    }

    public BaseRequestOptions(FragmentActivity context) {
        mCurrentOption = new RequestOptions();
        if (context != null) {
            mContext = context;
            if (GlideUtil.isValidContextForGlide(context)) {
                mRequestManager = Glide.with(context);
                mRequestBuilder = mRequestManager.asDrawable();
            }
        }
        setSkipCache(false);
    }

    /**
     * The only method that locks this instance. The model is kept only when a builder exists, so
     * after a rejected context every later terminal call finds no model or no builder.
     */
    public BaseRequestOptions load(Object model) {
        synchronized (this) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 79606, new Class[]{Object.class}, BaseRequestOptions.class);
            if (proxy.isSupported) {
                return (BaseRequestOptions) proxy.result;
            }
            // Without a builder the model is dropped and the method still returns this, so the
            // chain keeps going without an error.
            if (mRequestBuilder != null) {
                mmResObj = model;
                //Bitmap 包装为 SafeBitmapDrawable
                if (model != null && model instanceof Bitmap) {
                    mmResObj = new SafeBitmapDrawable(getContext().getResources(), (Bitmap) mmResObj);
                }
            }
            return this;
        }
    }

    /**
     * Uses RequestManager.download, which returns the downloaded file and ignores mCurrentOption
     * and the transformations. It blocks until the load ends and gives null on ExecutionException
     * or InterruptedException.
     */
    public Object download(Object model) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 79602, new Class[]{Object.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        if (!GlideUtil.isValidContextForGlide(getContext())) return null;
        try {
            // No builder check here; only the context check guards mRequestManager.
            return mRequestManager.download(model).submit().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Unlike the other blocking downloads, this one passes exceptions to the caller. The timeout
     * is in milliseconds, so 5000 waits up to five seconds. The result type follows the builder
     * chosen by setAs*: Drawable by default, Bitmap after setAsBitmap, File after setAsFile.
     */
    public Object download(Object model, long timeout) throws InterruptedException, ExecutionException, TimeoutException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model, new Long(timeout)}, this, changeQuickRedirect, false, 79601, new Class[]{Object.class, Long.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        if (GlideUtil.isValidContextForGlide(getContext()) && mRequestBuilder != null) {
            // The same step runs in every terminal method that uses mCurrentOption: the collected
            // list goes to RequestOptions.transform in list order, just before the options are
            // applied.
            mCurrentOption.transform(transformations.toArray(new Transformation[transformations.size()]));
            return mRequestBuilder.apply(mCurrentOption).load(model).submit().get(timeout, TimeUnit.MILLISECONDS);
        }
        return null;
    }

    /**
     * Stops Glide from decoding into Bitmap.Config.HARDWARE, so the resulting bitmap's pixels can
     * be read or drawn in software.
     */
    public BaseRequestOptions disAllowHardwareConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79578, new Class[]{}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        mCurrentOption.disallowHardwareConfig();
        return this;
    }

    /**
     * Chooses which frame Glide takes from a video model; the time is in microseconds, so 1000000
     * asks for the frame at one second.
     */
    public BaseRequestOptions frameOf(long frameTimeUs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(frameTimeUs)}, this, changeQuickRedirect, false, 79599, new Class[]{Long.TYPE}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        mCurrentOption.frame(frameTimeUs);
        return this;
    }

    /**
     * Appends to any transformations already set, unlike setTransformations, which replaces them;
     * a null or empty call changes nothing.
     */
    public BaseRequestOptions addTransformations(Transformation<Bitmap>... transformations) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformations}, this, changeQuickRedirect, false, 79582, new Class[]{Transformation[].class}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        if (transformations != null && transformations.length > 0) {
            this.transformations.addAll(new ArrayList<>(Arrays.asList(transformations)));
        }

        return this;
    }

    /**
     * Cancels and releases whatever Glide holds for the target through a fresh
     * Glide.with(getContext()) rather than mRequestManager, and has no context-validity check.
     */
    public void clear(Target
                              target) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 79605, new Class[]{Target.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        Glide.with(getContext()).clear(target);
    }

    /**
     * Does nothing without a valid context, a model from load() and a builder, so calling it
     * before load() starts no request and reports nothing.
     */
    public void into(Target target) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 79609, new Class[]{Target.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (GlideUtil.isValidContextForGlide(getContext()) && mmResObj != null && mRequestBuilder != null) {
            mCurrentOption.transform(transformations.toArray(new Transformation[transformations.size()]));
            mRequestBuilder.apply(mCurrentOption).load(mmResObj).into(target);
        }
    }

    /**
     * Always loads as a Bitmap through mRequestManager and ignores mCurrentOption, the
     * transformations and the current builder. The result goes asynchronously to the given target.
     */
    public void download(Object m, Target target) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{m, target}, this, changeQuickRedirect, false, 79604, new Class[]{Object.class, Target.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (GlideUtil.isValidContextForGlide(getContext()) && mRequestManager != null && m != null && target != null) {
            // The signature joins m's string form with what Util.decode returns, so for this path
            // Glide keys the cached result on that joined string as well as the model.
            StringBuilder sb = new StringBuilder();
            sb.append(m.toString());
            sb.append(Util.decode(""));
            mRequestManager.asBitmap().load(m).signature(new ObjectKey(sb.toString())).into(target);
        }

    }

    /**
     * Loads the stored model into Glide's caches at the given width and height in pixels without
     * showing it, so a later into() with the same options and size can be served from cache.
     */
    public void preload(int width, int height) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 79607, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (GlideUtil.isValidContextForGlide(getContext()) && mRequestBuilder != null && mmResObj != null) {
            mCurrentOption.transform(transformations.toArray(new Transformation[transformations.size()]));
            mRequestBuilder.apply(mCurrentOption).load(mmResObj).preload(width, height);
        }
    }

    /**
     * Same body as download(Object, int, int): blocks on a submit at the given size and returns
     * null on either caught exception. It uses the passed model, not the one from load().
     */
    public Object downloadOnly(Object m, int width, int height) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{m, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 79603, new Class[]{Object.class, Integer.TYPE, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        if (!GlideUtil.isValidContextForGlide(getContext()) || mRequestBuilder == null) return null;

        try {
            mCurrentOption.transform(transformations.toArray(new Transformation[transformations.size()]));
            return mRequestBuilder.apply(mCurrentOption).load(m).submit(width, height).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Loads the stored model into the view. Without a model or a view it falls back to the error
     * placeholder directly, because no Glide request runs that could show it.
     */
    public void into(ImageView imageView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 79608, new Class[]{ImageView.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (!GlideUtil.isValidContextForGlide(getContext()) || mRequestBuilder == null) return;

        if (mmResObj != null && imageView != null) {
            mCurrentOption.transform(transformations.toArray(new Transformation[transformations.size()]));
            mRequestBuilder.apply(mCurrentOption).load(mmResObj).into(imageView);
        } else {
            // The resource id is applied first and the drawable second, so when both are set the
            // drawable wins: setErrorPlaceHolder(id) followed by setErrorPlaceHolder(drawable)
            // shows the drawable. setDefaultPlaceHolder sets neither field, so it has no effect
            // here.
            if (mErrorPlaceHolder != 0) {
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), mErrorPlaceHolder));
            }
            if (mErrorDrawable != null) {
                imageView.setImageDrawable(mErrorDrawable);
            }
        }
    }


    /**
     * Blocks until the load at the given pixel size finishes and returns a result whose type
     * follows the current builder; returns null on a rejected context, a missing builder, or a
     * caught exception.
     */
    public Object download(Object model, int width, int height) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 79600, new Class[]{Object.class, Integer.TYPE, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        if (!GlideUtil.isValidContextForGlide(getContext()) || mRequestBuilder == null) return null;
        try {
            mCurrentOption.transform(transformations.toArray(new Transformation[transformations.size()]));
            return mRequestBuilder.apply(mCurrentOption).load(model).submit(width, height).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Set on the builder, not the options, so a later setAs* call discards it; call setAs* first.
     */
    public BaseRequestOptions onlyRetrieveFromCache(boolean flag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79571, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        if (mRequestBuilder != null) {
            mRequestBuilder.onlyRetrieveFromCache(flag);
        }
        return this;
    }


    /**
     * Only true has an effect; false does not undo an earlier fitCenter on the same options.
     */
    public BaseRequestOptions setFitCenter(boolean fitCenter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(fitCenter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79577, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        if (fitCenter) {
            mCurrentOption.fitCenter();
        }
        return this;
    }

    /**
     * Overrides the disk strategy set by the constructor's setSkipCache(false); a later
     * setSkipCache call overrides it in turn.
     */
    public BaseRequestOptions setStrategy(DiskCacheStrategy strategy) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 79575, new Class[]{DiskCacheStrategy.class}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        mCurrentOption.diskCacheStrategy(strategy);
        return this;
    }


    /**
     * The pair's first value is the width and its second the height, in pixels; a null pair leaves
     * the size chosen by Glide.
     */
    public BaseRequestOptions setOverrideSize(Pair<Integer, Integer> size) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 79574, new Class[]{Pair.class}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }

        if (size != null) {
            mCurrentOption.override(size.first, size.second);
        }
        return this;
    }

    /**
     * A size multiplier for a smaller version of the same model shown while the full image loads,
     * e.g. 0.5f for half size. Zero is ignored, and because it is set on the builder, a later
     * setAs* call drops it.
     */
    public BaseRequestOptions setThumbnailSize(float size) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(size)}, this, changeQuickRedirect, false, 79573, new Class[]{Float.TYPE}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        if (size != 0f && mRequestBuilder != null) {
            mRequestBuilder.thumbnail(size);
        }
        return this;
    }

    /**
     * A null format leaves Glide's default decode format in place.
     */
    public BaseRequestOptions setFormat(DecodeFormat format) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{format}, this, changeQuickRedirect, false, 79572, new Class[]{DecodeFormat.class}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        if (format != null) {
            mCurrentOption.format(format);
        }

        return this;
    }

    /**
     * Replaces the builder with a new Bitmap one. The listener, thumbnail and cache-only settings
     * from the old builder are gone, while mCurrentOption and the transformations still apply at
     * the terminal call.
     */
    public BaseRequestOptions setAsBitmap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79569, new Class[]{}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        if (mRequestManager != null) {
            mRequestBuilder = mRequestManager.asBitmap();
        }

        return this;
    }

    /**
     * Replaces the builder with a new Drawable one, the type the constructors use, and has the
     * same loss of builder-level settings as setAsBitmap.
     */
    public BaseRequestOptions setAsDrawable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79567, new Class[]{}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        if (mRequestManager != null) {
            mRequestBuilder = mRequestManager.asDrawable();
        }

        return this;
    }

    /**
     * With a File builder, the blocking download and downloadOnly variants return the cached file
     * for the model instead of a decoded image.
     */
    public BaseRequestOptions setAsFile() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79568, new Class[]{}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        if (mRequestManager != null) {
            mRequestBuilder = mRequestManager.asFile();
        }

        return this;
    }

    /**
     * Needs a GIF source; the builder is replaced, so set the listener and thumbnail after this
     * call.
     */
    public BaseRequestOptions setAsGif() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79570, new Class[]{}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        if (mRequestManager != null) {
            mRequestBuilder = mRequestManager.asGif();
        }

        return this;
    }


    /**
     * Shown only while the request runs; the error fallback fields used by into(ImageView) are not
     * touched.
     */
    public BaseRequestOptions setLoadingPlaceHolder(int placeholder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(placeholder)}, this, changeQuickRedirect, false, 79586, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        mCurrentOption.placeholder(placeholder);
        return this;
    }

    public BaseRequestOptions setLoadingPlaceHolder(Drawable placeholder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{placeholder}, this, changeQuickRedirect, false, 79587, new Class[]{Drawable.class}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        mCurrentOption.placeholder(placeholder);
        return this;
    }

    /**
     * Stored both in the options, for a failed Glide load, and in mErrorPlaceHolder, for the
     * no-model case in into(ImageView).
     */
    public BaseRequestOptions setErrorPlaceHolder(int placeholder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(placeholder)}, this, changeQuickRedirect, false, 79584, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        mErrorPlaceHolder = placeholder;
        mCurrentOption.error(placeholder);
        return this;
    }

    public BaseRequestOptions setErrorPlaceHolder(Drawable placeholder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{placeholder}, this, changeQuickRedirect, false, 79585, new Class[]{Drawable.class}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        mErrorDrawable = placeholder;
        mCurrentOption.error(placeholder);
        return this;
    }


    /**
     * One resource serves as the loading and the error image, and it is also stored for the
     * no-model fallback in into(ImageView).
     */
    public BaseRequestOptions setPlaceHolder(int placeholder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(placeholder)}, this, changeQuickRedirect, false, 79588, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        mErrorPlaceHolder = placeholder;
        mCurrentOption.error(placeholder);
        mCurrentOption.placeholder(placeholder);
        return this;
    }

    public BaseRequestOptions setPlaceHolder(Drawable placeholder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{placeholder}, this, changeQuickRedirect, false, 79589, new Class[]{Drawable.class}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        mErrorDrawable = placeholder;
        mCurrentOption.error(placeholder);
        mCurrentOption.placeholder(placeholder);
        return this;
    }


    /**
     * Uses the library's rectangle drawable for both loading and error, but leaves
     * mErrorPlaceHolder and mErrorDrawable alone, so into(ImageView) with no model shows nothing
     * from this.
     */
    public BaseRequestOptions setDefaultPlaceHolder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79592, new Class[]{}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        mCurrentOption.placeholder(R.drawable.placeholder_pic_rectangle).error(R.drawable.placeholder_pic_rectangle);
        return this;
    }


    public BaseRequestOptions setDefaultPlaceHolderRound() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79593, new Class[]{}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        mCurrentOption.placeholder(R.drawable.placeholder_pic_round_rectangle).error(R.drawable.placeholder_pic_round_rectangle);
        return this;
    }


    /**
     * Only false acts, by calling dontAnimate; true cannot turn animation back on after an earlier
     * false.
     */
    public BaseRequestOptions setUseAnim(boolean anim) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(anim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79583, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        if (!anim) {
            if (mCurrentOption != null) {
                mCurrentOption.dontAnimate();
            }
        }

        return this;
    }

    /**
     * Stores the size type as an in-memory Glide option through setMemoryOption, under a key from
     * Util.decode, so it is kept only if setMemoryOption accepts that key.
     */
    public BaseRequestOptions setNosSizeType(NosURLStrategy.SizeType type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 79595, new Class[]{NosURLStrategy.SizeType.class}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        return setMemoryOption(Util.decode(""), type);
    }

    public BaseRequestOptions setConvertWebp(boolean convertWebp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(convertWebp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79598, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        return setMemoryOption(Util.decode(""), convertWebp);
    }

    public BaseRequestOptions setAllowAnim(boolean anim) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(anim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79596, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        return setMemoryOption(Util.decode(""), anim);
    }


    /**
     * Attached to the current builder, so it is lost if a setAs* method runs afterwards; a null
     * listener is ignored rather than clearing an earlier one.
     */
    public BaseRequestOptions setRequestListener(RequestListener requestListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestListener}, this, changeQuickRedirect, false, 79590, new Class[]{RequestListener.class}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        if (requestListener != null && mRequestBuilder != null) {
            mRequestBuilder.listener(requestListener);
        }

        return this;
    }

    /**
     * Passes the pair to setMemoryOption under a decoded key; it changes no Glide size by itself,
     * unlike setOverrideSize.
     */
    public BaseRequestOptions setRequestSize(Pair<Integer, Integer> size) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 79597, new Class[]{Pair.class}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        return setMemoryOption(Util.decode(""), size);
    }

    /**
     * Option.memory makes an option that is not part of the disk cache key, so it only reaches
     * components that read the same key during this request. Glide matches options by key, so
     * setting a key again replaces its value.
     */
    public BaseRequestOptions setMemoryOption(String key, Object value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 79594, new Class[]{String.class, Object.class}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        // An empty key or a null value is skipped without error, and any value already stored
        // under that key stays.
        if (!TextUtils.isEmpty(key) && value != null) {
            mCurrentOption.set(Option.memory(key), value);
        }
        return this;
    }

    /**
     * true turns off the memory cache and sets DiskCacheStrategy.NONE, so every load goes to the
     * source. false returns to the constructor's defaults and also overwrites an earlier
     * setStrategy.
     */
    public BaseRequestOptions setSkipCache(boolean skipCache) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(skipCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79576, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        if (skipCache) {
            mCurrentOption.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        } else {
            mCurrentOption.skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        }
        return this;
    }

    public BaseRequestOptions setPriority(@NonNull Priority priority) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 79580, new Class[]{Priority.class}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        if (priority != null) {
            mCurrentOption.priority(priority);
        }
        return this;
    }

    /**
     * The callback is stored as an in-memory option, so it is not a Glide RequestListener and only
     * code that reads the same option key receives it.
     */
    public BaseRequestOptions setLoadCallback(OnLoadCallback loadCallback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{loadCallback}, this, changeQuickRedirect, false, 79579, new Class[]{OnLoadCallback.class}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        // Glide refuses an empty option key, which the hidden key comes out as (README, Hidden strings)
        if (loadCallback != null && !TextUtils.isEmpty(Util.decode(""))) {
            mCurrentOption.set(Option.memory(Util.decode("")), loadCallback);
        }
        return this;
    }


    /**
     * 设置圆角半径，为空时使用 3
     *
     * @param cornerRadius 圆角半径
     * @param isOnlyCorner 为 true 时只添加圆角变换
     * @return 当前对象
     */
    public BaseRequestOptions setRadius(Integer cornerRadius, boolean isOnlyCorner) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cornerRadius, new Byte(isOnlyCorner ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79591, new Class[]{Integer.class, Boolean.TYPE}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        if (cornerRadius == null) {
            cornerRadius = 3;
        }
        if (cornerRadius != null) {
            Transformation<Bitmap> transform = GlideUtil.createRounded(cornerRadius);
            if (isOnlyCorner) {
                transformations.add(transform);
            } else {
                //组合效果
                CenterCrop cropTransform = new CenterCrop();
                transformations.add(cropTransform);
                transformations.add(transform);
            }

        }

        return this;
    }

    /**
     * Clears the list only when at least one transformation is passed, so an empty call cannot be
     * used to remove transformations already set.
     */
    public BaseRequestOptions setTransformations(Transformation<Bitmap>... transformations) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformations}, this, changeQuickRedirect, false, 79581, new Class[]{Transformation[].class}, BaseRequestOptions.class);
        if (proxy.isSupported) {
            return (BaseRequestOptions) proxy.result;
        }
        if (transformations != null && transformations.length > 0) {
            this.transformations.clear();
            this.transformations.addAll(new ArrayList<>(Arrays.asList(transformations)));
        }

        return this;
    }
}
