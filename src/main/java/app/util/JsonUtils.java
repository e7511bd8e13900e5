/*
 * Wraps Gson in conversions that return null instead of throwing: when the input is null or empty,
 * or when Gson throws, the result is null and the stack trace is printed. Deserializers that take
 * a timestamp pattern configure a GsonBuilder with it for Date fields and fall back to
 * DEFAULT_DATE_PATTERN; the others use a plain Gson. List and map results rely on the TypeToken
 * subclasses in this package, or on TypeToken.getParameterized, to keep generic element types at
 * runtime.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class JsonUtils {
    /**
     * Date pattern used whenever a pattern argument is null or empty: a date, a space, then
     * 24-hour hours, minutes and seconds.
     */
    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private JsonUtils() {
    }

    /**
     * 将java对象转换成json字符串
     *
     * @param bean javabean
     * @return json字符串
     */
    public static String toJson(Object bean) {
        // Stays null when bean is null or Gson throws, so callers must handle a null result.
        String result = null;
        if (bean != null) {
            Gson gson = new Gson();
            try {
                result = gson.toJson(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 将对象集合转换成json字符串
     *
     * @param list      List<T> list
     * @return json字符串
     */
    public static <T> String toJsonList(List<T> list, Class<T> classType) {
        String result = null;
        if (list != null) {
            Gson gson = new Gson();
            // Serialises using the list's runtime type; classType is not used.
            Type type = list.getClass();
            try {
                result = gson.toJson(list, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Delegates with a null pattern, which selects DEFAULT_DATE_PATTERN.
     */
    public static <T> T fromJson(String json, Class<T> classType) {
        return JsonUtils.fromJsonWithPattern(json, classType, null);
    }

    /**
     * 将json格式字符串转换为对象
     *
     * @param timeStampPattern 时间戳格式字符串
     */
    public static <T> T fromJsonWithPattern(String json, Class<T> classType,
                                            String timeStampPattern) {
        T t = null;
        if (!TextUtils.isEmpty(json)) {
            GsonBuilder gb = new GsonBuilder();
            // Date fields in the JSON must match this pattern; otherwise Gson throws and the
            // method returns null.
            gb.setDateFormat(TextUtils.isEmpty(timeStampPattern) ? DEFAULT_DATE_PATTERN : timeStampPattern);
            Gson gson = gb.create();
            try {
                t = gson.fromJson(json, classType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }

    public static <T> List<T> fromJsonListOf(String json, Class<T> classType) {
        List<T> list = null;
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            // Element type comes from classType.
            try {
                // Builds the runtime type List<classType>, so elements come back as classType
                // instances rather than Gson's default maps.
                Type type = TypeToken.getParameterized(List.class, classType).getType();
                list = gson.fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 将json格式字符串转换成List对象
     *
     * @param type 参数化类型
     */
    public static <T> List<T> fromJsonList(String json, Type type) {
        // type must be a full parameterized list type, for example one taken from a TypeToken
        // subclass; with a raw List, object elements would come back as maps.
        return JsonUtils.fromJsonListWithPattern(json, type, null);
    }

    public static <T> List<T> fromJsonListWithPattern(String json, Type type,
                                                      String timeStampPattern) {
        List<T> list = null;
        if (!TextUtils.isEmpty(json)) {
            GsonBuilder gb = new GsonBuilder();
            gb.setDateFormat(TextUtils.isEmpty(timeStampPattern) ? DEFAULT_DATE_PATTERN : timeStampPattern);
            Gson gson = gb.create();
            try {
                list = gson.fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 将json格式字符串转换为字符串集合
     *
     * @param json Json格式字符串
     */
    public static List<String> fromJsonStringList(String json) {
        List<String> list = null;
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            // StringListTypeToken carries List<String> as its generic superclass, which is how
            // Gson learns the element type.
            Type type = new StringListTypeToken().getType();
            try {
                list = gson.fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 将json格式字符串转换为Map列表
     *
     * @return List<Map<String, Object>>
     */
    public static List<Map<String, Object>> fromJsonMapList(String json) {
        List<Map<String, Object>> list = null;
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            //mapList返回类型
            Type type = new MapListTypeToken().getType();
            try {
                // Values in each map take Gson's defaults for Object: numbers become Double,
                // nested objects become maps and arrays become lists.
                list = gson.fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 将json格式字符串转换为Map
     *
     * @return Map<String, Object>
     */
    public static Map<String, Object> fromJsonMap(String json) {
        // The top level must be a JSON object; an array or a bare value makes Gson throw, and the
        // method returns null.
        Map<String, Object> map = null;
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            //map返回类型
            Type type = new MapTypeToken().getType();
            try {
                map = gson.fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * 从Json格式中得到属性值
     *
     * @param json json字符串
     * @param key  从JsonObject 中获取属性值
     * @return Object
     */
    public static Object getJsonValue(String json, String key) {
        Object value = null;
        if (!TextUtils.isEmpty(json)) {
            // Parses the whole string and reads one top-level key only; a missing key and
            // unparsable JSON both give null, and numbers come back as Double, so {"n":1} yields
            // 1.0.
            Map<String, Object> map = JsonUtils.fromJsonMap(json);
            if (map != null && map.size() > 0) {
                value = map.get(key);
            }
        }
        return value;
    }
}
