/*
 * Joins an optional prefix, a number, a suffix and fixed text, keeps characters 1 to 8, and
 * returns their encoded bytes.
 */
package com.tencent.mm.sdk.a.a;

import util.ByteEncoder;

public final class b_2
{
  public static byte[] a(String prefix, int number, String suffix)
  {
    StringBuffer buffer = new StringBuffer();
    if (prefix != null)
      buffer.append(prefix);
    // The fixed text has nine characters and the number adds at least one, so substring(1, 9)
    // always has enough input; a null suffix is appended as null.
    String encoded = ByteEncoder.encode(buffer.append(number).append(suffix).append("mMcShCsTr").toString().substring(1, 9).getBytes());
    return encoded.getBytes();
  }
}
