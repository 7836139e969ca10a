/*
 * Picks the font loader for a Lynx context and turns inline base64 data URLs into typefaces.
 * getFontLoader returns what element.L() gives when that is non-null, or else a shared default
 * loader. The public load method is final and passes straight to loadTypeface, so subclasses
 * change behaviour only by overriding that method.
 */
package app.font;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Base64;

import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.fontface.FontFace;
import com.zenlafen.tasm.utils.h_2;

public class FontLoaders {

    /**
     * This anonymous subclass overrides nothing, so it keeps the inherited data-URL decoding as it
     * is.
     */
    private static FontLoader defaultLoader = new FontLoader() {

    };

    public static FontLoader getFontLoader(LynxContext element) {
        // element.L() is called twice: once for the null check and once for the result.
        return element.L() != null ? element.L() : defaultLoader;
    }

    public static abstract class FontLoader {
        /**
         * Returns null for an empty URL, a LOCAL font type, a URL without the data: prefix or the
         * base64, marker, or a failed decode.
         */
        protected Typeface loadTypeface(LynxContext element, FontFace.TYPE type, String url) {
            if (!TextUtils.isEmpty(url) && type != FontFace.TYPE.LOCAL) {
                int position = url.indexOf("base64,");
                // only inline "data:...base64," sources are decoded here
                if (url.startsWith("data:") && position != -1) {
                    // Skips the seven characters of "base64,": for "data:font/ttf;base64,AAAA",
                    // position is 14 and data becomes "AAAA".
                    String data = url.substring(position + 7);
                    try {
                        byte[] decoded = Base64.decode(data, Base64.DEFAULT);
                        return h_2.b(element, decoded);
                    } catch (Exception e) {
                        // Any exception is passed to element.subscribe with code 30203, the URL,
                        // "font" and the exception message, and the method then returns null.
                        element.subscribe(30203, url, "font", e.getMessage());
                    }
                }
            }

            return null;
        }

        public final Typeface load(LynxContext element, FontFace.TYPE type, String uri) {
            return loadTypeface(element, type, uri);
        }
    }
}
