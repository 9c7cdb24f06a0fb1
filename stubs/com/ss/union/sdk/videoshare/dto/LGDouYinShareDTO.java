// Stand-in for the LightGame SDK's video share request.
package com.ss.union.sdk.videoshare.dto;

import android.app.Activity;

import java.util.ArrayList;

public class LGDouYinShareDTO {
    public Type type;
    public Activity activity;
    public String backClassName;
    public final ArrayList<String> pathList = new ArrayList<>();

    public enum Type {
        VIDEO
    }
}
