/*
 * Gson type token for a list of string-keyed maps, used by fromJsonMapList.
 */
package app.util;

import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

@SuppressWarnings("serial")
class MapListTypeToken extends
		TypeToken<List<Map<String, Object>>> {
}
