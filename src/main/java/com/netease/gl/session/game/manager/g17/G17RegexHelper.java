/*
 * Turns a chat message's text into styled text by running it through an ordered list of regex
 * rules that replace game markup with hint text, plain content or nothing. Each rule returns a new
 * builder that becomes the input of the next rule, so later rules see earlier replacements. Every
 * match marks the message as special through GameMessageMarkManager. Replacements can carry a
 * click span that only shows a toast; if any replacement leaves the unsupported hint in the text,
 * the whole message collapses to that hint.
 */
package com.netease.gl.session.game.manager.g17;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.session.game.manager.GameMessageMarkManager;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class G17RegexHelper {
    /**
     * Shared rule list, built on the first call to start and reused afterwards; its insertion
     * order is the order in which the rules run.
     */
    private static List<G17PatternInstance> sList;


    /**
     * When native_ is false, replacements are plain text with no click span; isSend is passed
     * through to every rule but none shown here reads it.
     */
    public static SpannableStringBuilder start(Context context, String content, String messageId, boolean native_, boolean isSend, int linkColor) {

        if (sList == null) {
            sList = new ArrayList<>();
            // A team match becomes a fixed invitation hint, so the matched text itself is dropped.
            sList.add(new G17PatternInstance(G17Regex.Team) {
                @Override
                public SpannableStringBuilder getReplaceString(Context context, String content, boolean native_, boolean isSend, int linkColor) {
                    return getClickString(context, AppProfile.getContext().getString(R.string.service_g17_regex_helper_received_group_invitation__please_go_to_game_to_see), native_, linkColor);
                }
            });

            sList.add(new G17PatternInstance(G17Regex.Title) {
                @Override
                public SpannableStringBuilder getReplaceString(Context context, String content, boolean native_, boolean isSend, int linkColor) {
                    // Puts the captured content between two Util.d values before making it
                    // clickable.
                    return getClickString(context, Util.d("") + content + Util.d(""), native_, linkColor);
                }
            });

            sList.add(new G17PatternInstance(G17Regex.Dress) {
                @Override
                public SpannableStringBuilder getReplaceString(Context context, String content, boolean native_, boolean isSend, int linkColor) {
                    return getClickString(context, Util.d("") + content + Util.d(""), native_, linkColor);
                }
            });

            sList.add(new G17PatternInstance(G17Regex.Live) {
                @Override
                public SpannableStringBuilder getReplaceString(Context context, String content, boolean native_, boolean isSend, int linkColor) {
                    // Keeps the captured content unchanged, only making it clickable.
                    return getClickString(context, content, native_, linkColor);
                }
            });

            sList.add(new G17PatternInstance(G17Regex.Zone) {
                @Override
                public SpannableStringBuilder getReplaceString(Context context, String content, boolean native_, boolean isSend, int linkColor) {
                    return getClickString(context, content, native_, linkColor);
                }
            });

            sList.add(new G17PatternInstance(G17Regex.Color) {
                @Override
                public SpannableStringBuilder getReplaceString(Context context, String content, boolean native_, boolean isSend, int linkColor) {
                    // Color and Character matches are removed from the message by replacing them
                    // with empty text.
                    return new SpannableStringBuilder("");
                }
            });

            sList.add(new G17PatternInstance(G17Regex.UnSupport) {
                @Override
                public SpannableStringBuilder getReplaceString(Context context, String content, boolean native_, boolean isSend, int linkColor) {
                    // Its hint text is what the check after the loop looks for to replace the
                    // entire message.
                    return getClickString(context, AppProfile.getContext().getString(R.string.service_g17_regex_helper_receive_special_message_about_game__please_go_to_game_to_check_it_out_), native_, linkColor);
                }
            });

            sList.add(new G17PatternInstance(G17Regex.Character) {
                @Override
                public SpannableStringBuilder getReplaceString(Context context, String content, boolean native_, boolean isSend, int linkColor) {
                    return new SpannableStringBuilder("");
                }
            });
        }


        SpannableStringBuilder spanString = new SpannableStringBuilder(content);
        // Each rule gets the previous rule's output, so a rule that deletes text can stop a later
        // rule from matching it.
        for (int index = 0; index < sList.size(); index++) {
            spanString = sList.get(index).start(context, spanString, messageId, native_, isSend, linkColor);
        }

        // Any unsupported part turns the whole message into the single "go to game" hint
        if (spanString != null && spanString.toString().contains(AppProfile.getContext().getString(R.string.service_g17_regex_helper_receive_special_message_about_game__please_go_to_game_to_check_it_out_))) {
            spanString = getClickString(context, AppProfile.getContext().getString(R.string.service_g17_regex_helper_receive_special_message_about_game__please_go_to_game_to_check_it_out_), native_, linkColor);
        }


        return spanString;
    }


    /**
     * The span covers the whole content with inclusive ends, so text inserted at its edges is
     * still clickable.
     */
    private static SpannableStringBuilder getClickString(Context context, String content, boolean native_, int linkColor) {
        SpannableStringBuilder spanString = new SpannableStringBuilder(content);
        if (native_) {
            spanString.setSpan(new G17ClickSpan(context, linkColor), 0, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spanString;
    }

    /**
     * Styles a replacement as a link in the given color with no underline; a tap only records the
     * click and shows a "not supported" toast.
     */
    public static class G17ClickSpan extends ClickableSpan {
        private Context mContext;
        private int linkColor;

        public G17ClickSpan(Context context, int linkColor) {
            mContext = context;
            this.linkColor = linkColor;
        }

        @Override
        public void onClick(View v) {
            ViewClickTracker.trackClick(v);
            ToastUtil.showToast(v.getContext(), AppProfile.getContext().getString(R.string.service_g17_regex_helper_viewing_is_not_supported_at_this_time));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Binds one G17Regex to the replacement that its anonymous subclass provides through
     * getReplaceString.
     */
    public static abstract class G17PatternInstance implements G17Pattern {
        private Pattern mPattern;
        private Pattern mAssertPattern;
        private G17Regex mG17Regex;


        public G17PatternInstance(G17Regex g17Regex) {
            mG17Regex = g17Regex;
        }

        public SpannableStringBuilder start(Context context, SpannableStringBuilder string, String messageId, boolean native_, boolean isSend, int linkColor) {
            // Both patterns are compiled once per instance and reused, since the instances live in
            // the shared list.
            if (mPattern == null) {
                mPattern = Pattern.compile(mG17Regex.regex);
            }

            // With no assertRegex, the whole match is replaced; with one, only the text after the
            // assert prefix is used.
            if (mAssertPattern == null && !TextUtils.isEmpty(mG17Regex.assertRegex)) {
                mAssertPattern = Pattern.compile(mG17Regex.assertRegex);
            }

            // The matcher scans a snapshot of the text, so it keeps finding matches while the
            // builder below is being changed.
            Matcher matcher = mPattern.matcher(string.toString());

            SpannableStringBuilder spanString = string;

            while (matcher.find()) {

                // Called once per match, so a message with three matches marks the same id three
                // times.
                GameMessageMarkManager.getInstance().markSpecial(messageId);

                if (mAssertPattern == null) {
                    String s = matcher.group();
                    // The match is found again by text instead of matcher.start() because earlier
                    // replacements in this loop shift positions; indexOf returns the first
                    // occurrence.
                    int start = spanString.toString().indexOf(s);
                    int end = start + s.length();
                    spanString = spanString.replace(start, end, getReplaceString(context, matcher.group(), native_, isSend, linkColor));

                } else {
                    String s = matcher.group();
                    int start = spanString.toString().indexOf(s);

                    // The text between the assert prefix and the suffix is what gets replaced
                    Matcher assertMatcher = mAssertPattern.matcher(s);
                    while (assertMatcher.find()) {
                        // Example: a 20-character match whose assert match ends at 6, with a
                        // 2-character suffix, gives s.substring(6, 18), from which every Util.d
                        // value is then removed.
                        String inner = s.substring(assertMatcher.end(), s.length() - mG17Regex.suffix.length())
                                .replaceAll(Util.d(""), "");
                        SpannableStringBuilder b = getReplaceString(context, inner, native_, isSend, linkColor);
                        // The whole match, prefix and suffix included, is replaced by the rule's
                        // output for the inner text.
                        spanString = spanString.replace(start, start + s.length(), b);
                    }
                }
            }

            // Returns the same builder it received when nothing matched.
            return spanString;
        }
    }
}
