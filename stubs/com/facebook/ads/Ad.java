/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), an ad service that is not rebuilt
 * here. It holds only the members this app calls, and it never has an ad to show.
 */
package com.facebook.ads;

public interface Ad {
}
