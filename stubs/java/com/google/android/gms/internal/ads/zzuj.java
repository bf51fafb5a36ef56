/* Stand-in for the ads SDK's ad item data (not served by any registry; ads are not rebuilt). */
package com.google.android.gms.internal.ads;

public class zzuj {}
