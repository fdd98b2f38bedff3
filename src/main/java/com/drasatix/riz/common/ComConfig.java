/*
 * Holds process-wide static settings: a debug flag that is mirrored into LogUtils, and two shared
 * maps of HTTP header and parameter entries that callers merge into or clear. setHttpHead and
 * setHttpParam create their map on first use and then keep merging into that same instance, so
 * entries pile up until a clear call removes them. setRequestHeader fills the header map from the
 * stored login state, and mUserInfo reads the stored user JSON.
 */
package com.drasatix.riz.common;

import android.content.Context;

import com.blankj.utilcode.util.DeviceUtils;
import com.drasatix.riz.common.bean.UserInfo;
import com.drasatix.riz.common.utils.JsonUtil;
import com.drasatix.riz.common.utils.LogUtils;
import com.drasatix.riz.common.utils.SPUtil;
import com.drasatix.riz.common.utils.Util;

import java.util.HashMap;
import java.util.Map;

public class ComConfig {

    public static boolean DEBUG;
    public static Map<String, String> mHeadMap;
    public static Map<String, String> mParamMap;

    /**
     * Reads and parses the stored "userInfo" string again on every call; nothing is cached here,
     * so each caller gets a freshly built object.
     */
    public static UserInfo mUserInfo(Context context){
        String userInfo = SPUtil.getString(context, "userInfo", "");
        return JsonUtil.toBean(userInfo,UserInfo.class);
    }

    public static void setContext(Context application) {
        Util.init(application);
    }

    public static void setHttpHead(Map<String, String> headMap) {
        if (headMap == null) return;
        // Merges into the existing map rather than replacing it: with {token=a} already stored,
        // merging {plat=android} gives both keys, and merging {token=b} overwrites a.
        Map<String, String> map = mHeadMap == null ? new HashMap<>() : mHeadMap;
        for (Map.Entry<String, String> entry : headMap.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        setmHeadMap(map);
    }

    public static void setHttpParam(Map<String, String> paramMap) {
        if (paramMap == null) return;
        Map<String, String> map = mParamMap == null ? new HashMap<>() : mParamMap;
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        setmParamMap(map);
    }

    /**
     * Empties the map but keeps the instance, so later merges reuse it.
     */
    public static void clearHttpHead() {
        if (mHeadMap == null) return;
        mHeadMap.clear();
    }

    public static void clearHttpHead(String key) {
        if (mHeadMap == null) return;
        mHeadMap.remove(key);
    }

    public static void clearHttpParam() {
        if (mParamMap == null) return;
        mParamMap.clear();
    }

    public static void clearHttpParam(String key) {
        if (mParamMap == null) return;
        mParamMap.remove(key);
    }

    public static void setmParamMap(Map<String, String> mParamMap) {
        ComConfig.mParamMap = mParamMap;
    }

    public static void setmHeadMap(Map<String, String> mHeadMap) {
        ComConfig.mHeadMap = mHeadMap;
    }

    public static boolean isDEBUG() {
        return DEBUG;
    }

    /**
     * Goes through here rather than assigning DEBUG directly, so LogUtils gets the same flag.
     */
    public static void setDebug(boolean DEBUG) {
        ComConfig.DEBUG = DEBUG;
        LogUtils.setDeBug(DEBUG);
    }

    public static void setRequestHeader(Context context){
        if(SPUtil.getBoolean(context, "is_login", false)){
            Map<String, String> map = new HashMap<>();
            map.put("token", SPUtil.getString(context, "token", ""));
            map.put("plat", "android");
            map.put("channel", DeviceUtils.getManufacturer());
            setHttpHead(map);
        }else{
            // Merging an empty map only creates the header map if it is missing; entries already
            // in it, a token included, stay until clearHttpHead is called.
            setHttpHead(new HashMap<String,String>());
        }
    }

}
