// Stand-in for the LightGame SDK's result of a video operation: errNo 0 is success.
package com.ss.union.sdk.videoshare.result;

public class LGBaseResult {
    private final int errNo;
    private final String errMsg;

    public LGBaseResult(int errNo, String errMsg) {
        this.errNo = errNo;
        this.errMsg = errMsg;
    }

    public int getErrNo() {
        return errNo;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
