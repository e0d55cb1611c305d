// Stand-in for the HN union SDK (not rebuilt here): the answer of its remote settings.
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String str);

    void onFail(String str);
}
