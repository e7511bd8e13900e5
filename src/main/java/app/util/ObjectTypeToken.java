package app.util;

import com.google.gson.reflect.TypeToken;

/**
 * Type token for the type argument given to TypeToken; none is given here.
 */
@SuppressWarnings("serial")
class ObjectTypeToken extends TypeToken {
}
