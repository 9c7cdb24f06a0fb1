// Stand-in for the LightGame SDK's result of a screen recording operation.
package com.ss.union.sdk.videoshare.result;

public class LGScreenRecordResult extends LGBaseResult {
    public String recordFilePath;

    public LGScreenRecordResult(int errNo, String errMsg) {
        super(errNo, errMsg);
    }
}
