package app.util;

import java.util.List;

import reflect.TypeCapture;

/**
 * Captures List<String> so Gson knows the element type at runtime.
 */
@SuppressWarnings("serial")
class StringListTypeToken extends TypeCapture<List<String>> {
}
