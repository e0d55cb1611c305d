// Stand-in for the HN union SDK (an ad service, not rebuilt here): the ad types the project names.
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED
}
