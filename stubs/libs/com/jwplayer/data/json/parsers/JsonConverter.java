// Stand-in for the JW Player Android SDK, which the registry does not serve: IMA DAI settings to and
// from JSON through the settings' own fields.
package com.jwplayer.data.json.parsers;

import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {
    public ImaDaiSettings parseJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        String type = o.optString("streamType", null);
        ImaDaiSettings.StreamType streamType = type == null ? null : ImaDaiSettings.StreamType.valueOf(type);
        return o.has("videoId")
                ? new ImaDaiSettings(o.getString("videoId"), o.optString("cmsId", null), streamType, o.optString("apiKey", null))
                : new ImaDaiSettings(o.optString("assetKey", null), streamType, o.optString("apiKey", null));
    }

    public JSONObject toJson(ImaDaiSettings settings) {
        JSONObject o = new JSONObject();
        try {
            o.putOpt("videoId", settings.getVideoId());
            o.putOpt("cmsId", settings.getCmsId());
            o.putOpt("assetKey", settings.getAssetKey());
            o.putOpt("streamType", settings.getStreamType() == null ? null : settings.getStreamType().name());
            o.putOpt("apiKey", settings.getApiKey());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }
}
