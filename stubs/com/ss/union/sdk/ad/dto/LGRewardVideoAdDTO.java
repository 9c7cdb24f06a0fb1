// Stand-in for the LightGame SDK's rewarded video ad request.
package com.ss.union.sdk.ad.dto;

public class LGRewardVideoAdDTO extends LGBaseConfigAdDTO {
    public String userID;
    public String rewardName;
    public int rewardAmount;
}
