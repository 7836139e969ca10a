/*
 * Wraps the ILynxImageService obtained from ServiceContainer and forwards image loading, release
 * and animation-control calls to it, unless the proxy was built without an ImageConfig. In that
 * disabled state the boolean animation queries and canParse answer false and releaseAnimDrawable
 * does nothing. In the same state, fetchImage and releaseImage throw a NullPointerException
 * instead of forwarding. The service is looked up once in the constructor and reused by every
 * call.
 */
package app.calvalin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lynx.tasm.base.TraceEvent;
import com.lynx.tasm.service.ILynxImageService;

import services.ServiceContainer;
import imageservice.ImageConfig;
import imageservice.ImageCallback;
import imageservice.ImageFetchOptions;
import imageservice.ImageRequest;

public class CalvaLinServiceProxy {
    private ILynxImageService service ;
    private boolean disabled ;

    public CalvaLinServiceProxy(ImageConfig config) {
        service = ServiceContainer.getInstance().getService(ILynxImageService.class) ;
        // The config is only checked for null; its contents are not read, and the service is still
        // looked up even when the proxy ends up disabled.
        this.disabled = config == null ;
    }

    public boolean canParse(String url) {
        return this.disabled ? false : service.canParseUrl(url) ;
    }

    public void fetchImage(@NonNull ImageRequest imageRequest, @NonNull ImageCallback imageCallback, @Nullable ImageFetchOptions fetchOptions, Context context) {
        TraceEvent.c("CalvaLinServiceProxy.fetchImage");
        if(this.disabled) {
            // throw null raises a NullPointerException, so a disabled proxy fails here rather than
            // quietly dropping the request.
            throw null ;
        }
        service.fetchImage(imageRequest, imageCallback, fetchOptions, context);
        TraceEvent.l("CalvaLinServiceProxy.fetchImage");
    }

    public boolean pauseAnimation(Drawable drawable) {
        return this.disabled ? false : service.pauseAnimation(drawable) ;
    }

    public void releaseAnimDrawable(Drawable drawable) {
        if(!this.disabled) {
            service.releaseAnimDrawable(drawable);
        }
    }

    public void releaseImage(ImageRequest request) {
        if(this.disabled) {
            throw null ;
        }
        service.releaseImage(request) ;
    }

    public boolean resumeAnimation(Drawable drawable) {
        return this.disabled ? false : service.resumeAnimation(drawable) ;
    }

    public boolean startAnimation(Drawable drawable) {
        return this.disabled ? false : service.startAnimation(drawable) ;
    }

    public boolean stopAnimation(Drawable drawable) {
        return this.disabled ? false : service.stopAnimation(drawable) ;
    }
}
