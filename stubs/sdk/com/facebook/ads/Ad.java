// Stand-in for the Facebook Audience Network's com.facebook.ads.Ad: the ad a listener call is about.
package com.facebook.ads;

public interface Ad {
}
