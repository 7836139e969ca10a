package com.netease.gl.service.config.config;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.config.AppConfigProtoResult;
import com.netease.xcrash.Util;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * <p><b>app配置管理</b>
 */
public class ConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * app配置保存
     */
    private static void saveAppSettingConfig(final Map<String, AppConfigProtoResult> resultMap) {
        if (PatchProxy.proxy(new Object[]{resultMap}, null, changeQuickRedirect, true, 94227, new Class[]{Map.class}, void.class).isSupported) {
            return;
        }
        AppConfigProtoResult appConfigResult = resultMap.get(Util.d(""));
        // Ids left in this set after the loop are saved with a null entity
        Set<Integer> notUsedSettingIds = new HashSet<>();
        notUsedSettingIds.add(5);
        notUsedSettingIds.add(15);
        notUsedSettingIds.add(16);
        notUsedSettingIds.add(17);
        notUsedSettingIds.add(20);
        notUsedSettingIds.add(21);
        notUsedSettingIds.add(22);
        notUsedSettingIds.add(28);
        notUsedSettingIds.add(32);
        notUsedSettingIds.add(34);
        notUsedSettingIds.add(44);
        notUsedSettingIds.add(45);
        notUsedSettingIds.add(46);
        notUsedSettingIds.add(47);
        notUsedSettingIds.add(48);
        notUsedSettingIds.add(49);
        notUsedSettingIds.add(50);
        notUsedSettingIds.add(51);
        notUsedSettingIds.add(52);
        notUsedSettingIds.add(53);
        notUsedSettingIds.add(126);
        notUsedSettingIds.add(55);
        notUsedSettingIds.add(59);
        notUsedSettingIds.add(62);
        notUsedSettingIds.add(61);
        notUsedSettingIds.add(64);
        notUsedSettingIds.add(66);
        notUsedSettingIds.add(67);
        notUsedSettingIds.add(68);
        notUsedSettingIds.add(69);
        notUsedSettingIds.add(70);
        notUsedSettingIds.add(73);
        notUsedSettingIds.add(74);
        notUsedSettingIds.add(77);
        notUsedSettingIds.add(80);
        notUsedSettingIds.add(82);
        notUsedSettingIds.add(83);
        notUsedSettingIds.add(85);
        notUsedSettingIds.add(84);
        notUsedSettingIds.add(86);
        notUsedSettingIds.add(88);
        notUsedSettingIds.add(89);
        notUsedSettingIds.add(91);
        notUsedSettingIds.add(93);
        notUsedSettingIds.add(92);
        notUsedSettingIds.add(94);
        notUsedSettingIds.add(97);
        notUsedSettingIds.add(98);
        notUsedSettingIds.add(104);
        notUsedSettingIds.add(105);
        notUsedSettingIds.add(99);
        notUsedSettingIds.add(101);
        notUsedSettingIds.add(107);
        notUsedSettingIds.add(106);
        notUsedSettingIds.add(109);
        notUsedSettingIds.add(111);
        notUsedSettingIds.add(112);
        notUsedSettingIds.add(114);
        notUsedSettingIds.add(115);
        notUsedSettingIds.add(116);
        notUsedSettingIds.add(118);
        notUsedSettingIds.add(119);
        notUsedSettingIds.add(121);
        notUsedSettingIds.add(122);
        notUsedSettingIds.add(128);
        notUsedSettingIds.add(129);
        notUsedSettingIds.add(130);
        notUsedSettingIds.add(137);
        notUsedSettingIds.add(151);
        notUsedSettingIds.add(138);
        notUsedSettingIds.add(139);
        notUsedSettingIds.add(140);
        notUsedSettingIds.add(144);
        notUsedSettingIds.add(147);
        notUsedSettingIds.add(157);
        notUsedSettingIds.add(150);
        notUsedSettingIds.add(158);
        notUsedSettingIds.add(159);
        notUsedSettingIds.add(160);
        notUsedSettingIds.add(161);
        notUsedSettingIds.add(162);
        notUsedSettingIds.add(163);
        notUsedSettingIds.add(164);
        notUsedSettingIds.add(165);
        notUsedSettingIds.add(166);
        notUsedSettingIds.add(168);
        notUsedSettingIds.add(169);
        notUsedSettingIds.add(170);
        notUsedSettingIds.add(178);
        notUsedSettingIds.add(177);
        notUsedSettingIds.add(171);
        notUsedSettingIds.add(174);
        notUsedSettingIds.add(175);
        notUsedSettingIds.add(176);
        notUsedSettingIds.add(180);
        notUsedSettingIds.add(185);
        notUsedSettingIds.add(194);
        notUsedSettingIds.add(195);
        notUsedSettingIds.add(197);
        notUsedSettingIds.add(200);
        notUsedSettingIds.add(201);
        notUsedSettingIds.add(203);
        notUsedSettingIds.add(205);
        notUsedSettingIds.add(207);
        notUsedSettingIds.add(208);
        notUsedSettingIds.add(210);
        notUsedSettingIds.add(212);
        notUsedSettingIds.add(213);
        notUsedSettingIds.add(214);
        notUsedSettingIds.add(216);
        notUsedSettingIds.add(217);
        notUsedSettingIds.add(218);
        notUsedSettingIds.add(219);
        notUsedSettingIds.add(236);
        notUsedSettingIds.add(237);
        notUsedSettingIds.add(239);
        notUsedSettingIds.add(242);
        notUsedSettingIds.add(243);
        notUsedSettingIds.add(244);
        notUsedSettingIds.add(245);
        notUsedSettingIds.add(246);
        notUsedSettingIds.add(252);
        notUsedSettingIds.add(253);
        notUsedSettingIds.add(248);
        notUsedSettingIds.add(249);
        notUsedSettingIds.add(250);
        notUsedSettingIds.add(251);
        notUsedSettingIds.add(254);
        notUsedSettingIds.add(255);
        notUsedSettingIds.add(256);
        notUsedSettingIds.add(257);
        notUsedSettingIds.add(258);
        notUsedSettingIds.add(259);
        notUsedSettingIds.add(261);
        notUsedSettingIds.add(262);
        notUsedSettingIds.add(263);
        notUsedSettingIds.add(264);
        notUsedSettingIds.add(265);
        notUsedSettingIds.add(266);
        notUsedSettingIds.add(269);
        notUsedSettingIds.add(270);
        notUsedSettingIds.add(271);
        notUsedSettingIds.add(272);
        notUsedSettingIds.add(280);
        notUsedSettingIds.add(276);
        notUsedSettingIds.add(277);
        notUsedSettingIds.add(278);
        notUsedSettingIds.add(279);
        notUsedSettingIds.add(283);
        notUsedSettingIds.add(284);
        notUsedSettingIds.add(285);
        notUsedSettingIds.add(286);
        notUsedSettingIds.add(287);
        notUsedSettingIds.add(288);
        notUsedSettingIds.add(290);
        notUsedSettingIds.add(291);
        notUsedSettingIds.add(292);
        notUsedSettingIds.add(293);
        notUsedSettingIds.add(295);
        final Context context = AppProfile.getContext();
        if (appConfigResult != null && !CollectionUtil.isEmpty(appConfigResult.itemList)) {
            for (AppConfigEntity configEntity : appConfigResult.itemList) {
                if (!configEntity.isOsValid() || configEntity.hidden) {
                    continue;
                }
                if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(5);
                    saveConfigEntity(context, configEntity, 5);
                } else if (Util.d("").equals(configEntity.name)) {
                    saveConfigEntity(context, configEntity, 7);
                } else if (Util.d("").equals(configEntity.name)) {
                    saveConfigEntity(context, configEntity, 12);
                } else if (Util.d("").equals(configEntity.name)) {
                    saveConfigEntity(context, configEntity, 13);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(15);
                    saveConfigEntity(context, configEntity, 15);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(16);
                    saveConfigEntity(context, configEntity, 16);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(17);
                    saveConfigEntity(context, configEntity, 17);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(20);
                    saveConfigEntity(context, configEntity, 20);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(21);
                    saveConfigEntity(context, configEntity, 21);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(22);
                    saveConfigEntity(context, configEntity, 22);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(28);
                    saveConfigEntity(context, configEntity, 28);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(32);
                    saveConfigEntity(context, configEntity, 32);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(34);
                    saveConfigEntity(context, configEntity, 34);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(44);
                    saveConfigEntity(context, configEntity, 44);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(45);
                    saveConfigEntity(context, configEntity, 45);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(46);
                    saveConfigEntity(context, configEntity, 46);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(47);
                    saveConfigEntity(context, configEntity, 47);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(48);
                    saveConfigEntity(context, configEntity, 48);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(49);
                    saveConfigEntity(context, configEntity, 49);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(50);
                    saveConfigEntity(context, configEntity, 50);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(51);
                    saveConfigEntity(context, configEntity, 51);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(52);
                    saveConfigEntity(context, configEntity, 52);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(126);
                    saveConfigEntity(context, configEntity, 126);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(55);
                    saveConfigEntity(context, configEntity, 55);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(59);
                    saveConfigEntity(context, configEntity, 59);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(62);
                    saveConfigEntity(context, configEntity, 62);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(61);
                    saveConfigEntity(context, configEntity, 61);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(64);
                    saveConfigEntity(context, configEntity, 64);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(66);
                    saveConfigEntity(context, configEntity, 66);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(67);
                    saveConfigEntity(context, configEntity, 67);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(68);
                    saveConfigEntity(context, configEntity, 68);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(69);
                    saveConfigEntity(context, configEntity, 69);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(70);
                    saveConfigEntity(context, configEntity, 70);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(73);
                    saveConfigEntity(context, configEntity, 73);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(74);
                    saveConfigEntity(context, configEntity, 74);
                } else if (Util.d("").equals(configEntity.name)) {
                    saveConfigEntity(context, configEntity, 75);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(77);
                    saveConfigEntity(context, configEntity, 77);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(78);
                    saveConfigEntity(context, configEntity, 78);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(80);
                    saveConfigEntity(context, configEntity, 80);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(82);
                    saveConfigEntity(context, configEntity, 82);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(83);
                    saveConfigEntity(context, configEntity, 83);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(85);
                    saveConfigEntity(context, configEntity, 85);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(84);
                    saveConfigEntity(context, configEntity, 84);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(86);
                    saveConfigEntity(context, configEntity, 86);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(88);
                    saveConfigEntity(context, configEntity, 88);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(89);
                    saveConfigEntity(context, configEntity, 89);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(91);
                    saveConfigEntity(context, configEntity, 91);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(93);
                    saveConfigEntity(context, configEntity, 93);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(92);
                    saveConfigEntity(context, configEntity, 92);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(94);
                    saveConfigEntity(context, configEntity, 94);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(97);
                    saveConfigEntity(context, configEntity, 97);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(98);
                    saveConfigEntity(context, configEntity, 98);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(99);
                    saveConfigEntity(context, configEntity, 99);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(100);
                    saveConfigEntity(context, configEntity, 100);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(101);
                    saveConfigEntity(context, configEntity, 101);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(104);
                    saveConfigEntity(context, configEntity, 104);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(105);
                    saveConfigEntity(context, configEntity, 105);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(107);
                    saveConfigEntity(context, configEntity, 107);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(106);
                    saveConfigEntity(context, configEntity, 106);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(109);
                    saveConfigEntity(context, configEntity, 109);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(111);
                    saveConfigEntity(context, configEntity, 111);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(112);
                    saveConfigEntity(context, configEntity, 112);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(114);
                    saveConfigEntity(context, configEntity, 114);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(115);
                    saveConfigEntity(context, configEntity, 115);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(116);
                    saveConfigEntity(context, configEntity, 116);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(118);
                    saveConfigEntity(context, configEntity, 118);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(119);
                    saveConfigEntity(context, configEntity, 119);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(121);
                    saveConfigEntity(context, configEntity, 121);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(122);
                    saveConfigEntity(context, configEntity, 122);
                } else if (Util.d("").equals(configEntity.name)) {
                    saveConfigEntity(context, configEntity, 125);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(128);
                    saveConfigEntity(context, configEntity, 128);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(171);
                    saveConfigEntity(context, configEntity, 171);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(130);
                    saveConfigEntity(context, configEntity, 130);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(137);
                    saveConfigEntity(context, configEntity, 137);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(139);
                    saveConfigEntity(context, configEntity, 139);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(138);
                    saveConfigEntity(context, configEntity, 138);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(140);
                    saveConfigEntity(context, configEntity, 140);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(144);
                    saveConfigEntity(context, configEntity, 144);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(145);
                    saveConfigEntity(context, configEntity, 145);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(147);
                    saveConfigEntity(context, configEntity, 147);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(150);
                    saveConfigEntity(context, configEntity, 150);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(157);
                    saveConfigEntity(context, configEntity, 157);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(158);
                    saveConfigEntity(context, configEntity, 158);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(159);
                    saveConfigEntity(context, configEntity, 159);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(160);
                    saveConfigEntity(context, configEntity, 160);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(161);
                    saveConfigEntity(context, configEntity, 161);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(162);
                    saveConfigEntity(context, configEntity, 162);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(163);
                    saveConfigEntity(context, configEntity, 163);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(164);
                    saveConfigEntity(context, configEntity, 164);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(165);
                    saveConfigEntity(context, configEntity, 165);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(166);
                    saveConfigEntity(context, configEntity, 166);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(168);
                    saveConfigEntity(context, configEntity, 168);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(169);
                    saveConfigEntity(context, configEntity, 169);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(170);
                    saveConfigEntity(context, configEntity, 170);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(177);
                    saveConfigEntity(context, configEntity, 177);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(178);
                    saveConfigEntity(context, configEntity, 178);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(174);
                    saveConfigEntity(context, configEntity, 174);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(175);
                    saveConfigEntity(context, configEntity, 175);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(176);
                    saveConfigEntity(context, configEntity, 176);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(180);
                    saveConfigEntity(context, configEntity, 180);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(181);
                    saveConfigEntity(context, configEntity, 181);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(182);
                    saveConfigEntity(context, configEntity, 182);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(183);
                    saveConfigEntity(context, configEntity, 183);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(185);
                    saveConfigEntity(context, configEntity, 185);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(194);
                    saveConfigEntity(context, configEntity, 194);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(195);
                    saveConfigEntity(context, configEntity, 195);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(197);
                    saveConfigEntity(context, configEntity, 197);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(200);
                    saveConfigEntity(context, configEntity, 200);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(201);
                    saveConfigEntity(context, configEntity, 201);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(202);
                    saveConfigEntity(context, configEntity, 202);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(203);
                    saveConfigEntity(context, configEntity, 203);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(205);
                    saveConfigEntity(context, configEntity, 205);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(207);
                    saveConfigEntity(context, configEntity, 207);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(208);
                    saveConfigEntity(context, configEntity, 208);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(210);
                    saveConfigEntity(context, configEntity, 210);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(216);
                    saveConfigEntity(context, configEntity, 216);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(212);
                    saveConfigEntity(context, configEntity, 212);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(213);
                    saveConfigEntity(context, configEntity, 213);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(214);
                    saveConfigEntity(context, configEntity, 214);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(217);
                    saveConfigEntity(context, configEntity, 217);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(218);
                    saveConfigEntity(context, configEntity, 218);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(219);
                    saveConfigEntity(context, configEntity, 219);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(236);
                    saveConfigEntity(context, configEntity, 236);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(234);
                    saveConfigEntity(context, configEntity, 234);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(235);
                    saveConfigEntity(context, configEntity, 235);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(237);
                    saveConfigEntity(context, configEntity, 237);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(239);
                    saveConfigEntity(context, configEntity, 239);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(242);
                    saveConfigEntity(context, configEntity, 242);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(243);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 243);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(244);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 244);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(245);
                    saveConfigEntity(context, configEntity, 245);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(246);
                    saveConfigEntity(context, configEntity, 246);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(247);
                    saveConfigEntity(context, configEntity, 247);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(252);
                    saveConfigEntity(context, configEntity, 252);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(253);
                    saveConfigEntity(context, configEntity, 253);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(254);
                    saveConfigEntity(context, configEntity, 254);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(248);
                    saveConfigEntity(context, configEntity, 248);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(249);
                    saveConfigEntity(context, configEntity, 249);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(250);
                    saveConfigEntity(context, configEntity, 250);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(251);
                    saveConfigEntity(context, configEntity, 251);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(255);
                    saveConfigEntity(context, configEntity, 255);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(256);
                    saveConfigEntity(context, configEntity, 256);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(257);
                    saveConfigEntity(context, configEntity, 257);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(258);
                    saveConfigEntity(context, configEntity, 258);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(259);
                    saveConfigEntity(context, configEntity, 259);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(261);
                    saveConfigEntity(context, configEntity, 261);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(262);
                    saveConfigEntity(context, configEntity, 262);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(263);
                    saveConfigEntity(context, configEntity, 263);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(264);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 264);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(265);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 265);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(266);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 266);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(267);
                    saveConfigEntity(context, configEntity, 267);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(268);
                    saveConfigEntity(context, configEntity, 268);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(269);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 269);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(270);
                    saveConfigEntity(context, configEntity, 270);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(271);
                    saveConfigEntity(context, configEntity, 271);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(272);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 272);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(274);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 274);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(276);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 276);
                } else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(277);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 277);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(278);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 278);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(279);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 279);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(281);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 281);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(280);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 280);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(285);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 285);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(283);
                     saveConfigEntity(context, configEntity, 283);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(286);
                    saveConfigEntity(context, configEntity, 286);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(284);
                    saveConfigEntity(AppProfile.getContext(), configEntity, 284);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(287);
                    saveConfigEntity(context, configEntity, 287);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(288);
                    saveConfigEntity(context, configEntity, 288);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(290);
                    saveConfigEntity(context, configEntity, 290);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(291);
                    saveConfigEntity(context, configEntity, 291);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(292);
                    saveConfigEntity(context, configEntity, 292);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(293);
                    saveConfigEntity(context, configEntity, 293);
                }else if (Util.d("").equals(configEntity.name)) {
                    notUsedSettingIds.remove(295);
                    saveConfigEntity(context, configEntity, 295);
                }
            }
        }
        for (Integer key : notUsedSettingIds) {
            saveConfigEntity(context, null, key);
        }
    }
}
