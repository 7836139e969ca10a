/*
 * Turns raw game chat text with inline tag markup into a SpannableStringBuilder whose tags show as
 * short, clickable labels. tranSpecailTags cleans the text and runs a series of matchXxx methods
 * on it. Each matcher scans with a pattern from GamePatternUtil and returns PatternBean records
 * holding the start index, the raw matched text and the text to display. The records are sorted by
 * index and the message is rebuilt, with the text between tags cleaned and each tag replaced by
 * its display label carrying a GameUrlSpan or GameCheckSpan. The remaining helpers strip or reduce
 * markup strings for the matchers and other callers. The message id of the current call sits in a
 * static field and is passed to GameMessageMarkManager when at least one tag was rendered.
 */
package com.netease.gl.session.game.manager.xyq;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.UrlUtils;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.session.game.manager.GameMessageMarkManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameLinkUtil {
    /**
     * Written by each tranSpecailTags call with non-empty text and read later in the same call to
     * mark the message. It is one static value shared by all callers, and a call with empty text
     * leaves the previous id in place.
     */
    private static String sMessageId;

    /**
     * Returns an empty builder for null or empty text. isMyMessage adds the single-letter tag
     * matchers, underLine decides whether spans are attached at all and feeds each span's
     * setLight, and color goes to every span created.
     */
    public static SpannableStringBuilder tranSpecailTags(Context context, String messageId, String oTxt, boolean isMyMessage, boolean underLine, int color) {
        if (TextUtils.isEmpty(oTxt)) {
            return new SpannableStringBuilder("");
        }
        sMessageId = messageId;
        List<PatternBean> datas = new ArrayList<PatternBean>();
        // filterBeforeTag runs before replacer2n, and every matcher below gets this same txt, so
        // all bean indexes are offsets into it. They are not offsets into oTxt.
        String txt = replacer2n(filterBeforeTag(oTxt));
        SpannableStringBuilder ssb = new SpannableStringBuilder(txt);
        // Cleaning can leave txt empty, in which case the builder made from txt is returned with
        // no matching done.
        if (!TextUtils.isEmpty(txt)) {
            //对于他人的消息，只需要处理链接即可
            if (isMyMessage) {
                // The ten matchers in this block run only for the user's own messages. Every
                // matcher after the block runs for all messages.
                datas.addAll(matchTagford(txt));
                datas.addAll(matchTagfore(txt));
                datas.addAll(matchTagforf(txt));
                datas.addAll(matchTagform(txt));
                datas.addAll(matchTagforh(txt));
                datas.addAll(matchTagforg(txt));
                datas.addAll(matchTagfori(txt));
                datas.addAll(matchTagforM(txt));
                datas.addAll(matchTagforq(txt));
                datas.addAll(matchTagforj(txt));
            }
            //链接
            datas.addAll(matchUrlTag(txt));

            //询访问我
            datas.addAll(matchAskTag(txt));
            //客服
            datas.addAll(matchKeFuTag(txt));
            //点歌
            datas.addAll(matchMusicQueryTag(txt));
            //聊天链物品
            datas.addAll(matchItemTag(txt));
            //召唤
            datas.addAll(matchSummonTag(txt));
            //猫咪房间
            datas.addAll(matchCcRoomTag(txt));
            //分享询访
            datas.addAll(matchShareAskTag(txt));
            //CC
            datas.addAll(matchCcTag(txt));
            //绿印标签
            datas.addAll(matchSafetyTag(txt));
            //藏宝阁标签
            datas.addAll(matchCbgTag(txt));
            //百兽帖
            datas.addAll(matchBaishitieTag(txt));
            //组队标签
            datas.addAll(matchGroupApTpag(txt));
            //专区
            datas.addAll(matchZoneTag(txt));
            //风云榜
            datas.addAll(matchFengyunbangTag(txt));
            //法宝
            datas.addAll(matchFabaoTag(txt));

            // The only single-letter matcher that runs for every message, and the only one here
            // that passes an extra string to the PatternBean constructor.
            datas.addAll(matchTagforO(txt));

            //AT群聊
            datas.addAll(matchChatroomTag(txt));
            //eval函数标签
            datas.addAll(MessageUtil.matchEvalFuncTag(txt));
            //醇信会话标签
            datas.addAll(matchChunXinTag(txt));
            //画廊标签
            datas.addAll(matchGalleryTag(txt));
            // With no tags found, the whole text just goes through filterAfterTag and carries no
            // spans.
            if(!datas.isEmpty()){
                //按序升序排序
                Collections.sort(datas, new Comparator<PatternBean>() {
                    @Override
                    public int compare(PatternBean o1, PatternBean o2) {
                        // The matchers add only beans they have just created, so the list holds no
                        // null entries in practice.
                        if (o1 == null && o2 == null) {
                            return 0;
                        }
                        // Collections.sort is stable, so two beans with the same index keep the
                        // order in which their matchers were called above.
                        return Integer.valueOf(o1.index).compareTo(Integer.valueOf(o2.index));
                    }
                });

                // The rebuilt display text. Span offsets are measured in this builder, not in txt,
                // because tags shrink to their labels.
                StringBuilder cStr = new StringBuilder("");
                List<SpanBean> span = new ArrayList<SpanBean>();
                // Position in txt just after the previous tag, so the plain text between tags can
                // be copied.
                int lastMatchEnd = 0;
                boolean needMark = false;
                for (int i = 0, j = datas.size(); i < j; i++) {
                    final PatternBean data = datas.get(i);
                    // Plain text is copied only when there is a gap before this tag. For example,
                    // a first bean at index 4 copies txt[0,4) through filterAfterTag.
                    if(data.index>lastMatchEnd){
                        cStr.append(filterAfterTag(txt.substring(lastMatchEnd, data.index)));
                    }
                    // Moved forward before the empty-label check, so a tag whose label is empty
                    // still consumes its raw text and vanishes from the output. For example, index
                    // 4 with a 6-character match gives 10.
                    lastMatchEnd = data.index+data.matchStr.length();
                    final String matchStr = data.showStr;
                    // A tag with an empty display label gets no span and adds no text.
                    if (TextUtils.isEmpty(matchStr)) {
                        continue;
                    }
                    // buildTagAppend may wrap the label in a template, so the span covers the
                    // wrapped form.
                    String showMatchStr = buildTagAppend(context, matchStr, data.tag);
                    SpanBean bean = new SpanBean();
                    bean.title = showMatchStr;
                    bean.url = data.url;
                    // The span starts at the current length of the rebuilt text. With 4 characters
                    // already copied and a 6-character title, it covers [4,10).
                    bean.start = cStr.length();
                    bean.end = bean.start + showMatchStr.length();
                    // Titles whose url passes UrlUtils.verifyURL get a link span. All others get a
                    // GameCheckSpan, which is lit only when underLine is set and the title starts
                    // and ends with the two strings given by Util.d.
                    if (UrlUtils.verifyURL(bean.url)) {
                        GameUrlSpan urlSpan = new GameUrlSpan(context, bean.url, bean.title, color);
                        urlSpan.setLight(underLine);
                        bean.span = urlSpan;
                    } else {
                        GameCheckSpan checkSpan = new GameCheckSpan(context, bean.title, color);
                        boolean value = underLine&&showMatchStr.startsWith(com.netease.xcrash.Util.d(""))&&showMatchStr.endsWith(com.netease.xcrash.Util.d(""));
                        checkSpan.setLight(value);
                        bean.span = checkSpan;
                    }
                    span.add(bean);
                    cStr.append(bean.title);
                    // Set only after a span has been recorded, so marking happens only when at
                    // least one label was produced.
                    needMark = true;
                }
                if(needMark){
                    // Uses the id stored at the start of this call.
                    GameMessageMarkManager.getInstance().markSpecial(sMessageId);
                }
                // Copies the plain text after the last tag, cleaned the same way as the gaps.
                if(lastMatchEnd<txt.length()){
                    cStr.append(filterAfterTag(txt.substring(lastMatchEnd, txt.length())));
                }

                // If every tag had an empty label, this list is empty and ssb keeps the builder
                // made from txt, so cStr is not used.
                if (!span.isEmpty()) {
                    ssb = new SpannableStringBuilder(cStr.toString());
                    for (int i = 0, j = span.size(); i < j; i++) {
                        SpanBean temp = span.get(i);
                        // Without underLine the rebuilt text is returned with no spans at all.
                        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at a span's edges outside
                        // it.
                        if (underLine) {
                            ssb.setSpan(temp.span, temp.start, temp.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }else{
                ssb = new SpannableStringBuilder(filterAfterTag(txt));
            }
        }
        return ssb;
    }


    /**
     * 添加标签文字前缀后缀
     */
    public static String buildTagAppend(Context context, String txt, String tag) {
        // Null or empty text is returned unchanged.
        if (!TextUtils.isEmpty(txt)) {
            final boolean gais = txt.startsWith(com.netease.xcrash.Util.d(""));
            final boolean gaiss = txt.startsWith(com.netease.xcrash.Util.d(""));
            final boolean gaisss = txt.startsWith(com.netease.xcrash.Util.d(""));
            final boolean gaiszhong = txt.startsWith(com.netease.xcrash.Util.d(""));
            final boolean gaiszhonga = txt.endsWith(com.netease.xcrash.Util.d(""));
            final boolean gaisp = txt.startsWith(com.netease.xcrash.Util.d(""));
            final boolean gaispa = txt.endsWith(com.netease.xcrash.Util.d(""));
            // The label is left alone if any of three prefixes matches, or either
            // prefix-and-suffix pair matches on both ends. A pair needs both its start and end
            // check to hold.
            if (!gais && !gaiss && !gaisss && !(gaiszhong && gaiszhonga) && !(gaisp && gaispa)) {
                // A null tag is not equal to the string from Util.d, so a bean without a tag still
                // gets wrapped.
                if (!com.netease.xcrash.Util.d("").equals(tag)) {
                    // The label is the only argument to the format template.
                    txt = String.format(com.netease.xcrash.Util.d(""), txt);
                }
            }
        }
        return txt;
    }

    public static String replacer2n(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return txt;
        }
        // Both arguments go through String.replaceAll, so the first is read as a regex and the
        // second as a replacement string.
        return txt.replaceAll(com.netease.xcrash.Util.d(""), com.netease.xcrash.Util.d(""));
    }

    /**
     * 得到样式中间的数据
     */
    public static String filterKeyTag(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return txt;
        }
        // Removes every match of the key pattern, leaving the text that sat between the markup.
        return GamePatternUtil.getKeyPattern().matcher(txt).replaceAll("");
    }


    /**
     * 样式前半部
     */
    public static String filterBeforeTag(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return txt;
        }
        // Used on the whole message before any matching.
        return GamePatternUtil.getFilterBeforePattern().matcher(txt).replaceAll("");
    }

    /**
     * 样式后半部
     */
    public static String filterAfterTag(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return txt;
        }
        // Used on each stretch of plain text between tags and on the tail, not on the tags.
        return GamePatternUtil.getFilterAfterPattern().matcher(txt).replaceAll("");
    }

    /**
     * 过滤Violation_TAG字符串
     */
    public static String filterViolations(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return txt;
        }
        // The pattern list is built once, on the first call, and reused by every later call.
        if (GamePatternUtil.sViolationPatterns == null) {
            GamePatternUtil.sViolationPatterns = new ArrayList<Pattern>();
            // Each non-empty piece of Constants.VIOLATION_TAG, after splitting on the Util.d
            // string, is compiled as its own regex.
            String[] contents = Constants.VIOLATION_TAG.split(com.netease.xcrash.Util.d(""));
            if (contents != null && contents.length > 0) {
                for (String item : contents) {
                    if (!TextUtils.isEmpty(item)) {
                        GamePatternUtil.sViolationPatterns.add(Pattern.compile(item));
                    }
                }
            }
        }

        for (Pattern pattern : GamePatternUtil.sViolationPatterns) {
            // Patterns run in list order, each on the output of the previous one. The string
            // resource is used as a Matcher replacement, so a '$' or backslash in it is read as a
            // group reference or escape.
            txt = pattern.matcher(txt).replaceAll(AppProfile.getContext().getString(R.string.service_game_link_util__young_chivalrous__you_re_naughty_again_));
        }
        return txt;
    }

    /**
     * 去除系统消息标签
     */
    public static String filterNoEmotionTagForSystemMsg(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return txt;
        }
        // Removes every match of the no-emotion pattern from system message text.
        return GamePatternUtil.getNoEmotionPattern().matcher(txt).replaceAll("");
    }

    /**
     * 去掉一些不符合的字符
     */
    public static String replaceSomeChar(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return txt;
        }
        //15级以下额外过滤
        final int level = StringUtil.getIntValue(Sdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRoleNotNull().getLevel(), 0);
        // Applies only below level 15. For example, level 14 is filtered and level 15 is not.
        if (level < 15 && !TextUtils.isEmpty(txt)) {
            txt = txt.replaceAll(Constants.REPLACE_SOME_CHARACTER_FOR_LOW_15_LEVEL, com.netease.xcrash.Util.d(""));
        }
        // Re-checked because the replacement above can leave the string empty.
        if (!TextUtils.isEmpty(txt)) {
            // This removal applies at every level.
            txt = txt.replaceAll(com.netease.xcrash.Util.d(""), "");
        }
        return txt;
    }

    public static String findShowForMusicQuery(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return txt;
        }
        // Returns the first match of the music-query assert pattern, or the input unchanged when
        // nothing matches.
        Matcher matcher = GamePatternUtil.getShowMusicQueryAssertPattern().matcher(txt);
        if (matcher.find()) {
            return matcher.group();
        }
        return txt;
    }

    /**
     * 得到展示的标签字符串
     */
    public static String findShowTag(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return txt;
        }
        // Works in two stages. The first match of the show pattern is taken, then narrowed to the
        // first assert-pattern match inside it. If the first stage fails the input is returned
        // whole, and if only the second fails the first-stage match is returned.
        Matcher matcher = GamePatternUtil.getShowPattern().matcher(txt);
        if (matcher.find()) {
            txt = matcher.group();
            Matcher matcher2 = GamePatternUtil.getShowAssertPattern().matcher(txt);
            if (matcher2.find()) {
                txt = matcher2.group();
            }
        }
        return txt;
    }

    /**
     * Strips a "#<tag>(...)" prefix and returns what follows the first ')'. For example,
     * "#d(12)abc" with tag 'd' gives "abc". With tag 'e', or with no ')', the string comes back
     * unchanged.
     */
    public static String getTagShowStr(String tagStr, char tag) {
        if (TextUtils.isEmpty(tagStr)) {
            return tagStr;
        }
        char[] chars = tagStr.toCharArray();
        // Works as a flag built with bitwise AND, so a single wrong character among the first
        // three leaves it 0.
        int isValidTarget = 1;
        int hangingIndex = -1;
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];

            // Strings shorter than three characters check only the positions they have. "#d"
            // passes the check but returns unchanged because it has no ')'.
            if(i<=2){
                //前三个字符需依次为 '#'、tag、'('
                if((i==0&&ch=='#')||(i==1&&ch==tag)||(i==2&&ch=='(')){
                    isValidTarget &=1;
                }else{
                    isValidTarget &=0;
                }
            }

            // Only the first ')' counts, so later parentheses stay in the result. For example,
            // "#d(1)a(b)" gives "a(b)".
            if(hangingIndex==-1&&ch==')'){
                hangingIndex = i;
            }

        }
        // The text after the ')' can be empty, as with "#d(1)", which tranSpecailTags then drops
        // as an empty label.
        if (isValidTarget == 1 && hangingIndex != -1) {
            tagStr = tagStr.substring(hangingIndex + 1);
        }
        return tagStr;
    }


    public static List<PatternBean> matchTagforO(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        // Each match gives a bean with its start in content, the raw match, and the text after the
        // "#O(...)" prefix as its label.
        Matcher urlMatcher = GamePatternUtil.getTagOPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            PatternBean bean = new PatternBean(index, matchStr, getTagShowStr(matchStr, 'O'), com.netease.xcrash.Util.d(""));
            patternBeans.add(bean);
        }
        return patternBeans;
    }

    public static List<PatternBean> matchTagchatroom(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        // Scans the same pattern and builds the same labels as matchTagforO, but without the extra
        // constructor argument.
        Matcher urlMatcher = GamePatternUtil.getTagOPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            PatternBean bean = new PatternBean(index, matchStr, getTagShowStr(matchStr, 'O'));
            patternBeans.add(bean);
        }
        return patternBeans;
    }

    public static List<PatternBean> matchTagford(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        // The character passed to getTagShowStr must equal the letter the pattern matches.
        // Otherwise the prefix is not stripped and the full raw match becomes the label.
        Matcher urlMatcher = GamePatternUtil.getTagdPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            PatternBean bean = new PatternBean(index, matchStr, getTagShowStr(matchStr, 'd'));
            patternBeans.add(bean);
        }
        return patternBeans;
    }

    public static List<PatternBean> matchTagfore(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        // Same scheme for the 'e' pattern: label is the text after the "#e(...)" prefix.
        Matcher urlMatcher = GamePatternUtil.getTagePattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            PatternBean bean = new PatternBean(index, matchStr, getTagShowStr(matchStr, 'e'));
            patternBeans.add(bean);
        }
        return patternBeans;
    }

    public static List<PatternBean> matchTagforf(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        // Same scheme for the 'f' pattern.
        Matcher urlMatcher = GamePatternUtil.getTagfPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            PatternBean bean = new PatternBean(index, matchStr, getTagShowStr(matchStr, 'f'));
            patternBeans.add(bean);
        }
        return patternBeans;
    }

    public static List<PatternBean> matchTagform(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        // Same scheme for the 'm' pattern.
        Matcher urlMatcher = GamePatternUtil.getTagmPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            PatternBean bean = new PatternBean(index, matchStr, getTagShowStr(matchStr, 'm'));
            patternBeans.add(bean);
        }
        return patternBeans;
    }

    public static List<PatternBean> matchTagforh(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        // Same scheme for the 'h' pattern.
        Matcher urlMatcher = GamePatternUtil.getTaghPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            PatternBean bean = new PatternBean(index, matchStr, getTagShowStr(matchStr, 'h'));
            patternBeans.add(bean);
        }
        return patternBeans;
    }

    public static List<PatternBean> matchTagforg(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        // Same scheme for the 'g' pattern.
        Matcher urlMatcher = GamePatternUtil.getTaggPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            PatternBean bean = new PatternBean(index, matchStr, getTagShowStr(matchStr, 'g'));
            patternBeans.add(bean);
        }
        return patternBeans;
    }


    public static List<PatternBean> matchTagfori(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        // Same scheme for the 'i' pattern.
        Matcher urlMatcher = GamePatternUtil.getTagiPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            PatternBean bean = new PatternBean(index, matchStr, getTagShowStr(matchStr, 'i'));
            patternBeans.add(bean);
        }
        return patternBeans;
    }


    public static List<PatternBean> matchTagforM(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        // Same scheme for the upper-case 'M' pattern. Matching is case-sensitive, so 'm' and 'M'
        // are separate tags.
        Matcher urlMatcher = GamePatternUtil.getTagMPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            PatternBean bean = new PatternBean(index, matchStr, getTagShowStr(matchStr, 'M'));
            patternBeans.add(bean);
        }
        return patternBeans;
    }

    public static List<PatternBean> matchTagforq(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        // Same scheme for the 'q' pattern.
        Matcher urlMatcher = GamePatternUtil.getTagqPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            PatternBean bean = new PatternBean(index, matchStr, getTagShowStr(matchStr, 'q'));
            patternBeans.add(bean);
        }
        return patternBeans;
    }

    public static List<PatternBean> matchTagforj(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        // Same scheme for the 'j' pattern.
        Matcher urlMatcher = GamePatternUtil.getTagjPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            PatternBean bean = new PatternBean(index, matchStr, getTagShowStr(matchStr, 'j'));
            patternBeans.add(bean);
        }
        return patternBeans;
    }

    /**
     * URL
     */
    public static List<PatternBean> matchUrlTag(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        // A match whose inner assert pattern finds nothing produces no bean. Its raw text then
        // stays in the output as plain gap text.
        Matcher urlMatcher = GamePatternUtil.getUrlPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            Matcher matcher = GamePatternUtil.getUrlAssertPattern().matcher(matchStr);
            if (matcher.find()) {
                String temp = matcher.group();
                // The url starts as the assert match with key markup removed. The label is taken
                // from that same text by findShowTag.
                String url = filterKeyTag(temp);
                String mutilUrl = filterKeyTag(temp);
                String showStr = findShowTag(mutilUrl);
                PatternBean bean = new PatternBean(index, matchStr, showStr);
                if (showStr.equals(url)) {
                    bean.url = showStr;
                } else {
                    bean.url = url.replaceAll(Pattern.quote(showStr), "").replaceAll(com.netease.xcrash.Util.d(""), "").replaceAll(com.netease.xcrash.Util.d(""), "");
                }
                patternBeans.add(bean);
            }
        }
        return patternBeans;
    }

    /**
     * 猫咪询问我
     */
    public static List<PatternBean> matchAskTag(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        Matcher urlMatcher = GamePatternUtil.getAskPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            Matcher matcher = GamePatternUtil.getAskAssertPattern().matcher(matchStr);
            if (matcher.find()) {
                String temp = matcher.group();
                // The label is reduced with findShowTag, as for CC tags.
                String showStr = findShowTag(temp);
                PatternBean bean = new PatternBean(index, matchStr, showStr);
                patternBeans.add(bean);
            }
        }
        return patternBeans;
    }

    /**
     * 客服
     */
    public static List<PatternBean> matchKeFuTag(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        Matcher urlMatcher = GamePatternUtil.getKeFuPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            // The inner assert match is used as the label without further reduction.
            Matcher matcher = GamePatternUtil.getKeFuAssertPattern().matcher(matchStr);
            if (matcher.find()) {
                String temp = matcher.group();
                PatternBean bean = new PatternBean(index, matchStr, temp);
                patternBeans.add(bean);
            }
        }
        return patternBeans;
    }

    /**
     * 点歌
     */
    public static List<PatternBean> matchMusicQueryTag(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        Matcher urlMatcher = GamePatternUtil.getMusicQueryPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            // The label comes from findShowForMusicQuery, which falls back to the whole inner
            // match.
            Matcher matcher = GamePatternUtil.getMusicQueryAssertPattern().matcher(matchStr);
            if (matcher.find()) {
                String temp = matcher.group();
                String showStr = findShowForMusicQuery(temp);
                PatternBean bean = new PatternBean(index, matchStr, showStr);
                patternBeans.add(bean);
            }
        }
        return patternBeans;
    }

    /**
     * 聊天链物品
     */
    public static List<PatternBean> matchItemTag(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        Matcher urlMatcher = GamePatternUtil.getItemPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            Matcher matcher = GamePatternUtil.getItemAssertPattern().matcher(matchStr);
            if (matcher.find()) {
                String temp = matcher.group();
                // String.split treats its argument as a regex and drops trailing empty strings.
                // With 3 or 4 parts the third part becomes the label, and any other count keeps
                // the whole inner match.
                String[] split = temp.split(com.netease.xcrash.Util.d(""));
                if(split.length==3||split.length==4){
                    temp = split[2];
                }
                PatternBean bean = new PatternBean(index, matchStr, temp);
                patternBeans.add(bean);
            }
        }
        return patternBeans;
    }

    /**
     * 召唤
     */
    public static List<PatternBean> matchSummonTag(String content){
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        Matcher urlMatcher = GamePatternUtil.getSummonPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            Matcher matcher = GamePatternUtil.getSummonAssertPattern().matcher(matchStr);
            if (matcher.find()) {
                String temp = matcher.group();
                // With 2 parts the label is the last part, and with 3 parts it is the middle one.
                String[] split = temp.split(com.netease.xcrash.Util.d(""));
                if(split.length==2||split.length==3){
                    temp = split[1];
                }
                PatternBean bean = new PatternBean(index, matchStr, temp);
                patternBeans.add(bean);
            }
        }
        return patternBeans;
    }

    /**
     * 猫咪房间
     */
    public static List<PatternBean> matchCcRoomTag(String content){
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        Matcher urlMatcher = GamePatternUtil.getCcRoomPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            Matcher matcher = GamePatternUtil.getCcRoomAssertPattern().matcher(matchStr);
            if (matcher.find()) {
                String temp = matcher.group();
                // Only an exact two-part split takes the second part as the label.
                String[] split = temp.split(com.netease.xcrash.Util.d(""));
                if(split.length==2){
                    temp = split[1];
                }
                PatternBean bean = new PatternBean(index, matchStr, temp);
                patternBeans.add(bean);
            }
        }
        return patternBeans;
    }

    /**
     * 分享询访
     */
    public static List<PatternBean> matchShareAskTag(String content){
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        Matcher urlMatcher = GamePatternUtil.getShareAskPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            // The inner assert match is the label as it stands.
            Matcher matcher = GamePatternUtil.getShareAskAssertPattern().matcher(matchStr);
            if (matcher.find()) {
                String temp = matcher.group();
                PatternBean bean = new PatternBean(index, matchStr, temp);
                patternBeans.add(bean);
            }
        }
        return patternBeans;
    }

    /**
     * CC标签
     */
    public static List<PatternBean> matchCcTag(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        Matcher urlMatcher = GamePatternUtil.getCcPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            // The label is narrowed by findShowTag.
            Matcher matcher = GamePatternUtil.getCcAssertPattern().matcher(matchStr);
            if (matcher.find()) {
                String temp = matcher.group();
                String showStr = findShowTag(temp);
                PatternBean bean = new PatternBean(index, matchStr, showStr);
                patternBeans.add(bean);
            }
        }
        return patternBeans;
    }

    /**
     * 藏宝阁标签
     */
    public static List<PatternBean> matchCbgTag(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        Matcher urlMatcher = GamePatternUtil.getCbgPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            Matcher matcher = GamePatternUtil.getCbgAssertPattern().matcher(matchStr);
            if (matcher.find()) {
                String temp = matcher.group();
                // Exactly two parts gives the second as the label, otherwise the whole inner
                // match.
                String[] split = temp.split(com.netease.xcrash.Util.d(""));
                if(split.length==2){
                    temp = split[1];
                }
                PatternBean bean = new PatternBean(index, matchStr, temp);
                patternBeans.add(bean);
            }
        }
        return patternBeans;
    }

    /**
     * 百兽帖
     */
    public static List<PatternBean> matchBaishitieTag(String content){
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        Matcher urlMatcher = GamePatternUtil.getBaishitiePattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            Matcher matcher = GamePatternUtil.getBaishitieAssertPattern().matcher(matchStr);
            if (matcher.find()) {
                String temp = matcher.group();
                // Same two-part rule as the Cbg tag.
                String[] split = temp.split(com.netease.xcrash.Util.d(""));
                if(split.length==2){
                    temp = split[1];
                }
                PatternBean bean = new PatternBean(index, matchStr, temp);
                patternBeans.add(bean);
            }
        }
        return patternBeans;
    }

    /**
     * 绿印标签
     */
    public static List<PatternBean> matchSafetyTag(String content){
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        Matcher urlMatcher = GamePatternUtil.getSafetyPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            // The inner assert match is the label with no splitting.
            Matcher matcher = GamePatternUtil.getSafetyAssertPattern().matcher(matchStr);
            if (matcher.find()) {
                String temp = matcher.group();
                PatternBean bean = new PatternBean(index, matchStr, temp);
                patternBeans.add(bean);
            }
        }
        return patternBeans;
    }

    /**
     * 组队标签
     */
    public static List<PatternBean> matchGroupApTpag(String content){
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        Matcher urlMatcher = GamePatternUtil.getGroupAppPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            Matcher matcher = GamePatternUtil.getGroupAppAssertPattern().matcher(matchStr);
            if (matcher.find()) {
                String temp = matcher.group();
                // split returns an empty array when the text is made only of separators, so the
                // length check keeps index 0 in range. Otherwise the first part is the label.
                String[] split = temp.split(com.netease.xcrash.Util.d(""));
                if(split.length>0){
                    temp = split[0];
                }
                PatternBean bean = new PatternBean(index, matchStr, temp);
                patternBeans.add(bean);
            }
        }
        return patternBeans;
    }

    /**
     * 专区
     */
    public static List<PatternBean> matchZoneTag(String content){
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        Matcher urlMatcher = GamePatternUtil.getZonePattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            Matcher matcher = GamePatternUtil.getZoneAssertPattern().matcher(matchStr);
            if (matcher.find()) {
                String temp = matcher.group();
                // A 2-part split takes part 2 and a 4-part split takes part 4, so both cases use
                // the last part. Other counts keep the whole match.
                String[] split = temp.split(com.netease.xcrash.Util.d(""));
                if(split.length==2){
                    temp = split[1];
                }else if(split.length==4){
                    temp = split[3];
                }
                PatternBean bean = new PatternBean(index, matchStr, temp);
                patternBeans.add(bean);
            }
        }
        return patternBeans;
    }

    /**
     * 风云榜
     */
    public static List<PatternBean> matchFengyunbangTag(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        Matcher urlMatcher = GamePatternUtil.getFengyunbangPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            Matcher matcher = GamePatternUtil.getFengyunbangAssertPattern().matcher(matchStr);
            if (matcher.find()) {
                String temp = matcher.group();
                // Exactly two parts gives the second as the label.
                String[] split = temp.split(com.netease.xcrash.Util.d(""));
                if(split.length==2){
                    temp = split[1];
                }
                PatternBean bean = new PatternBean(index, matchStr, temp);
                patternBeans.add(bean);
            }

        }
        return patternBeans;
    }

    /**
     * 法宝
     */
    public static List<PatternBean> matchFabaoTag(String content) {
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        Matcher urlMatcher = GamePatternUtil.getFabaoPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            Matcher matcher = GamePatternUtil.getFabaoAssertPattern().matcher(matchStr);
            if (matcher.find()) {
                String temp = matcher.group();
                // Only a three-part split is reduced, to its third part.
                String[] split = temp.split(com.netease.xcrash.Util.d(""));
                if(split.length==3){
                    temp = split[2];
                }
                PatternBean bean = new PatternBean(index, matchStr, temp);
                patternBeans.add(bean);
            }
        }
        return patternBeans;
    }

    /**
     * AT群聊匹配
     */
    public static List<PatternBean> matchChatroomTag(String content){
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        // A matched @-chat-room tag with a two-part inner text shows its second part.
        Matcher urlMatcher = GamePatternUtil.getChatroomPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            Matcher matcher = GamePatternUtil.getChatroomAssertPattern().matcher(matchStr);
            if (matcher.find()) {
                String temp = matcher.group();
                String[] split = temp.split(com.netease.xcrash.Util.d(""));
                if(split.length==2){
                    temp = split[1];
                }
                PatternBean bean = new PatternBean(index, matchStr, temp);
                patternBeans.add(bean);
            }
        }
        return patternBeans;
    }
    
    /**
     * 醇信会话
     */
    public static List<PatternBean> matchChunXinTag(String content){
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        Matcher urlMatcher = GamePatternUtil.getChunXinPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            Matcher matcher = GamePatternUtil.getChunXinAssertPattern().matcher(matchStr);
            if (matcher.find()) {
                String temp = matcher.group();
                // Exactly two parts gives the second as the label, otherwise the whole inner
                // match.
                String[] split = temp.split(com.netease.xcrash.Util.d(""));
                if(split.length==2){
                    temp = split[1];
                }
                PatternBean bean = new PatternBean(index, matchStr, temp);
                patternBeans.add(bean);
            }
        }
        return patternBeans;
    }

    /**
     * 画廊
     */
    public static List<PatternBean> matchGalleryTag(String content){
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        Matcher urlMatcher = GamePatternUtil.getGalleryPattern().matcher(content);
        while (urlMatcher.find()) {
            String matchStr = urlMatcher.group();
            int index = urlMatcher.start();
            Matcher matcher = GamePatternUtil.getGalleryAssertPattern().matcher(matchStr);
            if (matcher.find()) {
                String temp = matcher.group();
                // Only a four-part split is reduced, to its last part. Any other count leaves the
                // whole inner match as the label.
                String[] split = temp.split(com.netease.xcrash.Util.d(""));
                if(split.length==4){
                    temp = split[3];
                }
                PatternBean bean = new PatternBean(index, matchStr, temp);
                patternBeans.add(bean);
            }
        }
        return patternBeans;
    }
}
