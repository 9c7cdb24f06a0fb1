// Stand-in for the LightGame SDK's full-screen video ad request.
package com.ss.union.sdk.ad.dto;

public class LGFullScreenVideoAdDTO extends LGBaseConfigAdDTO {
}
