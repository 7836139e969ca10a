/*
 * Static helpers for the widget package that share no state. They parse strings into numbers and
 * booleans with fallbacks and run null-tolerant checks on arrays, lists and maps. They also do
 * bit-flag arithmetic and URL, query-string and cookie parsing, while the nested Files class
 * creates, copies, moves and deletes files. Many helpers swallow exceptions and report failure
 * through a default value, null or false, so callers must check results instead of catching
 * errors.
 */
package com.netease.loginapi.ursuiwidget.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.netease.loginapi.expose.Reserved;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

@SuppressLint("InlinedApi")
public class Toolkits implements Reserved {

    /**
     * Each string-array entry is read as "key-label": "3-Foo" gives 3→"Foo", "x" gives "x"→"", and
     * "a-b-c" splits into three parts, so its label is "". Later equal keys overwrite earlier
     * ones, but the LinkedHashMap keeps each key at its first-insertion position.
     */
    public static Map<Object, String> arrayToMap(Context context, int... groupIds) {
        Map<Object, String> map = new LinkedHashMap();
        Pattern pattern = Pattern.compile("\\d+");
        if (groupIds != null) {
            for (int res : groupIds) {
                String[] groups = context.getResources().getStringArray(res);
                if (groups != null) {
                    for (String group : groups) {
                        String[] split = group.split("-");
                        String key = String.valueOf(split[0]);
                        // Only keys made entirely of digits become Integers, so 3 and "3a" are
                        // distinct keys. A digit key outside int range makes Integer.valueOf throw
                        // NumberFormatException.
                        Object id = pattern.matcher(key).matches() ? Integer.valueOf(key) : key.toString();
                        if (split.length == 2) {
                            map.put(id, split[1]);
                        } else {
                            map.put(id, "");
                        }
                    }
                }
            }
        }
        return map;
    }


    /**
     * File-system helpers. append, copy, cut and ensureExist let IOException escape; the others
     * report failure through their return value.
     */
    public static class Files {

