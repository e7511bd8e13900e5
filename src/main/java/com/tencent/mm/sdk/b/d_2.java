package com.tencent.mm.sdk.b;

import util.TextDecoder;

public final class d_2
{
  private TextDecoder E;
  private c_2<String, String> F;

  // Strings starting with "!" have the form "!<length>@<encoded part><plain rest>";
  // the encoded part is decoded and the result cached under the original string.
  public final String i(String text)
  {
    String body = text;
    try
    {
      if (!text.startsWith("!"))
        return text;
      if (this.F.a(text))
        return this.F.get(text);
      body = text.substring(1);
      String[] parts = body.split("@");
      if (parts.length > 1)
      {
        String lengthPrefix = parts[0];
        // A non-numeric length throws NumberFormatException, and the catch below returns "[td]"
        // plus the text without its "!".
        int length = Integer.valueOf(parts[0]);
        // Example: for "!3@abcXY" the length is 3, so "abc" is decoded and "XY" is added after it
        // unchanged.
        String encoded = body.substring(lengthPrefix.length() + 1, lengthPrefix.length() + 1 + length);
        String rest = body.substring(length + (lengthPrefix.length() + 1));
        String resolved = this.E.decode(encoded) + rest;
        this.F.put(text, resolved);
        return resolved;
      }
      // With no "@" the text is returned without its leading "!", is not decoded and is not
      // cached.
      return body;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      return "[td]" + body;
    }
  }
}
