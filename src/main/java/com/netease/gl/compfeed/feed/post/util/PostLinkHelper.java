/*
 * Reads, inspects and clears the system clipboard for post composing, keeping its state in static
 * fields shared by all callers. Each getter can be limited to times when the app is in the
 * foreground. Each getter hands what it read to reportIfNeed, which pushes a clipboard-use record
 * to the log repository only for non-empty text. checkClearClipBoard acts only after
 * setNeedCheckClearClipBoard(true). It then empties the clipboard when the URL found there equals
 * the draft's link URL. Exceptions from the clipboard service are caught and printed rather than
 * thrown.
 */
package com.netease.gl.compfeed.feed.post.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicelog.doublelist.IUsedLogRepo;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostLinkHelper {

    /**
     * Filled by cacheClipBoardText and read back by getCacheText; clearClipBoardText resets it to
     * empty.
     */
    private static String clipBoardText = "";
    private static String lastTextNotEmpty = "";//上次保存的不为空的内容
    /**
     * While true, checkClearClipBoard compares the clipboard with the draft link; it is reset once
     * that check has run.
     */
    private static boolean needCheckClearClipBoard = false;
    /**
     * Three minutes in milliseconds: 3 × 60 × 1000 = 180000.
     */
    private static final long TIME_OF_RECENT = 3 * 60 * 1000;

    public static void setNeedCheckClearClipBoard(boolean need) {
        needCheckClearClipBoard = need;
    }

    public static boolean isNeedCheckClearClipBoard() {
        return needCheckClearClipBoard;
    }


    /**
     * 缓存剪贴板的指定文本
     *
     * @return 未展示过时为 true
     */
    public static boolean cacheClipBoardText(@NonNull String text) {
        // The text is stored even when the method returns false.
        clipBoardText = text;
        return !isShowed();
    }

    /**
     * 检查并清除剪贴板的链接内容
     *
     * @param context application
     */
    public static void checkClearClipBoard(@Nullable Context context, FeedDraftEntity feedDraftEntity) {
        if (feedDraftEntity == null || context == null) {
            return;
        }
        FeedDraftEntity.DraftLink link = feedDraftEntity.draftLink;
        if (link != null) {
            // The flag is reset only inside this branch, so a draft without a link leaves it set
            // for a later call.
            if (isNeedCheckClearClipBoard()) {
                // Passing true limits the read to the foreground; in the background the URL comes
                // back empty and nothing is cleared.
                String clipBoardUrl = getClipBoardUrl(context, true);
                if (!TextUtils.isEmpty(clipBoardUrl) && !TextUtils.isEmpty(link.linkUrl)) {
                    // getClipBoardUrl returns only the first URL-pattern match, so a clipboard
                    // holding the link plus other words still matches the draft link.
                    if (StringUtil.safeEquals(clipBoardUrl, link.linkUrl)) {
                        clearClipBoard(context, true);
                    }
                }
                setNeedCheckClearClipBoard(false);
            }
        }
    }

    public static boolean isCCVideo(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Compiled on the first non-empty URL and reused afterwards; matches() requires the whole
        // URL to fit the pattern, not just part of it.
        if (CC_VIDEO_PATTERN == null) {
            CC_VIDEO_PATTERN = Pattern.compile(Util.d(""));
        }
        return CC_VIDEO_PATTERN.matcher(url).matches();
    }

    private static Pattern CC_VIDEO_PATTERN;

    public static void clearClipBoard(Context context, boolean isAppOnForeground) {
        try {
            // With isAppOnForeground false the clipboard is cleared regardless of app state; with
            // true, only while the app is in the foreground.
            if (!isAppOnForeground || BaseActivityManager.getInstance().isAppOnForeground()) {
                if (context != null) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Util.d(""));
                    // clearPrimaryClip is called only on Android 10 and later. An empty plain-text
                    // clip is then set on every version, so the clipboard ends up holding one
                    // empty item.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        clipboard.clearPrimaryClip();
                    }
                    ClipData clipData = ClipData.newPlainText("", "");
                    clipboard.setPrimaryClip(clipData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空缓存的剪贴板文本
     */
    public static void clearClipBoardText(String url) {
        clipBoardText = "";
    }

    public static String getCacheText() {
        return clipBoardText;
    }

    /**
     * 是否已展示过，目前始终返回 false
     */
    public static boolean isShowed() {
        return false;
    }

    public static void setShowedClipBoardText(String clipBoardText) {
        lastTextNotEmpty = clipBoardText;
    }

    /**
     * 获取剪贴板的内容
     *
     * @param context          application
     * @param isAppOnForeground 仅当本App在前台生效
     * @return 剪贴板的内容
     */
    public static String getClipBoardText(Context context, boolean isAppOnForeground) {
        String clipText = null;
        try {
            // Returns "" when blocked by the foreground check, but null when no text item exists
            // or an exception occurs.
            if (isAppOnForeground && !BaseActivityManager.getInstance().isAppOnForeground()) {
                return "";
            }
            if (context != null) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Util.d(""));
                if (clipboard != null) {
                    ClipData clipData = clipboard.getPrimaryClip();
                    // Only the first item's text is used; any further items are ignored.
                    if (clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0).getText() != null) {
                        clipText = clipData.getItemAt(0).getText().toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportIfNeed(clipText);
        return clipText;
    }

    public static String getClipBoardHtmlText(Context context, boolean isAppOnForeground) {
        String clipHtmlText = null;
        try {
            if (isAppOnForeground && !BaseActivityManager.getInstance().isAppOnForeground()) {
                return "";
            }
            if (context != null) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Util.d(""));
                if (clipboard != null) {
                    ClipData clipData = clipboard.getPrimaryClip();
                    // The guard tests getText, so a clip with HTML but no plain text yields null.
                    // A plain-text-only clip also gives null from getHtmlText.
                    if (clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0).getText() != null) {
                        clipHtmlText = clipData.getItemAt(0).getHtmlText();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportIfNeed(clipHtmlText);
        return clipHtmlText;
    }

    @Nullable
    public static ClipData getClipBoardData(Context context, boolean isAppOnForeground) {
        ClipData clipData = null;
        try {
            // Returns the whole clip, which may be null. Reporting happens only when the first
            // item carries text.
            if (!isAppOnForeground || BaseActivityManager.getInstance().isAppOnForeground()) {
                if (context != null) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Util.d(""));
                    if (clipboard != null) {
                        clipData = clipboard.getPrimaryClip();
                        if (clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0).getText() != null) {
                            reportIfNeed(clipData.getItemAt(0).getText().toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clipData;
    }

    /**
     * 获取剪贴板的url内容
     *
     * @param context          application
     * @param isAppOnForeground 仅当本App在前台生效
     * @return 剪贴板的url内容
     */
    @NonNull
    public static String getClipBoardUrl(Context context, boolean isAppOnForeground) {
        String url = "";
        try {
            // Unlike getClipBoardText, the result here is never null: every path that leaves the
            // method returns at least "".
            if (!isAppOnForeground || BaseActivityManager.getInstance().isAppOnForeground()) {
                if (context != null) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Util.d(""));
                    if (clipboard != null) {
                        ClipData clipData = clipboard.getPrimaryClip();
                        if (clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0).getText() != null) {
                            String text = clipData.getItemAt(0).getText().toString();
                            // find locates the first substring matching urlParrern, so surrounding
                            // words are dropped; with no match, url stays empty.
                            Matcher matcher = urlParrern.matcher(text);
                            if (matcher.find()) {
                                url = matcher.group();
                            }
                        }

                    }
                }
                // Runs only when the foreground check passes. With no URL found, the empty string
                // makes reportIfNeed skip the report.
                reportIfNeed(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Resetting to "" on failure keeps the @NonNull return contract even if a partial
            // match was assigned.
            url = "";
        }
        return url;
    }

    public static void reportIfNeed(@Nullable String url) {
        // Empty or null input is skipped, as is a missing log repository, so no exception escapes
        // from here.
        if (!TextUtils.isEmpty(url)) {
            IUsedLogRepo usedLogRepo = Sdks.serviceLogSdk.usedLogRepoHelper().getUsedLogRepo();
            if (usedLogRepo != null) {
                usedLogRepo.pushClipboard();
            }
        }
    }


    /**
     * Compiled once when the class loads, unlike CC_VIDEO_PATTERN, which is compiled on first use.
     */
    private static Pattern urlParrern = Pattern.compile(StringDecrept.de(""));
}
