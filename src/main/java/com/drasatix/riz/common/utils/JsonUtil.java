package com.drasatix.riz.common.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON to bean with fastjson; null or "" gives null.
 */
public class JsonUtil {

    public static <T> T toBean(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return JSON.parseObject(json, cls);
    }
}
