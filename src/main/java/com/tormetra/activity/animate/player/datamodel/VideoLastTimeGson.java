/*
 * Pairs a video id with a long time value, written and read by Gson under the keys videoId and
 * time; the constructor sets both at once and setters change them later.
 */
package com.tormetra.activity.animate.player.datamodel;

import com.google.gson.annotations.SerializedName;

public class VideoLastTimeGson {
    public VideoLastTimeGson(String videoId, long time) {
        this.videoId = videoId;
        this.time = time;
    }

    @SerializedName("videoId")
    public String videoId;
    @SerializedName("time")
    public long time;

    public long getTime() {
        return time;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
