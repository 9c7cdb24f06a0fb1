// Stand-in for the LightGame SDK's callback of a screen recording operation.
package com.ss.union.sdk.videoshare.callback;

import com.ss.union.sdk.videoshare.result.LGScreenRecordResult;

public interface LGScreenRecordCallback {
    void onFail(LGScreenRecordResult result);

    void onSuc(LGScreenRecordResult result);
}
