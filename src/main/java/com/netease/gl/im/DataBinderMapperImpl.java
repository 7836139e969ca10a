package com.netease.gl.im;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Maps data-binding layouts to small integer ids, declared as the constants below. Every value
 * shown here falls between 175 and 347, and each of those values is used exactly once. A new
 * layout needs a number that is not already taken, or two layouts would share one id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Public and static, and never assigned in this class. It stays null unless code outside the
   * class sets it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The initial capacity of 347 equals the largest constant, LAYOUT_WIDGETUNFOLLOWTIPSVIEWV2.
   * SparseIntArray grows when more keys are put, so this figure only avoids early resizing and is
   * not a hard limit on the number of layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(347);

  /**
   * Constants are declared in alphabetical order of their names, and the values mostly count up by
   * one in that same order. The exceptions are the chat-room pair and the popup group further
   * down, so a layout's id cannot be read from its position in this list.
   */
  private static final int LAYOUT_ITEMGRIDGANGSELECTUSER = 175;

  private static final int LAYOUT_ITEMGRIDGANGSELECTUSERSUB = 176;

  private static final int LAYOUT_ITEMGUILDAPPLY = 177;

  private static final int LAYOUT_ITEMGUILDAPPLYLISTLABEL = 178;

  private static final int LAYOUT_ITEMMEMBER = 179;

  private static final int LAYOUT_ITEMMEMBERGAMEGUILD = 180;

  private static final int LAYOUT_ITEMMEMBERTITLE = 181;

  private static final int LAYOUT_ITEMMESSAGETABDEFREDDOT = 182;

  private static final int LAYOUT_ITEMMESSAGETABITEMLAYOUT = 183;

  private static final int LAYOUT_ITEMMESSAGETABMINIREDDOT = 184;

  private static final int LAYOUT_ITEMMSGBOTACTION = 185;

  private static final int LAYOUT_ITEMMSGBOTIMAGE = 186;

  private static final int LAYOUT_ITEMMSGBOTTEXT = 187;

  private static final int LAYOUT_ITEMMSGMASSBATTLECARD = 188;

  private static final int LAYOUT_ITEMMSGMASSBATTLECARDV2 = 189;

  private static final int LAYOUT_ITEMMSGMATCHRANKCARD = 190;

  private static final int LAYOUT_ITEMMSGMATCHRANKCARDV2 = 191;

  private static final int LAYOUT_ITEMMSGSIGNINBOT = 192;

  private static final int LAYOUT_ITEMMSGSOLOCARD = 193;

  private static final int LAYOUT_ITEMMSGSOLOCARDV2 = 194;

  private static final int LAYOUT_ITEMMYTEAMNICKSELECTGAMEROLE = 195;

  private static final int LAYOUT_ITEMNOROLE = 196;

  private static final int LAYOUT_ITEMPRIVATEMESSAGE = 197;

  private static final int LAYOUT_ITEMPRIVATEMESSAGEV2 = 198;

  private static final int LAYOUT_ITEMQUICKINSTRUCTION = 199;

  private static final int LAYOUT_ITEMREPORTUPLOADPICTURE = 200;

  private static final int LAYOUT_ITEMROLESECOND = 201;

  private static final int LAYOUT_ITEMSCOREFISSIONNOTIFY = 202;

  private static final int LAYOUT_ITEMSCORENOTIFY = 203;

  private static final int LAYOUT_ITEMSCORENOTIFYEXCELLENT = 204;

  private static final int LAYOUT_ITEMSCORENOTIFYFEEDBACK = 205;

  private static final int LAYOUT_ITEMSCORENOTIFYPUBLISH = 206;

  private static final int LAYOUT_ITEMSETTINGARROW = 207;

  private static final int LAYOUT_ITEMSETTINGTOGGLE = 208;

  private static final int LAYOUT_ITEMSTATEMACHINE = 209;

  private static final int LAYOUT_ITEMSTATEMACHINEACTNOTICE = 210;

  private static final int LAYOUT_ITEMSTATEMACHINELIVING = 211;

  private static final int LAYOUT_ITEMSTATEMACHINEMODULE = 212;

  private static final int LAYOUT_ITEMSTATEMACHINEMODULEV2 = 213;

  private static final int LAYOUT_ITEMSTATEMACHINEV2 = 214;

  private static final int LAYOUT_ITEMSTICKERDETAILSHEADER = 215;

  private static final int LAYOUT_ITEMSTICKERDETAILSLIST = 216;

  private static final int LAYOUT_ITEMSTICKERDETAILSSTICKER = 217;

  private static final int LAYOUT_ITEMSTICKYCATEGORYMANAGER = 218;

  private static final int LAYOUT_ITEMTEAMCBGBOTMSG = 219;

  private static final int LAYOUT_ITEMTEAMCBGMSGTITLE = 220;

  private static final int LAYOUT_ITEMTEAMMEMBERMUTE = 221;

  private static final int LAYOUT_ITEMTEAMSYSTEM = 222;

  private static final int LAYOUT_ITEMTEAMSYSTEMHISTORYLABEL = 223;

  private static final int LAYOUT_ITEMTEAMUPMEMBERLIST = 224;

  private static final int LAYOUT_ITEMTEAMUPRECRUITLIST = 225;

  private static final int LAYOUT_ITEMTEAMUPRECRUITLISTV2 = 226;

  private static final int LAYOUT_ITEMTEAMUPROLESELECT = 227;

  private static final int LAYOUT_ITEMTEAMVOTECHOOSE = 228;

  private static final int LAYOUT_ITEMTEAMVOTECHOSEN = 229;

  private static final int LAYOUT_ITEMTEAMVOTECHOSENV2 = 230;

  private static final int LAYOUT_ITEMTEAMVOTEOPTION = 231;

  private static final int LAYOUT_ITEMTHEMESKINGUIDE = 232;

  private static final int LAYOUT_ITEMTHEMESKINSELECT = 233;

  private static final int LAYOUT_ITEMU5GAMEMAPMESSAGE = 234;

  private static final int LAYOUT_ITEMU5GAMEMAPMESSAGEV2 = 235;

  private static final int LAYOUT_ITEMU5GAMEMESSAGEMAPEGGSHELL = 236;

  private static final int LAYOUT_ITEMU5GAMEMESSAGEMAPEGGSHELLV2 = 237;

  private static final int LAYOUT_ITEMU5MAPNOTIFY = 238;

  private static final int LAYOUT_ITEMU5MAPUNKNOWNTIPS = 239;

  private static final int LAYOUT_LAYOUTAIANSWERSHAREVIEW = 240;

  private static final int LAYOUT_LAYOUTAIPETMESSAGEHEADER = 241;

  private static final int LAYOUT_LAYOUTANNOUNCEMENTNEEDCONFIRMFORCOMMON = 242;

  private static final int LAYOUT_LAYOUTANNOUNCEMENTNEEDCONFIRMFORMANAGER = 243;

  private static final int LAYOUT_LAYOUTANNOUNCEMENTREADFORCOMMON = 244;

  private static final int LAYOUT_LAYOUTANNOUNCEMENTREADFORMANAGER = 245;

  private static final int LAYOUT_LAYOUTANNOUNCEMENTUSERINFO = 246;

  private static final int LAYOUT_LAYOUTBOTP2PMESSAGEHEADER = 247;

  private static final int LAYOUT_LAYOUTCHATENTEREFFECT = 248;

  private static final int LAYOUT_LAYOUTCHATROOMMESSAGETABHEADER = 249;

  /**
   * LAYOUT_LAYOUTCHATROOMNOTJOINED is 251 although it is declared before
   * LAYOUT_LAYOUTCHATROOMRETRY at 250. The two values are swapped relative to name order, and both
   * are still unique.
   */
  private static final int LAYOUT_LAYOUTCHATROOMNOTJOINED = 251;

  private static final int LAYOUT_LAYOUTCHATROOMRETRY = 250;

  private static final int LAYOUT_LAYOUTCSEVALUATE = 252;

  private static final int LAYOUT_LAYOUTDISCUSSCLUSTERDIALOG = 253;

  private static final int LAYOUT_LAYOUTGAMEGANGMESSAGEHEADER = 254;

  private static final int LAYOUT_LAYOUTIMGAMEP2PHEADER = 255;

  private static final int LAYOUT_LAYOUTMESSAGEFEEDACTION = 256;

  private static final int LAYOUT_LAYOUTMESSAGEFEEDACTIONV2 = 257;

  private static final int LAYOUT_LAYOUTP2PMESSAGEHEADER = 258;

  private static final int LAYOUT_LAYOUTQUICKINSTRUCTIONLIST = 259;

  private static final int LAYOUT_LAYOUTSIMPLEGANGINFOBODY = 260;

  private static final int LAYOUT_LAYOUTSIMPLEGANGINFOHEADER = 261;

  private static final int LAYOUT_LAYOUTSIMPLETEAMINFOBODY = 262;

  private static final int LAYOUT_LAYOUTSIMPLETEAMINFOHEADER = 263;

  private static final int LAYOUT_LAYOUTSYNCFEEDSETTINGACTIVITY = 264;

  private static final int LAYOUT_LAYOUTTEAMMESSAGEHEADER = 265;

  private static final int LAYOUT_LAYOUTTEAMUPRECRUITLIST = 266;

  private static final int LAYOUT_LAYOUTTEAMUPRECRUITLISTV2 = 267;

  private static final int LAYOUT_NIMBOTP2PMESSAGEINFOACTIVITY = 268;

  private static final int LAYOUT_NIMCHATINPUTCOMMENTLAYOUT = 269;

  private static final int LAYOUT_NIMDIALOGATTACHMENTVOICEROOMLAYOUT = 270;

  private static final int LAYOUT_NIMDIALOGFORWARD = 271;

  private static final int LAYOUT_NIMGAMEGANGALARMCLOCKEDITACTIVITY = 272;

  private static final int LAYOUT_NIMGAMEGANGALARMCLOCKLISTACTIVITY = 273;

  private static final int LAYOUT_NIMGAMEGANGMESSAGEINFOACTIVITY = 274;

  private static final int LAYOUT_NIMGAMEP2PMESSAGEINFOACTIVITY = 275;

  private static final int LAYOUT_NIMGANGMEMBERLISTITEM = 276;

  private static final int LAYOUT_NIMGLTEAMMEMBERLISTITEM = 277;

  private static final int LAYOUT_NIMMESSAGEDISCUSSCLUSTERINPUTVIEW = 278;

  private static final int LAYOUT_NIMMESSAGEITEMAIPETMARKDOWN = 279;

  private static final int LAYOUT_NIMMESSAGEITEMBOT = 280;

  private static final int LAYOUT_NIMMESSAGEITEMBOTMARKDOWNV2 = 281;

  private static final int LAYOUT_NIMMESSAGEITEMCBG = 282;

  private static final int LAYOUT_NIMMESSAGEITEMCBGV2 = 283;

  private static final int LAYOUT_NIMMESSAGEITEMCOMMENT = 284;

  private static final int LAYOUT_NIMMESSAGEITEMCOMMENTV2 = 285;

  private static final int LAYOUT_NIMMESSAGEITEMCOMMONTIPCARD = 286;

  private static final int LAYOUT_NIMMESSAGEITEMIMAGETEXTWITHBUTTON = 287;

  private static final int LAYOUT_NIMMESSAGEITEMLINKV1 = 288;

  private static final int LAYOUT_NIMMESSAGEITEMLINKV2 = 289;

  private static final int LAYOUT_NIMMESSAGEITEMMATCHROOM = 290;

  private static final int LAYOUT_NIMMESSAGEITEMMATCHROOMV2 = 291;

  private static final int LAYOUT_NIMMESSAGEITEMMSGAIPETMONOLOGUE = 292;

  private static final int LAYOUT_NIMMESSAGEITEMMSGAIPETTEXTANDSUGGESTION = 293;

  private static final int LAYOUT_NIMMESSAGEITEMROLECARD = 294;

  private static final int LAYOUT_NIMMESSAGEITEMROLECARDV2 = 295;

  private static final int LAYOUT_NIMMESSAGEITEMTEAMUPINVITE = 296;

  private static final int LAYOUT_NIMMESSAGEITEMTEAMUPINVITEV2 = 297;

  private static final int LAYOUT_NIMMESSAGEITEMVOTE = 298;

  private static final int LAYOUT_NIMMESSAGEITEMVOTEV2 = 299;

  private static final int LAYOUT_NIMP2PMESSAGEINFOACTIVITY = 300;

  private static final int LAYOUT_NIMRECENTCONTACTAVATARLAYOUT = 301;

  private static final int LAYOUT_NIMSERVICEMESSAGEEXTENDTOOLS = 302;

  private static final int LAYOUT_NIMSIMPLETEAMINFOACTIVITY = 303;

  private static final int LAYOUT_NIMTEAMINFOACTIVITY = 304;

  private static final int LAYOUT_NIMTEAMMANAGEACTIVITY = 305;

  private static final int LAYOUT_NIMTEAMNAMEACTIVITY = 306;

  private static final int LAYOUT_NIMWATCHCONTROLVIEW = 307;

  private static final int LAYOUT_NIMWEWORKMESSAGEINFOACTIVITY = 308;

  private static final int LAYOUT_POPSERVICEEXTENDTOOLSMORE = 309;

  /**
   * The popup constants share 310 through 317 out of name order. KOLSELLERTIPS 310 and MESSAGETIPS
   * 311 come first by value, and GROUPLABEL 316 sits before GAMEGANGALARMREPEATDAY 317. The
   * previous block ends at 309 and the next resumes at 318, so the range has no gaps.
   */
  private static final int LAYOUT_POPUPSINGLECOPY = 312;

  private static final int LAYOUT_POPUPWINDOWAUDIO = 313;

  private static final int LAYOUT_POPUPWINDOWCBGPRODUCT = 314;

  private static final int LAYOUT_POPUPWINDOWFRIENDSMORE = 315;

  private static final int LAYOUT_POPUPWINDOWGAMEGANGALARMREPEATDAY = 317;

  private static final int LAYOUT_POPUPWINDOWGROUPLABEL = 316;

  private static final int LAYOUT_POPUPWINDOWKOLSELLERTIPS = 310;

  private static final int LAYOUT_POPUPWINDOWMESSAGETIPS = 311;

  private static final int LAYOUT_VIEWANNOUNCEMENTCONFIRMCONTENT = 318;

  private static final int LAYOUT_VIEWCHATROOMCHANNELANNOUNCEMENT = 319;

  private static final int LAYOUT_VIEWCHATROOMCREATORCARD = 320;

  private static final int LAYOUT_VIEWCHATROOMCREATORCARDMSG = 321;

  private static final int LAYOUT_VIEWCHATROOMSWITCHCARD = 322;

  private static final int LAYOUT_VIEWCHATROOMUSERROLEINFO = 323;

  private static final int LAYOUT_VIEWGROUPANNOUNCEMENT = 324;

  private static final int LAYOUT_VIEWGROUPANNOUNCEMENTV2 = 325;

  private static final int LAYOUT_VIEWHOLDERRULEITEM = 326;

  private static final int LAYOUT_VIEWHOLDERRULETYPE = 327;

  private static final int LAYOUT_VIEWPREVENTCHEATTIP = 328;

  private static final int LAYOUT_VIEWPREVENTCHEATTIPV2 = 329;

  private static final int LAYOUT_VIEWSTATEMACHINESTATUS = 330;

  private static final int LAYOUT_VIEWSTATEMACHINESTATUSCHAT = 331;

  private static final int LAYOUT_VIEWTEAMUPGAMESTATE = 332;

  private static final int LAYOUT_VIEWTEAMUPMEMBERLIST = 333;

  private static final int LAYOUT_VIEWTEAMUPRECRUITINFO = 334;

  private static final int LAYOUT_VIEWTEAMUPRECRUITINFOV2 = 335;

  private static final int LAYOUT_WIDGETCHATLABELSETTINGITEM = 336;

  private static final int LAYOUT_WIDGETFRIENDBEHAVIORVIEW = 337;

  private static final int LAYOUT_WIDGETFRIENDBEHAVIORVIEWV2 = 338;

  private static final int LAYOUT_WIDGETFRIENDPOSTFEEDVIEW = 339;

  private static final int LAYOUT_WIDGETFRIENDPOSTFEEDVIEWV2 = 340;

  private static final int LAYOUT_WIDGETMOREKEYBOARDITEM = 341;

  private static final int LAYOUT_WIDGETMOREPAGE = 342;

  private static final int LAYOUT_WIDGETQUICKSPEECHPANEL = 343;

  private static final int LAYOUT_WIDGETQUICKSPEECHPANELV2 = 344;

  private static final int LAYOUT_WIDGETROBOTQUICKSPEECHPANEL = 345;

  private static final int LAYOUT_WIDGETUNFOLLOWTIPSVIEW = 346;

  /**
   * This is the highest id. As a count check, 175 through 347 inclusive is 347 - 175 + 1 = 173
   * values, which matches the 173 constants declared here, one per value.
   */
  private static final int LAYOUT_WIDGETUNFOLLOWTIPSVIEWV2 = 347;
}
