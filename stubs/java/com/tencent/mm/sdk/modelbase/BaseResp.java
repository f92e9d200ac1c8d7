// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves under these names:
// WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;

    /** One of ConstantsAPI's COMMAND_ types. */
    public abstract int getType();
}
