// Stand-in for an obfuscated Gson class (q, likely JsonParser) that the code only instantiates; gson itself is the real jar.
package com.google.gson;

public final class q {
}
