package com.netease.gl.compfeed;

import androidx.databinding.DataBinderMapper;

// Private static constants that map layout identifiers to integer values used by the data binding mapper.
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Each layout gets one value, with no gaps, from 241 here to 473 at the last entry. That makes
     * 473 - 241 + 1 = 233 constants in this block. Every value must stay distinct: if two names
     * shared a number, any lookup keyed on that number alone could not tell their layouts apart.
     */
    private static final int LAYOUT_FRAGMENTSEARCHFEEDUSER = 241;
    /**
     * Because these fields are private, only this class can read them. Renumbering them therefore
     * cannot break a caller elsewhere, as long as every use inside this class still refers to the
     * same name for the same layout.
     */
    private static final int LAYOUT_FRAGMENTSEARCHFEEDUSERHINT = 242;
    private static final int LAYOUT_FRAGMENTSEARCHSTRATEGYDUAL = 243;
    private static final int LAYOUT_FRAGMENTSEARCHTOPICLAYOUT = 244;
    private static final int LAYOUT_FRAGMENTSELECTCIRCLETIPS = 245;
    private static final int LAYOUT_FRAGMENTSPOTLIGHTCONTAINER = 246;
    private static final int LAYOUT_FRAGMENTSQUAREGROUPFEEDLIST = 247;
    private static final int LAYOUT_FRAGMENTSQUARESCOREBOARDLIST = 248;
    private static final int LAYOUT_FRAGMENTSQUARESCOREBOARDVIEWPAGER = 249;
    private static final int LAYOUT_FRAGMENTSQUARESCOREDETAIL = 250;
    private static final int LAYOUT_FRAGMENTSQUARESCOREFEED = 251;
    private static final int LAYOUT_FRAGMENTTABBEDFOLLOWINFO = 252;
    /**
     * As private static final ints with literal initialisers, these are constant expressions. They
     * can stand as case labels, and the compiler copies the number into each place it is used. Two
     * equal values used as labels in the same switch would fail to compile rather than quietly
     * collide.
     */
    private static final int LAYOUT_FRAGMENTTHEATER = 253;
    private static final int LAYOUT_FRAGMENTTOPVIDEOFEEDLIST = 254;
    private static final int LAYOUT_FRAGMENTTOPVIDEOLIST = 255;
    private static final int LAYOUT_FRAGMENTTOPICDETAILLAYOUT = 256;
    private static final int LAYOUT_FRAGMENTTOPICMEDIAFEED = 257;
    private static final int LAYOUT_FRAGMENTU5FINDSIMILAR = 258;
    private static final int LAYOUT_FRAGMENTU5MAPCOMMENT = 259;
    private static final int LAYOUT_FRAGMENTU5MAPDETAIL = 260;
    private static final int LAYOUT_FRAGMENTU5MAPFEEDLIST = 261;
    private static final int LAYOUT_FRAGMENTU5PLAYTOGETHER = 262;
    private static final int LAYOUT_FRAGMENTU5SEARCH = 263;
    private static final int LAYOUT_FRAGMENTU5SEARCHHINT = 264;
    private static final int LAYOUT_FRAGMENTUSERMEDIALAYOUT = 265;
    private static final int LAYOUT_FRAGMENTUSERU5MAP = 266;
    private static final int LAYOUT_FRAGMENTVIDEOREDPACKET = 267;
    private static final int LAYOUT_FRAGMENTVIDEOSTREAMLAYOUT = 268;
    private static final int LAYOUT_FRAGMENTYOUMAYLIKE = 269;
    private static final int LAYOUT_GAMEACTIONVIEWFORREDBOOKHEADER = 270;
    private static final int LAYOUT_GAMEACTIONVIEWFORSIDEBAR = 271;
    private static final int LAYOUT_GAMEACTIONVIEWFORTOP1CARD = 272;
    private static final int LAYOUT_GAMEDOWNLOADALERTVIEW = 273;
    private static final int LAYOUT_GAMELISTCYCLEITEMV2CIRCLE = 274;
    private static final int LAYOUT_GAMELISTCYCLEITEMV2RECOMMEND = 275;
    private static final int LAYOUT_HOLDERACTIONLAYOUT = 276;
    private static final int LAYOUT_HOLDERADGLOGLAYOUT = 277;
    private static final int LAYOUT_HOLDERCIRCLECOMPNENTNOTICE = 278;
    private static final int LAYOUT_HOLDERCOLUMNCARDLAYOUT = 279;
    private static final int LAYOUT_HOLDERCOMPONENTACHIEVEMENTS = 280;
    private static final int LAYOUT_HOLDERCOMPONENTACTION = 281;
    private static final int LAYOUT_HOLDERCOMPONENTBNGAME = 282;
    private static final int LAYOUT_HOLDERCOMPONENTCAROUSEL = 283;
    private static final int LAYOUT_HOLDERCOMPONENTDAILYACHIEVEMENT = 284;
    private static final int LAYOUT_HOLDERCOMPONENTFLATBREAD = 285;
    private static final int LAYOUT_HOLDERCOMPONENTHOTBOARDNEW = 286;
    /**
     * A versioned variant is a separate layout with its own value, not an alias.
     * HOLDERCOMPONENTHOTBOARDNEW is 286 and its V2 is 287, so changing which constant a use names
     * changes which layout that number selects.
     */
    private static final int LAYOUT_HOLDERCOMPONENTHOTBOARDNEWV2 = 287;
    private static final int LAYOUT_HOLDERCOMPONENTINCENTIVEBASE = 288;
    private static final int LAYOUT_HOLDERCOMPONENTPLAYESSENTIALTOPHOLDER = 289;
    private static final int LAYOUT_HOLDERCOMPONENTPLAYESSENTIALTOPHOLDERV2 = 290;
    private static final int LAYOUT_HOLDERCOMPONENTPOINTCARD = 291;
    private static final int LAYOUT_HOLDERCOMPONENTQUADRUPLE = 292;
    private static final int LAYOUT_HOLDERCOMPONENTREDBOOKTOOL = 293;
    private static final int LAYOUT_HOLDERCOMPONENTSCOREBOARDNEW = 294;
    private static final int LAYOUT_HOLDERCOMPONENTSCOREBOARDWRAPPER = 295;
    private static final int LAYOUT_HOLDERCOMPONENTSINGLEIMAGE = 296;
    private static final int LAYOUT_HOLDERCOMPONENTSTARGROUP = 297;
    private static final int LAYOUT_HOLDERCOMPONENTTHEMECONTENT = 298;
    private static final int LAYOUT_HOLDERCOMPONENTTOOL = 299;
    /**
     * The run keeps counting past 299 into three digits with no skip. These values carry no
     * grouping by hundreds, and no range boundary marks a new kind of layout.
     */
    private static final int LAYOUT_HOLDERCOMPONENTTOPICSET = 300;
    private static final int LAYOUT_HOLDERCOMPONENTU5CHALLENGE = 301;
    private static final int LAYOUT_HOLDERCOMPONENTWELFAREACCUMULATE = 302;
    private static final int LAYOUT_HOLDERCOMPONENTWELFAREACT = 303;
    private static final int LAYOUT_HOLDERCOMPONENTWELFAREAREA = 304;
    private static final int LAYOUT_HOLDERCOMPONENTWELFAREBINDROLE = 305;
    private static final int LAYOUT_HOLDERCOMPONENTWELFAREFRESHER = 306;
    private static final int LAYOUT_HOLDERCOMPONENTWELFAREMONTH = 307;
    private static final int LAYOUT_HOLDERCOMPONENTWELFARETITLE = 308;
    private static final int LAYOUT_HOLDERCOMPONENTWELFAREVIDEODAILYDURATIONTASK = 309;
    private static final int LAYOUT_HOLDERCOMPONENTWELFAREVIDEODAILYSLIDETASK = 310;
    private static final int LAYOUT_HOLDERCOMPONENTWELFAREVIPMONTH = 311;
    private static final int LAYOUT_HOLDERCOMPONENTWELFAREVIPWEEK = 312;
    private static final int LAYOUT_HOLDERCOMPONENTWELFAREWEEK = 313;
    private static final int LAYOUT_HOLDERDUALCOLUMACTIVITY = 314;
    private static final int LAYOUT_HOLDERDUALCOLUMACTIVITYV2 = 315;
    private static final int LAYOUT_HOLDERDUALCOLUMAD = 316;
    private static final int LAYOUT_HOLDERDUALCOLUMADFORPLAZA = 317;
    private static final int LAYOUT_HOLDERDUALCOLUMADV2 = 318;
    private static final int LAYOUT_HOLDERDUALCOLUMFEED = 319;
    private static final int LAYOUT_HOLDERDUALCOLUMFEEDV2 = 320;
    private static final int LAYOUT_HOLDERDUALCOLUMHOTRANK = 321;
    private static final int LAYOUT_HOLDERDUALCOLUMHOTRANKV2 = 322;
    private static final int LAYOUT_HOLDERDUALCOLUMNEWSERVERVERSION = 323;
    private static final int LAYOUT_HOLDERDUALCOLUMNEWSERVERVERSIONV2 = 324;
    private static final int LAYOUT_HOLDERDUALCOLUMSCORERANK = 325;
    private static final int LAYOUT_HOLDERDUALCOLUMSCORERANKDETAIL = 326;
    private static final int LAYOUT_HOLDERDUALCOLUMSCORERANKV2 = 327;
    private static final int LAYOUT_HOLDERDUALCOLUMSCORERANKV3 = 328;
    private static final int LAYOUT_HOLDERDUALCOLUMSEARCHSURVEY = 329;
    private static final int LAYOUT_HOLDERDUALCOLUMSMALLKINGKONG = 330;
    private static final int LAYOUT_HOLDERDUALCOLUMSMALLKINGKONGV2 = 331;
    private static final int LAYOUT_HOLDERDUALCOLUMVOTE = 332;
    private static final int LAYOUT_HOLDERDUALCOLUMVOTEV2 = 333;
    /**
     * The values follow position in this list, not a split by name prefix. The DUALCOLUM entries
     * end at 333, and the DUALCOLUMN entries carry on at 334 in the same sequence.
     */
    private static final int LAYOUT_HOLDERDUALCOLUMNSTARTGAME = 334;
    private static final int LAYOUT_HOLDERDUALCOLUMNSTARTGAMEV2 = 335;
    private static final int LAYOUT_HOLDERDUALCOLUMNWELFARECONTAINER = 336;
    private static final int LAYOUT_HOLDERDUALGROUPRANKLAYOUT = 337;
    private static final int LAYOUT_HOLDERDUALGROUPRANKLAYOUTV2 = 338;
    private static final int LAYOUT_HOLDERDUALSQUAREGROUPLAYOUT = 339;
    private static final int LAYOUT_HOLDERDUALSQUAREGROUPLAYOUTV2 = 340;
    private static final int LAYOUT_HOLDERDUALTOPVIDEOLAYOUT = 341;
    private static final int LAYOUT_HOLDERDUALTOPVIDEOLAYOUTV2 = 342;
    private static final int LAYOUT_HOLDERFEEDACHIEVEMENTLAYOUTV2 = 343;
    private static final int LAYOUT_HOLDERFEEDADVIDEOLAYOUT = 344;
    private static final int LAYOUT_HOLDERFEEDCBGEQUIPLAYOUT = 345;
    private static final int LAYOUT_HOLDERFEEDCCLIVELAYOUT = 346;
    private static final int LAYOUT_HOLDERFEEDCCLIVENEWLAYOUT = 347;
    private static final int LAYOUT_HOLDERFEEDDELETABLEINVALIDLAYOUTV2 = 348;
    /**
     * Names are used exactly as written, including trailing digits such as the 25 here. This entry
     * and HOLDERFEEDDRAFTTITLELAYOUT25 at 351 are separate layouts from HOLDERFEEDDRAFTTITLELAYOUT
     * at 350.
     */
    private static final int LAYOUT_HOLDERFEEDDRAFTLAYOUT25 = 349;
    private static final int LAYOUT_HOLDERFEEDDRAFTTITLELAYOUT = 350;
    private static final int LAYOUT_HOLDERFEEDDRAFTTITLELAYOUT25 = 351;
    private static final int LAYOUT_HOLDERFEEDFILTERLAYOUT = 352;
    private static final int LAYOUT_HOLDERFEEDHOMEPAGETOPICLAYOUT = 353;
    private static final int LAYOUT_HOLDERFEEDINVALIDLAYOUTV2 = 354;
    private static final int LAYOUT_HOLDERFEEDLINKLAYOUTV2 = 355;
    private static final int LAYOUT_HOLDERFEEDLONGTEXTLAYOUTV2 = 356;
    private static final int LAYOUT_HOLDERFEEDMEDIALAYOUTV2 = 357;
    private static final int LAYOUT_HOLDERFEEDORDERLAYOUT = 358;
    private static final int LAYOUT_HOLDERFEEDORDERU5MAPLAYOUT = 359;
    private static final int LAYOUT_HOLDERFEEDREPOSTLAYOUTV2 = 360;
    private static final int LAYOUT_HOLDERFEEDRICHPICCOMMONLAYOUTV2 = 361;
    private static final int LAYOUT_HOLDERFEEDSCORECOMMENTLISTV2 = 362;
    private static final int LAYOUT_HOLDERFEEDSCOREORDER = 363;
    private static final int LAYOUT_HOLDERFEEDSTICKYLAYOUT = 364;
    private static final int LAYOUT_HOLDERFEEDTEXTLAYOUTOPINIONPK = 365;
    private static final int LAYOUT_HOLDERFEEDTEXTLAYOUTV2 = 366;
    private static final int LAYOUT_HOLDERFEEDUNSUPPORTLAYOUTV2 = 367;
    private static final int LAYOUT_HOLDERFEEDVCOMICLAYOUTV2 = 368;
    private static final int LAYOUT_HOLDERFEEDVOTELAYOUT = 369;
    private static final int LAYOUT_HOLDERFILTERLAYOUT = 370;
    private static final int LAYOUT_HOLDERFOLLOWEDTOPICLAYOUT = 371;
    private static final int LAYOUT_HOLDERHOMEFEEDFILTERLAYOUT = 372;
    private static final int LAYOUT_HOLDERMEDIAFEEDORDERLAYOUT = 373;
    private static final int LAYOUT_HOLDERMYCOMMENT = 374;
    private static final int LAYOUT_HOLDERPUBLICPLAZAHOT = 375;
    private static final int LAYOUT_HOLDERRECORDVIEWCONTENT = 376;
    private static final int LAYOUT_HOLDERRECORDVIEWCONTENTCARD = 377;
    private static final int LAYOUT_HOLDERRECORDVIEWTITLE = 378;
    private static final int LAYOUT_HOLDERREDBOOKCOMPONENTCAROUSEL = 379;
    private static final int LAYOUT_HOLDERREDBOOKINCENTIVEBASE = 380;
    private static final int LAYOUT_HOLDERREDBOOKWELFAREBASE = 381;
    private static final int LAYOUT_HOLDERSCOREBOARDV3RENDERER = 382;
    private static final int LAYOUT_HOLDERSCOREBOARDV4RENDERER = 383;
    private static final int LAYOUT_HOLDERSCOREBOTTOMMASK = 384;
    private static final int LAYOUT_HOLDERSCORESCHEMEREPLY = 385;
    private static final int LAYOUT_HOLDERSCORESCHEMEREPLYCARD = 386;
    private static final int LAYOUT_HOLDERSQUARESEARCH = 387;
    private static final int LAYOUT_HOLDERSTAGGEREDCCLIVELAYOUT = 388;
    private static final int LAYOUT_HOLDERSTAGGEREDCCLIVELAYOUTV2 = 389;
    private static final int LAYOUT_HOLDERSTAGGEREDPICTEXTLAYOUT = 390;
    private static final int LAYOUT_HOLDERU5CHALLENGEREWARD = 391;
    private static final int LAYOUT_HOLDERWELFAREAREABASE = 392;
    private static final int LAYOUT_HOMEPOPFILTERLAYOUT = 393;
    private static final int LAYOUT_INCLUDECOMPONENTU5CHALLENGEMAP = 394;
    private static final int LAYOUT_INCLUDECOMPONENTU5CHALLENGEREWARD = 395;
    private static final int LAYOUT_INCLUDEFEEDDETAILCONTENT = 396;
    private static final int LAYOUT_INCLUDEFEEDDETAILCONTENTCBGEQUIP = 397;
    private static final int LAYOUT_INCLUDEFEEDDETAILCONTENTGAMEACHIEVE = 398;
    private static final int LAYOUT_INCLUDEFEEDDETAILCONTENTIMG = 399;
    private static final int LAYOUT_INCLUDEFEEDDETAILCONTENTLONGTEXT = 400;
    private static final int LAYOUT_INCLUDEFEEDDETAILCONTENTTEXTTOIMAGEPUBLISH = 401;
    private static final int LAYOUT_INCLUDEFEEDDETAILCONTENTVCOMIC = 402;
    private static final int LAYOUT_INCLUDEFEEDDETAILCONTENTVIDEO = 403;
    private static final int LAYOUT_INCLUDEFEEDDETAILCONTENTVOTE = 404;
    private static final int LAYOUT_INCLUDEFEEDDETAILLONGTEXTCONTENT = 405;
    private static final int LAYOUT_INCLUDEGAMEFEEDREPOST = 406;
    private static final int LAYOUT_INCLUDEGAMEFEEDRICHTEXT = 407;
    private static final int LAYOUT_INCLUDEGLOGBOTTOMACTIONS = 408;
    private static final int LAYOUT_INCLUDEHOMEPAGEHEAD = 409;
    private static final int LAYOUT_INCLUDELINKCONTENTCONTAINER = 410;
    private static final int LAYOUT_INCLUDEMATCHZONESINGLELIVEPREVIEW = 411;
    private static final int LAYOUT_INCLUDEMEDIAPAGEINFOLAYOUT = 412;
    private static final int LAYOUT_INCLUDEMEDIAPAGEINFOLAYOUTLANDSCAPE = 413;
    private static final int LAYOUT_INCLUDEMEDIAPAGEINFOLAYOUTV2 = 414;
    private static final int LAYOUT_INCLUDEOPINIONPKVOTE = 415;
    /**
     * Names that differ by a single trailing letter are still distinct layouts.
     * INCLUDEOPINIONPKVOTE is 415 and INCLUDEOPINIONPKVOTED is 416, so a typo between them
     * compiles and silently picks the other layout.
     */
    private static final int LAYOUT_INCLUDEOPINIONPKVOTED = 416;
    private static final int LAYOUT_INCLUDESEARCHFEEDBOTTOM = 417;
    private static final int LAYOUT_INCLUDESEARCHFEEDLINKCONTENT = 418;
    private static final int LAYOUT_INCLUDETOPICHEADLAYOUT = 419;
    private static final int LAYOUT_INCLUDEU5MAPCOMPONENTHINT = 420;
    private static final int LAYOUT_INCLUDEVIDEOFEEDCONTENTPOPUP = 421;
    private static final int LAYOUT_INCLUDEVIEWPAGERCONTENTNESTSCROLLINGFEED = 422;
    private static final int LAYOUT_ITEMACTTASKWINREWARDCASHPRIZE = 423;
    private static final int LAYOUT_ITEMACTTASKWINREWARDCOUPON = 424;
    private static final int LAYOUT_ITEMACTTASKWINREWARDGAMEGIFT = 425;
    private static final int LAYOUT_ITEMACTTASKWINREWARDMATERIAL = 426;
    private static final int LAYOUT_ITEMADCARDTOPVIDEOCONTENTNEW = 427;
    private static final int LAYOUT_ITEMADCARDTOPVIDEOSNEW = 428;
    private static final int LAYOUT_ITEMADGROUPS = 429;
    private static final int LAYOUT_ITEMAIRECOMMEND = 430;
    private static final int LAYOUT_ITEMBINDROLEREWARD = 431;
    private static final int LAYOUT_ITEMBLOCKHOTACTIVITY = 432;
    private static final int LAYOUT_ITEMBLOCKINFORMATIONTEXT = 433;
    private static final int LAYOUT_ITEMCBGPICTEXTAD = 434;
    private static final int LAYOUT_ITEMCCHISTORYLAYOUT = 435;
    private static final int LAYOUT_ITEMCCHISTORYTITLE = 436;
    private static final int LAYOUT_ITEMCCLIVESTREAMHORIZONTALCHILD = 437;
    private static final int LAYOUT_ITEMCCLIVESTREAMHORIZONTALTAB = 438;
    private static final int LAYOUT_ITEMCCLIVESTREAMITEMREDBOOK = 439;
    private static final int LAYOUT_ITEMCCSTREAMTITLE = 440;
    private static final int LAYOUT_ITEMCHILDCOMMENTREPLY = 441;
    private static final int LAYOUT_ITEMCIRCLEHARRYPOTTERFAMILYVIEW = 442;
    private static final int LAYOUT_ITEMCIRCLEMAINPAGETAB = 443;
    private static final int LAYOUT_ITEMCOMICSEARCHGUESS = 444;
    private static final int LAYOUT_ITEMCOMICSEARCHHOT = 445;
    private static final int LAYOUT_ITEMCOMPBNGAME = 446;
    private static final int LAYOUT_ITEMCOMPONENTCAROUSELCONTENT = 447;
    private static final int LAYOUT_ITEMCOMPONENTLYNXHOLDERBASE = 448;
    private static final int LAYOUT_ITEMCOMPONENTMKEYWIDGET = 449;
    private static final int LAYOUT_ITEMCOMPONENTPLAYESSENTIALMODULEHOLDER = 450;
    private static final int LAYOUT_ITEMCOMPONENTPLAYESSENTIALMODULEITEM = 451;
    private static final int LAYOUT_ITEMCOMPONENTPLAYESSENTIALMODULEITEMV2 = 452;
    private static final int LAYOUT_ITEMCOMPONENTREDBOOKBLOCKHOTACTIVITY = 453;
    private static final int LAYOUT_ITEMCOMPONENTREDBOOKBLOCKHOTITEM = 454;
    private static final int LAYOUT_ITEMCOMPONENTREDBOOKBLOCKHOTITEMV2 = 455;
    private static final int LAYOUT_ITEMCOMPONENTREDBOOKTEXTINFO = 456;
    private static final int LAYOUT_ITEMCOMPONENTREDBOOKV2 = 457;
    private static final int LAYOUT_ITEMCOMPONENTROLELYNXHOLDERLOADING = 458;
    private static final int LAYOUT_ITEMCOMPONENTSCOREBOARDV4 = 459;
    private static final int LAYOUT_ITEMCOMPONENTSTARGROUPJOINED = 460;
    private static final int LAYOUT_ITEMCOMPONENTSTARGROUPNOTIFY = 461;
    private static final int LAYOUT_ITEMCOMPONENTSTARGROUPPREJOIN = 462;
    private static final int LAYOUT_ITEMCOMPONENTSTARGROUPREWARD = 463;
    private static final int LAYOUT_ITEMCOMPONENTSTARGROUPSPEAKERJOINED = 464;
    private static final int LAYOUT_ITEMCOMPONENTTOPICCONTENT = 465;
    private static final int LAYOUT_ITEMCOMPONENTWELFAREVIDEODURATIONTASKMULTI = 466;
    private static final int LAYOUT_ITEMCOMPONENTWELFAREVIDEODURATIONTASKSINGLE = 467;
    private static final int LAYOUT_ITEMCURRENCYACTIVITYENTRANCE = 468;
    private static final int LAYOUT_ITEMCURRENCYVIPENTRANCE = 469;
    private static final int LAYOUT_ITEMDAYREWARD = 470;
    private static final int LAYOUT_ITEMDAYREWARDPOINT = 471;
    private static final int LAYOUT_ITEMDIVIDEREMPTY = 472;
    /**
     * This is the highest value in the block. Adding a layout at 474 leaves every existing value
     * untouched. Inserting one earlier would shift every later number by one, and all comparisons
     * against those numbers in this class would have to move with them.
     */
    private static final int LAYOUT_ITEMDUALADTOPVIDEOCONTENT = 473;
}
