/*
 * Static string helpers for an Android app. They cover null-tolerant parsing and comparison,
 * character filtering, and length counting that weighs non-ASCII chars as two. They also do
 * pattern-based checks, display formatting for counts, sizes and masked numbers, phone hashing
 * through MD5, and a GZIP plus Base64 round trip. Most public methods first pass their arguments,
 * the static changeQuickRedirect and a per-method id number to PatchProxy.proxy; when the returned
 * result reports isSupported, that result is returned and the body is skipped. Beyond that guard
 * the methods are independent, sharing only the K and M constants, the MOBILE_HASH flag and a few
 * small helpers such as isEmpty, isSpace and the private isLetterOrDigit(int).
 */
package com.netease.gl.glbase.util.string;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.md5.MD5;
import com.netease.glbase.R;
import com.netease.xcrash.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class StringUtil {
    /**
     * Byte thresholds for getShowSizeString: lengths at or above K are shown in kilobytes, and
     * lengths at or above M are shown in megabytes.
     */
    public static final long K = 1024;
    public static final long M = 1024 * 1024;

    public static final String NIM_IMAGE_SUFFIX = "?imageView";

    /**
     * Read by phoneHashValue and isPhoneHashed; when false, phoneHashValue returns the number
     * untouched and isPhoneHashed reports true for any input.
     */
    private static boolean MOBILE_HASH = true;

    /**
     * Passed into every PatchProxy.proxy call at the top of the guarded methods, together with
     * that method's id number and argument types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Replaces each match of a case-insensitive pattern with the match's first capture group and
     * keeps the text between matches; with matches at [2,10) and [15,20) the result is chars 0–2,
     * group 1 of the first match, chars 10–15, group 1 of the second, then everything from 20.
     */
    public static String aTagToPlainText(String a_tag) {
        // If a patch handles this call, its result is returned and the body below never runs;
        // every guarded method in this class opens the same way.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{a_tag}, null, changeQuickRedirect, true, 75167, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        Pattern p = Pattern.compile(Util.d(""), Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(a_tag);
        StringBuilder sb = new StringBuilder();
        // lastEnd marks where the previous match stopped, so the unmatched text between two
        // matches is copied verbatim.
        int lastEnd = 0;
        while (m.find()) {
            int startPos = m.start();
            int endPos = m.end();
            sb.append(a_tag.substring(lastEnd, startPos));
            sb.append(m.group(1));
            lastEnd = endPos;
        }
        // Copies the tail after the last match; when nothing matched this copies the whole input.
        sb.append(a_tag.substring(lastEnd, a_tag.length()));
        return sb.toString();
    }

    /**
     * 仅对对象存储的图片链接添加图片后缀
     *
     * @param url 存储链接
     * @return 不是图片存储url返回原url，是图片存储url添加图片后缀
     */
    public static String addSuffixIfNosImageUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 75191, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Null passes through; a URL containing either of the two markers gets the suffix through
        // addSuffixIfNotMatch, so a URL that already ends with it is not suffixed twice.
        return url == null ? null : (url.contains(Util.d("")) || url.contains(Util.d("")) ? addSuffixIfNotMatch(url, Util.d("")) : url);
    }

    public static String addSuffixIfNotMatch(String str, String suffix) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, suffix}, null, changeQuickRedirect, true, 75190, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Appends only when the suffix is not already at the end: ("a.jpg", "?x") gives "a.jpg?x",
        // and passing that result again returns it unchanged.
        return str == null ? null : (str.endsWith(suffix) ? str : str + suffix);
    }

    /**
     * False for a null or empty array, and false as soon as any non-null field has empty text;
     * null entries are skipped, so an array holding only nulls yields true.
     */
    public static boolean allFilled(EditText... etArray) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{etArray}, null, changeQuickRedirect, true, 75178, new Class[]{EditText[].class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        if (etArray == null || etArray.length == 0) {
            return false;
        }
        for (EditText editText : etArray) {
            if (editText != null && isEmpty(editText.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    public static int compareString(String str1, String str2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str1, str2}, null, changeQuickRedirect, true, 75164, new Class[]{String.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        // The identity check settles both-null and same-instance cases before anything is
        // dereferenced.
        if (str1 == str2) {
            return 0;
        } else if (str1 == null) {
            return 1;
        } else {
            return str2 == null ? -1 : str1.compareTo(str2);
        }
    }

    public static boolean contain(String description, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{description, key}, null, changeQuickRedirect, true, 75180, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // Only the key is lowercased; the description is tried first as given and then lowercased.
        // With key "AB" and description "xaby", the key becomes "ab" and is found. An empty key or
        // an empty description gives false.
        if (!TextUtils.isEmpty(key)) {
            key = key.toLowerCase();
            return TextUtils.isEmpty(description) ? false : (description.contains(key) || description.toLowerCase().contains(key));
        }
        return false;
    }

    public static boolean containsChinese(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 75171, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // find() succeeds on a match anywhere in the string, not only on a whole-string match.
        Pattern p = Pattern.compile(Util.d(""));
        Matcher m = p.matcher(str);
        return m.find();
    }

    public static boolean containsSpace(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 75170, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // A plain substring test rather than a regex match.
        return str.contains(Util.d(""));
    }

    /**
     * 计算字符串长度，半角字符算一个，全角字符长度计算2
     *
     * @param value
     * @return
     */
    public static int counterChars(String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 75139, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        // Only chars 1 through 126 weigh one; NUL, DEL (127) and everything above weigh two, and a
        // surrogate pair weighs four because each half is its own char. For example, "a中" gives 1
        // + 2 = 3.
        if (TextUtils.isEmpty(value)) {
            return 0;
        }

        int length = 0;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c > 0 && c < 127) {
                length += 1;
            } else {
                length += 2;
            }
        }

        return length;
    }

    /**
     * Builds search keywords from one string. ASCII letters and digits are collected until the
     * first CJK unified ideograph, which clears the buffer, and from then on only ideographs are
     * kept. For "ab你好吗" the buffer ends as "你好吗", so the set is {"你好吗", "好吗"}; for "我爱北京" it is
     * {"我爱北京", "我爱", "北京"}. Null or blank input returns an empty set.
     */
    public static final Set<String> filterAsrString(String s) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 75154, new Class[]{String.class}, Set.class);
        if (proxyResult.isSupported) {
            return (Set) proxyResult.result;
        }

        Set<String> result = new HashSet<String>();
        if (s == null || s.trim().length() == 0) {
            return result;
        }

        StringBuilder buffer = new StringBuilder();
        int i = 0;
        boolean cjk = false;

        while (i < s.length()) {
            int code = Character.codePointAt(s, i);
            // Advancing by charCount keeps a surrogate pair together, so each supplementary code
            // point is examined once.
            i += Character.charCount(code);

            Character.UnicodeBlock ub = Character.UnicodeBlock.of(code);
            if (Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS.equals(ub)) {
                // The first ideograph discards any letters or digits gathered so far; ASCII met
                // after that point is ignored.
                if (!cjk) {
                    buffer.setLength(0);
                    cjk = true;
                }
                buffer.appendCodePoint(code);
            } else if (!cjk && isLetterOrDigit(code)) {
                buffer.appendCodePoint(code);
            }
        }

        String keyword = buffer.toString();
        // The keyword is added even when empty, so input made only of punctuation yields a set
        // holding "".
        result.add(keyword);
        if (!cjk || TextUtils.isEmpty(keyword) || keyword.length() < 3) {
            return result;
        }

        // Ideographs in this block are single chars, so length counts ideographs: with three only
        // the last two are added, and with four or more the first two and the last two are added.
        if (keyword.length() == 3) {
            result.add(keyword.substring(1));
        } else {
            result.add(keyword.substring(0, 2));
            result.add(keyword.substring(keyword.length() - 2, keyword.length()));
        }
        return result;
    }

    /**
     * Removes only ASCII A–Z and a–z; accented and full-width letters stay, so "a1b中" becomes
     * "1中".
     */
    public static String filterEnglish(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 75192, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (str == null) {
            return null;
        }

        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < str.length(); ++i) {
            char ch = str.charAt(i);
            if (!(('A' <= ch && ch <= 'Z') || ('a' <= ch && ch <= 'z'))) {
                buffer.append(ch);
            }
        }
        return buffer.toString();
    }

    /**
     * Deletes every match of the pattern; null input returns "" rather than null.
     */
    public static String filterHtml(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 75183, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String result = "";
        if (str != null) {
            Matcher matcher = Pattern.compile(Util.d("")).matcher(str);
            StringBuffer sb = new StringBuffer();
            boolean result1 = matcher.find();
            while (result1) {
                matcher.appendReplacement(sb, "");
                result1 = matcher.find();
            }
            matcher.appendTail(sb);
            result = sb.toString();
        }
        return result;
    }

    /**
     * Every match of the pattern is removed from name.
     */
    public static String filterInvalidChar(String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 75142, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        Pattern p = Pattern.compile(Util.d(""));
        Matcher m = p.matcher(name);
        return m.replaceAll("");
    }

    /**
     * Keeps CJK unified ideographs and ASCII letters and digits in their original order, mixing
     * both, unlike filterAsrString. Null or blank input returns null, while input made only of
     * punctuation returns "".
     */
    public static final String filterStringCJK(String s) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 75153, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (s == null || s.trim().length() == 0) {
            return null;
        }

        StringBuilder buffer = new StringBuilder();
        int i = 0;
        while (i < s.length()) {
            int code = Character.codePointAt(s, i);
            i += Character.charCount(code);

            Character.UnicodeBlock ub = Character.UnicodeBlock.of(code);
            if (Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS.equals(ub) || isLetterOrDigit(code)) {
                buffer.appendCodePoint(code);
            }
        }
        return buffer.toString();
    }

    /**
     * Drops supplementary code points, those above U+FFFF that are stored as surrogate pairs. For
     * "a", one such code point, then "b", the input has 4 chars and 3 code points, and the output
     * is "ab".
     */
    public static final String filterUCS4(String s) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 75152, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Equal code point and char counts mean no surrogate pair is present, so the same instance
        // is returned without copying.
        if (TextUtils.isEmpty(s) || s.codePointCount(0, s.length()) == s.length()) {
            return s;
        }

        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (i < s.length()) {
            int codepoint = Character.codePointAt(s, i);
            i += Character.charCount(codepoint);

            // An unpaired surrogate comes back from codePointAt as itself, which is not
            // supplementary, so lone halves are kept.
            if (!Character.isSupplementaryCodePoint(codepoint)) {
                builder.appendCodePoint(codepoint);
            }
        }
        return builder.toString();
    }

    /**
     * Exactly 100000 maps to the hundred_thousand resource, and 10,000,000 or more maps to
     * ten_million. Above 100000 the value is count / 10000 truncated plus the ten_thousand
     * resource, so 123456 gives "12" plus that text. Anything else prints as plain digits: 99999
     * gives "99999". This needs AppProfile's context to be available.
     */
    public static String formatFansCount(long fansCount) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(fansCount)}, null, changeQuickRedirect, true, 75184, new Class[]{Long.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return fansCount == 100000 ? AppProfile.getContext().getString(R.string.hundred_thousand) :
                (fansCount >= 10000000 ? AppProfile.getContext().getString(R.string.ten_million) :
                        (fansCount > 100000 ? String.valueOf(fansCount / 10000) + AppProfile.getContext().getString(R.string.ten_thousand) : String.valueOf(fansCount)));
    }

    public static String get32UUID() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75148, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // A fresh random UUID with every match of the pattern removed.
        return UUID.randomUUID().toString().replaceAll(Util.d(""), "");
    }

    /**
     * Returns the text after the last '.' when every char there is an ASCII letter or digit, and
     * "" otherwise. "photo.JPG" gives "JPG", "a.b-c" gives "", "name." gives "" and a name with no
     * dot gives "".
     */
    public static String get32UUID(String fileFullName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fileFullName}, null, changeQuickRedirect, true, 75149, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String fileName = "";
        int position = fileFullName.lastIndexOf('.');
        if (position != -1) {
            char c;
            for (int i = position + 1; i < fileFullName.length(); i++) {
                c = fileFullName.charAt(i);
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
                    continue;
                else return fileName;
            }
            fileName = fileFullName.substring(position + 1, fileFullName.length());
        }
        return fileName;
    }

    public static String get36UUID() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75147, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // UUID.toString yields the 36-char hyphenated form.
        return UUID.randomUUID().toString();
    }

    public static int getChineseCharacterLength(String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 75194, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        // Each UTF-16 unit is tested alone against the pattern: matching units count two and the
        // rest count one, and null gives 0.
        int valueLenght = 0;
        if (value != null) {
            for (int i = 0; i < value.length(); i++) {
                String temp = value.substring(i, i + 1);
                if (temp.matches(Util.d(""))) {
                    valueLenght += 2;
                } else {
                    valueLenght += 1;
                }
            }
        }
        return valueLenght;
    }

    public static String getExtension(String uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 75181, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Returns the text after the last occurrence of the separator, or null when the uri is
        // empty, lacks the separator, or ends with it.
        String ext = null;
        if (!TextUtils.isEmpty(uri)) {
            int i = uri.lastIndexOf(Util.d(""));
            // Requiring i < length - 1 ensures at least one char follows, so a trailing separator
            // yields null rather than "".
            if (i >= 0 && i < uri.length() - 1) {
                ext = uri.substring(i + 1);
            }
        }
        return ext;
    }

    public static int getIntValue(String str, int defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, new Integer(defaultValue)}, null, changeQuickRedirect, true, 75182, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        // Any failure, including null, non-numeric text or a value beyond int range, falls through
        // to defaultValue.
        try {
            return Integer.valueOf(str);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static CharSequence getMaxLengthStr(int maxLength, CharSequence originalStr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(maxLength), originalStr}, null, changeQuickRedirect, true, 75174, new Class[]{Integer.TYPE, CharSequence.class}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }

        // Null becomes "", and a maxLength of zero or less means no limit.
        if (originalStr == null) {
            return "";
        }
        if (maxLength > 0 && originalStr.length() > maxLength) {
            // The text is cut to maxLength chars and the marker is appended after that, so the
            // result is longer than maxLength; concatenation also turns a styled CharSequence into
            // a plain String.
            originalStr = originalStr.subSequence(0, maxLength) + Util.d("");
        }
        return originalStr;
    }

    public static String getPercentString(float percent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(percent)}, null, changeQuickRedirect, true, 75135, new Class[]{Float.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // The cast truncates rather than rounds: 0.129 becomes 12.
        int temp = (int) (percent * 100);
        return String.format(Locale.US, Util.d(""), temp);
    }

    /**
     * Masks a number. If raw fits in visibleLength, every char is replaced by a mask unit. If raw
     * is at most visibleLength + 4 long, the result is headLength plus raw after its first 4
     * chars. Otherwise it is raw without its last 8 chars, then headLength, then the last 4 chars.
     * For "ABCDEFGHIJKL" with visibleLength 4 this gives "ABCD", headLength, "IJKL"; for "ABCDE"
     * it gives headLength plus "E".
     */
    public static String getSecretNumber(String raw, int visibleLength) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{raw, new Integer(visibleLength)}, null, changeQuickRedirect, true, 75138, new Class[]{String.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (null == raw || raw.length() == 0)
            return Util.d("");

        String result;
        String headLength = Util.d("");
        if (raw.length() <= visibleLength) {
            result = "";

            for (int i = 0; i < raw.length(); i++) {
                result += Util.d("");
            }
        } else if (raw.length() <= visibleLength + 4) {
            result = headLength + raw.substring(4, raw.length());
        } else {
            result = raw.substring(0, raw.length() - 4 - 4) + headLength + raw.substring(raw.length() - 4, raw.length());
        }

        return result;
    }

    public static String getShowSizeString(long byteLength) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(byteLength)}, null, changeQuickRedirect, true, 75168, new Class[]{Long.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (byteLength >= M) {
            // Megabytes are formatted as a float; String.format with no locale uses the default
            // locale, so the decimal separator may vary.
            return String.format(Util.d(""), (byteLength / (float) M));
        } else if (byteLength >= K) {
            // For example, 1536 bytes gives 1.5, which is rounded up to 2.
            int kByteLength = (int) Math.ceil(byteLength / (double) K); //有可能出现102.4K这样的数字，不合理，向上取整到103
            return String.format(Util.d(""), kByteLength);
        } else {
            // Below K the raw byte count is shown.
            return String.format(Util.d(""), byteLength);
        }
    }

    public static String getString(Context context, int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 75134, new Class[]{Context.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Needs a non-null context; this is a direct resource lookup.
        return context.getString(resId);
    }

    public static String ifNullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static boolean isALetter(String input) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 75143, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        Pattern p = Pattern.compile(Util.d(""));
        Matcher m = p.matcher(input);
        // The result is negated: true when the whole input fails to match the pattern, and false
        // when it matches.
        return !m.matches();
    }

    public static boolean isChineseChar(char c) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Character(c)}, null, changeQuickRedirect, true, 75172, new Class[]{Character.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        String str = String.valueOf(c);
        Pattern pattern = Pattern.compile(Util.d(""));
        Matcher matcher = pattern.matcher(str);
        // The single char is wrapped in a String so that the pattern can be searched in it.
        return matcher.find();
    }

    public static boolean isDigital(String input) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 75169, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        Pattern p = Pattern.compile(Util.d(""));
        Matcher m = p.matcher(input);
        // matches() requires the whole input to fit the pattern, not just a part of it.
        return m.matches();
    }

    public static boolean isEmoji(char c) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Character(c)}, null, changeQuickRedirect, true, 75173, new Class[]{Character.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        String str = String.valueOf(c);
        Pattern pattern = Pattern.compile(Util.d(""), Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);
        // The char is true either when the pattern finds it or when it falls outside the ranges
        // tested below.
        boolean isEmoji = matcher.find();

        /**
         * 每种编码都能表示1,114,112个字符,其中0xD800~0xDBFF的值（占了1024个字符），
         * 0xDC00~0xDFFF（也是1024个字符）被定为代理区。
         * 即一个在代理区的UTF-16编码表示一个新字符（占4个字节），该字符的码值为2^20+(前一字符-0xD800)*2^10+(后一字符-0xDC00)+0x10000。
         * 所以UTF-16对前65536（2^16）个字符采用2个字节表示（但不映射到0xD800~0xDFFF）,对于后面的字节则采用4个字节表示。
         * 因为0x10000（65536）以后的字符很少用（如Emoji符号：0x1F600～0x1F64F音乐符号：0x1D100～0x1D1FF），故这些UTF-16的字符又称作“辅助字符（Supplementary Characters）
         */
        return !(c == 0x0 ||
                (c == 0x9) ||
                (c == 0xA) ||
                (c == 0xD) ||
                (c >= 0x20 && c <= 0xD7FF) ||
                (c >= 0xE000 && c <= 0xFFFD) ||
                (c >= 0x10000 && c <= 0x10FFFF)) || isEmoji;
    }

    public static boolean isEmpty(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 75136, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // TextUtils.isEmpty is true for null or zero length; a string of spaces counts as not
        // empty.
        return TextUtils.isEmpty(str);
    }

    public static boolean isEmptyOrNull(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 75175, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Also true when the content equals the string from Util.d, ignoring case.
        return TextUtils.isEmpty(content) || Util.d("").equalsIgnoreCase(content);
    }

    public static boolean isEqualIgnoreBroadSense(String str1, String str2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str1, str2}, null, changeQuickRedirect, true, 75137, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // Null and "" count as equal: (null, "") gives true, while ("a", null) gives false.
        return (isEmpty(str1) ? isEmpty(str2) : str1.equals(str2));
    }

    public static boolean isLetterOrDigit(char c) {
        // ASCII only; full-width digits and accented letters give false, unlike
        // Character.isLetterOrDigit.
        return ('A' <= c && c <= 'Z') || ('a' <= c && c <= 'z') || ('0' <= c && c <= '9');
    }

    /**
     * The int overload takes code points, so supplementary values are compared without being cut
     * down to a char.
     */
    private static boolean isLetterOrDigit(int codepoint) {
        return ('A' <= codepoint && codepoint <= 'Z') || ('a' <= codepoint && codepoint <= 'z') || ('0' <= codepoint && codepoint <= '9');
    }

    public static boolean isPhoneHashed(String phoneHash) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phoneHash}, null, changeQuickRedirect, true, 75151, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        if (!MOBILE_HASH)
            return true;
        // With hashing on, only the prefix is checked, not the full hash.
        return phoneHash.startsWith(Util.d(""));
    }

    public static boolean isSpace(char ch) {
        // Only U+0020 counts; tabs, newlines and the ideographic space do not.
        return ch == ' ';
    }

    public static boolean isValidEmail(String email) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{email}, null, changeQuickRedirect, true, 75145, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // Empty or null input is rejected before the pattern runs, and the whole address must
        // match.
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        Pattern p = Pattern.compile(Util.d(""));
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static boolean isValidPassword(String password) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{password}, null, changeQuickRedirect, true, 75146, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        String regex = Util.d("");
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(password);
        // The whole password must match the pattern.
        return m.matches();
    }

    public static String join(String s, String... tokens) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s, tokens}, null, changeQuickRedirect, true, 75179, new Class[]{String.class, String[].class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // The delimiter comes first: join(",", "a", "b") gives "a,b".
        return TextUtils.join(s, tokens);
    }

    public static boolean limit(EditText editText, int minLength, int maxLength) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{editText, new Integer(minLength), new Integer(maxLength)}, null, changeQuickRedirect, true, 75177, new Class[]{EditText.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // A null field fails, text shorter than minLength fails, and maxLength of zero or less
        // disables the upper bound. With min 2 and max 5, "abc" passes and "abcdef" fails; with
        // max 0, any length of at least 2 passes.
        if (editText == null)
            return false;
        int length = editText.getText().toString().length();
        if (minLength > length)
            return false;
        if (maxLength > 0 && maxLength < length) {
            return false;
        }
        return true;
    }

    public static String makeATag(String href, String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{href, content}, null, changeQuickRedirect, true, 75165, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // href fills the first format slot and content the second.
        return String.format(Util.d(""), href, content);
    }

    public static String makeATag(String href, String content, int start, int end) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{href, content, new Integer(start), new Integer(end)}, null, changeQuickRedirect, true, 75166, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Only content[start, end) goes into the template: for "see here" with start 4 and end 8,
        // the result is "see " followed by the formatted tag around "here". Indexes outside
        // content throw StringIndexOutOfBoundsException.
        return content.substring(0, start) + String.format(Util.d(""), href, content.substring(start, end)) + content.substring(end, content.length());
    }

    public static String makeMd5(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 75193, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Delegates directly to MD5.getStringMD5.
        return MD5.getStringMD5(url);
    }

    public static String normalizeUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 75163, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // A non-empty url lacking the marker gets the prefix prepended; null or empty input is
        // returned as is.
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains(Util.d(""))) {
                url = Util.d("") + url;
            }
        }
        return url;
    }

    public static boolean onlyOneFix(List<String> numbers) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{numbers}, null, changeQuickRedirect, true, 75144, new Class[]{List.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // True only for a list of exactly one entry that PhoneNumberUtil.isMobile rejects; null,
        // empty or longer lists give false.
        return !(numbers == null || numbers.size() != 1 || PhoneNumberUtil.isMobile(numbers.get(0)));
    }

    public static String phoneHashValue(String phoneNumber) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phoneNumber}, null, changeQuickRedirect, true, 75150, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (!MOBILE_HASH)
            return phoneNumber;
        // The number is wrapped between the two strings from Util.d before hashing, so the same
        // number always yields the same hex string.
        return MD5.strHex(Util.d("") + phoneNumber + Util.d(""));
    }

    public static String removeBlanks(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 75141, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (null == str) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(str);

        // 删除空字符
        for (int i = sb.length() - 1; i >= 0; i--) {
            if (' ' == sb.charAt(i) || '\n' == sb.charAt(i) || '\t' == sb.charAt(i) || '\r' == sb.charAt(i)) {
                sb.deleteCharAt(i);
            }
        }

        return sb.toString();
    }

    public static String removeQuote(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 75176, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (str == null)
            return null;
        // Length must exceed 2 and both ends must carry the marker; then exactly one char is
        // removed from each end.
        if (str.length() > 2) {
            String quote = Util.d("");
            if (str.startsWith(quote) && str.endsWith(quote)) {
                StringBuilder sb = new StringBuilder(str);
                sb.deleteCharAt(0);
                sb.deleteCharAt(sb.length() - 1);
                str = sb.toString();
            }
        }
        return str;
    }

    public static String replaceSpacesToHTML(String desc) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{desc}, null, changeQuickRedirect, true, 75189, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String replaceSpace = "";
        // Null or empty input returns "" rather than null.
        if (TextUtils.isEmpty(desc)) {
            return replaceSpace;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < desc.length(); ++i) {
            char ch = desc.charAt(i);
            // Each ASCII space becomes the string from Util.d, while tabs and other chars are
            // copied as they are.
            if (isSpace(ch)) {
                sb.append(Util.d(""));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    public static boolean safeEquals(@Nullable String str1, @Nullable String str2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str1, str2}, null, changeQuickRedirect, true, 75187, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // Unlike isEqualIgnoreBroadSense, empty or null values never compare equal: (null, null)
        // and ("", "") both give false.
        if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2))
            return str1.equals(str2);
        else
            return false;
    }

    public static String strAddSpace(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 75188, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // replaceAll treats both arguments as regex syntax, so '$' and '\' in the replacement are
        // special.
        return str.replaceAll(Util.d(""), Util.d(""));
    }

    public static double stringToDouble(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 75162, new Class[]{String.class}, Double.TYPE);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }

        double value = 0;
        // Empty or unparseable text gives 0; parseDouble tolerates surrounding whitespace.
        if (!TextUtils.isEmpty(str)) {
            try {
                value = Double.parseDouble(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static int stringToInt(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 75160, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        // The default is 0, so "0" and bad input cannot be told apart.
        return stringToInt(str, 0);
    }

    public static int stringToInt(String str, int defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, new Integer(defaultValue)}, null, changeQuickRedirect, true, 75161, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        int value = defaultValue;
        // parseInt rejects surrounding whitespace and values beyond int range, so " 12" and
        // "2147483648" both return the default after a stack trace is printed.
        if (!TextUtils.isEmpty(str)) {
            try {
                value = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static long stringToLong(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 75157, new Class[]{String.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }

        return stringToLong(str, 0);
    }

    public static long stringToLong(String str, long defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, new Long(defaultValue)}, null, changeQuickRedirect, true, 75158, new Class[]{String.class, Long.TYPE}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }

        long value = defaultValue;
        // The same rules as the int version apply, within long range.
        if (!TextUtils.isEmpty(str)) {
            try {
                value = Long.parseLong(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static long stringToLong(String str, long defaultValue, int radix) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, new Long(defaultValue), new Integer(radix)}, null, changeQuickRedirect, true, 75159, new Class[]{String.class, Long.TYPE, Integer.TYPE}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }

        long value = defaultValue;
        // With radix 16, "ff" gives 255; a radix outside the supported range also throws
        // NumberFormatException, which yields the default.
        if (!TextUtils.isEmpty(str)) {
            try {
                value = Long.parseLong(str, radix);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static String trimChars(String text, int maxLen) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, new Integer(maxLen)}, null, changeQuickRedirect, true, 75140, new Class[]{String.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // 非ASCII字符按2个字符长度算
        if (TextUtils.isEmpty(text) || text.length() * 2 <= maxLen) {
            return text;
        }

        int len = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c > 0 && c < 127) {
                len += 1;
            } else {
                len += 2;
            }
        }

        // If the weighted total fits, the original instance is returned.
        if (len <= maxLen) {
            return text;
        }

        StringBuilder sb = new StringBuilder();
        len = 0;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c > 0 && c < 127) {
                len += 1;
            } else {
                len += 2;
            }
            // Stops before the char that would overflow: for "ab中文" with maxLen 4 the weights run
            // 1, 2, 4, 6, giving "ab中". No ellipsis is added.
            if (len > maxLen) {
                break;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    public static String trimEnd(String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 75156, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (TextUtils.isEmpty(value)) {
            return value;
        }
        int len = value.length(), st = 0, left = st, right = len - 1;
        // Chars at or below ' ' are stripped, covering the ASCII controls and the space, as
        // String.trim does; left and st stay 0.
        while ((left <= right) && value.charAt(right) <= ' ') {
            right--;
        }
        if ((right != len - 1)) {
            // An all-whitespace value drives right to -1, so substring(0, 0) returns "".
            value = value.substring(st, right + 1);
        }
        return value;
    }

    public static String trimStart(String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 75155, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (TextUtils.isEmpty(value)) {
            return value;
        }
        int right = value.length() - 1, st = 0, left = st;
        // An all-whitespace value drives left to the length, so substring yields "".
        while ((left <= right) && value.charAt(left) <= ' ') {
            left++;
        }
        if ((left != st)) {
            value = value.substring(left, right + 1);
        }
        return value;
    }

    public static String unzip(String zipped) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{zipped}, null, changeQuickRedirect, true, 75186, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (TextUtils.isEmpty(zipped)) {
            return zipped;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reverses zip: the text is Base64-decoded, then gunzipped in 256-byte chunks.
            ByteArrayInputStream in = new ByteArrayInputStream(Base64.decode(zipped, Base64.DEFAULT));
            GZIPInputStream gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            while ((n = gunzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded with the default charset, matching data.getBytes() in zip.
            zipped = out.toString();
            gunzip.close();
            out.close();
        } catch (Exception e) {
            Log.e(StringUtil.class.getSimpleName(), Util.d(""), e);
        }

        return zipped;
    }

    public static String wrapperNull(String v1, String v2Default) {
        // Only null is replaced; "" is returned as is.
        return v1 == null ? v2Default : v1;
    }

    public static String zip(String data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 75185, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (TextUtils.isEmpty(data)) {
            return data;
        }

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            OutputStream gzip = new GZIPOutputStream(out);
            // The text is encoded with the default charset and compressed; null or empty input was
            // returned earlier.
            gzip.write(data.getBytes());
            // Closing before toByteArray flushes the GZIP trailer; without it the output would be
            // truncated.
            gzip.close();
            // NO_WRAP keeps the Base64 on one line with no newlines.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(StringUtil.class.getSimpleName(), Util.d(""), e);
        }

        // Reached only after a logged failure; the uncompressed input comes back unchanged.
        return data;
    }
}
