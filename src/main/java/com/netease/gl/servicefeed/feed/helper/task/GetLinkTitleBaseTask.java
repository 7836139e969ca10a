/*
 * Rewrites a text on a worker thread so that each bare link becomes a tag carrying the linked
 * page's title, then posts the changed object to a LiveData. Subclasses supply the text through
 * getText and take back each rewritten version through updateText. getLinkTitleToContent first
 * swaps every link outside excluded tag ranges for a unique placeholder and records
 * placeholder-to-link pairs in replaceMap. It then resolves each placeholder in order from
 * LinkTitleCache or a Jsoup page fetch. excludePair is shared state: updateExcludePair rebuilds it
 * whenever the text changes, and isExcludeContent reads it.
 */
package com.netease.gl.servicefeed.feed.helper.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.model.LinkTitleCache;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;

/**
 * 获取网页链接标题扫描范围界定类
 */
public abstract class GetLinkTitleBaseTask<T> extends AsyncTask<Void, Void, T> {
    /**
     * Each method first asks PatchProxy whether a patch handles the call; if one does, the patched
     * result is returned and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Pattern CC_VIDEO_PATTERN = Pattern.compile(StringDecrept.de(""));
    private static final Pattern TAG_TYPE_PATTERN = Pattern.compile(StringDecrept.de(""));
    private static final Pattern TAG_TYPE_TYPE_PATTERN = Pattern.compile(StringDecrept.de(""));
    private Pattern urlPattern = Pattern.compile(Util.d(""));
    /**
     * Maps placeholder key to original link in insertion order, so links are resolved in the order
     * they were found in the text.
     */
    protected Map<String, String> replaceMap = new LinkedHashMap<>();
    /**
     * Character ranges of tags whose content must not be rewritten, taken from the current text;
     * its size also lowers how many titles are fetched.
     */
    protected List<StartEndPair> excludePair = new ArrayList<>();
    /**
     * Format filled with the current time as a string and a running index to build placeholder
     * keys.
     */
    private String formatKeyBase = Util.d("");
    /**
     * Format filled with the page title first and the link second by getLinkTag.
     */
    private String tagValueBase = Util.d("");
    /**
     * Object being rewritten; subclasses read and write its text, and it is the value handed back
     * to the LiveData.
     */
    protected T content;
    protected MutableLiveData<T> liveData;
    protected Context context;

    public GetLinkTitleBaseTask(T obj, Context context, MutableLiveData<T> liveData) {
        this.content = obj;
        this.liveData = liveData;
        this.context = context;
    }

