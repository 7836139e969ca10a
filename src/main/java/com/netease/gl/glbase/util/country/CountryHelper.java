/*
 * Builds a fixed in-memory table of countries once, when the class loads, and answers lookups
 * against it by dial code, by region code and by free-text query. The static initializer adds
 * entries to one shared list in a hard-coded order. Right after adding each explicitly typed
 * entry, it records that entry's index in navABC. It then scans the finished list to pick
 * DEFAULT_CODE and DEFAULT_COUNTRY from the device locale. Every lookup walks that same list from
 * the front and stops at the first hit, so list order decides ties. Display names come from
 * Android string resources through AppProfile's context, so that context must be ready before
 * anything first touches this class.
 */
package com.netease.gl.glbase.util.country;

import android.text.TextUtils;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.glbase.R;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds only static state, and the shown code never creates an instance of it. list and navABC are
 * filled only by the static block below. The indexes stored in navABC stay correct only while
 * nothing else adds to, removes from or reorders the list.
 */
public class CountryHelper {
    public static final String CHINA_CODE = "86";
    /**
     * Read from a string resource during class initialization, so the locale active at that moment
     * fixes this text for the rest of the process. It is both the china entry's countryName and
     * the fallback DEFAULT_COUNTRY when no entry matches the device region.
     */
    public static final String CHINA_COUNTRY = AppProfile.getContext().getString(R.string.libbase_country_helper_china);
    /**
     * Blank final, assigned once at the end of the static block after the whole list exists.
     * Assigning it earlier would mean scanning a partial list. It ends up holding the areaCode of
     * the first entry whose searchCode matches the default locale's country, or else the
     * initializer's fallback code.
     */
    public static final String DEFAULT_CODE;
    /**
     * Assigned together with DEFAULT_CODE from the same matching entry, so the two always describe
     * one entry or the two fallbacks, never a mix.
     */
    public static final String DEFAULT_COUNTRY;

    /**
     * @Fields list : 国家列表
     */
    private static List<Country> list = new ArrayList<CountryHelper.Country>();
    /**
     * navABC 字母分组标题在列表中的位置
     */
    public static Map<String, Integer> navABC = new HashMap<String, Integer>();

