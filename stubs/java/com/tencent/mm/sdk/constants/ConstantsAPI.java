// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves under these names:
// the type of a request or answer.
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