    /**
     * 获取缓存链接标题
     */
    private String getCacheTitle(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 104348, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 104348, new Class[]{String.class}, String.class);
        }
        // A cached null or empty title comes back as "", the same as a missing entry;
        // getReplaceValue calls containUrl itself to tell these two apart.
        if (!TextUtils.isEmpty(value) && LinkTitleCache.getInstance().containUrl(value)) {
            String title = LinkTitleCache.getInstance().getTitle(value);
            return title == null ? "" : title;
        }
        return "";
    }

    /**
     * 补齐url协议字段
     */
    private String getConnectUrl(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 104347, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 104347, new Class[]{String.class}, String.class);
        }
        // The protocol prefix is added only when missing, so a link that already has it reaches
        // Jsoup unchanged; empty input is returned as is.
        if (!TextUtils.isEmpty(value) && !value.startsWith(Util.d(""))) {
            value = Util.d("") + value;
        }
        return value;
    }

    /**
     * 获取链接tag
     */
    private String getLinkTag(String title, String url) {
        if (PatchProxy.isSupport(new Object[]{title, url}, this, changeQuickRedirect, false, 104351, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{title, url}, this, changeQuickRedirect, false, 104351, new Class[]{String.class, String.class}, String.class);
        }
        try {
            // Only a non-empty title is formatted into a tag; an empty title or a throwing format
            // falls back to the bare link, so the link text is never lost.
            if (!TextUtils.isEmpty(title)) {
                String textTmp = tagValueBase;
                return String.format(textTmp, title, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 获取替换内容
     */
    @WorkerThread
    private String getReplaceValue(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 104346, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 104346, new Class[]{String.class}, String.class);
        }
        String replaceValue;
        try {
            if (TextUtils.isEmpty(title)) {
                replaceValue = "";
            } else {
                // A cache hit, even one holding an empty title, skips the network; otherwise the
                // page is fetched with a 15-second timeout and its HTML title is read.
                boolean isContainUrl = LinkTitleCache.getInstance().containUrl(title);
                replaceValue = getCacheTitle(title);
                if (TextUtils.isEmpty(replaceValue) && !isContainUrl) {
                    String getUrl = getConnectUrl(title);
                    String userAgent = getUserAgent(context);
                    replaceValue = Jsoup.connect(getUrl)
                            .userAgent(userAgent)
                            .timeout(15 * 1000)
                            .get()
                            .title();
                }
                // The outcome is cached even when the title is empty, so a page without a title is
                // not fetched again.
                LinkTitleCache.getInstance().addUrlAndTitle(title, replaceValue);
                if (!TextUtils.isEmpty(replaceValue)) {
                    replaceValue = getLinkTag(replaceValue, title);
                } else {
                    // With no title the raw link is put back into the text.
                    replaceValue = title;
                }
            }
        } catch (Exception e) {
            // A failed fetch skips the cache write, so the link is tried again on a later run, and
            // the raw link is kept.
            e.printStackTrace();
            replaceValue = TextUtils.isEmpty(title) ? "" : title;
        }
        return replaceValue;
    }

    /**
     * 获取UA标志
     */
    private static String getUserAgent(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 104352, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 104352, new Class[]{Context.class}, String.class);
        }
        // User agent built from the app's version name and the Android release; if the package
        // lookup throws, the same string is built without the version.
        try {
            String name = context.getPackageName();
            String version = context.getPackageManager().getPackageInfo(name, 0).versionName;
            return Util.d("") + version
                    + Util.d("")
                    + Build.VERSION.RELEASE +
                    Util.d("");

        } catch (Exception e) {
            return Util.d("") +
                    Build.VERSION.RELEASE +
                    Util.d("");
        }

    }

    /**
     * 是否位于不可替换的标签范围内
     */
    private boolean isExcludeContent(int likeStart, int likeEnd) {
        if (PatchProxy.isSupport(new Object[]{new Integer(likeStart), new Integer(likeEnd)}, this, changeQuickRedirect, false, 104350, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(likeStart), new Integer(likeEnd)}, this, changeQuickRedirect, false, 104350, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        }
        // A match is excluded only when it lies wholly inside one recorded range; a link at 10..20
        // is excluded by a range 5..30 but not by 12..30.
        for (int i = 0; i < excludePair.size(); i++) {
            StartEndPair startEndPair = excludePair.get(i);
            if (likeStart >= startEndPair.start && likeEnd <= startEndPair.end) {
                return true;
            }
        }
        return false;
    }

    /**
     * 更新TagPair Cache
     */
    private void updateExcludePair(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 104349, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 104349, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Cleared first, because offsets from the earlier text shift after each replacement.
        excludePair.clear();
        final Matcher m = TAG_TYPE_PATTERN.matcher(content);
        while (m.find()) {
            String tag = m.group();
            final Matcher typeMatcher = TAG_TYPE_TYPE_PATTERN.matcher(tag);
            String type = "";
            // Group 1 of the type pattern gives the tag's type; tags with no type, or with a type
            // other than the three listed, stay replaceable.
            if (typeMatcher.find()) {
                type = typeMatcher.group(1);
            }
            if (!TextUtils.isEmpty(type)) {
                if (Util.d("").equals(type) ||
                        Util.d("").equals(type) ||
                        Util.d("").equals(type)) {
                    excludePair.add(new StartEndPair(m.start(), m.end()));
                }
            }
        }
    }


    @Override
    public T doInBackground(Void... voids) {
        if (PatchProxy.isSupport(new Object[]{voids}, this, changeQuickRedirect, false, 104343, new Class[]{Void[].class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{voids}, this, changeQuickRedirect, false, 104343, new Class[]{Void[].class}, Object.class);
        }
        T obj;
        // Any exception that escapes the rewrite yields null, and onPostExecute posts that null to
        // the LiveData.
        try {
            obj = getLinkTitleToContent();
        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    @WorkerThread
    public T getLinkTitleToContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104344, new Class[0], Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104344, new Class[0], Object.class);
        }
        try {
            // Returns null without a LiveData or content, and returns the content untouched when
            // its text is empty or matches the video pattern.
            if (liveData == null) {
                return null;
            }
            final T temp = content;
            if (temp == null) {
                return null;
            }
            if (TextUtils.isEmpty(getText())) {
                return temp;
            }
            //判断是否为视频
            if (CC_VIDEO_PATTERN.matcher(getText()).find()) {
                return temp;
            }
            //标签中内容不能做替换
            updateExcludePair(getText());
            //拿到匹配器
            Matcher matcher = urlPattern.matcher(getText());
            //占位符序号
            int offset = 0;
            // After each replacement the matcher and the excluded ranges are rebuilt on the new
            // text, so the scan restarts at the beginning; this relies on placeholders not
            // matching urlPattern, or the same spot would be found again.
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                if (!isExcludeContent(start, end)) {
                    String content = getText().substring(start, end);
                    // The timestamp sets keys from this run apart from the rest of the text, and
                    // offset keeps them distinct within one millisecond.
                    String value = String.format(formatKeyBase, String.valueOf(System.currentTimeMillis()), offset);
                    replaceMap.put(value, content);
                    offset++;
                    String temp1 = getText();
                    temp1 = temp1.substring(0, start)
                            + value
                            + temp1.substring(end);
                    updateText(temp1);
                    matcher = urlPattern.matcher(getText());
                    updateExcludePair(getText());
                }
            }
            int count = 0;
            // Second pass: placeholders are swapped for their resolved values in insertion order,
            // and each step writes the full text back through updateText.
            for (Map.Entry<String, String> entrySet : replaceMap.entrySet()) {
                String key = entrySet.getKey();
                String value = entrySet.getValue();
                String web_links_text = AppProfile.getContext().getString(R.string.service_get_link_title_base_task_web_links);
                //超出数量的链接不再请求标题，直接使用通用文案
                String replaceValue = count >= 3 - excludePair.size() ? getLinkTag(web_links_text, value) : getReplaceValue(value);
                String temp1 = getText();
                temp1 = temp1.replace(key, replaceValue);
                updateText(temp1);
                count++;
            }
            return content;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // On failure the content is returned as rewritten so far.
                return content;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Subclasses return "" instead of null for missing text, since substring and replace use the
     * result directly.
     */
    abstract String getText();


    @Override
    public void onPostExecute(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 104345, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 104345, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        super.onPostExecute(t);
        // Runs on the main thread after doInBackground and hands the result, or null, to
        // observers.
        liveData.setValue(t);
    }

    /**
     * Receives the full rewritten text after each step; getText must return it from then on.
     */
    abstract void updateText(String text);

    /**
     * Start inclusive and end exclusive, as returned by Matcher.start and Matcher.end.
     */
    public static class StartEndPair {
        public int start;
        public int end;

        public StartEndPair(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
