/*
 * Turns raw game chat text into display text by replacing embedded link tags with their tip text,
 * stripping url and color markup, and turning a message that is only a red envelope link into a
 * fixed notice. Patterns are compiled lazily from decoded strings and cached in static fields.
 * replaceLink drives the pipeline, using ifLink, getData and parseLink for each tag and
 * getSpannableString for coloring, and reports changed messages to GameMessageMarkManager.
 */
package com.netease.gl.session.game.manager.l10;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.modulebase.R;
import com.netease.gl.session.game.manager.GameMessageMarkManager;
import com.netease.gl.session.game.manager.l10.link.Achievement;
import com.netease.gl.session.game.manager.l10.link.Baby;
import com.netease.gl.session.game.manager.l10.link.Button;
import com.netease.gl.session.game.manager.l10.link.Item;
import com.netease.gl.session.game.manager.l10.link.Lingshou;
import com.netease.gl.session.game.manager.l10.link.Link;
import com.netease.gl.session.game.manager.l10.link.Location;
import com.netease.gl.session.game.manager.l10.link.Player;
import com.netease.gl.session.game.manager.l10.link.Wedding;
import com.netease.xcrash.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameLinkUtil {
    /**
     * Shown in place of a link tag that parseLink cannot turn into a Link.
     */
    private static final String LINK_TIPS_DEFAULT = AppProfile.getContext().getString(R.string.service_game_link_util__unknown_link_);
    private static final String PATTERN_LINK = "<link [^>]*?=[^>]*?>";
    private static final String PATTERN_BUTTON_LINK = "<link button=[^>]*?>";
    private static final String PATTERN_URL = "\\[url=[\\S\\s]*?\\][\\S\\s]*?\\[/url\\]";
    private static final String PATTERN_HONGBAO = "hongbao://\\{[^}]*?\\}";
    private static final String PATTERN_COLOR = "";
    /**
     * Caps the link loop in replaceLink, so at most 100 tags in one message are replaced.
     */
    private static final int REPLACE_MAX_COUNT = 100;
    private static Pattern sLinkPattern = null;
    private static Pattern sButtonLinkPattern = null;
    private static Pattern sUrlPattern = null;
    private static Pattern sHongbaoPattern = null;
    private static Pattern sColorPattern = null;

    /**
     * Compiles the pattern on the first call and returns the cached instance afterwards; the other
     * pattern getters follow the same scheme.
     */
    private static Pattern getLinkPattern() {
        if (sLinkPattern == null) {
            sLinkPattern = Pattern.compile(Util.d(""));
        }
        return sLinkPattern;
    }

    private static Pattern getButtonLinkPattern() {
        if (sButtonLinkPattern == null) {
            sButtonLinkPattern = Pattern.compile(Util.d(""));
        }
        return sButtonLinkPattern;
    }

    private static Pattern getUrlPattern() {
        if (sUrlPattern == null) {
            sUrlPattern = Pattern.compile(Util.d(""));
        }
        return sUrlPattern;
    }

    private static Pattern getHongbaoPattern() {
        if (sHongbaoPattern == null) {
            sHongbaoPattern = Pattern.compile(Util.d(""));
        }
        return sHongbaoPattern;
    }

    private static Pattern getColorPattern() {
        if (sColorPattern == null) {
            sColorPattern = Pattern.compile(Util.d(""));
        }
        return sColorPattern;
    }

    /**
     * matches() requires the whole string to be one link tag, so any surrounding text gives false;
     * empty or null input also gives false.
     */
    private static boolean ifLink(String content) {
        if (!TextUtils.isEmpty(content)) {
            Pattern pattern = getLinkPattern();
            Matcher matcher = pattern.matcher(content);
            return matcher.matches();
        }

        return false;
    }

    /**
     * find() gives true when a button link appears anywhere in the text.
     */
    public static boolean ifContainButtonLink(String content) {
        if (!TextUtils.isEmpty(content)) {
            Pattern pattern = getButtonLinkPattern();
            Matcher matcher = pattern.matcher(content);
            return matcher.find();
        }

        return false;
    }

    /**
     * The button pattern only decides whether to replace; the removal itself uses a separate
     * decoded regex in replaceAll and deletes every match, while text without a button link comes
     * back as is.
     */
    public static String replaceAllButtonLink(String content) {
        if (!TextUtils.isEmpty(content)) {
            Pattern pattern = getButtonLinkPattern();
            Matcher matcher = pattern.matcher(content);
            if (matcher.find() && !TextUtils.isEmpty(content)) {
                return content.replaceAll(Util.d(""), "");
            }
        }

        return content;
    }

    /**
     * Gives null unless the content is exactly one link tag; otherwise it removes two decoded
     * markers, each wherever it occurs, leaving the tag body.
     */
    private static String getData(String content) {
        return ifLink(content) ? content.replace(Util.d(""), "").replace(Util.d(""), "") : null;
    }

    private static Link parseLink(String content) {
        String data = getData(content);
        if (!TextUtils.isEmpty(data)) {
            // The first piece names the link type and at least one more piece is required; the
            // body then loses every occurrence of type plus separator before going to the matching
            // parser.
            String[] datas = data.split(Util.d(""));
            if (datas.length >= 2) {
                data = data.replace(datas[0] + Util.d(""), "");
                String type = datas[0];
                if (type.equals(Util.d(""))) {
                    return Player.parse(data);
                } else if (type.equals(Util.d(""))) {
                    return Item.parse(data);
                } else if (type.equals(Util.d(""))) {
                    return Wedding.parse(data);
                } else if (type.equals(Util.d(""))) {
                    return Lingshou.parse(data);
                } else if (type.equals(Util.d(""))) {
                    return Baby.parse(data);
                } else if (type.equals(Util.d(""))) {
                    return Button.parse(data);
                } else if (type.equals(Util.d(""))) {
                    return Achievement.parse(data);
                } else if (type.equals(Util.d(""))) {
                    return Location.parse(data);
                }
            }
        }

        // Reached for empty bodies, single pieces and unknown types, which makes replaceLink fall
        // back to LINK_TIPS_DEFAULT.
        return null;
    }

    private static SpannableStringBuilder getSpannableString(boolean isReply, String content, Context context, int textColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // Only replies get colored, with one span over the whole text that is inclusive at both
        // ends.
        if (isReply) {
            builder.setSpan(new ForegroundColorSpan(textColor), 0, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return builder;
    }

    public static SpannableStringBuilder replaceLink(Context context, String content, String realContent, boolean isReply, int textColor) {
        // content is used only for marking the message, while realContent is the text that is
        // transformed and returned; empty realContent is returned untouched.
        SpannableStringBuilder builder = new SpannableStringBuilder(realContent);
        boolean isSpecial = false;
        int times = 0;
        if (!TextUtils.isEmpty(builder)) {
            Pattern pattern = getLinkPattern();
            Matcher matcher = pattern.matcher(builder);
            // Each found tag is located again with indexOf, so with duplicate tags the first
            // occurrence is replaced, which gives the same text.
            while (matcher.find() && times < REPLACE_MAX_COUNT) {
                String item = matcher.group();
                Link link = parseLink(item);
                String tips = link != null ? link.getTips() : LINK_TIPS_DEFAULT;
                int index = builder.toString().indexOf(item);
                builder = builder.replace(index, index + item.length(), getSpannableString(isReply, tips, context, textColor));
                times++;
                isSpecial = true;
            }

            // The message is marked once for all link replacements, while the url and color loops
            // below mark it on every removal.
            if (isSpecial) {
                GameMessageMarkManager.getInstance().markSpecial(content);
            }

            Pattern urlPattern = getUrlPattern();
            Matcher urlMatcher = urlPattern.matcher(builder);
            while (urlMatcher.find()) {
                String item = urlMatcher.group();
                int index = builder.toString().indexOf(item);
                builder = builder.replace(index, index + item.length(), "");
                GameMessageMarkManager.getInstance().markSpecial(content);
            }

            Pattern colorPattern = getColorPattern();
            Matcher colorMatcher = colorPattern.matcher(builder);
            while (colorMatcher.find()) {
                String item = colorMatcher.group();
                int index = builder.toString().indexOf(item);
                builder = builder.replace(index, index + item.length(), "");
                GameMessageMarkManager.getInstance().markSpecial(content);
            }

            Pattern hongbaoPattern = getHongbaoPattern();
            Matcher hongbaoMatcher = hongbaoPattern.matcher(builder);
            // Runs last and uses matches(), so it applies only when the text left after stripping
            // is a single red envelope link, and then the whole builder is swapped for the notice.
            if (hongbaoMatcher.matches()) {
                builder = getSpannableString(isReply, Util.d("") + AppProfile.getContext().getString(R.string.service_game_link_util_send_out_gang_red_envelope) + Util.d(""), context, textColor);
                GameMessageMarkManager.getInstance().markSpecial(content);
            }
        }

        return builder;
    }
}
