/*
 * Loads emoticon definitions from XML files under the directory given to init and files each tag
 * into one list per emoticon set. It also builds one regular expression per set that matches that
 * set's tags with longer tags tried first, and turns a tag into a Drawable: GIFs go through
 * GifDrawable, other images through a bitmap decoded from the file, each held in an LRU cache. All
 * state is static and shared: init fills the lists, patterns, emoji keyboard lists and caches, and
 * setEmotionType picks the set that the overloads without a type argument use. Drawable and
 * pattern lookups rely on objects that only init creates, so init has to run first. Helpers at the
 * end convert strings to and from backslash-u escapes.
 */
package com.netease.share.sticker.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.util.Xml;

import androidx.annotation.IntRange;

import pl.droidsonroids.gif.GifDrawable;
import com.netease.share.sticker.R;
import com.netease.share.sticker.util.DependentUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EmojiUtil {
    /**
     * Matches the keyboard layout built by readEmojiList, where each page holds 31 emoji plus one
     * "/DEL" cell, giving 32 cells.
     */
    public static final int EMOJI_PER_PAGE = 32;
    /**
     * Set identifiers, used both as keys of entriesMap and as the suffix of text2entry keys;
     * TYPE_G18_PURCHASED only selects a pattern in getPattern, because purchased entries are
     * stored under TYPE_G18.
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_QN = 2;
    public static final int TYPE_YYS = 3;
    public static final int TYPE_G17 = 4;
    public static final int TYPE_G18 = 5;
    public static final int TYPE_G18_PURCHASED = 6;
    public static final int TYPE_U5 = 7;
    public static final int TYPE_POPO = 8;
    public static final int TYPE_H72 = 9;

    /**
     * LruCache counts entries unless sizeOf is overridden, so this caps the bitmap cache at 1024
     * bitmaps, not bytes.
     */
    private static final int CACHE_MAX_SIZE = 1024;

    /**
     * Separator between tag and type in text2entry keys, so the same tag can map to different
     * files in different sets.
     */
    private static final String TAG_TYPE = "_tag_type:";

    /**
     * Current set, read by every overload that takes no type argument, including tag lookups
     * through getText2entryKey(String).
     */
    private static int type = TYPE_DEFAULT;

    /**
     * One emoticon: its tag text and a full filesystem path (resDir plus a set folder plus the
     * file name), which is later opened with FileInputStream.
     */
    public static class Entry {
        String text;
        String assetPath;

        Entry(String text, String assetPath) {
            this.text = text;
            this.assetPath = assetPath;
        }
    }

    /**
     * SAX handler in which a Catalog element sets the current set and each later Emoticon element
     * is filed under that set until the next Catalog.
     */
    public static class EntryLoader extends DefaultHandler {
        /**
         * Starts empty, so an Emoticon that comes before any Catalog matches no case below and is
         * dropped.
         */
        private String catalog = "";

        private EntryLoader() {
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            if (localName.equals("Catalog")) {
                catalog = attributes.getValue(uri, "Title");
            } else if (localName.equals("Emoticon")) {
                Entry entry = null;
                String tag = attributes.getValue(uri, "Tag");
                String file = attributes.getValue(uri, "File");
                // Stays TYPE_DEFAULT only for the "default" catalog; every other recognised
                // catalog overwrites it.
                int emojiType = TYPE_DEFAULT;
                switch (catalog) {
                    case "default":
                        // The default, qn, g17 and g18 sets all read from the xyq folder, and popo
                        // below reads from the u5 folder.
                        entry = new Entry(tag, resDir + "xyq/" + file);
                        defaultEntries.add(entry);
                        break;
                    case "qn":
                        emojiType = TYPE_QN;
                        entry = new Entry(tag, resDir + "xyq/" + file);
                        qnEntries.add(entry);
                        break;
                    case "yys":
                        emojiType = TYPE_YYS;
                        entry = new Entry(tag, resDir + "yys/" + file);
                        yysEntries.add(entry);
                        break;
                    case "g17":
                        emojiType = TYPE_G17;
                        entry = new Entry(tag, resDir + "xyq/" + file);
                        g17Entries.add(entry);
                        break;
                    case "g18":
                        emojiType = TYPE_G18;
                        entry = new Entry(tag, resDir + "xyq/" + file);
                        g18Entries.add(entry);
                        break;
                    // Purchased entries go into both lists and are keyed under TYPE_G18, so g18
                    // lookups and the g18 pattern include them; because HashMap.put keeps the last
                    // value, an entry loaded later under the same tag and type replaces an earlier
                    // one.
                    case "g18_purchased":
                        emojiType = TYPE_G18;
                        entry = new Entry(tag, resDir + "g18_purchased/" + file);
                        g18PurchasedEntries.add(entry);
                        g18Entries.add(entry);
                        break;
                    case "u5":
                        emojiType = TYPE_U5;
                        entry = new Entry(tag, resDir + "u5/" + file);
                        u5Entries.add(entry);
                        break;
                    case "popo":
                        emojiType = TYPE_POPO;
                        entry = new Entry(tag, resDir + "u5/" + file);
                        popoEntries.add(entry);
                        break;
                    case "h72":
                        emojiType = TYPE_H72;
                        entry = new Entry(tag, resDir + "h72/" + file);
                        h72Entries.add(entry);
                        break;
                }
                // The entry is null only when the catalog name matched no case, so unknown
                // catalogs add nothing.
                if (entry != null) {
                    text2entry.put(getText2entryKey(tag, emojiType), entry);
                }
            }
        }

        /**
         * Any failure, such as a missing file or malformed XML, is logged and swallowed, so the
         * lists keep whatever entries were added before the error; the stream is closed in finally
         * on both paths.
         */
        void load(Context context, String path) {
            InputStream input = null;
            try {
                input = new FileInputStream(path);
                Xml.parse(input, Xml.Encoding.UTF_8, this);
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), "load", e);
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        Log.e(getClass().getSimpleName(), "load", e);
                    }
                }
            }
        }
    }

    // Key(tag + TAG_TYPE + type) -> entry
    private static final Map<String, Entry> text2entry = new HashMap<>();

    /**
     * Per-set lists in XML document order; a list index is the display position used by
     * getDisplayText and getDisplayDrawable.
     */
    private static final List<Entry> defaultEntries = new ArrayList<>();
    private static final List<Entry> qnEntries = new ArrayList<>();
    private static final List<Entry> yysEntries = new ArrayList<>();
    private static final List<Entry> g17Entries = new ArrayList<>();
    private static final List<Entry> g18Entries = new ArrayList<>();
    private static final List<Entry> g18PurchasedEntries = new ArrayList<>();
    private static final List<Entry> u5Entries = new ArrayList<>();
    private static final List<Entry> popoEntries = new ArrayList<>();
    private static final List<Entry> h72Entries = new ArrayList<>();

    /**
     * Built once in init from the lists above, after both XML files have been parsed.
     */
    private static Pattern sDefaultPattern;
    private static Pattern sQnPattern;
    private static Pattern sYysPattern;
    private static Pattern sg17Pattern;
    private static Pattern sg18Pattern;
    private static Pattern sg18PurchasedPattern;
    private static Pattern su5Pattern;
    private static Pattern sPopoPattern;
    private static Pattern sH72Pattern;
    /**
     * Filled by init for eight types; TYPE_G18_PURCHASED has no key, so display calls with that
     * type return 0 or null.
     */
    private static Map<Integer, List<Entry>> entriesMap = new HashMap<>();

    /**
     * Both caches are keyed by the entry's file path, so sets that share a folder and file name
     * share a cached image.
     */
    private static LruCache<String, Bitmap> drawableCache;
    private static LruCache<String, GifDrawable> sGifCache;

    /**
     * Offset added to positions in the emoji text lists; nothing shown here changes it from 0.
     */
    private static int emojiBeginIndex = 0;
    /**
     * Prefix that EntryLoader adds to every path, which is why init sets it before loading.
     */
    private static String resDir = "";
    private static boolean hasInit = false;

    /**
     * The keyboard list with "/DEL" cells and padding; the NoDel list below holds the same raw
     * lines without them.
     */
    private static List<String> sEmojiTextList;
    private static List<String> sEmojiTextListNoDel;

    public static int getDisplayCount() {
        return getDisplayCount(type);
    }

    /**
     * For TYPE_G18 the count is the size of the default set, not of the g18 list; with 60 default
     * and 100 g18 entries this returns 60, so only the first 60 g18 positions are shown.
     */
    public static int getDisplayCount(int type) {
        List<Entry> entries = entriesMap.get(type);
        if (entries == null) {
            return 0;
        } else {
            if (type == TYPE_G18) {
                boolean isExtra = entriesMap.get(TYPE_DEFAULT) == null;
                return isExtra ? 0 : entriesMap.get(TYPE_DEFAULT).size();
            } else {
                return entries.size();
            }
        }
    }

    public static Drawable getDisplayDrawable(Context context, int position) {
        return getDisplayDrawable(context, type, position);
    }
    /**
     * Turns a position into its tag, then looks the tag up under the same type; a negative or too
     * large position gives null instead of throwing.
     */
    public static Drawable getDisplayDrawable(Context context, int type, int position) {
        List<Entry> entries = entriesMap.get(type);
        if (entries == null) {
            return null;
        }
        String text = (position < 0 || position >= entries.size()) ? null : entries.get(position).text;
        return text == null ? null : getDrawable(context, text, type);
    }

    public static String getDisplayText(int position) {
        return getDisplayText(type, position);
    }
    public static String getDisplayText(int type, int position) {
        List<Entry> entries = entriesMap.get(type);
        return entries == null ? null : (position < 0 || position >= entries.size()) ? null : entries.get(position).text;
    }

    /**
     * Reloads the list if it is missing or empty; a position at or past the end gives "", the same
     * value used for padding cells.
     */
    public static String getDisplayEmojiText(Context context, int position) {
        if (sEmojiTextList == null || sEmojiTextList.size() == 0) {
            sEmojiTextList = readEmojiList(context, R.raw.emoji, 31);
        }
        return (emojiBeginIndex + position) >= sEmojiTextList.size() ? "" : sEmojiTextList.get(emojiBeginIndex + position);
    }

    /**
     * Reports 0 until the list has been read, which init or the first getDisplayEmojiText call
     * does.
     */
    public static int getDisplayEmojiTextCount() {
        return sEmojiTextList == null ? 0 : (sEmojiTextList.size() - emojiBeginIndex);
    }

    /**
     * Unlike the padded variant, this does no range check, so callers must keep position below
     * getDisplayEmojiTextNoDelCount(); on a LinkedList, get(index) walks the list to reach the
     * element.
     */
    public static String getDisplayEmojiTextNoDel(Context context, int position) {
        if (sEmojiTextListNoDel == null || sEmojiTextListNoDel.size() == 0) {
            sEmojiTextListNoDel = readEmojiList(context, R.raw.emoji);
        }
        return sEmojiTextListNoDel.get(emojiBeginIndex + position);
    }

    public static int getDisplayEmojiTextNoDelCount() {
        return sEmojiTextListNoDel == null ? 0 : (sEmojiTextListNoDel.size() - emojiBeginIndex);
    }

    /**
     * A tag T under current type 3 gives the key "T_tag_type:3", matching what EntryLoader stored
     * for that set.
     */
    private static String getText2entryKey(String text) {
        return text + TAG_TYPE + type;
    }

    private static String getText2entryKey(String text, int type) {
        return text + TAG_TYPE + type;
    }

    /**
     * A GIF is built once from its path, set to loop endlessly, cached, and the same GifDrawable
     * instance is returned to every caller; any exception gives null. Other files reuse a cached
     * Bitmap or decode one, and each call wraps it in a new BitmapDrawable, which wraps a null
     * bitmap if decoding failed.
     */
    public static Drawable getDrawable(Context context, String text) {
        Entry entry = text2entry.get(getText2entryKey(text));
        Drawable drawable = null;
        if (entry == null) {
            return null;
        }
        if (entry.assetPath.endsWith(".gif")) {
            try {
                drawable = sGifCache.get(entry.assetPath);
                if (drawable == null) {
                    drawable = new GifDrawable(entry.assetPath);
                    GifDrawable gifDrawable = ((GifDrawable) drawable);
                    gifDrawable.setLoopCount(0);
                    sGifCache.put(entry.assetPath, gifDrawable);
                }
                return drawable;
            } catch (Exception e) {
                return null;
            }
        } else {
            Bitmap bitmap = drawableCache.get(entry.assetPath);
            if (bitmap == null) {
                bitmap = loadAssetBitmap(context, entry.assetPath);
            }
            drawable = new BitmapDrawable(context.getResources(), bitmap);
            return drawable;
        }
    }

    /**
     * Same steps as the two-argument form, but the key uses emojiType instead of the current type.
     */
    public static Drawable getDrawable(Context context, String text, int emojiType) {
        Entry entry = text2entry.get(getText2entryKey(text, emojiType));
        Drawable drawable = null;
        if (entry == null) {
            return null;
        }
        if (entry.assetPath.endsWith(".gif")) {
            try {
                drawable = sGifCache.get(entry.assetPath);
                if (drawable == null) {
                    drawable = new GifDrawable(entry.assetPath);
                    GifDrawable gifDrawable = ((GifDrawable) drawable);
                    gifDrawable.setLoopCount(0);
                    sGifCache.put(entry.assetPath, gifDrawable);
                }
                return drawable;
            } catch (Exception e) {
                return null;
            }
        } else {
            Bitmap bitmap = drawableCache.get(entry.assetPath);
            if (bitmap == null) {
                bitmap = loadAssetBitmap(context, entry.assetPath);
            }

            drawable = new BitmapDrawable(context.getResources(), bitmap);
            return drawable;
        }
    }

    /**
     * Returns the path only for entries whose path ends in ".gif" (case-sensitive), and null for
     * unknown tags and other images.
     */
    public static String getGifPath(String text) {
        Entry entry = text2entry.get(getText2entryKey(text));
        if (entry == null) {
            return null;
        }
        if (entry.assetPath.endsWith(".gif")) {
            return entry.assetPath;
        }
        return null;
    }

    public static String getGifPath(String text, int emojiType) {
        Entry entry = text2entry.get(getText2entryKey(text, emojiType));
        if (entry == null) {
            return null;
        }
        if (entry.assetPath.endsWith(".gif")) {
            return entry.assetPath;
        }
        return null;
    }

    /**
     * Any value outside the listed cases falls to the default set; every pattern is null until
     * init has run.
     */
    public static Pattern getPattern(@IntRange(from = TYPE_DEFAULT, to = TYPE_H72) int type) {
        Pattern pattern;
        switch (type) {
            case TYPE_DEFAULT:
            default:
                pattern = sDefaultPattern;
                break;
            case TYPE_QN:
                pattern = sQnPattern;
                break;
            case TYPE_YYS:
                pattern = sYysPattern;
                break;
            case TYPE_G17:
                pattern = sg17Pattern;
                break;
            case TYPE_G18:
                pattern = sg18Pattern;
                break;
            case TYPE_G18_PURCHASED:
                pattern = sg18PurchasedPattern;
                break;
            case TYPE_U5:
                pattern = su5Pattern;
                break;
            case TYPE_POPO:
                pattern = sPopoPattern;
                break;
            case TYPE_H72:
                pattern = sH72Pattern;
                break;
        }

        return pattern;
    }

    public static int getType() {
        return type;
    }

    /**
     * Runs once: hasInit turns true after both files are loaded, even if loading failed, so a
     * failed load is not retried.
     */
    public static void init(String dir) {
        if (hasInit) {
            return;
        }
        resDir = dir;
        entriesMap.put(TYPE_DEFAULT, defaultEntries);
        entriesMap.put(TYPE_QN, qnEntries);
        entriesMap.put(TYPE_YYS, yysEntries);
        entriesMap.put(TYPE_G17, g17Entries);
        entriesMap.put(TYPE_G18, g18Entries);
        entriesMap.put(TYPE_U5, u5Entries);
        entriesMap.put(TYPE_POPO, popoEntries);
        entriesMap.put(TYPE_H72, h72Entries);

        // emotion.xml is parsed before emotion_purchased.xml, so on duplicate keys the purchased
        // file's entry wins.
        load(DependentUtils.getContext(), dir + "emotion.xml");
        load(DependentUtils.getContext(), dir + "emotion_purchased.xml");
        hasInit = true;

        sEmojiTextList = readEmojiList(DependentUtils.getContext(), R.raw.emoji, 31);
        sEmojiTextListNoDel = readEmojiList(DependentUtils.getContext(), R.raw.emoji);

        sDefaultPattern = makePattern(defaultEntries);
        sQnPattern = makePattern(qnEntries);
        sYysPattern = makePattern(yysEntries);
        sg17Pattern = makePattern(g17Entries);
        sg18Pattern = makePattern(g18Entries);
        sg18PurchasedPattern = makePattern(g18PurchasedEntries);
        // Only these three sets quote their tags; tags in the other sets are inserted into the
        // regex as written, so any regex metacharacters in them act as regex syntax.
        su5Pattern = makePattern(u5Entries, true);
        sPopoPattern = makePattern(popoEntries, true);
        sH72Pattern = makePattern(h72Entries, true);

        // The empty entryRemoved means evicted bitmaps are simply dropped from the cache.
        drawableCache = new LruCache<String, Bitmap>(CACHE_MAX_SIZE) {
            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
            }
        };

        // At most 524 GIF drawables are kept.
        sGifCache = new LruCache<String, GifDrawable>(524) {
            @Override
            protected void entryRemoved(boolean evicted, String key, GifDrawable oldValue, GifDrawable newValue) {
            }
        };
    }

    /**
     * Looks up the tag under the current type only; null text gives false.
     */
    public static boolean isEmotionTag(String text) {
        return text != null && text2entry.get(getText2entryKey(text)) != null;
    }

    private static void load(Context context, String path) {
        EntryLoader loader = new EntryLoader();
        loader.load(context, path);
    }

    /**
     * Treats the source images as 240 dpi (160 × 1.5) and scales them to the screen density; on a
     * 480 dpi screen a 48 px image decodes to 96 px. Only successful decodes are cached, and
     * failures are logged and give null.
     */
    private static Bitmap loadAssetBitmap(Context context, String path) {
        Bitmap bitmap = null;
        InputStream input = null;
        try {
            Resources res = context.getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDensity = (int) (DisplayMetrics.DENSITY_DEFAULT * 1.5f);
            options.inScreenDensity = res.getDisplayMetrics().densityDpi;
            options.inTargetDensity = res.getDisplayMetrics().densityDpi;

            input = new FileInputStream(path);

            // The Rect only receives padding data, which is not used.
            bitmap = BitmapFactory.decodeStream(input, new Rect(), options);
            if (bitmap != null) {
                drawableCache.put(path, bitmap);
            }
        } catch (Exception e) {
            Log.e(EmojiUtil.class.getSimpleName(), "loadAssetBitmap", e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e(EmojiUtil.class.getSimpleName(), "loadAssetBitmap", e);
                }
            }
        }
        return bitmap;
    }

    private static Pattern makePattern(List<Entry> entries) {
        return makePattern(entries, false);
    }

    /**
     * An empty entry list compiles to an empty pattern, which matches the empty string at every
     * position.
     */
    private static Pattern makePattern(List<Entry> entries, boolean isQuoteEnable) {
        return Pattern.compile("" + patternOfEntries(entries, isQuoteEnable));
    }

    /**
     * 按标签长度分组，长的表情排在前面优先匹配
     */
    private static String patternOfEntries(List<Entry> entries, boolean isQuoteEnable) {
        StringBuilder[] sbArray = new StringBuilder[5];
        for (int i = 0; i < 5; i++)
            sbArray[i] = new StringBuilder();
        for (Entry entry : entries) {
            StringBuilder sb = sbArray[entry.text.length() - 2];
            if (sb.length() > 0) {
                sb.append("|");
            }
            String text = entry.text;
            if (isQuoteEnable) {
                text = Pattern.quote(text);
            }
            sb.append(text);
        }
        StringBuilder result = new StringBuilder();
        for (int i = 4; i >= 0; i--) {
            // Skipping empty buckets keeps the result from gaining an empty alternative that would
            // match nothing useful.
            if (sbArray[i] != null && sbArray[i].length() == 0) {
                continue;
            }

            if (result.length() > 0) {
                result.append("|");
            }
            result.append(sbArray[i]);
        }

        return result.toString();
    }

    /**
     * 从resource中读取emoji排列（无删除键）
     */
    private static List<String> readEmojiList(Context context, int resId) {
        InputStream input = context.getResources().openRawResource(resId);
        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        List<String> result = new LinkedList<>();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                if (!TextUtils.isEmpty(line))
                    result.add(line);
            }
        } catch (IOException e) {
            return result;
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                Log.e(EmojiUtil.class.getSimpleName(), "readEmojiList", e);
            }
        }
        return result;
    }

    /**
     * 从resource中读取emoji排列，每size个后插入删除键，末页补齐
     */
    private static List<String> readEmojiList(Context context, int resId, int size) {
        InputStream input = context.getResources().openRawResource(resId);
        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        List<String> result = new LinkedList<>();
        String line;
        try {
            int count = 0;
            while (true) {
                line = reader.readLine();
                if (line == null) {
                    break;
                }
                if (!TextUtils.isEmpty(line)) {
                    result.add(line);
                    count++;
                }
                // Checked after every line, but count changes only on non-blank lines, so blank
                // lines never trigger an extra "/DEL".
                if (count == size) {
                    result.add("/DEL");
                    count = 0;
                }
            }
        } catch (IOException e) {
            // ignored
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                Log.e(EmojiUtil.class.getSimpleName(), "readEmojiList", e);
            }
        }
        // Each full page is size emoji plus one "/DEL", hence modulo size + 1; when the line count
        // is an exact multiple of size, leftCount is 0 and no padding is added.
        int leftCount = result.size() % (size + 1);
        if (leftCount != 0) {
            for (int i = leftCount; i < size; i++) {
                result.add("");
            }
            result.add("/DEL");
        }
        return result;
    }

    /**
     * Changes the set used by every overload without a type argument, for all callers; the
     * annotation range is only a lint hint and nothing is enforced here.
     */
    public static void setEmotionType(@IntRange(from = TYPE_DEFAULT, to = TYPE_POPO) int type) {
        EmojiUtil.type = type;
    }

    public static String stringToUnicode(String s) {
        String str = "";

        for (int i = 0; i < s.length(); i++) {
            int ch = (int) s.charAt(i);
            if (ch > 255)
                str += "\\" + "u" + Integer.toHexString(ch);
            else
                str += "\\" + Integer.toHexString(ch);
        }
        return str;
    }

    /*
     * 中文转Unicode \\u7684形式
     */
    public static String stringAllToUnicode(String s) {
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            int ch = (int) s.charAt(i);
            str.append("\\u" + Integer.toHexString(ch));
        }
        return str.toString();
    }

    /*
     * Unicode to String
     */
    public static String unicodeAllToString(String s) {
        StringBuffer str = new StringBuffer();
        String[] a = s.split("\\\\u");
        for (int i = 1; i < a.length; i++) {
            char c = (char) Integer.parseInt(a[i], 16);
            str.append(c);
        }

        return str.toString();
    }

    /*
     * Unicode to String
     */
    public static String unicodeToString(String str) {
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{2,4}))");
        Matcher matcher = pattern.matcher(str);
        char ch;
        while (matcher.find()) {
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            str = str.replace(matcher.group(1), ch + "");
        }
        return str;
    }
}
