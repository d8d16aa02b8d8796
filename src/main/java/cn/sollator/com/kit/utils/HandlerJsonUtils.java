/*
 * Turns JSON text into either a list or a single object of a given class, choosing by the first
 * character, and turns objects back into pretty-printed JSON with Gson.
 */
package cn.sollator.com.kit.utils;

import cn.sollator.com.kit.base.BaseNetUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ikidou.reflect.TypeBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 处理json字符串
 */
public class HandlerJsonUtils {
    public static String nullString = "null";
    public static <T>T handlerJson(String json, Class<?> clazz){
        // Returns null for blank text, the literal null, or text that starts with neither bracket,
        // including text with leading whitespace. The result type is unchecked, so callers must
        // cast to a list when the text is an array.
        if (!CommonUtils.StringNotNull(json) || nullString.equals(json)){ //没有结果
            return null;
        }else if (isArray(json)){ //返回的是数组
            Type type= TypeBuilder.newInstance(ArrayList.class).addTypeParam(clazz).build();
            return BaseNetUtil.parseFromJson(json,type);
        }else if (isObj(json)){ //返回的是对象
            return BaseNetUtil.parseFromJson(json,TypeBuilder.newInstance(clazz).build());
        }
        return null;
    }

    //给个json字符串，判断当前是否为json
    public static boolean isJson(String content){
        return isArray(content) || isObj(content);
    }
    //判断当前字符串是否为数组
    public static boolean isArray(String content){
        return CommonUtils.StringNotNull(content) && content.startsWith("[");
    }
    //判断当前字符串是否为对象
    public static boolean isObj(String content){
        return CommonUtils.StringNotNull(content) && content.startsWith("{");
    }

    //将bean对象转成json 字符串
    public static String toJsonString(Object object){
        // A new pretty-printing Gson is built on every call.
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        return gson.toJson(object);
    }


}
