// Stand-in for the LightGame SDK's ad request.
package com.ss.union.sdk.ad.dto;

import android.content.Context;

public class LGBaseConfigAdDTO {
    public Context context;
    public String codeID;
    public ExpectedImageSize expectedImageSize;
    /** 1 portrait, 2 landscape. */
    public int videoPlayOrientation;

    public static class ExpectedImageSize {
        public final int width;
        public final int height;

        public ExpectedImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
