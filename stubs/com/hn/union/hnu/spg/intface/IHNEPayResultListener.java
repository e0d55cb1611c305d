// Stand-in for the HN union SDK (a billing service, not rebuilt here): the answer of a payment.
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.PaymentResultInfo;

public interface IHNEPayResultListener {
    void onSuccess(PaymentResultInfo info);

    void onFailure(String msg);

    void onCancel();
}
