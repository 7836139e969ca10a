/*
 * Glide loader for String models that NosUtil.isNosImage accepts. It rewrites each string with
 * NosConvertUtils for the requested size and options. BaseGlideUrlLoader wraps the result in a
 * GlideUrl and passes it to the delegate loader.
 */
package nos.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.netease.gl.libmediabase.nos.NosConvertUtils;
import com.netease.gl.libmediabase.util.NosUtil;

import java.io.InputStream;

public class NosStringLoader extends BaseGlideUrlLoader {

    public NosStringLoader(ModelLoader urlLoader) {
        // The 100 passed here is received as cacheSize by the two-argument constructor, which
        // hands only urlLoader to the superclass.
        this(urlLoader, 100);
    }

    public NosStringLoader(ModelLoader urlLoader, int cacheSize) {
        super(urlLoader);
    }

    @Override
    public boolean handles( Object model) {
        return isNosUrl((String) model);
    }

    @Override
    protected String getUrl( Object model, int width, int height,  Options options) {
        return resolveNosUrl((String) model, width, height, options);
    }

    protected String resolveNosUrl(String model, int width, int height, Options options) {
        return NosConvertUtils.convertUrl(model, width, height, options);
    }

    public boolean isNosUrl(String url) {
        return NosUtil.isNosImage(url);
    }

    public static class NosStringLoaderFactory implements ModelLoaderFactory {

        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader build( MultiModelLoaderFactory multiFactory) {
            // The delegate is whatever loader the registry resolves for GlideUrl to InputStream,
            // so the download happens there.
            return new NosStringLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }
}
