// Stand-in for Google Play services Api: names an API a GoogleApiClient can use (the real library is not served here).
package com.google.android.gms.common.api;

public final class Api<O> {
}
