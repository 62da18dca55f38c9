package com.jwplayer.pub.api.media.ads.dai;

import android.os.Parcel;
import android.os.Parcelable;

import com.jwplayer.data.json.parsers.JsonConverter;

import java.util.Map;

import org.json.JSONException;

/**
 * The Google IMA DAI settings class.
 *
 * Holds either a video id and CMS id pair, or a single asset key, together with the
 * stream type and api key.
 */
public class ImaDaiSettings implements Parcelable {

    /**
     * A parcel holds the whole object as one JSON string, so writeToParcel and readSettings must
     * both use the JsonConverter format.
     */
    public static final Parcelable.Creator<ImaDaiSettings> CREATOR = new Parcelable.Creator<ImaDaiSettings>() {
        public ImaDaiSettings createFromParcel(Parcel in) {
            return readSettings(in);
        }

        public ImaDaiSettings[] newArray(int size) {
            return new ImaDaiSettings[size];
        }

        private ImaDaiSettings readSettings(Parcel in) {
            JsonConverter tJsonConverter = new JsonConverter();

            // Returned when the JSON cannot be parsed: an asset-key instance with every field
            // null.
            ImaDaiSettings tImaDaiSettings = new ImaDaiSettings((String) null, (StreamType) null, (String) null);

            try {
                tImaDaiSettings = tJsonConverter.parseJson(in.readString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return tImaDaiSettings;
        }
    };

    private String videoId;
    private String cmsId;
    private String assetKey;
    private String apiKey;
    private StreamType streamType;
    /**
     * Neither constructor sets this, so it is null until setAdTagParameters is called.
     */
    private Map<String, String> adTagParameters;


    /**
     * enum defining the stream type used.
     */
    public enum StreamType {
        HLS,
        DASH,
    }

    /**
     * The settings for using IMA DAI with a video id and CMS id.
     *
     * @param videoId    - The video id of the content
     * @param cmsId      - The content CMS ID of the video
     * @param streamType - Type of stream used for the videoId
     * @param apiKey     - apiKey for the video content
     */
    public ImaDaiSettings(String videoId, String cmsId, StreamType streamType, String apiKey) {
        this.videoId = videoId;
        this.cmsId = cmsId;
        this.streamType = streamType;
        this.apiKey = apiKey;
    }

    /**
     * The settings for using IMA DAI with an asset key.
     *
     * @param assetKey   - The asset key of the content
     * @param streamType - Type of stream used for the assetKey
     * @param apiKey     - apiKey for the video content
     */
    public ImaDaiSettings(String assetKey, StreamType streamType, String apiKey) {
        this.assetKey = assetKey;
        this.streamType = streamType;
        this.apiKey = apiKey;
    }

    /**
     * Gets the video id ima-dai settings object was constructed with.
     */
    public String getVideoId() {
        return videoId;
    }

    /**
     * Gets the cms id ima-dai settings object was constructed with.
     */
    public String getCmsId() {
        return cmsId;
    }

    /**
     * Gets the asset key ima-dai settings object was constructed with.
     */
    public String getAssetKey() {
        return assetKey;
    }

    /**
     * Gets the api key ima-dai settings object was constructed with.
     */
    public String getApiKey() {
        return apiKey;
    }

    /**
     * Gets the stream type for the ima-dai settings object.
     */
    public StreamType getStreamType() {
        return streamType;
    }

    /**
     * Gets the adTagParameters of the ima-dai settings object.
     */
    public Map<String, String> getAdTagParameters() {
        return adTagParameters;
    }

    /**
     * Sets the adTagParameters for the ima-dai settings object.
     */
    public void setAdTagParameters(Map<String, String> mAdTagParameters) {
        // Keeps the caller's map itself, so later changes to that map show through this getter.
        this.adTagParameters = mAdTagParameters;
    }


    //PARCELABLE STUFF

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel out, int i) {
        // Flags are ignored; every field goes into the one JSON string.
        out.writeString(new JsonConverter().toJson(this).toString());
    }
}
