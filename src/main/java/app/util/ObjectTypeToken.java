package app.util;

import reflect.TypeCapture;

/**
 * Type token for the type argument given to TypeCapture; none is given here.
 */
@SuppressWarnings("serial")
class ObjectTypeToken extends TypeCapture {
}
