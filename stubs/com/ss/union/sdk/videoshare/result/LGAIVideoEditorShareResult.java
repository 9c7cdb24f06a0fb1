// Stand-in for the LightGame SDK's result of a video edit.
package com.ss.union.sdk.videoshare.result;

public class LGAIVideoEditorShareResult extends LGBaseResult {
    public String aiEditedVideoPath;
    public boolean stayInDouYin;

    public LGAIVideoEditorShareResult(int errNo, String errMsg) {
        super(errNo, errMsg);
    }
}
