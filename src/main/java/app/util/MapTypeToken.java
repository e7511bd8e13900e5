/*
 * Gson type token for a string-keyed map, used by fromJsonMap and getJsonValue.
 */
package app.util;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

@SuppressWarnings("serial")
class MapTypeToken extends TypeToken<Map<String, Object>> {
}
