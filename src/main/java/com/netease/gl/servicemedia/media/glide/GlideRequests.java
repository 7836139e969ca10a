/*
 * Makes every Glide request this manager builds come back as the project's GlideRequest type, and
 * lets each entry point be replaced by a Robust hotfix. Most public RequestManager overrides first
 * ask PatchProxy whether a patch takes the call, and otherwise delegate to a typed twin. The twin
 * asks again under its own method number, then calls the RequestManager implementation and casts
 * the result. The casts hold because Glide's builder methods create builders through as(), which
 * is overridden here to construct a GlideRequest. The loadAsObject overloads add an Object-typed
 * layer over the same typed loaders, and default options stored through setRequestOptions are kept
 * as GlideOptions.
 */
package com.netease.gl.servicemedia.media.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.net.URL;

import w0.l_2;

/**
 * The only state shared by every method is the static changeQuickRedirect below, so a patch
 * installed once applies to all instances at the same time.
 */
public class GlideRequests extends RequestManager {
    // Set by the Robust hotfix runtime when a patch redirects methods of this class.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All four arguments go unchanged to RequestManager, and no instance fields are added; the w0
     * types are taken as they stand.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull w0.h_2 lifecycle, @NonNull l_2 requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @NonNull
    @Override
    public RequestManager addDefaultRequestListener(RequestListener requestListener) {
        // The proxy call gets the argument array, the receiver, the redirect, false for an
        // instance method, and a method number that each method in this class uses only once, so
        // two methods sharing a number would send both to the same patched body. When isSupported
        // is false, the patch does not handle this call and the normal path runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestListener}, this, changeQuickRedirect, false, 103573, new Class[]{RequestListener.class}, RequestManager.class);
        // The typed twin returns this same manager, so a caller holding only a RequestManager can
        // still chain calls.
        return proxy.isSupported ? (RequestManager) proxy.result : addDefaultRequestListenerTyped(requestListener);
    }

    @NonNull
    public GlideRequests addDefaultRequestListenerTyped(RequestListener<Object> requestListener) {
        // super.addDefaultRequestListener returns the manager itself, which is why the cast to
        // GlideRequests cannot fail here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestListener}, this, changeQuickRedirect, false, 103541, new Class[]{RequestListener.class}, GlideRequests.class);
        return proxy.isSupported ? (GlideRequests) proxy.result : (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @NonNull
    @Override
    public RequestManager applyDefaultRequestOptions(@NonNull RequestOptions options) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 103575, new Class[]{RequestOptions.class}, RequestManager.class);
        return proxy.isSupported ? (RequestManager) proxy.result : applyDefaultRequestOptionsTyped(options);
    }

