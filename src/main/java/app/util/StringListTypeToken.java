/*
 * Gson type token for a list of strings, used by fromJsonStringList.
 */
package app.util;

import java.util.List;

import com.google.gson.reflect.TypeToken;

@SuppressWarnings("serial")
class StringListTypeToken extends TypeToken<List<String>> {
}
