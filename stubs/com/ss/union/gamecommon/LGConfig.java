// Stand-in for the LightGame SDK's start-up config: the ids the game hands to LGSDK.init.
package com.ss.union.gamecommon;

public class LGConfig {
    private final String appID;
    private final String aid;
    private final String channel;
    private final String appName;

    private LGConfig(Builder builder) {
        appID = builder.appID;
        aid = builder.aid;
        channel = builder.channel;
        appName = builder.appName;
    }

    @Override
    public String toString() {
        return "appID=" + appID + ", aid=" + aid + ", channel=" + channel + ", appName=" + appName;
    }

    public static class Builder {
        private String appID;
        private String aid;
        private String channel;
        private String appName;

        public Builder appID(String appID) {
            this.appID = appID;
            return this;
        }

        public Builder aid(String aid) {
            this.aid = aid;
            return this;
        }

        public Builder mChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public LGConfig build() {
            return new LGConfig(this);
        }
    }
}
