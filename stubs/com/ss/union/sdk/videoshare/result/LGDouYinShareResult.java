// Stand-in for the LightGame SDK's result of a video share.
package com.ss.union.sdk.videoshare.result;

public class LGDouYinShareResult extends LGBaseResult {
    public boolean stayInDouYin;

    public LGDouYinShareResult(int errNo, String errMsg) {
        super(errNo, errMsg);
    }
}
