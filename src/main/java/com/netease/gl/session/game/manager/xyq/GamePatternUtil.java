/*
 * Supplies compiled regular expressions through static getters that take no arguments, each
 * creating its Pattern lazily and keeping it in a private static field. Every getter first passes
 * the shared changeQuickRedirect to PatchProxy.proxy. If the proxy reports isSupported, the
 * proxy's result is returned and the cache field is neither read nor written. Otherwise the getter
 * compiles the string returned by Util.d on its first call, stores it, and returns that same
 * instance afterwards. No getter calls another or reads another's field, so they can be called in
 * any order.
 */
package com.netease.gl.session.game.manager.xyq;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Holds only static state, so no instance is needed. Each cache field keeps its Pattern for as
 * long as the class stays loaded.
 */
public class GamePatternUtil {
    /**
     * Nothing in this class assigns this field. Each getter hands it to PatchProxy.proxy, and the
     * isSupported flag that comes back decides whether the getter's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cache for getFilterAfterPattern. It is null until that getter first runs without a redirect,
     * and nothing here sets it back to null.
     */
    private static Pattern sFilterAfterPattern;
    private static Pattern sFilterBeforePattern;
    private static Pattern sAskAssertPattern;
    private static Pattern sAskPattern;
    /**
     * Filled by getFabaoAssertPattern even though the spellings differ. A rename has to change
     * that getter's three references to this field together.
     */
    private static Pattern sFabalAssertPattern;
    private static Pattern sFabaoPattern;
    private static Pattern sFengyunbangAssertPattern;
    private static Pattern sFengyunbangPattern;
    private static Pattern sGroupAppAssertPattern;
    private static Pattern sGroupAppPattern;
    private static Pattern sChatroomAssertPattern;
    private static Pattern sChatroomPattern;
    private static Pattern sCcAssertPattern;
    private static Pattern sCcPattern;
    private static Pattern sCbgAssertPattern;
    private static Pattern sCbgPattern;
    private static Pattern sBaishitieAssertPattern;
    private static Pattern sBaishitiePattern;
    private static Pattern sZoneAssertPattern;
    private static Pattern sZonePattern;
    private static Pattern sCcRoomAssertPattern;
    private static Pattern sCcRoomPattern;
    private static Pattern sChunXinPattern;
    private static Pattern sChunXinAssertPattern;
    private static Pattern sGalleryPattern;
    private static Pattern sGalleryAssertPattern;
    /**
     * The Tag fields are each cached by the getter ending in the same letter, matched by case:
     * sTagMPattern by getTagMPattern and sTagmPattern by getTagmPattern. None of them has an
     * assert partner.
     */
    private static Pattern sTaggPattern;
    private static Pattern sTaghPattern;
    private static Pattern sTagiPattern;
    private static Pattern sTagjPattern;
    private static Pattern sTagqPattern;
    private static Pattern sTagMPattern;
    private static Pattern sTagOPattern;
    private static Pattern sShowPattern;
    private static Pattern sShowAssertPattern;
    /**
     * Cached by getShowMusicQueryAssertPattern, not by a getter spelled like the field.
     */
    private static Pattern sShowAssertForMusicQuertPattern;
    private static Pattern sUrlAssertPattern;
    private static Pattern sUrlPattern;
    private static Pattern sSummonAssertPattern;
    private static Pattern sSummonPattern;
    private static Pattern sItemAssertPattern;
    private static Pattern sItemPattern;
    private static Pattern sMusicQueryAssertPattern;
    private static Pattern sMusicQueryPattern;
    /**
     * This field and skeFuAssertPattern belong to getKeFuPattern and getKeFuAssertPattern, with
     * the lower-case k kept as it is.
     */
    private static Pattern skeFuAssertPattern;
    private static Pattern skeFuPattern;
    private static Pattern sTagdPattern;
    private static Pattern sTagePattern;
    private static Pattern sTagfPattern;
    private static Pattern sDongTaiAssertPattern;

    private static Pattern sDongTaiPattern;

    private static Pattern sTagmPattern;

    private static Pattern sDongTai2AssertPattern;

    private static Pattern sDongTai2Pattern;

    private static Pattern sSafetyAssertPattern;
    /**
     * Filled by getNoEmotionPattern, which is the only place it is read or written.
     */
    private static Pattern sFilterNoEmotionPattern;
    private static Pattern sKeyPattern;
    private static Pattern sShareAskPattern;
    private static Pattern sShareAskAssertPattern;
    public static List<Pattern> sViolationPatterns;
    private static Pattern sSafetyPattern;