    static {
        // Lands at index 0. Entries built with seven or eight arguments take their type from the
        // last argument instead of the six-argument default. Every seven-argument entry here is
        // followed at once by a navABC.put, so its position can be found by key.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""),
                StringDecrept.de(""), StringDecrept.de("")));
        // list.size() - 1 is the index of the entry just added: after the first add the size is 1,
        // so 0 is stored. The put must come straight after its add, because any other add in
        // between would shift the stored index by one.
        navABC.put(StringDecrept.de(""), list.size() - 1);
        // Kept in a local variable so the same object can be added a second time near the end of
        // the list. Both positions then point to one instance, so a change to a field made through
        // either position shows at both.
        Country china = new Country(StringDecrept.de(""), StringDecrept.de(""), CHINA_COUNTRY, StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""));
        list.add(china);
        // Malaysia, Canada, the USA, Italy and Singapore follow the same pattern as china. They
        // take indexes 2 to 6 here, and each is added once more later in the list.
        Country malaysia = new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_malaysia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""));
        list.add(malaysia);
        Country canada = new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_canada), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""));
        list.add(canada);
        Country usa = new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_u_s_a), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""));
        list.add(usa);
        Country italy = new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_italy), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""));
        list.add(italy);
        Country singapore = new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_singapore), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""));
        list.add(singapore);

        // Lands at index 7, after the index-0 entry and the six countries at indexes 1 to 6, so
        // the put below stores 7.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        navABC.put(StringDecrept.de(""), list.size() - 1);
        // From here, ordinary countries use the six-argument constructor. That gives them the
        // default type, and so a filled all search string. Their display names are resource
        // lookups made during class initialization.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_albania), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_algeria), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_afghanistan), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_argentina), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_the_united_arab_emirates), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_aruba), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_oman), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_azerbaijan), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_egypt), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_ethiopia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_ireland), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_estonia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_andorra), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_angola), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_anguilla), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_antigua_and_barbuda), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_austria), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_australia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // The eighteen countries just above fill indexes 8 to 25, so this entry lands at 26 and
        // the following put stores 26. The blank line before the put is only layout; no add sits
        // between them.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));

        navABC.put(StringDecrept.de(""), list.size() - 1);
        // No sorting happens anywhere in the shown code. The order of these add calls is exactly
        // the order callers see in getCountryList, and the order in which every lookup meets
        // entries.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_barbados), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_papua_new_guinea), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_bahamas), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_pakistan), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_paraguay), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_palestinian_territories), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_bahrain), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_panama), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_brazil), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_belarus), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_bermuda), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_bulgaria), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_benin), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_belgium), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_iceland), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_puerto_rico), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_poland), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_bosnia_and_herzegovina), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_bolivia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_belize), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_botswana), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_bhutan), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_burkina_faso), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_burundi), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Twenty-four countries fill indexes 27 to 50, so this entry is at 51 and the next put
        // records 51.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));

        navABC.put(StringDecrept.de(""), list.size() - 1);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_korea), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_equatorial_guinea), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Short groups work the same way: two countries at 52 and 53 put this entry at 54, which
        // the next line stores.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        navABC.put(StringDecrept.de(""), list.size() - 1);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_denmark), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_germany), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_timor_leste), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_togo), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_dominica), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_dominican_republic), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Six countries occupy 55 to 60, so this entry sits at 61.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        navABC.put(StringDecrept.de(""), list.size() - 1);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_russia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_ecuador), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_eritrea), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Three countries at 62 to 64 place this entry at 65.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        navABC.put(StringDecrept.de(""), list.size() - 1);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_france), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_faroe_islands), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_french_polynesia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_french_guyana), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_the_philippines), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_fiji), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_finland), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_cape_verde), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Eight countries at 66 to 73 place this entry at 74, which the put after the blank line
        // records.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));

        navABC.put(StringDecrept.de(""), list.size() - 1);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_gambia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_republic_of_congo), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_democratic_republic_of_congo), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_columbia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_costa_rica), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_grenada), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_greenland), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_georgia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_cuba), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_guadeloupe_island), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_guam), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_guyana), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Twelve countries at 75 to 86 place this entry at 87.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));

        navABC.put(StringDecrept.de(""), list.size() - 1);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_kazakhstan), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_haiti), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_the_republic_of_korea), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_netherlands), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_netherlands_antilles), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_montenegro), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_honduras), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Seven countries at 88 to 94 place this entry at 95.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        navABC.put(StringDecrept.de(""), list.size() - 1);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_djibouti), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_kyrgyzstan), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_guinea), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_guinea_bissau), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Canada is added again here as the same object that already sits at index 3. With 153 to
        // 156 at 96 to 99, this copy lands at 100. getCountryByCode and the locale scan reach
        // index 3 first. getQueryList keeps only one copy, because its contains check finds the
        // instance already collected.
        list.add(canada);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_ghana), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_gabon), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_cambodia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_czech_republic), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_zimbabwe), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Ten positions from 96 to 105, counting the second Canada, place this entry at 106.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));

        navABC.put(StringDecrept.de(""), list.size() - 1);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_cameroon), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_qatar), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_cayman_islands), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_comoros), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_kuwait), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_cote_d_ivoire), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_croatia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_kenya), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_cook_islands), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Nine countries at 107 to 115 place this entry at 116.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        navABC.put(StringDecrept.de(""), list.size() - 1);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_latvia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_lesotho), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_laos), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_lebanon), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_lithuania), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_liberia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_libya), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_liechtenstein), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_reunion_island), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_luxembourg), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_rwanda), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_romania), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Twelve countries at 117 to 128 place this entry at 129.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));

        navABC.put(StringDecrept.de(""), list.size() - 1);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_madagascar), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_maldives), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_malta), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_malawi), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Second position of the shared malaysia instance, at index 134, with index 2 still the
        // first. Lookups that stop at the first match always report the earlier position.
        list.add(malaysia);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_mali), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_macedonia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_martinique), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_mauritius), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_mauritania), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Second position of the shared usa instance, at index 140; its first is index 4.
        list.add(usa);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_mongolia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_montserrat), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_the_people_s_republic_of_bangladesh), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_peru), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_moldova), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_morocco), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_monaco), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_mozambique), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_mexico), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Twenty positions from 130 to 149, including the repeated Malaysia and USA, place this
        // entry at 150.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        navABC.put(StringDecrept.de(""), list.size() - 1);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_namibia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_south_africa), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_southern_sultan), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_nepal), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_nicaragua), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_niger), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_nigeria), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_norway), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Eight countries at 151 to 158 place this entry at 159.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        navABC.put(StringDecrept.de(""), list.size() - 1);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_portugal), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // A one-country group: Portugal at 160 puts this entry at 161.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        navABC.put(StringDecrept.de(""), list.size() - 1);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_japan), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_sweden), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_switzerland), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        navABC.put(StringDecrept.de(""), list.size() - 1);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_salvatore), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_samoa), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_serbia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_sierra_leone), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_senegal), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_cyprus), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_seychelles), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_saudi_arabia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_sao_tome_and_principe), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_saint_kitts_and_nevis), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_saint_lucia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_san_marino), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_st__pierre_and_miquelon_islands), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_saint_vincent_and_grenadines), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_sri_lanka), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_slovakia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_slovenia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_swaziland), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_sultan), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_suriname), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_somalia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Twenty-one countries from 166 to 186 place this entry at 187, after the three at 162 to
        // 164 and the entry at 165.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));

        navABC.put(StringDecrept.de(""), list.size() - 1);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_tajikistan), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_thailand), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_taiwan), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_tanzania), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_tonga), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_turks_and_caicos_islands), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_trinidad_and_tobago), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_tunisia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_turkey), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_turkmenistan), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Ten countries at 188 to 197 place this entry at 198.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        navABC.put(StringDecrept.de(""), list.size() - 1);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_vanuatu), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_guatemala), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_venezuela), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_brunei), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_uganda), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_ukraine), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_uruguay), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_uzbekistan), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        navABC.put(StringDecrept.de(""), list.size() - 1);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_spain), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_greece), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Second position of the shared singapore instance, at index 210; its first is index 6.
        list.add(singapore);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_new_caledonia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_new_zealand), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_hungary), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_syria), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Eight countries at 199 to 206 and seven at 208 to 214 place the earlier entry at 207 and
        // this one at 215.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        navABC.put(StringDecrept.de(""), list.size() - 1);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_jamaica), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_armenia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_yemen), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_iraq), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_iran), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_israel), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Second position of the shared italy instance, at index 222; its first is index 5.
        list.add(italy);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_india), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_indonesia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_britain), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_british_virgin_islands), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_jordan), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_vietnam_), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Thirteen positions from 216 to 228, including the repeated Italy, place this entry at
        // 229.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        navABC.put(StringDecrept.de(""), list.size() - 1);
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_zambia), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_jersey), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_chad), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_gibraltar), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_chile), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_central_african_republic), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")));
        // Second position of the shared china instance, at index 236; its first is index 1. The
        // full list ends with 239 positions, counting repeats and navABC entries, and getQueryList
        // returns all of them for an empty query.
        list.add(china);
        // Uses the eight-argument constructor, so this entry also gets a shortName, which getName
        // prefers over the long countryName. Its type comes from the explicit last argument, and
        // all is filled only when that argument equals the default value.
        list.add(new Country(StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext()
                .getString(R.string.libbase_country_helper_macao_special_administrative_region_of_china), StringDecrept.de(""), StringDecrept.de(""),
                StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_macao), StringDecrept.de("")));
        // Built like the previous entry, with its own short display name. shortName is not joined
        // into all, so a search matches the short name only if the same text also appears in one
        // of the joined fields.
        list.add(new Country(
                StringDecrept.de(""),
                StringDecrept.de(""),
                AppProfile.getContext().getString(R.string.libbase_country_helper_hong_kong_special_administrative_region_of_china),
                StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), AppProfile.getContext().getString(R.string.libbase_country_helper_hong_kong),
                StringDecrept.de("")));
        // Read once, during class initialization. A later change of the default locale does not
        // update DEFAULT_CODE or DEFAULT_COUNTRY.
        Locale locale = Locale.getDefault();
        // Fallback pair used when no entry matches: this code together with CHINA_COUNTRY as the
        // name.
        String code = StringDecrept.de("");
        String country = CHINA_COUNTRY;
        // Scans the finished list in order, including repeated instances and navABC entries. break
        // keeps the first match, so an earlier position wins over a later one with the same
        // searchCode.
        for (Country cc : list) {
            // The comparison ignores case, so a searchCode stored in either case matches
            // Locale.getCountry(). equalsIgnoreCase is called on cc.searchCode, so every entry in
            // the list needs a non-null searchCode for this scan to finish.
            if (cc.searchCode.equalsIgnoreCase(locale.getCountry())) {
                code = cc.areaCode;
                country = cc.countryName;
                break;
            }
        }
        // Both blank finals are assigned after the loop, so each is written exactly once whether
        // or not a match was found.
        DEFAULT_CODE = code;
        DEFAULT_COUNTRY = country;
    }

    /**
     * Description:根据areaCode获取国家对象
     *
     * @param areaCode
     * @return 匹配的国家，没有则为 null
     *
     */
    public static Country getCountryByCode(String areaCode) {
        // Null and empty input both skip the scan and return null.
        if (!TextUtils.isEmpty(areaCode)) {
            Iterator<Country> iter = list.iterator();
            while (iter.hasNext()) {
                Country country = iter.next();
                // TextUtils.equals tolerates nulls, so an entry without an areaCode is simply
                // skipped. Matching is exact, and because the method returns on the first hit, an
                // entry sharing a code with an earlier one is never returned.
                if (TextUtils.equals(country.areaCode, areaCode)) {
                    return country;
                }
            }
        }
        return null;
    }

    /**
     * Description:根据国家ISO获取国家对象
     *
     * @param countryISO
     * @return 匹配的国家，没有则为 null
     *
     */
    public static Country getCountryByCountryIso(String countryISO) {
        // A null argument returns null without scanning.
        if (countryISO != null) {
            // Only the argument is upper-cased; searchCode is compared exactly as stored. For
            // example, "cn" becomes "CN" and can match a stored "CN", but never a stored "cn".
            countryISO = countryISO.toUpperCase(Locale.getDefault());
            Iterator<Country> iter = list.iterator();
            while (iter.hasNext()) {
                Country country = iter.next();
                // The type test comes first and is called on country.type, so every entry needs a
                // non-null type. Entries whose type differs from the default value are skipped
                // even if their searchCode matches.
                if (country.type.equals(Util.d("")) && countryISO.equals(country.searchCode)) {
                    return country;
                }
            }
        }
        return null;
    }

    /**
     * Description:获取完整的国家列表（含字母分组标题）
     *
     * @return 国家列表
     *
     */
    public static List<Country> getCountryList() {
        // Returns the shared static list itself, not a copy. Adding to it, removing from it or
        // reordering it changes what every later lookup sees and leaves the indexes in navABC
        // pointing at the wrong entries. DEFAULT_CODE and DEFAULT_COUNTRY were fixed at load time
        // and do not follow such changes.
        return list;
    }

    /**
     * Description:使用关键字搜索国家
     *
     * @param query
     * @return 匹配的国家列表；关键字为空时返回完整列表
     *
     */
    public static List<Country> getQueryList(String query) {
        // Null or empty input returns the full shared list, navABC entries included. Any other
        // input returns a new list holding only entries of the default type. Callers therefore get
        // mixed rows or country rows only, depending on the query, and can tell the two apart with
        // getViewType.
        if (TextUtils.isEmpty(query)) {
            return getCountryList();
        } else {
            // A fresh list is built on every call. It holds references to the shared Country
            // objects, so changing a result's fields changes the table.
            List<Country> results = new ArrayList<Country>();
            Iterator<Country> iter = list.iterator();
            while (iter.hasNext()) {
                Country country = iter.next();
                // The checks must stay in this order. The type test matches the constructor's
                // condition for filling all, so isSearchCountry only ever sees a non-null all.
                // Country does not override equals, so contains compares identity. For example,
                // with the query "ma", the malaysia instance at index 2 is added and its repeat at
                // 134 is skipped, while a different object with equal fields would still be added.
                if (country.type.equals(Util.d("")) && isSearchCountry(country, query) && !results.contains(country)) {
                    results.add(country);
                }
            }
            return results;
        }
    }

    /**
     * Description:判断国家的搜索文本是否包含关键字（忽略大小写）
     *
     * @param _countryInfo
     * @param keyWord
     * @return 是否匹配
     *
     */
    private static boolean isSearchCountry(Country _countryInfo, String keyWord) {
        // keyWord is lower-cased with the default locale, the same way all was lower-cased in the
        // constructor, so the test ignores case: "Ma" becomes "ma". It is a plain substring test
        // over the joined fields, so a digit-only query can match an entry through the areaCode
        // text. The caller guarantees that keyWord is non-empty and all is non-null.
        return _countryInfo.all.contains(keyWord.toLowerCase());
    }

    /**
     * The Class Country.
     */
    public static class Country {
        /** Constant TYPE_COUNTRY */
        public static final String TYPE_COUNTRY = "county";
        /** Constant TYPE_SPLIT */
        public static final String TYPE_SPLIT = "split";

        /** serialVersionUID */
        private static final long serialVersionUID = 1L;

        /** countryName */
        public String countryName;

        /** fullPinyin */
        public String fullPinyin;

        /**
         * Decides both whether the constructor fills all and what getViewType returns. Lookups
         * call equals on it, so it must not be null for an entry that sits in the list.
         */
        public String type;

        /** areaCode */
        public String areaCode;

        /** smpilePinyin */
        public String smpilePinyin;
        
        /**
         * Set only through the eight-argument constructor. In this file, only two entries near the
         * end of the list pass one; every other entry leaves it null.
         */
        private String shortName;

        /**
         * 国家英文名
         */
        public String enName;

        /**
         * searchCode 用来搜索
         */
        public String searchCode;

        /**
         * all 合并后的小写搜索文本
         */
        public String all;

        /**
         * Instantiates a new country.
         */
        public Country() {
            // Leaves every field null. Such an instance must have type set before getViewType or
            // any list lookup touches it, and all stays null unless set by hand.
            super();
        }

        /**
         * Instantiates a new country.
         *
         * @param searchCode
         * @param enName
         * @param countryName
         * @param areaCode
         * @param fullPinyin
         * @param smpilePinyin
         */
        public Country(String searchCode, String enName, String countryName, String areaCode,
                String fullPinyin, String smpilePinyin) {
            // Supplies the default type, the value that makes the main constructor fill all and
            // that getViewType and the lookups treat as a country.
            this(searchCode, enName, countryName, areaCode, fullPinyin, smpilePinyin, Util.d(""));
        }

        /**
         * Passes a null shortName, so getName falls back to countryName for entries built this
         * way.
         */
        public Country(String searchCode, String enName, String countryName, String areaCode,
                String fullPinyin, String smpilePinyin, String type) {
            this(searchCode, enName, countryName, areaCode, fullPinyin, smpilePinyin, null, type);
        }

        /**
         * The parameter order puts areaCode before the pinyin fields, while the join below puts it
         * last. Only the order of the joined search text differs, which a substring search does
         * not care about unless a query spans two fields.
         */
        public Country(String searchCode, String enName, String countryName, String areaCode,
                String fullPinyin, String smpilePinyin, String shortName, String type) {
            super();
        	this.searchCode = searchCode;
            this.enName = enName;
            this.countryName = countryName;
            this.fullPinyin = fullPinyin;
            this.smpilePinyin = smpilePinyin;
            this.areaCode = areaCode;
            this.shortName = shortName;
            this.type = type;
            // equals is called on the Util.d value and not on type, so this line itself never
            // calls a method on type. Any type other than the default leaves all null.
            if (Util.d("").equals(type)) {
                // Joins the search code, English name, display name, both pinyin fields and the
                // area code, then lower-cases the result. shortName and type are not part of it.
                this.all = StringUtil.join(Util.d(""), searchCode, enName, countryName, fullPinyin, smpilePinyin, areaCode)
                        .toLowerCase();
            }
        }

        /**
         * Prefers the short name when one is set. The two entries built with a short name show it,
         * and every other entry shows countryName. An empty shortName also falls back to
         * countryName.
         */
        public String getName() {
            return TextUtils.isEmpty(shortName) ? countryName : shortName;
        }

        /**
         * Description:列表项类型，国家为 0，分组标题为 1
         *
         * @return 列表项类型
         *
         */
        public int getViewType() {
            // Returns 0 only for the default type and 1 for any other value, so a new type value
            // would also be reported as 1. Calling this on an instance with a null type throws,
            // because equals is called on type.
            if (type.equals(Util.d(""))) {
                return 0;
            }
            return 1;
        }
    }
}
