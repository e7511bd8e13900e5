package app.util;

import java.util.Map;

import reflect.TypeCapture;

/**
 * Captures Map<String, Object> so Gson parses a single JSON object.
 */
@SuppressWarnings("serial")
class MapTypeToken extends TypeCapture<Map<String, Object>> {
}
