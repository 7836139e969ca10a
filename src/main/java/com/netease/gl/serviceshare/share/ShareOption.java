/*
 * Holds the settings for one share panel: what is shared (title, text, link, image or picture),
 * which targets are offered (contacts, third-party apps), optional layouts placed in the panel,
 * listeners, and strings kept for logging. Instances come only from Builder.build, which copies
 * each builder field and runs the title and text through filterHtml, Html.fromHtml and
 * removeBlankLines to turn a string that may hold HTML into trimmed styled text. Auto-dismiss and
 * the show and slide listeners have no builder setter, so they are set on the object that build
 * returns.
 */
package com.netease.gl.serviceshare.share;

import android.content.DialogInterface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareOption {
    private String actId;
    private String sharePictureUrl;
    private String sharePicturePath;
    private String appIconUrl;
    /**
     * Starts false here; build always overwrites it with the builder's value, which also defaults
     * to false.
     */
    private boolean sharePicture = false;
    private ViewGroup bottomLayout;
    private CharSequence text;
    private ShareToContactListener shareToContactListener;
    private ViewGroup topLayout;
    private ViewGroup hintLayout;
    private ViewGroup playerOptionLayout;
    private CharSequence title;
    private String url;
    private boolean shareToThird;
    private Set<String> thirdAppTagList;
    /**
     * Only half of the contacts condition: isWithContacts also needs a non-null
     * shareToContactListener.
     */
    private boolean shareToContact = true;
    private DialogInterface.OnDismissListener onDismissListener;
    private String contentTypeForLog;
    private String contentTypeInfoForLog;
    private String contentDetailForLog;
    private String locationForLog;
    private int forwardType;
    private UserInfoEntity userInfo;
    private String squareId;
    private String imageUrl;
    private List<String> shareUidList;

    public Callback getShareToThirdCallback() {
        return shareToThirdCallback;
    }

    /**
     * Passed through from Builder.setShareToThirdCallback; this class never invokes it.
     */
    private Callback shareToThirdCallback;
    private boolean supportGameType = true;

    /** Told the panel's height (px) once it is shown. */
    public interface OnShowListener {
        void onShow(int panelHeight);
    }

    /** Told while the panel is dragged: its items' layout, how far it is pulled (0..1) and its state. */
    public interface OnSlideListener {
        void onSlide(View shareItemsLayout, float slideOffset, int newState);
    }

    /** False keeps the panel open after a share item is tapped (a panel that holds other options). */
    private boolean autoDismiss = true;
    /**
     * Both listeners are only reachable through the setters on a built option, because Builder has
     * no matching fields.
     */
    private OnShowListener onShowListener;
    private OnSlideListener onSlideListener;

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public OnShowListener getOnShowListener() {
        return onShowListener;
    }

    public void setOnShowListener(OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    public OnSlideListener getOnSlideListener() {
        return onSlideListener;
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
    /**
     * Private so that the only way to get an instance is Builder.build.
     */
    private ShareOption() {
    }

    public String getActId() {
        return actId;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public ViewGroup getBottomLayout() {
        return bottomLayout;
    }

    public String getContentDetailForLog() {
        return contentDetailForLog;
    }

    public String getContentTypeForLog() {
        return contentTypeForLog;
    }

    public String getContentTypeInfoForLog() {
        return contentTypeInfoForLog;
    }

    public int getForwardType() {
        return forwardType;
    }

    public ViewGroup getHintLayout() {
        return hintLayout;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLocationForLog() {
        return locationForLog;
    }

    public DialogInterface.OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public ViewGroup getPlayerOptionLayout() {
        return playerOptionLayout;
    }

    public String getSharePicturePath() {
        return sharePicturePath;
    }

    public String getSharePictureUrl() {
        return sharePictureUrl;
    }

    public ShareToContactListener getShareToContactListener() {
        return shareToContactListener;
    }

    public String getSquareId() {
        return squareId;
    }

    public CharSequence getText() {
        return text;
    }

    public Set<String> getThirdAppTagList() {
        return thirdAppTagList;
    }

    public CharSequence getTitle() {
        return title;
    }

    public ViewGroup getTopLayout() {
        return topLayout;
    }

    public String getUrl() {
        return url;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public boolean isShareToThird() {
        return shareToThird;
    }


    public boolean isSupportGameType() {
        return supportGameType;
    }

    /**
     * True only when contacts are enabled and a listener exists to receive the choice. The flag
     * defaults to true, so a builder with no setShareToContactListener call gives false.
     */
    public boolean isWithContacts() {
        return shareToContact && shareToContactListener != null;
    }


    public void setSharePicture(boolean sharePicture) {
        this.sharePicture = sharePicture;
    }

    public void setSharePicturePath(String sharePicturePath) {
        this.sharePicturePath = sharePicturePath;
    }

    public void setSharePictureUrl(String sharePictureUrl) {
        this.sharePictureUrl = sharePictureUrl;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Removes every match of the regex built from the string Util.d returns, replacing each with
     * nothing. A null input yields an empty result rather than null, so the Html.fromHtml call in
     * build always gets a non-null string.
     */
    public static String filterHtml(String html) {
        String result = "";
        if (html != null) {
            Pattern p = Pattern.compile(Util.d(""));
            Matcher m = p.matcher(html);
            StringBuffer sb = new StringBuffer();
            // The find and appendReplacement loop copies the text between matches into sb.
            // appendTail then adds whatever follows the last match, or the whole input when
            // nothing matched.
            boolean result1 = m.find();
            while (result1) {
                m.appendReplacement(sb, "");
                result1 = m.find();
            }
            m.appendTail(sb);
            result = sb.toString();
        }
        return result;
    }

    /**
     * Rewrites the text with replace, then trims line breaks at both ends. For example, "\n\nHi\n"
     * becomes "Hi". Text that is only line breaks ends up empty, and the length checks stop both
     * loops there.
     */
    public static Spanned removeBlankLines(Spanned spanned) {
        // The cast holds because replace always returns a SpannableStringBuilder, which implements
        // Spanned.
        Spanned result = (Spanned) replace(spanned, Util.d(""), Util.d(""));
        // strip leading line breaks
        while (result.length() != 0 && result.charAt(0) == '\n') {
            // Each pass wraps the current text in a new builder and drops one character, so a run
            // of n leading breaks takes n passes.
            result = new SpannableStringBuilder(result).replace(0, 1, "");
        }
        // strip trailing line breaks
        while (result.length() != 0 && result.charAt(result.length() - 1) == '\n') {
            SpannableStringBuilder builder = new SpannableStringBuilder(result);
            result = builder.replace(builder.length() - 1, builder.length(), "");
        }
        return result;
    }

    /**
     * Replaces every occurrence of target with replacement while keeping the spans already on
     * source. Each pass searches again from the start, so text produced by an earlier replacement
     * can match too. For example, "a--b--c" with target "--" and replacement "-" finds index 1 to
     * give "a-b--c", then index 3 to give "a-b-c", and returns once indexOf gives -1.
     */
    public static CharSequence replace(CharSequence source, String target, CharSequence replacement) {
        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        while (true) {
            int index = TextUtils.indexOf(builder, target);
            if (index < 0) {
                return builder;
            }
            // mark the match with a span so its position survives the replacement
            builder.setSpan(target, index, index + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Reads the bounds back from the span instead of reusing index. The replace call only
            // runs when the span is still attached, meaning getSpanStart did not return -1.
            int spanStart = builder.getSpanStart(target);
            int spanEnd = builder.getSpanEnd(target);
            if (spanStart >= 0) {
                builder.replace(spanStart, spanEnd, replacement);
            }
        }
    }

    public boolean isSharePicture() {
        return sharePicture;
    }

    public List<String> getShareUidList() {
        return shareUidList;
    }

    /**
     * Collects the values with chained setters and creates a ShareOption only in build. Title and
     * text are kept as raw strings here and converted in build.
     */
    public static class Builder {
        private String actId;
        private String appIconUrl;
        /**
         * The log strings, except contentTypeInfoForLog, start empty rather than null. Unless a
         * caller passes null, the built option carries non-null values for them.
         */
        private String contentDetailForLog = "";
        private String contentTypeForLog = "";
        private String contentTypeInfoForLog;
        private int forwardType;
        private String imageUrl;
        private String locationForLog = "";
        private DialogInterface.OnDismissListener onDismissListener;
        private ViewGroup bottomLayout;
        private String sharePicturePath;
        private String sharePictureUrl;
        private String squareId;
        private String text;
        private ShareToContactListener shareToContactListener;
        private ViewGroup topLayout;
        private ViewGroup hintLayout;
        private ViewGroup playerOptionLayout;
        private String title;
        private String url;
        private UserInfoEntity userInfo;
        /**
         * Third-party sharing is on by default here, unlike the false default of the field in
         * ShareOption. Because build copies this value, a built option has it on unless
         * setShareToThird(false) is called.
         */
        private boolean shareToThird = true;
        private Set<String> thirdAppTagList;
        private boolean shareToContact = true;
        private Callback shareToThirdCallback;
        private boolean supportGameType = true;
        private boolean sharePicture = false;
        private List<String> shareUidList;


        /**
         * Copies each builder field onto a fresh ShareOption. Each call converts the title and
         * text again, so one builder can produce several separate options. Layouts, listeners, the
         * tag set and the uid list are copied as references, so every option built from the same
         * builder shares those objects.
         */
        public ShareOption build() {
            ShareOption result = new ShareOption();
            // A null title goes through filterHtml as an empty string, so the stored title is an
            // empty Spanned and never null. The same holds for text on the next line.
            result.title = removeBlankLines(Html.fromHtml(filterHtml(title)));
            result.text = removeBlankLines(Html.fromHtml(filterHtml(text)));
            result.url = url;
            result.imageUrl = imageUrl;
            result.appIconUrl = appIconUrl;
            result.shareToContactListener = shareToContactListener;
            result.shareToThirdCallback = this.shareToThirdCallback;
            result.topLayout = this.topLayout;
            result.hintLayout = this.hintLayout;
            result.bottomLayout = this.bottomLayout;
            result.playerOptionLayout = this.playerOptionLayout;
            result.shareToThird = this.shareToThird;
            result.thirdAppTagList = this.thirdAppTagList;
            result.shareToContact = this.shareToContact;
            result.contentTypeForLog = this.contentTypeForLog;
            result.contentTypeInfoForLog = this.contentTypeInfoForLog;
            result.contentDetailForLog = this.contentDetailForLog;
            result.locationForLog = this.locationForLog;
            result.supportGameType = this.supportGameType;
            result.sharePicture = this.sharePicture;
            result.sharePicturePath = this.sharePicturePath;
            result.sharePictureUrl = this.sharePictureUrl;
            result.onDismissListener = this.onDismissListener;
            result.userInfo = this.userInfo;
            result.forwardType = this.forwardType;
            result.squareId = this.squareId;
            // The list reference is stored as given, so a caller that later changes the list
            // changes what this option holds.
            result.shareUidList = this.shareUidList;
            result.actId = this.actId;
            return result;
        }

        public Builder setActId(String actId) {
            this.actId = actId;
            return this;
        }

        public Builder setAppIconUrl(String appIconUrl) {
            this.appIconUrl = appIconUrl;
            return this;
        }

        public Builder setBottomLayout(ViewGroup the) {
            bottomLayout = the;
            return this;
        }

        public Builder setContentDetailForLog(String contentDetailForLog) {
            this.contentDetailForLog = contentDetailForLog;
            return this;
        }

        public Builder setContentTypeForLog(String contentTypeForLog) {
            this.contentTypeForLog = contentTypeForLog;
            return this;
        }

        public Builder setContentTypeInfoForLog(String contentTypeInfoForLog) {
            this.contentTypeInfoForLog = contentTypeInfoForLog;
            return this;
        }

        public Builder setForwardType(int forwardType) {
            this.forwardType = forwardType;
            return this;
        }

        public Builder setHintLayout(ViewGroup hintLayout) {
            this.hintLayout = hintLayout;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setLocationForLog(String locationForLog) {
            this.locationForLog = locationForLog;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setPlayerOptionLayout(ViewGroup the) {
            playerOptionLayout = the;
            return this;
        }

        public Builder setSharePicture(boolean sharePicture) {
            this.sharePicture = sharePicture;
            return this;
        }

        public Builder setSharePicturePath(String sharePicturePath) {
            this.sharePicturePath = sharePicturePath;
            return this;
        }

        public Builder setSharePictureUrl(String sharePictureUrl) {
            this.sharePictureUrl = sharePictureUrl;
            return this;
        }

        /**
         * Setting this alone does not offer contacts: isWithContacts also needs
         * setShareToContactListener.
         */
        public Builder setShareToContact(boolean the) {
            shareToContact = the;
            return this;
        }

        public Builder setShareToContactListener(ShareToContactListener the) {
            shareToContactListener = the;
            return this;
        }

        public Builder setShareToThird(boolean the) {
            shareToThird = the;
            return this;
        }

        public Builder setShareToThirdCallback(Callback callback) {
            this.shareToThirdCallback = callback;
            return this;
        }

        public Builder setShareUidList(List<String> uidList) {
            this.shareUidList = uidList;
            return this;
        }

        public Builder setSquareId(String squareId) {
            this.squareId = squareId;
            return this;
        }

        public Builder setSupportGameType(boolean the) {
            this.supportGameType = the;
            return this;
        }

        public Builder setText(String the) {
            text = the;
            return this;
        }

        /**
         * Stores the set as thirdAppTagList; the option reads it back through getThirdAppTagList.
         */
        public Builder setThirdAppList(Set<String> the) {
            thirdAppTagList = the;
            return this;
        }

        public Builder setTitle(String the) {
            title = the;
            return this;
        }

        public Builder setTopLayout(ViewGroup the) {
            topLayout = the;
            return this;
        }

        public Builder setUrl(String the) {
            url = the;
            return this;
        }

        public Builder setUserInfo(UserInfoEntity userInfo) {
            this.userInfo = userInfo;
            return this;
        }
    }

    /**
     * Single-method hook that receives one String; its meaning is decided by whoever calls run.
     */
    public interface Callback {
        void run(String result);
    }
}
