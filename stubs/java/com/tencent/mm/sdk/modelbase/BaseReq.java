// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves under these names: a
// request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** One of ConstantsAPI's COMMAND_ types. */
    public abstract int getType();
}