    /**
     * Holding this manager's monitor serializes merging of default options with other synchronized
     * calls on the same instance, so two threads cannot interleave partial updates.
     */
    @NonNull
    public synchronized GlideRequests applyDefaultRequestOptionsTyped(@NonNull RequestOptions options) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 103539, new Class[]{RequestOptions.class}, GlideRequests.class);
        // The listener and options arrive untyped or as plain RequestOptions; only the returned
        // manager is narrowed.
        return proxy.isSupported ? (GlideRequests) proxy.result : (GlideRequests) super.applyDefaultRequestOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder as(@NonNull Class resourceClass) {
        // Every typed builder below eventually lands here through RequestManager, so patching this
        // one number changes the builder class for all load and as calls at once.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 103557, new Class[]{Class.class}, RequestBuilder.class);
        return proxy.isSupported ? (RequestBuilder) proxy.result : asRequest(resourceClass);
    }

    @CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> asRequest(@NonNull Class<ResourceType> resourceClass) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 103538, new Class[]{Class.class}, GlideRequest.class);
        // This is the single place a GlideRequest is constructed without a patch, and it passes
        // this manager so the request is tied to its lifecycle.
        return proxy.isSupported ? (GlideRequest) proxy.result : new GlideRequest<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asBitmap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103572, new Class[0], RequestBuilder.class);
        return proxy.isSupported ? (RequestBuilder) proxy.result : asBitmapRequest();
    }

    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> asBitmapRequest() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103542, new Class[0], GlideRequest.class);
        // RequestManager.asBitmap builds via as(Bitmap.class), which reaches asRequest above, so
        // the object is already a GlideRequest and the cast only restores the static type.
        return proxy.isSupported ? (GlideRequest) proxy.result : (GlideRequest) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asDrawable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103570, new Class[0], RequestBuilder.class);
        return proxy.isSupported ? (RequestBuilder) proxy.result : asDrawableRequest();
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> asDrawableRequest() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103544, new Class[0], GlideRequest.class);
        // Same route as asBitmapRequest, with Drawable as the resource class; every load overload
        // below starts from this builder.
        return proxy.isSupported ? (GlideRequest) proxy.result : (GlideRequest) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asFile() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103558, new Class[0], RequestBuilder.class);
        return proxy.isSupported ? (RequestBuilder) proxy.result : asFileRequest();
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> asFileRequest() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103555, new Class[0], GlideRequest.class);
        // The result class is File, so the built request resolves to a file on disk, not a decoded
        // image.
        return proxy.isSupported ? (GlideRequest) proxy.result : (GlideRequest) super.asFile();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asGif() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103571, new Class[0], RequestBuilder.class);
        return proxy.isSupported ? (RequestBuilder) proxy.result : asGifRequest();
    }

    @CheckResult
    @NonNull
    public GlideRequest<u0.c_2> asGifRequest() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103543, new Class[0], GlideRequest.class);
        // The resource class is u0.c_2, passed through unchanged to Glide's GIF builder path.
        return proxy.isSupported ? (GlideRequest) proxy.result : (GlideRequest) super.asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder download(@Nullable Object model) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 103559, new Class[]{Object.class}, RequestBuilder.class);
        // Two proxy checks guard this path, one here and one in downloadRequest, so a patch can
        // intercept at either level.
        return proxy.isSupported ? (RequestBuilder) proxy.result : downloadRequest(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> downloadRequest(@Nullable Object model) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 103554, new Class[]{Object.class}, GlideRequest.class);
        // The model may be null and is forwarded unchanged; the request still carries File as its
        // resource type.
        return proxy.isSupported ? (GlideRequest) proxy.result : (GlideRequest) super.download(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder downloadOnly() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103560, new Class[0], RequestBuilder.class);
        return proxy.isSupported ? (RequestBuilder) proxy.result : downloadOnlyRequest();
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> downloadOnlyRequest() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103553, new Class[0], GlideRequest.class);
        // Unlike downloadRequest, no model is bound yet, so the caller must supply one with load
        // before starting the request.
        return proxy.isSupported ? (GlideRequest) proxy.result : (GlideRequest) super.downloadOnly();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Bitmap bitmap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 103569, new Class[]{Bitmap.class}, RequestBuilder.class);
        // Example trace with no patch installed: load(bitmap) sees isSupported false, calls
        // loadBitmapRequest, which sees false again, calls super.load(bitmap), and gets back a
        // GlideRequest<Drawable> that is returned here as a plain RequestBuilder.
        return proxy.isSupported ? (RequestBuilder) proxy.result : loadBitmapRequest(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 103568, new Class[]{Drawable.class}, RequestBuilder.class);
        return proxy.isSupported ? (RequestBuilder) proxy.result : loadDrawableRequest(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 103566, new Class[]{Uri.class}, RequestBuilder.class);
        return proxy.isSupported ? (RequestBuilder) proxy.result : loadUriRequest(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 103565, new Class[]{File.class}, RequestBuilder.class);
        return proxy.isSupported ? (RequestBuilder) proxy.result : loadFileRequest(file);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resourceId}, this, changeQuickRedirect, false, 103564, new Class[]{Integer.class}, RequestBuilder.class);
        // The Integer is boxed and may be null; it is carried through the proxy's Object array
        // unchanged.
        return proxy.isSupported ? (RequestBuilder) proxy.result : loadResourceIdRequest(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Object model) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 103561, new Class[]{Object.class}, RequestBuilder.class);
        // The Object overload is chosen only when the static type matches none of the narrower
        // overloads, so a String held in an Object variable still comes here.
        return proxy.isSupported ? (RequestBuilder) proxy.result : loadObjectRequest(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable String string) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 103567, new Class[]{String.class}, RequestBuilder.class);
        return proxy.isSupported ? (RequestBuilder) proxy.result : loadStringRequest(string);
    }

    @Override
    @Deprecated
    @CheckResult
    public RequestBuilder load(@Nullable URL url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 103563, new Class[]{URL.class}, RequestBuilder.class);
        // Kept only because RequestManager declares it; it delegates like the others.
        return proxy.isSupported ? (RequestBuilder) proxy.result : loadUrlRequest(url);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable byte[] model) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 103562, new Class[]{byte[].class}, RequestBuilder.class);
        // The array reference itself goes into the proxy arguments, so a patch sees the caller's
        // bytes without a copy being made here.
        return proxy.isSupported ? (RequestBuilder) proxy.result : loadBytesRequest(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadBitmapRequest(@Nullable Bitmap bitmap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 103545, new Class[]{Bitmap.class}, GlideRequest.class);
        // Each loadXRequest casts because Glide's load(x) starts from asDrawable(), which returns
        // the GlideRequest made in asRequest.
        return proxy.isSupported ? (GlideRequest) proxy.result : (GlideRequest) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadDrawableRequest(@Nullable Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 103546, new Class[]{Drawable.class}, GlideRequest.class);
        return proxy.isSupported ? (GlideRequest) proxy.result : (GlideRequest) super.load(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadUriRequest(@Nullable Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 103548, new Class[]{Uri.class}, GlideRequest.class);
        return proxy.isSupported ? (GlideRequest) proxy.result : (GlideRequest) super.load(uri);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadFileRequest(@Nullable File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 103549, new Class[]{File.class}, GlideRequest.class);
        return proxy.isSupported ? (GlideRequest) proxy.result : (GlideRequest) super.load(file);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadResourceIdRequest(@DrawableRes @Nullable @RawRes Integer resourceId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resourceId}, this, changeQuickRedirect, false, 103550, new Class[]{Integer.class}, GlideRequest.class);
        // The annotations allow drawable or raw resource ids; nothing here checks which kind is
        // passed.
        return proxy.isSupported ? (GlideRequest) proxy.result : (GlideRequest) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadObjectRequest(@Nullable Object model) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 103552, new Class[]{Object.class}, GlideRequest.class);
        // This typed twin is shared with loadAsObject(Object), so a patch on it affects both entry
        // points.
        return proxy.isSupported ? (GlideRequest) proxy.result : (GlideRequest) super.load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadStringRequest(@Nullable String string) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 103547, new Class[]{String.class}, GlideRequest.class);
        // Example: loadStringRequest(path) gives a GlideRequest<Drawable> whose model is path;
        // choosing a different resource type needs asRequest or asBitmapRequest before load.
        return proxy.isSupported ? (GlideRequest) proxy.result : (GlideRequest) super.load(string);
    }

    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> loadUrlRequest(@Nullable URL url) {
        // Unlike its neighbours this method has no proxy check, so a patch can only replace the
        // URL path through load(URL) or loadAsObject(URL).
        return (GlideRequest) super.load(url);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadBytesRequest(@Nullable byte[] model) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 103551, new Class[]{byte[].class}, GlideRequest.class);
        // A null array is forwarded and becomes a null model in the returned request.
        return proxy.isSupported ? (GlideRequest) proxy.result : (GlideRequest) super.load(model);
    }

    @CheckResult
    @NonNull
    public Object loadAsObject(@Nullable Bitmap bitmap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 103584, new Class[]{Bitmap.class}, Object.class);
        // The loadAsObject overloads return the same GlideRequest as the typed loaders, only
        // declared as Object; each carries its own method number, so it can be patched separately
        // from the load override.
        return proxy.isSupported ? proxy.result : loadBitmapRequest(bitmap);
    }

    @CheckResult
    @NonNull
    public Object loadAsObject(@Nullable Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 103583, new Class[]{Drawable.class}, Object.class);
        return proxy.isSupported ? proxy.result : loadDrawableRequest(drawable);
    }

    @CheckResult
    @NonNull
    public Object loadAsObject(@Nullable Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 103581, new Class[]{Uri.class}, Object.class);
        // Overload choice is made at compile time from the argument's static type, exactly as for
        // load.
        return proxy.isSupported ? proxy.result : loadUriRequest(uri);
    }

    @CheckResult
    @NonNull
    public Object loadAsObject(@Nullable File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 103580, new Class[]{File.class}, Object.class);
        return proxy.isSupported ? proxy.result : loadFileRequest(file);
    }

    @CheckResult
    @NonNull
    public Object loadAsObject(@DrawableRes @Nullable @RawRes Integer resourceId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resourceId}, this, changeQuickRedirect, false, 103579, new Class[]{Integer.class}, Object.class);
        // A null Integer still selects this overload when the caller's variable is declared as
        // Integer.
        return proxy.isSupported ? proxy.result : loadResourceIdRequest(resourceId);
    }

    @CheckResult
    @NonNull
    public Object loadAsObject(@Nullable Object model) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 103576, new Class[]{Object.class}, Object.class);
        // An argument whose static type is Object lands here even if its runtime type is String or
        // File.
        return proxy.isSupported ? proxy.result : loadObjectRequest(model);
    }

    @CheckResult
    @NonNull
    public Object loadAsObject(@Nullable String string) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 103582, new Class[]{String.class}, Object.class);
        return proxy.isSupported ? proxy.result : loadStringRequest(string);
    }

    @Deprecated
    @CheckResult
    public Object loadAsObject(@Nullable URL url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 103578, new Class[]{URL.class}, Object.class);
        // The URL overload calls loadUrlRequest, so past this proxy check nothing further can be
        // intercepted.
        return proxy.isSupported ? proxy.result : loadUrlRequest(url);
    }

    @CheckResult
    @NonNull
    public Object loadAsObject(@Nullable byte[] model) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 103577, new Class[]{byte[].class}, Object.class);
        // Mirrors load(byte[]) with an Object return, sharing loadBytesRequest with it.
        return proxy.isSupported ? proxy.result : loadBytesRequest(model);
    }

    @NonNull
    @Override
    public RequestManager setDefaultRequestOptions(@NonNull RequestOptions options) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 103574, new Class[]{RequestOptions.class}, RequestManager.class);
        // Replacing defaults, not merging them, is the difference from applyDefaultRequestOptions
        // above.
        return proxy.isSupported ? (RequestManager) proxy.result : setDefaultRequestOptionsTyped(options);
    }

    @NonNull
    public synchronized GlideRequests setDefaultRequestOptionsTyped(@NonNull RequestOptions options) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 103540, new Class[]{RequestOptions.class}, GlideRequests.class);
        // RequestManager's setDefaultRequestOptions stores through setRequestOptions, so the
        // wrapping done below applies on this path too.
        return proxy.isSupported ? (GlideRequests) proxy.result : (GlideRequests) super.setDefaultRequestOptions(options);
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions toSet) {
        // When a patch handles this call, returning here means nothing below runs and the stored
        // options are left to the patch.
        if (PatchProxy.proxy(new Object[]{toSet}, this, changeQuickRedirect, false, 103556, new Class[]{RequestOptions.class}, Void.TYPE).isSupported) {
            return;
        }
        // A GlideOptions argument is stored directly, so later changes the caller makes to that
        // object through its own reference are not isolated from it.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // A plain RequestOptions is copied into a fresh GlideOptions, so the stored defaults
            // are GlideOptions without mutating the caller's object.
            super.setRequestOptions(new GlideOptions().applyTyped(toSet));
        }
    }
}