    /**
     * Trace with no redirect: on the first call proxy.isSupported is false and the field is null,
     * so the getter compiles the pattern, stores it and returns it. A second call finds the field
     * set and returns that same instance without compiling again.
     */
    public static Pattern getFilterAfterPattern() {
        // The arguments describe the call to the proxy: no argument values, a null receiver
        // because the method is static, the static flag true, this getter's own integer, no
        // parameter types, and Pattern as the return type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130053, new Class[0], Pattern.class);
        // This local has the same name as the static field, so the field below is reached as
        // GamePatternUtil.sFilterAfterPattern. Writing the bare name there would only set the
        // local, and the cache would never fill.
        Pattern sFilterAfterPattern;
        if (proxy.isSupported) {
            // The redirected value is cast without a check. A result that is not a Pattern would
            // throw ClassCastException here, and a null result would go straight to the caller.
            sFilterAfterPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sFilterAfterPattern == null) {
                GamePatternUtil.sFilterAfterPattern = Pattern.compile(Util.d(""));
            }
            sFilterAfterPattern = GamePatternUtil.sFilterAfterPattern;
        }
        return sFilterAfterPattern;
    }

    /**
     * This getter passes 130052, one below the filter-after getter's 130053. The number differs
     * from every other getter's, so a new getter should be given one that is not yet used.
     */
    public static Pattern getFilterBeforePattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130052, new Class[0], Pattern.class);
        Pattern sFilterBeforePattern;
        if (proxy.isSupported) {
            sFilterBeforePattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sFilterBeforePattern == null) {
                // If Pattern.compile throws PatternSyntaxException, the assignment never happens
                // and the field stays null. The exception reaches the caller, and the next call
                // tries to compile again.
                GamePatternUtil.sFilterBeforePattern = Pattern.compile(Util.d(""));
            }
            sFilterBeforePattern = GamePatternUtil.sFilterBeforePattern;
        }
        return sFilterBeforePattern;
    }

    /**
     * The ask getter (130060) and its assert partner (130061) cache into separate fields, so
     * filling one never fills the other.
     */
    public static Pattern getAskPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130060, new Class[0], Pattern.class);
        Pattern sAskPattern;
        if (proxy.isSupported) {
            sAskPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sAskPattern == null) {
                // Pattern.compile with a single argument uses no flags. Matching is therefore
                // case-sensitive, and ^ and $ match only at the ends of the input unless the
                // expression sets inline flags itself.
                GamePatternUtil.sAskPattern = Pattern.compile(Util.d(""));
            }
            sAskPattern = GamePatternUtil.sAskPattern;
        }
        return sAskPattern;
    }

    /**
     * It takes no arguments, so every caller gets the same cached instance once the field is
     * filled.
     */
    public static Pattern getAskAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130061, new Class[0], Pattern.class);
        Pattern sAskAssertPattern;
        if (proxy.isSupported) {
            // A redirected result skips the cache completely and leaves sAskAssertPattern as it
            // was. Once PatchProxy stops supporting the call, the earlier cached instance is
            // returned again, or a fresh compile if none was stored.
            sAskAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sAskAssertPattern == null) {
                GamePatternUtil.sAskAssertPattern = Pattern.compile(Util.d(""));
            }
            sAskAssertPattern = GamePatternUtil.sAskAssertPattern;
        }
        return sAskAssertPattern;
    }

    /**
     * The zone pair uses 130084 and 130085, which fall after the group-app pair (130082, 130083)
     * and before the chatroom pair (130086) in numbering, although it is declared earlier. The
     * order of declaration and the numbers are independent.
     */
    public static Pattern getZonePattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130084, new Class[0], Pattern.class);
        Pattern sZonePattern;
        if (proxy.isSupported) {
            sZonePattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sZonePattern == null) {
                // A Pattern is immutable, so the one stored here can be handed to any number of
                // callers, each creating its own Matcher to run a match.
                GamePatternUtil.sZonePattern = Pattern.compile(Util.d(""));
            }
            sZonePattern = GamePatternUtil.sZonePattern;
        }
        return sZonePattern;
    }

    /**
     * The null test is the only guard, so once this field is set it is never compiled again while
     * the class stays loaded.
     */
    public static Pattern getZoneAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130085, new Class[0], Pattern.class);
        Pattern sZoneAssertPattern;
        if (proxy.isSupported) {
            sZoneAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sZoneAssertPattern == null) {
                GamePatternUtil.sZoneAssertPattern = Pattern.compile(Util.d(""));
            }
            sZoneAssertPattern = GamePatternUtil.sZoneAssertPattern;
        }
        return sZoneAssertPattern;
    }

    /**
     * The URL getter uses 130058 and its assert partner uses 130059, the same plain-then-assert
     * step of one that most pairs here follow.
     */
    public static Pattern getUrlPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130058, new Class[0], Pattern.class);
        Pattern sUrlPattern;
        if (proxy.isSupported) {
            sUrlPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sUrlPattern == null) {
                // Util.d is called only on this compile path, so whatever it costs is paid once
                // per field rather than on every call.
                GamePatternUtil.sUrlPattern = Pattern.compile(Util.d(""));
            }
            sUrlPattern = GamePatternUtil.sUrlPattern;
        }
        return sUrlPattern;
    }

    /**
     * The assert getter returns an object distinct from getUrlPattern's, even if both source
     * strings are equal, because each field is compiled on its own.
     */
    public static Pattern getUrlAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130059, new Class[0], Pattern.class);
        Pattern sUrlAssertPattern;
        // PatchProxy.proxy runs on every call, even after the cache is filled. Each call therefore
        // costs one proxy lookup and two new empty arrays.
        if (proxy.isSupported) {
            sUrlAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sUrlAssertPattern == null) {
                GamePatternUtil.sUrlAssertPattern = Pattern.compile(Util.d(""));
            }
            sUrlAssertPattern = GamePatternUtil.sUrlAssertPattern;
        }
        return sUrlAssertPattern;
    }


    /**
     * The item pair, 130066 and 130067, follows the music-query pair (130064, 130065) in
     * numbering.
     */
    public static Pattern getItemPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130066, new Class[0], Pattern.class);
        Pattern sItemPattern;
        if (proxy.isSupported) {
            sItemPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sItemPattern == null) {
                // If the string from Util.d were null, Pattern.compile would throw
                // NullPointerException, leaving the field null for the next attempt.
                GamePatternUtil.sItemPattern = Pattern.compile(Util.d(""));
            }
            sItemPattern = GamePatternUtil.sItemPattern;
        }
        return sItemPattern;
    }

    /**
     * The caller cannot tell whether the returned Pattern came through the proxy or from
     * sItemAssertPattern, because both paths end in the same return.
     */
    public static Pattern getItemAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130067, new Class[0], Pattern.class);
        Pattern sItemAssertPattern;
        if (proxy.isSupported) {
            sItemAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sItemAssertPattern == null) {
                GamePatternUtil.sItemAssertPattern = Pattern.compile(Util.d(""));
            }
            sItemAssertPattern = GamePatternUtil.sItemAssertPattern;
        }
        return sItemAssertPattern;
    }

    /**
     * The summon getter passes 130068. The redirect decision is made per call, so one call may be
     * redirected and the next served from the cache.
     */
    public static Pattern getSummonPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130068, new Class[0], Pattern.class);
        Pattern sSummonPattern;
        if (proxy.isSupported) {
            sSummonPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sSummonPattern == null) {
                // The compiled result is stored before it is returned, so the first caller and
                // later callers receive the same object.
                GamePatternUtil.sSummonPattern = Pattern.compile(Util.d(""));
            }
            sSummonPattern = GamePatternUtil.sSummonPattern;
        }
        return sSummonPattern;
    }

    /**
     * The assert partner uses 130069. Apart from that number and its field, its body matches
     * getSummonPattern line for line.
     */
    public static Pattern getSummonAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130069, new Class[0], Pattern.class);
        Pattern sSummonAssertPattern;
        if (proxy.isSupported) {
            sSummonAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sSummonAssertPattern == null) {
                GamePatternUtil.sSummonAssertPattern = Pattern.compile(Util.d(""));
            }
            sSummonAssertPattern = GamePatternUtil.sSummonAssertPattern;
        }
        return sSummonAssertPattern;
    }

    /**
     * The CC-room pair, 130070 and 130071, keeps its own fields, separate from the plain CC pair's
     * sCcPattern and sCcAssertPattern.
     */
    public static Pattern getCcRoomPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130070, new Class[0], Pattern.class);
        Pattern sCcRoomPattern;
        if (proxy.isSupported) {
            sCcRoomPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sCcRoomPattern == null) {
                // The constructed field is the only write to sCcRoomPattern, so its value changes
                // at most once from null to a Pattern.
                GamePatternUtil.sCcRoomPattern = Pattern.compile(Util.d(""));
            }
            sCcRoomPattern = GamePatternUtil.sCcRoomPattern;
        }
        return sCcRoomPattern;
    }

    /**
     * This getter reads and writes only sCcRoomAssertPattern; changing it cannot affect any other
     * getter's cached value.
     */
    public static Pattern getCcRoomAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130071, new Class[0], Pattern.class);
        Pattern sCcRoomAssertPattern;
        if (proxy.isSupported) {
            sCcRoomAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sCcRoomAssertPattern == null) {
                GamePatternUtil.sCcRoomAssertPattern = Pattern.compile(Util.d(""));
            }
            sCcRoomAssertPattern = GamePatternUtil.sCcRoomAssertPattern;
        }
        return sCcRoomAssertPattern;
    }

    /**
     * The share-ask pair uses 130072 and 130073, separate from the ask pair's 130060 and 130061,
     * and caches into different fields.
     */
    public static Pattern getShareAskPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130072, new Class[0], Pattern.class);
        Pattern sShareAskPattern;
        if (proxy.isSupported) {
            sShareAskPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sShareAskPattern == null) {
                // The compile step runs only when the proxy declines and the field is still null,
                // which happens once unless the compile throws.
                GamePatternUtil.sShareAskPattern = Pattern.compile(Util.d(""));
            }
            sShareAskPattern = GamePatternUtil.sShareAskPattern;
        }
        return sShareAskPattern;
    }

    /**
     * The expression is compiled independently of getShareAskPattern's; calling one getter never
     * compiles the other's pattern.
     */
    public static Pattern getShareAskAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130073, new Class[0], Pattern.class);
        Pattern sShareAskAssertPattern;
        if (proxy.isSupported) {
            sShareAskAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sShareAskAssertPattern == null) {
                GamePatternUtil.sShareAskAssertPattern = Pattern.compile(Util.d(""));
            }
            sShareAskAssertPattern = GamePatternUtil.sShareAskAssertPattern;
        }
        return sShareAskAssertPattern;
    }

    /**
     * The CC getter passes 130074. Its numbers sit between those of the share-ask pair and the
     * safety pair.
     */
    public static Pattern getCcPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130074, new Class[0], Pattern.class);
        Pattern sCcPattern;
        if (proxy.isSupported) {
            sCcPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sCcPattern == null) {
                // Nothing in the class resets this field, so after the first compile the only way
                // to get a different Pattern is a redirect through PatchProxy.
                GamePatternUtil.sCcPattern = Pattern.compile(Util.d(""));
            }
            sCcPattern = GamePatternUtil.sCcPattern;
        }
        return sCcPattern;
    }

    /**
     * The assert partner passes 130075 and otherwise repeats the CC getter's steps on
     * sCcAssertPattern.
     */
    public static Pattern getCcAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130075, new Class[0], Pattern.class);
        Pattern sCcAssertPattern;
        if (proxy.isSupported) {
            sCcAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sCcAssertPattern == null) {
                GamePatternUtil.sCcAssertPattern = Pattern.compile(Util.d(""));
            }
            sCcAssertPattern = GamePatternUtil.sCcAssertPattern;
        }
        return sCcAssertPattern;
    }

    /**
     * The safety getter passes 130076 and caches into sSafetyPattern. Both are distinct from the
     * assert partner's values.
     */
    public static Pattern getSafetyPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130076, new Class[0], Pattern.class);
        Pattern sSafetyPattern;
        if (proxy.isSupported) {
            sSafetyPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sSafetyPattern == null) {
                // A PatternSyntaxException raised here leaves sSafetyPattern null and reaches the
                // caller unchanged, since the getter catches nothing.
                GamePatternUtil.sSafetyPattern = Pattern.compile(Util.d(""));
            }
            sSafetyPattern = GamePatternUtil.sSafetyPattern;
        }
        return sSafetyPattern;
    }

    /**
     * The assert partner uses 130077. Its result comes from its own compile, not from reusing
     * sSafetyPattern.
     */
    public static Pattern getSafetyAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130077, new Class[0], Pattern.class);
        Pattern sSafetyAssertPattern;
        if (proxy.isSupported) {
            sSafetyAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sSafetyAssertPattern == null) {
                GamePatternUtil.sSafetyAssertPattern = Pattern.compile(Util.d(""));
            }
            sSafetyAssertPattern = GamePatternUtil.sSafetyAssertPattern;
        }
        return sSafetyAssertPattern;
    }

    /**
     * The CBG pair uses 130078 and 130079 and follows the same steps: proxy first, then the lazily
     * filled field.
     */
    public static Pattern getCbgPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130078, new Class[0], Pattern.class);
        Pattern sCbgPattern;
        if (proxy.isSupported) {
            sCbgPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sCbgPattern == null) {
                // Compiling lazily means the class can load without evaluating this expression
                // until a caller first asks for it.
                GamePatternUtil.sCbgPattern = Pattern.compile(Util.d(""));
            }
            sCbgPattern = GamePatternUtil.sCbgPattern;
        }
        return sCbgPattern;
    }

    /**
     * The assert partner caches into sCbgAssertPattern, so its first call compiles even if
     * getCbgPattern has already run.
     */
    public static Pattern getCbgAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130079, new Class[0], Pattern.class);
        Pattern sCbgAssertPattern;
        if (proxy.isSupported) {
            sCbgAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sCbgAssertPattern == null) {
                GamePatternUtil.sCbgAssertPattern = Pattern.compile(Util.d(""));
            }
            sCbgAssertPattern = GamePatternUtil.sCbgAssertPattern;
        }
        return sCbgAssertPattern;
    }

    /**
     * The Baishitie pair uses 130080 and 130081.
     */
    public static Pattern getBaishitiePattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130080, new Class[0], Pattern.class);
        Pattern sBaishitiePattern;
        if (proxy.isSupported) {
            sBaishitiePattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sBaishitiePattern == null) {
                // Only a null field triggers this compile. A field that holds any Pattern, from
                // this path, is returned as it is.
                GamePatternUtil.sBaishitiePattern = Pattern.compile(Util.d(""));
            }
            sBaishitiePattern = GamePatternUtil.sBaishitiePattern;
        }
        return sBaishitiePattern;
    }

    /**
     * A redirected result here bypasses sBaishitieAssertPattern, so the field may still be null
     * after many redirected calls.
     */
    public static Pattern getBaishitieAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130081, new Class[0], Pattern.class);
        Pattern sBaishitieAssertPattern;
        if (proxy.isSupported) {
            sBaishitieAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sBaishitieAssertPattern == null) {
                GamePatternUtil.sBaishitieAssertPattern = Pattern.compile(Util.d(""));
            }
            sBaishitieAssertPattern = GamePatternUtil.sBaishitieAssertPattern;
        }
        return sBaishitieAssertPattern;
    }

    /**
     * The group-app pair uses 130082 and 130083, directly before the zone pair's numbers.
     */
    public static Pattern getGroupAppPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130082, new Class[0], Pattern.class);
        Pattern sGroupAppPattern;
        if (proxy.isSupported) {
            sGroupAppPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sGroupAppPattern == null) {
                // Compiles with default flags into sGroupAppPattern. The field is reached through
                // the class name because the local shadows it.
                GamePatternUtil.sGroupAppPattern = Pattern.compile(Util.d(""));
            }
            sGroupAppPattern = GamePatternUtil.sGroupAppPattern;
        }
        return sGroupAppPattern;
    }

    /**
     * The assert partner stores into sGroupAppAssertPattern and nowhere else.
     */
    public static Pattern getGroupAppAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130083, new Class[0], Pattern.class);
        Pattern sGroupAppAssertPattern;
        if (proxy.isSupported) {
            sGroupAppAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sGroupAppAssertPattern == null) {
                GamePatternUtil.sGroupAppAssertPattern = Pattern.compile(Util.d(""));
            }
            sGroupAppAssertPattern = GamePatternUtil.sGroupAppAssertPattern;
        }
        return sGroupAppAssertPattern;
    }

    /**
     * The chatroom getter passes 130086, right after the zone assert getter's 130085.
     */
    public static Pattern getChatroomPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130086, new Class[0], Pattern.class);
        Pattern sChatroomPattern;
        if (proxy.isSupported) {
            sChatroomPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sChatroomPattern == null) {
                // The Pattern stored here is returned for every later call that PatchProxy does
                // not redirect.
                GamePatternUtil.sChatroomPattern = Pattern.compile(Util.d(""));
            }
            sChatroomPattern = GamePatternUtil.sChatroomPattern;
        }
        return sChatroomPattern;
    }

    /**
     * The assert partner passes 130087. Its cache and getChatroomPattern's are independent.
     */
    public static Pattern getChatroomAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130087, new Class[0], Pattern.class);
        Pattern sChatroomAssertPattern;
        if (proxy.isSupported) {
            sChatroomAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sChatroomAssertPattern == null) {
                GamePatternUtil.sChatroomAssertPattern = Pattern.compile(Util.d(""));
            }
            sChatroomAssertPattern = GamePatternUtil.sChatroomAssertPattern;
        }
        return sChatroomAssertPattern;
    }

    /**
     * The Fengyunbang pair uses 130088 and 130089.
     */
    public static Pattern getFengyunbangPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130088, new Class[0], Pattern.class);
        Pattern sFengyunbangPattern;
        if (proxy.isSupported) {
            sFengyunbangPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sFengyunbangPattern == null) {
                // The first unredirected call pays for the compile, and later calls only pay for
                // the null test and the proxy lookup.
                GamePatternUtil.sFengyunbangPattern = Pattern.compile(Util.d(""));
            }
            sFengyunbangPattern = GamePatternUtil.sFengyunbangPattern;
        }
        return sFengyunbangPattern;
    }

    /**
     * The body is identical in form to getFengyunbangPattern. Only the number 130089 and the field
     * differ.
     */
    public static Pattern getFengyunbangAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130089, new Class[0], Pattern.class);
        Pattern sFengyunbangAssertPattern;
        if (proxy.isSupported) {
            sFengyunbangAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sFengyunbangAssertPattern == null) {
                GamePatternUtil.sFengyunbangAssertPattern = Pattern.compile(Util.d(""));
            }
            sFengyunbangAssertPattern = GamePatternUtil.sFengyunbangAssertPattern;
        }
        return sFengyunbangAssertPattern;
    }

    /**
     * The Fabao getter passes 130090 and caches into sFabaoPattern, whose spelling matches the
     * getter's.
     */
    public static Pattern getFabaoPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130090, new Class[0], Pattern.class);
        Pattern sFabaoPattern;
        if (proxy.isSupported) {
            sFabaoPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sFabaoPattern == null) {
                // The stored Pattern is the one returned below, so callers that compare by
                // reference see the same object every unredirected call.
                GamePatternUtil.sFabaoPattern = Pattern.compile(Util.d(""));
            }
            sFabaoPattern = GamePatternUtil.sFabaoPattern;
        }
        return sFabaoPattern;
    }

    /**
     * The getter is named Fabao, but its cache is sFabalAssertPattern, and its local copies that
     * spelling. It passes 130091.
     */
    public static Pattern getFabaoAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130091, new Class[0], Pattern.class);
        Pattern sFabalAssertPattern;
        if (proxy.isSupported) {
            sFabalAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sFabalAssertPattern == null) {
                // This assignment is the only write to sFabalAssertPattern in the class.
                GamePatternUtil.sFabalAssertPattern = Pattern.compile(Util.d(""));
            }
            sFabalAssertPattern = GamePatternUtil.sFabalAssertPattern;
        }
        return sFabalAssertPattern;
    }

    /**
     * The ChunXin pair uses 130092 and 130093.
     */
    public static Pattern getChunXinPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130092, new Class[0], Pattern.class);
        Pattern sChunXinPattern;
        if (proxy.isSupported) {
            sChunXinPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sChunXinPattern == null) {
                // Compiled once and kept. The expression is not re-read from Util.d on later
                // calls.
                GamePatternUtil.sChunXinPattern = Pattern.compile(Util.d(""));
            }
            sChunXinPattern = GamePatternUtil.sChunXinPattern;
        }
        return sChunXinPattern;
    }

    /**
     * The assert partner's cache is separate from sChunXinPattern, so each compiles on its own
     * first call.
     */
    public static Pattern getChunXinAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130093, new Class[0], Pattern.class);
        Pattern sChunXinAssertPattern;
        if (proxy.isSupported) {
            sChunXinAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sChunXinAssertPattern == null) {
                GamePatternUtil.sChunXinAssertPattern = Pattern.compile(Util.d(""));
            }
            sChunXinAssertPattern = GamePatternUtil.sChunXinAssertPattern;
        }
        return sChunXinAssertPattern;
    }

    /**
     * The gallery pair uses 130094 and 130095, the last numbers before the tag getters begin at
     * 130096.
     */
    public static Pattern getGalleryPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130094, new Class[0], Pattern.class);
        Pattern sGalleryPattern;
        if (proxy.isSupported) {
            sGalleryPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sGalleryPattern == null) {
                // If this compile succeeds, sGalleryPattern stays non-null for the life of the
                // loaded class.
                GamePatternUtil.sGalleryPattern = Pattern.compile(Util.d(""));
            }
            sGalleryPattern = GamePatternUtil.sGalleryPattern;
        }
        return sGalleryPattern;
    }

    /**
     * The assert partner follows the same steps as getGalleryPattern against
     * sGalleryAssertPattern.
     */
    public static Pattern getGalleryAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130095, new Class[0], Pattern.class);
        Pattern sGalleryAssertPattern;
        if (proxy.isSupported) {
            sGalleryAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sGalleryAssertPattern == null) {
                GamePatternUtil.sGalleryAssertPattern = Pattern.compile(Util.d(""));
            }
            sGalleryAssertPattern = GamePatternUtil.sGalleryAssertPattern;
        }
        return sGalleryAssertPattern;
    }
    /**
     * This getter passes 130051, the lowest number in the class, and reads and writes
     * sFilterNoEmotionPattern.
     */
    public static Pattern getNoEmotionPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130051, new Class[0], Pattern.class);
        Pattern sFilterNoEmotionPattern;
        if (proxy.isSupported) {
            sFilterNoEmotionPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sFilterNoEmotionPattern == null) {
                // The compiled result is cached under the field's longer name, not under a name
                // matching this getter.
                GamePatternUtil.sFilterNoEmotionPattern = Pattern.compile(Util.d(""));
            }
            sFilterNoEmotionPattern = GamePatternUtil.sFilterNoEmotionPattern;
        }
        return sFilterNoEmotionPattern;
    }

    /**
     * The key getter passes 130054 and has no assert partner.
     */
    public static Pattern getKeyPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130054, new Class[0], Pattern.class);
        Pattern sKeyPattern;
        if (proxy.isSupported) {
            sKeyPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sKeyPattern == null) {
                // The expression is compiled once into sKeyPattern, and later calls return that
                // object.
                GamePatternUtil.sKeyPattern = Pattern.compile(Util.d(""));
            }
            sKeyPattern = GamePatternUtil.sKeyPattern;
        }
        return sKeyPattern;
    }

    /**
     * The show getter passes 130055. Its assert partner uses 130056, and a separate music-query
     * variant uses 130057.
     */
    public static Pattern getShowPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130055, new Class[0], Pattern.class);
        Pattern sShowPattern;
        if (proxy.isSupported) {
            sShowPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sShowPattern == null) {
                // The cache is filled only after compile returns normally, so an exception never
                // leaves a half-built value behind.
                GamePatternUtil.sShowPattern = Pattern.compile(Util.d(""));
            }
            sShowPattern = GamePatternUtil.sShowPattern;
        }
        return sShowPattern;
    }

    /**
     * The assert partner caches into sShowAssertPattern, separate from the music-query variant's
     * field.
     */
    public static Pattern getShowAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130056, new Class[0], Pattern.class);
        Pattern sShowAssertPattern;
        if (proxy.isSupported) {
            sShowAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sShowAssertPattern == null) {
                GamePatternUtil.sShowAssertPattern = Pattern.compile(Util.d(""));
            }
            sShowAssertPattern = GamePatternUtil.sShowAssertPattern;
        }
        return sShowAssertPattern;
    }

    /**
     * The name says MusicQuery, but the cache is sShowAssertForMusicQuertPattern. It passes
     * 130057, next to the show pair.
     */
    public static Pattern getShowMusicQueryAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130057, new Class[0], Pattern.class);
        Pattern sShowAssertForMusicQuertPattern;
        if (proxy.isSupported) {
            sShowAssertForMusicQuertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sShowAssertForMusicQuertPattern == null) {
                // This is the only write to sShowAssertForMusicQuertPattern, so the field goes
                // from null to a Pattern at most once.
                GamePatternUtil.sShowAssertForMusicQuertPattern = Pattern.compile(Util.d(""));
            }
            sShowAssertForMusicQuertPattern = GamePatternUtil.sShowAssertForMusicQuertPattern;
        }
        return sShowAssertForMusicQuertPattern;
    }

    /**
     * The music-query pair uses 130064 and 130065. It is separate from the show-assert variant
     * above and compiles its own expression.
     */
    public static Pattern getMusicQueryPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130064, new Class[0], Pattern.class);
        Pattern sMusicQueryPattern;
        if (proxy.isSupported) {
            sMusicQueryPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sMusicQueryPattern == null) {
                // The compile happens at most once per successful first call and is retried only
                // if an earlier attempt threw.
                GamePatternUtil.sMusicQueryPattern = Pattern.compile(Util.d(""));
            }
            sMusicQueryPattern = GamePatternUtil.sMusicQueryPattern;
        }
        return sMusicQueryPattern;
    }

    /**
     * The assert partner stores into sMusicQueryAssertPattern and never reads
     * getMusicQueryPattern's field.
     */
    public static Pattern getMusicQueryAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130065, new Class[0], Pattern.class);
        Pattern sMusicQueryAssertPattern;
        if (proxy.isSupported) {
            sMusicQueryAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sMusicQueryAssertPattern == null) {
                GamePatternUtil.sMusicQueryAssertPattern = Pattern.compile(Util.d(""));
            }
            sMusicQueryAssertPattern = GamePatternUtil.sMusicQueryAssertPattern;
        }
        return sMusicQueryAssertPattern;
    }

    /**
     * The KeFu pair uses 130062 and 130063 and caches into skeFuPattern and skeFuAssertPattern.
     */
    public static Pattern getKeFuPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130062, new Class[0], Pattern.class);
        Pattern skeFuPattern;
        if (proxy.isSupported) {
            skeFuPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.skeFuPattern == null) {
                // Written through the class name because the local skeFuPattern shadows the static
                // field of the same name.
                GamePatternUtil.skeFuPattern = Pattern.compile(Util.d(""));
            }
            skeFuPattern = GamePatternUtil.skeFuPattern;
        }
        return skeFuPattern;
    }

    /**
     * The assert partner runs the same proxy-then-cache sequence on skeFuAssertPattern.
     */
    public static Pattern getKeFuAssertPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130063, new Class[0], Pattern.class);
        Pattern skeFuAssertPattern;
        if (proxy.isSupported) {
            skeFuAssertPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.skeFuAssertPattern == null) {
                GamePatternUtil.skeFuAssertPattern = Pattern.compile(Util.d(""));
            }
            skeFuAssertPattern = GamePatternUtil.skeFuAssertPattern;
        }
        return skeFuAssertPattern;
    }

    /**
     * The tag getters take 130096 to 130106 in declaration order, starting with this one.
     */
    public static Pattern getTagdPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130096, new Class[0], Pattern.class);
        Pattern sTagdPattern;
        if (proxy.isSupported) {
            sTagdPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sTagdPattern == null) {
                // The compiled tag expression is kept in sTagdPattern and shared by all later
                // unredirected calls.
                GamePatternUtil.sTagdPattern = Pattern.compile(Util.d(""));
            }
            sTagdPattern = GamePatternUtil.sTagdPattern;
        }
        return sTagdPattern;
    }

    /**
     * The tag-e getter passes 130097 and has no assert partner.
     */
    public static Pattern getTagePattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130097, new Class[0], Pattern.class);
        Pattern sTagePattern;
        if (proxy.isSupported) {
            sTagePattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sTagePattern == null) {
                GamePatternUtil.sTagePattern = Pattern.compile(Util.d(""));
            }
            sTagePattern = GamePatternUtil.sTagePattern;
        }
        return sTagePattern;
    }

    /**
     * The tag-f getter passes 130098.
     */
    public static Pattern getTagfPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130098, new Class[0], Pattern.class);
        Pattern sTagfPattern;
        if (proxy.isSupported) {
            sTagfPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sTagfPattern == null) {
                GamePatternUtil.sTagfPattern = Pattern.compile(Util.d(""));
            }
            sTagfPattern = GamePatternUtil.sTagfPattern;
        }
        return sTagfPattern;
    }

    /**
     * The lower-case m getter passes 130099 and uses sTagmPattern, not sTagMPattern, which belongs
     * to getTagMPattern.
     */
    public static Pattern getTagmPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130099, new Class[0], Pattern.class);
        Pattern sTagmPattern;
        if (proxy.isSupported) {
            sTagmPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sTagmPattern == null) {
                GamePatternUtil.sTagmPattern = Pattern.compile(Util.d(""));
            }
            sTagmPattern = GamePatternUtil.sTagmPattern;
        }
        return sTagmPattern;
    }

    /**
     * The tag-h getter passes 130100. It is declared before getTaggPattern, which gets the next
     * number, 130101.
     */
    public static Pattern getTaghPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130100, new Class[0], Pattern.class);
        Pattern sTaghPattern;
        if (proxy.isSupported) {
            sTaghPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sTaghPattern == null) {
                GamePatternUtil.sTaghPattern = Pattern.compile(Util.d(""));
            }
            sTaghPattern = GamePatternUtil.sTaghPattern;
        }
        return sTaghPattern;
    }

    /**
     * The tag-g getter passes 130101 and caches into sTaggPattern.
     */
    public static Pattern getTaggPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130101, new Class[0], Pattern.class);
        Pattern sTaggPattern;
        if (proxy.isSupported) {
            sTaggPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sTaggPattern == null) {
                GamePatternUtil.sTaggPattern = Pattern.compile(Util.d(""));
            }
            sTaggPattern = GamePatternUtil.sTaggPattern;
        }
        return sTaggPattern;
    }

    /**
     * The tag-i getter passes 130102.
     */
    public static Pattern getTagiPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130102, new Class[0], Pattern.class);
        Pattern sTagiPattern;
        if (proxy.isSupported) {
            sTagiPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sTagiPattern == null) {
                GamePatternUtil.sTagiPattern = Pattern.compile(Util.d(""));
            }
            sTagiPattern = GamePatternUtil.sTagiPattern;
        }
        return sTagiPattern;
    }

    /**
     * The upper-case M getter passes 130103. Its field sTagMPattern differs from sTagmPattern only
     * in case, so the two cannot be swapped.
     */
    public static Pattern getTagMPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130103, new Class[0], Pattern.class);
        Pattern sTagMPattern;
        if (proxy.isSupported) {
            sTagMPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sTagMPattern == null) {
                GamePatternUtil.sTagMPattern = Pattern.compile(Util.d(""));
            }
            sTagMPattern = GamePatternUtil.sTagMPattern;
        }
        return sTagMPattern;
    }

    /**
     * The tag-q getter passes 130104.
     */
    public static Pattern getTagqPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130104, new Class[0], Pattern.class);
        Pattern sTagqPattern;
        if (proxy.isSupported) {
            sTagqPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sTagqPattern == null) {
                GamePatternUtil.sTagqPattern = Pattern.compile(Util.d(""));
            }
            sTagqPattern = GamePatternUtil.sTagqPattern;
        }
        return sTagqPattern;
    }

    /**
     * The tag-j getter passes 130105 and caches into sTagjPattern.
     */
    public static Pattern getTagjPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130105, new Class[0], Pattern.class);
        Pattern sTagjPattern;
        if (proxy.isSupported) {
            sTagjPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sTagjPattern == null) {
                GamePatternUtil.sTagjPattern = Pattern.compile(Util.d(""));
            }
            sTagjPattern = GamePatternUtil.sTagjPattern;
        }
        return sTagjPattern;
    }

    /**
     * The upper-case O getter passes 130106, the highest number in the class, and caches into
     * sTagOPattern.
     */
    public static Pattern getTagOPattern() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130106, new Class[0], Pattern.class);
        Pattern sTagOPattern;
        if (proxy.isSupported) {
            sTagOPattern = (Pattern) proxy.result;
        } else {
            if (GamePatternUtil.sTagOPattern == null) {
                // As in every getter here, a failed compile leaves the field null, and the
                // exception goes to the caller.
                GamePatternUtil.sTagOPattern = Pattern.compile(Util.d(""));
            }
            sTagOPattern = GamePatternUtil.sTagOPattern;
        }
        return sTagOPattern;
    }
}
