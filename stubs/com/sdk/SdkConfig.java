// Stand-in for the game host SDK's config: the placements and user id of the host's JSON config.
package com.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SdkConfig {
    private static SdkConfig config = new SdkConfig();

    public final Map<String, AdEntity> fulls = new HashMap<>();
    public final Map<String, AdEntity> videos = new HashMap<>();
    public String userId;

    public static SdkConfig config() {
        return config;
    }

    /**
     * The host parses its config before it creates the plug-ins, e.g.
     * {"userId": "u1", "fulls": {"level_end": {"ads": [{"placeId": "901"}]}}, "videos": {...}}.
     */
    public static void load(JSONObject json) throws JSONException {
        SdkConfig parsed = new SdkConfig();
        parsed.userId = json.optString("userId", null);
        readAds(json.optJSONObject("fulls"), parsed.fulls);
        readAds(json.optJSONObject("videos"), parsed.videos);
        config = parsed;
    }

    private static void readAds(JSONObject section, Map<String, AdEntity> into) throws JSONException {
        if (section == null) {
            return;
        }
        Iterator<String> names = section.keys();
        while (names.hasNext()) {
            String name = names.next();
            AdEntity entity = new AdEntity();
            JSONArray ads = section.getJSONObject(name).getJSONArray("ads");
            for (int i = 0; i < ads.length(); i++) {
                AdEntity.PlacementEntity placement = new AdEntity.PlacementEntity();
                placement.placeId = ads.getJSONObject(i).getString("placeId");
                entity.ads.add(placement);
            }
            into.put(name, entity);
        }
    }

    public static class AdEntity {
        public final List<PlacementEntity> ads = new ArrayList<>();

        public static class PlacementEntity {
            public String placeId;
        }
    }
}
