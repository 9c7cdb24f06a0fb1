// Stand-in for the LightGame SDK's callback of the video edit pass.
package com.ss.union.sdk.videoshare.callback;

import com.ss.union.sdk.videoshare.result.LGAIVideoEditorShareResult;

public interface LGAIVideoEditorShareCallback {
    void onFail(LGAIVideoEditorShareResult result);

    void onSuc(LGAIVideoEditorShareResult result);

    void onEditingProgress(int progress);
}
