// Stand-in for the JW Player Android SDK, which the registry does not serve: analytics values as JSON
// (the stand-in AnalyticsData holds none, so the object is empty).
package com.jwplayer.data.json.parsers;

import com.longtailvideo.jwplayer.analytics.AnalyticsData;

import org.json.JSONObject;

public class AnalyticsJsonHelper {
    public JSONObject toJson(AnalyticsData data) {
        return new JSONObject();
    }
}
