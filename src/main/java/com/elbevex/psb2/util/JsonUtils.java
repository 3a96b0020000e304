/*
 * Maps a JSON string onto one object of a given class, using a new Gson for each call.
 */
package com.elbevex.psb2.util;

import com.google.gson.Gson;

/**
 * JSON 解析工具类
 * 
 */
public class JsonUtils {

    /**
     * 传入json格式的数据，和对应的Javabean，返回想要得非List类型javabean
     */
    public static <T> T fromJson(String jsonStr, Class<T> c) {
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, c);
    }

}
