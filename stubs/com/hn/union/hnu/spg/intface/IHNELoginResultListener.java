// Stand-in for the HN union SDK (not rebuilt here): the answer of a sign-in.
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.UserInfo;

public interface IHNELoginResultListener {
    void onSuccess(UserInfo info);

    void onFailure(String msg);
}
