// Stand-in for the LightGame SDK's video edit request.
package com.ss.union.sdk.videoshare.dto;

import android.app.Activity;

public class LGAIVideoEditorShareDTO {
    public Activity activity;
    public String backClassName;
    public String inputVideoPath;
    public boolean dyShareAfterEditedVideo;
}
