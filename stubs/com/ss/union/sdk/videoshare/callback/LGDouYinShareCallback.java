// Stand-in for the LightGame SDK's callback of a video share.
package com.ss.union.sdk.videoshare.callback;

import com.ss.union.sdk.videoshare.result.LGDouYinShareResult;

import java.util.ArrayList;

public interface LGDouYinShareCallback {
    void onFail(LGDouYinShareResult result);

    void onSuc(LGDouYinShareResult result);

    void onSaveAlbum(ArrayList localIds);
}
