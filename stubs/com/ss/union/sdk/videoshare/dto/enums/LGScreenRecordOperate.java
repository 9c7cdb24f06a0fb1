// Stand-in for the LightGame SDK's screen recording operations.
package com.ss.union.sdk.videoshare.dto.enums;

public enum LGScreenRecordOperate {
    START,
    STOP
}
