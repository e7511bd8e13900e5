package app.util;

import java.util.List;
import java.util.Map;

import reflect.TypeCapture;

/**
 * Captures List<Map<String, Object>> so Gson parses an array of JSON objects.
 */
@SuppressWarnings("serial")
class MapListTypeToken extends
		TypeCapture<List<Map<String, Object>>> {
}
