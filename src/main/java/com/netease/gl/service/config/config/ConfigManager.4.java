package com.netease.gl.service.config.config;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.config.AppConfigProtoResult;
import com.netease.xcrash.Util;
import java.util.Map;

public class ConfigManager {

    public static ChangeQuickRedirect changeQuickRedirect;


    //处理聊天内容中的配置
    private static void saveChatConfig(Map<String, AppConfigProtoResult> groupResults)
    {
        if (PatchProxy.proxy(new Object[]{groupResults}, null, changeQuickRedirect, true, 94214, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigProtoResult configResult = groupResults.get(Util.d(""));
        if(configResult == null || CollectionUtil.isEmpty(configResult.itemList))
        {
            return;
        }

        // Each matched entry is saved under its numeric config type
        AppConfigEntity entityType31 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {



            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94308, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType31 != null && !TextUtils.isEmpty(entityType31.getValue()))
        {
            saveConfigEntity(AppProfile.getContext(), entityType31, 31);
        }

        AppConfigEntity entityType36 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94310, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType36 != null && !TextUtils.isEmpty(entityType36.getValue()))
        {
            saveConfigEntity(AppProfile.getContext(), entityType36, 36);
        }

        AppConfigEntity entityType72 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94312, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType72 != null && !TextUtils.isEmpty(entityType72.getValue()))
        {
            saveConfigEntity(AppProfile.getContext(), entityType72, 72);
        }

        AppConfigEntity entityType120 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94314, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType120 != null && !TextUtils.isEmpty(entityType120.getValue()))
        {
            saveConfigEntity(AppProfile.getContext(), entityType120, 120);
        }

        AppConfigEntity entityType127 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94316, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType127 != null && entityType127.getItemList() != null)
        {
            saveConfigEntity(AppProfile.getContext(), entityType127, 127);
        }

        AppConfigEntity entityType133 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94252, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType133 != null && entityType133.getItemList() != null)
        {
            saveConfigEntity(AppProfile.getContext(), entityType133, 133);
        }

        AppConfigEntity entityType134 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94254, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType134 != null && entityType134.getItemList() != null)
        {
            saveConfigEntity(AppProfile.getContext(), entityType134, 134);
        }

        AppConfigEntity entityType136 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94256, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType136 != null && !TextUtils.isEmpty(entityType136.getValue()))
        {
            saveConfigEntity(AppProfile.getContext(), entityType136, 136);
        }

        AppConfigEntity entityType142 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94258, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType142 != null)
        {
            saveConfigEntity(AppProfile.getContext(), entityType142, 142);
        }

        AppConfigEntity entityType143 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94260, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType143 != null)
        {
            saveConfigEntity(AppProfile.getContext(), entityType143, 143);
        }

        AppConfigEntity entityType153 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94262, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType153 != null)
        {
            saveConfigEntity(AppProfile.getContext(), entityType153, 153);
        }

        AppConfigEntity entityType154 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94264, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType154 != null)
        {
            saveConfigEntity(AppProfile.getContext(), entityType154, 154);
        }

        AppConfigEntity entityType155 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94266, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType155 != null)
        {
            saveConfigEntity(AppProfile.getContext(), entityType155, 155);
        }

        AppConfigEntity entityType156 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94268, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        if(entityType156 != null)
        {
            saveConfigEntity(AppProfile.getContext(), entityType156, 156);
        }

        AppConfigEntity entityType167 = ListUtils.find(configResult.itemList, new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity entity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect2, false, 94270, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return Util.d("").equals(entity.name) && entity.isOsValid();
            }
        });
        saveConfigEntity(AppProfile.getContext(), entityType167, 167);
    }

}
