// Stand-in for the HN union SDK (not rebuilt here): the answer of a missing-order check.
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.PaymentResultInfo;

public interface IMissingRewardResultListener {
    void onSuccess(PaymentResultInfo info);

    void onFailure(String msg);
}
