// A stand-in for the Google Mobile Ads SDK, which no registry here serves: it shows no ads.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
