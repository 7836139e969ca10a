/*
 * Stand-in for the font helper of the shipped, shrunk build (package font; no source or registry serves it):
 * sets a TextView's typeface from a font file, each file's typeface made once.
 */
package font;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FontHelper {
    private static final FontHelper INSTANCE = new FontHelper();

    private final Map<String, Typeface> typefaces = new HashMap<>();

    public static FontHelper getInstance() {
        return INSTANCE;
    }

    public void setTypeface(TextView view, String path) {
        Typeface typeface = load(path);
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }

    public void applyFont(TextView view, String path) {
        setTypeface(view, path);
    }

    private synchronized Typeface load(String path) {
        Typeface typeface = typefaces.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromFile(path);
                typefaces.put(path, typeface);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return typeface;
    }
}