        /**
         * The file and its parents are created first, and FileWriter opens in append mode, so
         * existing content is kept. The writer is closed even when the write fails.
         */
        public static void append(File file, String content) throws Exception {
            ensureExist(file);
            BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));
            try {
                writer.write(content);
                writer.flush();
            } finally {
                writer.close();
            }
        }

        /**
         * Only direct children whose names end in "doe" are deleted, and subdirectories are not
         * searched. An empty files argument targets the cache directory itself.
         */
        public static void cleanPrivateCache(Context context, String files) {
            File[] listFiles = getPrivateCacheDir(context, files).listFiles();
            for (File file : listFiles) {
                if (file.getName().endsWith("doe")) {
                    file.delete();
                }
            }
        }

        public static File copy(String src, String dest) throws IOException {
            // Equal paths are rejected before anything is touched, because the later deletion of
            // an existing dest would otherwise remove the source.
            if (src != null && src.equals(dest)) {
                throw new IOException("复制和剪切操作的目标路径不可与原路径相同");
            }
            File res = null;
            // A blank dest, or a src that readable() rejects, yields null without an exception.
            if (dest == null || dest.trim().length() == 0) {

            } else {
                File in = readable(src);
                if (in != null) {
                    File outFile = new File(dest);
                    // dest is returned only when createNewFile below succeeds.
                    if (outFile.exists()) {
                        // createNewFile returns false for an existing file, so an old dest is
                        // removed first, letting copy overwrite it.
                        outFile.delete();
                    }
                    outFile.getParentFile().mkdirs();
                    if (outFile.createNewFile()) {
                        res = outFile;
                        FileInputStream input = new FileInputStream(in);
                        FileOutputStream output = new FileOutputStream(outFile);
                        // Each chunk is written with the length actually read, so a short final
                        // read copies exactly len bytes.
                        byte[] buffer = new byte[8 * 1024];
                        try {
                            int len;
                            while ((len = input.read(buffer)) != -1) {
                                output.write(buffer, 0, len);
                            }
                            output.flush();
                        } catch (IOException e) {
                            throw e;
                        } finally {
                            // Both streams are closed whether or not copying failed; a partly
                            // written dest stays on disk when an IOException propagates.
                            input.close();
                            output.close();
                        }
                    }
                }
            }
            return res;
        }

        public static File cut(String src, String dest) throws IOException {
            // The source is deleted only when copy returned a file, so a skipped copy leaves it
            // intact; the result of the delete is ignored.
            File copy = copy(src, dest);
            if (copy != null) {
                new File(src).delete();
            }
            return copy;
        }

        public static boolean delete(File file) {
            // Returns false for null or a missing file, otherwise File.delete's result.
            return file != null && file.exists() ? file.delete() : false;
        }

        public static boolean delete(String path) {
            return TextUtils.isEmpty(path) ? false : delete(new File(path));
        }

        public static void ensureExist(File file) throws IOException {
            // A null file is ignored. When the path exists as a directory, createNewFile returns
            // false and nothing changes.
            if (file != null) {
                File parent = file.getParentFile();
                if (parent != null && (!parent.exists() || !parent.isDirectory())) {
                    parent.mkdirs();
                }
                if (!file.isFile() || !file.exists()) {
                    file.createNewFile();
                }
            }
        }

        /**
         * Resolves a subdirectory of the app cache dir and creates it if missing. A plain file
         * with that name is deleted and replaced by a directory.
         */
        public static File getPrivateCacheDir(Context context, String path) {
            File baseDir = context.getCacheDir();
            if (!TextUtils.isEmpty(path)) {
                baseDir = new File(baseDir.getAbsolutePath() + File.separator + path);
                if (!baseDir.exists()) {
                    baseDir.mkdirs();
                } else if (!baseDir.isDirectory()) {
                    baseDir.delete();
                    baseDir.mkdirs();
                }
                // Returns null when the resulting directory cannot be both read and written. An
                // empty path skips this check and returns the cache dir as is.
                if (!baseDir.canRead() || !baseDir.canWrite()) {
                    baseDir = null;
                }
            }
            return baseDir;
        }

        public static File readable(String path) {
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            File file = new File(path);
            // A readable directory also passes this check.
            return file.exists() && file.canRead() ? file : null;
        }

    }

    public static boolean asBool(String content, boolean defVal) {
        boolean res = defVal;
        try {
            if (!TextUtils.isEmpty(content)) {
                // Only "true" or "false", in any case, change the result; "yes" or "1" return
                // defVal.
                if ("true".equalsIgnoreCase(content) || "false".equalsIgnoreCase(content)) {
                    res = Boolean.valueOf(content);
                }
            }
        } catch (Exception e) {
        }
        return res;
    }

    public static double asDouble(String content, double defVal) {
        double res = defVal;
        try {
            // Double.valueOf trims surrounding whitespace and accepts forms such as "1e3". Null or
            // unparsable input leaves defVal.
            res = Double.valueOf(content);
        } catch (Exception e) {
        }
        return res;
    }

    public static float asFloat(String content, float defVal) {
        float res = defVal;
        try {
            res = Float.valueOf(content);
        } catch (Exception e) {
        }
        return res;
    }

    public static int asInt(String content, int defVal) {
        int res = defVal;
        try {
            // Integer.valueOf rejects spaces, decimals and values beyond int range, so " 5" and
            // "5.0" return defVal.
            res = Integer.valueOf(content);
        } catch (Exception e) {
        }
        return res;
    }

    public static long asLong(String content, long defVal) {
        long res = defVal;
        try {
            // Same rules as asInt, but with long range.
            res = Long.valueOf(content);
        } catch (Exception e) {
        }
        return res;
    }

    public static boolean checkURL(String url) {
        boolean isValid = false;
        try {
            // Only checks that java.net.URL accepts the string, which needs a known protocol:
            // "example.com" without a scheme is false.
            new URL(url);
            isValid = true;
        } catch (Exception e) {

        }
        return isValid;
    }

    public static boolean classInstanceOf(Class<?> src, Class<?> dest) {
        // True when src is dest or a subtype of it; false if either is null.
        return notNull(src, dest) ? dest.isAssignableFrom(src) : false;
    }

    public static void closeIO(Object src) {
        try {
            // Null and non-Closeable objects are skipped, and errors from close are swallowed.
            if (src instanceof Closeable) {
                ((Closeable) src).close();
            }
        } catch (Exception e) {
        }
    }

    public static void closeIOs(Object... src) {
        if (src != null) {
            for (Object o : src) {
                closeIO(o);
            }
        }
    }

    /**
     * The separator is added only once the builder is non-empty. So with ",", the items "" and "b"
     * give "b", not ",b". A null item throws NullPointerException from toString.
     */
    public static <T> String concat(String middleYin, T... src) {
        StringBuilder sb = new StringBuilder();
        if (src != null) {
            for (T t : src) {
                if (sb.length() != 0) {
                    sb.append(middleYin);
                }
                sb.append(t.toString());
            }
        }
        return sb.toString();
    }

    /**
     * Joins the same way as the varargs form, with the parameters in reverse order.
     */
    public static <T> String concat(List<T> src, String middleYin) {
        StringBuilder sb = new StringBuilder();
        if (src != null) {
            for (T t : src) {
                if (sb.length() != 0) {
                    sb.append(middleYin);
                }
                sb.append(t.toString());
            }
        }
        return sb.toString();
    }

    public static File ensureFileExist(File file) {
        // An existing path, even a directory, is returned unchanged. If createNewFile just returns
        // false, the file is still returned. Any exception, such as a bare name like "a.txt"
        // having no parent, returns null.
        if (file != null) {
            if (!file.exists()) {
                try {
                    File parentFile = file.getParentFile();
                    if (!parentFile.exists() || !parentFile.isDirectory()) {
                        parentFile.mkdirs();
                    }
                    file.createNewFile();
                } catch (Exception e) {
                    file = null;
                }
            }
        }
        return file;
    }

    /**
     * 查找指定字段值与给定值相等的第一个枚举常量, 找不到或出错时返回null
     */
    public static <T> T findEnum(Class<T> enumType, String annotationName, Object annotationValue) {
        try {
            Field[] fields = enumType.getDeclaredFields();
            for (Field field : fields) {
                if (field.isEnumConstant()) {
                    // annotationName names a field declared on the enum type and read from each
                    // constant, not an annotation. A missing or inaccessible field, or a null
                    // annotationValue, throws inside the try, so the method returns null.
                    Field annotated = enumType.getDeclaredField(annotationName);
                    if (annotated != null) {
                        Object annotatedValue = annotated.get(field.get(null));
                        if (annotationValue.equals(annotatedValue)) {
                            return (T) field.get(null);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    public static String formatDate(String format) {
        return formatDate(format, System.currentTimeMillis());
    }

    public static String formatDate(String format, long ms) {
        // A new SimpleDateFormat per call uses the default locale and time zone; an invalid
        // pattern throws IllegalArgumentException to the caller.
        SimpleDateFormat direfat = new SimpleDateFormat(format);
        return direfat.format(new Date(ms));
    }

    public static String resetHost(String srcUrl, String newHost) {
        String url;
        try {
            // Malformed input returns null, and an unchanged host returns srcUrl as is.
            URL old = new URL(srcUrl);
            String oldHost = old.getHost();
            if (!oldHost.equals(newHost)) {
                url = new URL(old.getProtocol(), newHost, old.getFile()).toString();
            } else {
                url = srcUrl;
            }
        } catch (Exception e) {
            url = null;
        }
        return url;
    }

    /**
     * 将毫秒数转换为"x时x分x秒"形式, 不足一小时时省略小时
     */
    public static String getElaspedTime(Long old) {
        // intValue truncates the long, so durations past Integer.MAX_VALUE ms wrap, and sub-second
        // remainders are dropped. 3725000 ms gives 3725 s, which is 62 min 5 s, printed as 1时2分5秒;
        // 65000 ms gives 1分5秒.
        int second = old.intValue() / 1000;
        int mins = 0;
        int hour = 0;
        if (second >= 60) {
            mins = second / 60;
            second %= 60;
        }
        if (mins >= 60) {
            hour = mins / 60;
            mins %= 60;
        }
        StringBuilder builder = new StringBuilder();
        if (hour != 0) {
            builder.append(hour);
            builder.append("时");
        }
        builder.append(mins);
        builder.append("分");
        builder.append(second);
        builder.append("秒");
        return builder.toString();
    }

    /**
     * 通过url获取对应的host
     */
    public static String getHost(String url) {
        String res = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                // A malformed URL leaves res null.
                res = new URL(url).getHost();
            } catch (Exception e) {
            }
        }
        return res;
    }

    public static <T> T getLastItem(List<T> list) {
        return list == null || list.size() == 0 ? null : list.get(list.size() - 1);
    }

    public static Map<String, String> getCookiesAsMap(String url) {
        // Stays empty when no cookie is stored for url; a name seen again overwrites its earlier
        // value.
        Map map = new HashMap();
        CookieManager cookies = CookieManager.getInstance();
        String src = cookies.getCookie(url);
        if (!TextUtils.isEmpty(src)) {
            // "a=1; b=2" gives a→"1" and b→"2". A cookie without '=' maps to null, and for "a=x=y"
            // "x=y" is kept.
            String[] split = src.split(";");
            for (String cookie : split) {
                String[] items = cookie.split("=", 2);
                map.put(items[0].trim(), items.length > 1 ? items[1].trim() : null);
            }
        }
        return map;
    }


    public static boolean hasBit(int src, int att) {
        // True when any bit of att is set, not all of them: hasBit(0b0101, 0b0011) is true.
        return (src & att) != 0;
    }

    public static boolean ignoreCaseInArray(String element, String[] src) {
        boolean hasKey = false;
        // A null element or array gives false; null entries never match, since
        // equalsIgnoreCase(null) is false.
        if (element != null && src != null) {
            for (String temp : src) {
                if (element.equalsIgnoreCase(temp)) {
                    hasKey = true;
                    break;
                }
            }
        }
        return hasKey;
    }

    public static boolean inArray(int src, int[] checkAgainst) {
        boolean res = false;
        if (checkAgainst != null) {
            for (int temp : checkAgainst) {
                if (temp == src) {
                    res = true;
                    break;
                }
            }
        }
        return res;
    }

    public static <T> boolean inArray(T src, T[] checkAgainst) {
        boolean res = false;
        // Matching uses src.equals, and a null src or array gives false.
        if (checkAgainst != null && src != null) {
            for (T temp : checkAgainst) {
                if (src.equals(temp)) {
                    res = true;
                    break;
                }
            }
        }
        return res;
    }

    public static int indexInArray(int[] checkAgainst, int value) {
        // Returns the first matching index, or -1.
        int res = -1;
        if (checkAgainst != null) {
            for (int i = 0; i < checkAgainst.length; i++) {
                if (checkAgainst[i] == value) {
                    res = i;
                    break;
                }
            }
        }
        return res;
    }

    public static <T> int indexInArray(T[] checkAgainst, T src) {
        int res = -1;
        int pos = 0;
        // Unlike inArray, a null array or null src throws NullPointerException here.
        for (T temp : checkAgainst) {
            if (src.equals(temp)) {
                res = pos;
                break;
            }
            pos++;
        }
        return res;
    }

    public static <T> boolean isArrayAvaliable(T[] datas) {
        return datas != null && datas.length != 0;
    }

    public static boolean isHex(String src) {
        boolean res = false;
        try {
            // Needs at least one hex digit and nothing else: "" and "0x1F" are false, and a null
            // argument is caught and returns false.
            res = Pattern.compile("([0-9a-fA-F])+").matcher(src).matches();
        } catch (Throwable e) {
        }
        return res;
    }

    public static boolean isListEmpty(List<?> items) {
        return items == null || items.size() == 0;
    }

    /**
     * 获取url最后一个/后面的字符串
     */
    public static String lastPartOfURL(String url) {
        // With no '/', lastIndexOf gives -1, so the whole url is returned. A trailing slash gives
        // "", and any query is kept, as in "a.png?x=1".
        return TextUtils.isEmpty(url) ? null : url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    public static int listSize(List src) {
        int res = 0;
        if (src != null) {
            res = src.size();
        }
        return res;
    }

    public static int locateRow(int index, int columnCount) {
        int res;
        // A zero column count returns row 0 instead of dividing by zero.
        if (columnCount == 0) {
            res = 0;
        } else {
            // Subtracting the remainder leaves an exact multiple: index 7 with 3 columns gives
            // (7-1)/3 = 2.
            res = (index - (index % columnCount)) / columnCount;
        }
        return res;
    }

    /**
     * 只对String做空串判断, 其他对象非null即视为非空
     */
    public static boolean notEmpty(Object... src) {
        // An empty argument list yields true.
        boolean res = true;
        for (Object temp : src) {
            if (temp == null) {
                res = false;
                break;
            }
            if (temp instanceof String) {
                if (TextUtils.isEmpty((String) temp)) {
                    res = false;
                    break;
                }
            }
        }
        return res;
    }

    public static boolean notNull(Object... src) {
        boolean res = true;
        for (Object temp : src) {
            if (temp == null) {
                res = false;
                break;
            }
        }
        return res;
    }

    public static int offBit(int src, int att) {
        // Clears att's bits: offBit(0b0111, 0b0010) is 0b0101, while onBit sets them.
        return src & (~att);
    }

    public static int onBit(int src, int att) {
        return src | att;
    }

    /**
     * 解析url参数
     */
    public static Map<String, String> parseURLQueryParam(String src) {
        Map map;
        if (!notEmpty(src)) {
            map = new HashMap(0);
        } else {
            // Values are not URL-decoded. "a=1&b&c=x=y" gives a→"1" and b→"", and skips c; "b="
            // also gives "" because split drops trailing empties. Later duplicate keys overwrite
            // earlier ones.
            String[] split = src.split("&");
            map = new HashMap(split.length);
            for (String temp : split) {
                String[] pair = temp.split("=");
                String value = "";
                if (pair.length == 2) {
                    // xxx=xx
                    value = pair[1];
                } else if (pair.length == 1) {
                    // xxx( =)
                    value = "";
                } else {
                    // .. = .. = ..
                    continue;
                }
                map.put(pair[0], value);
            }
        }
        return map;
    }

    public static String readAsString(InputStream src, String charsetName) {
        String res = null;
        try {
            // An unknown charset or read error returns null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(src, charsetName));
            char[] temp = new char[1024];
            int len;
            StringBuilder sb = new StringBuilder();
            while ((len = reader.read(temp)) != -1) {
                sb.append(temp, 0, len);
            }
            // Closing the BufferedReader also closes src, and this happens only after the whole
            // stream was read.
            reader.close();
            res = sb.toString();
        } catch (Exception e) {

        }
        return res;
    }

    public static String[] spliteFirst(String src, String pattern) {
        String[] res;
        // Null or empty src gives an empty array; pattern is matched literally with indexOf, not
        // as a regex.
        if (TextUtils.isEmpty(src)) {
            res = new String[0];
        } else {
            int index = src.indexOf(pattern);
            // The matched separator is skipped. "a=b=c" with "=" gives ["a",
            // "b=c"]. A match at index 0 gives one element without that separator, and no match
            // returns [src].
            if (index == 0) {
                res = new String[1];
                res[0] = src.substring(index + pattern.length());
            } else if (index > 0) {
                res = new String[2];
                res[0] = src.substring(0, index);
                res[1] = src.substring(index + pattern.length());
            } else {
                res = new String[1];
                res[0] = src;
            }
        }
        return res;
    }

    public static String[] trimSplit(String src, String regex) {
        // Null src returns null. split already drops trailing empty strings, so " a , b ," with
        // "," gives ["a", "b"], while ", a" keeps a leading "".
        String[] res = src == null ? null : src.split(regex);
        if (res != null) {
            int pos = 0;
            for (int i = 0; i < res.length; i++) {
                // pos always equals i, so each piece is trimmed in place and none is dropped.
                res[pos++] = res[i].trim();
            }
        }
        return res;
    }

    public static boolean validMap(Map<?, ?> map) {
        return map != null && map.size() != 0;
    }

    public static float toFloat(String content) {
        float res = 0;
        try {
            // Falls back to 0, so invalid input cannot be told apart from "0"; toInt does the
            // same.
            res = Float.valueOf(content);
        } catch (Exception e) {
        }
        return res;
    }

    public static int toInt(String content) {
        int res = 0;
        try {
            res = Integer.valueOf(content);
        } catch (Exception e) {
        }
        return res;
    }
}
