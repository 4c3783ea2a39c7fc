/*
 * Wraps one shared Gson instance for turning objects into JSON strings and back, mapping blank
 * input to null when reading and a null object to an empty string when writing.
 */
package com.dalreno.tyhk.widget;

import com.dalreno.tyhk.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * 类名：JsonParser
 * 使用Gson将数据解析为json数据
 */
public class JsonParser {

    /**
     * Gson instances are thread-safe, so this one static instance serves every caller.
     */
    public static Gson gson = new Gson();

    /**
     * 将json数据解析为泛型对象T，多个json数组转化成T的集合
     *
     * @param jsonStr
     * @param type    Type，如果是一个“集合”，调用时要传TypeToken的type>
     *                Type type = new TypeToken<List>(){}.getType()，如果是一个单一的对象，
     *                调用方法时需要传相应的class；
     * @return <T>
     */
    public static <T> T deserializeByJson(String jsonStr, Type type) {

        if (!StringUtils.isSpace(jsonStr)) {
            return gson.fromJson(jsonStr, type);
        }
        return null;
    }

    public static <T> T deserializeByJson(String jsonStr, Class<T> type) {
        if (!StringUtils.isSpace(jsonStr)) {

            // Malformed JSON, such as a damaged stored value, makes Gson throw JsonSyntaxException
            // instead of returning null.
            return gson.fromJson(jsonStr, type);
        }
        return null;
    }

    /**
     * 将要存储的数据转化为Json字符串
     *
     * @param data
     * @param <T>
     * @return
     */
    public static <T> String serializeToJson(T data) {

        if (data == null) {
            return "";
        } else {

            return gson.toJson(data);
        }
    }

    /**
     * 将要存储的数据转化为Json字符串
     *
     * @param data
     * @param <T>
     * @return
     */
    public static <T> String serializeToJsonForGsonBuilder(T data) {

        if (data == null) {
            return "";
        } else {

            // Builds a new Gson on every call; only fields marked with @Expose are written, and
            // all others are left out.
            return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(data);
        }
    }
}
