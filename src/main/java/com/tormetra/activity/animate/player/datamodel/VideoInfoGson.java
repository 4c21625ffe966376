/*
 * Models a JSON reply read with Gson: a status object with a numeric code and message, and a
 * response object describing one video with its people, category and tag lists, dates, duration,
 * like flag and a nested set of stream URLs. Gson fills the fields by the names given in
 * @SerializedName, so the Java field names can differ from the keys; the getters and setters only
 * read and write those public fields.
 */
package com.tormetra.activity.animate.player.datamodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoInfoGson {

    /**
     * A key absent from the JSON leaves the matching field null, so callers must check status and
     * response before use.
     */
    @SerializedName("status")
    public StatusBean status;
    @SerializedName("response")
    public ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * Fields of one video; numeric and boolean fields fall back to 0 or false when their key is
     * missing.
     */
    public static class ResponseBean {

        @SerializedName("actor")
        public List<String> actor;
        @SerializedName("cover")
        public String cover;
        /**
         * Both dates are held as plain int values; this class attaches no unit or format to them.
         */
        @SerializedName("release_date")
        public int release_date;
        @SerializedName("upload_date")
        public int upload_date;
        @SerializedName("video_avkey")
        public String video_avkey;
        @SerializedName("video_category")
        public List<String> video_category;
        @SerializedName("video_description")
        public String video_description;
        /**
         * Duration is likewise a bare int whose unit is not fixed here.
         */
        @SerializedName("video_duration")
        public int video_duration;
        @SerializedName("video_id")
        public String video_id;
        @SerializedName("video_like")
        public boolean video_like;
        @SerializedName("video_publisher")
        public String video_publisher;
        @SerializedName("video_tags")
        public List<String> video_tags;
        @SerializedName("video_title")
        public String video_title;
        /**
         * Stream URLs keyed by label; null when the key is missing.
         */
        @SerializedName("video_urls")
        public VideoUrlsBean video_urls;

        public List<String> getActor() {
            return actor;
        }

        public String getCover() {
            return cover;
        }

        public int getRelease_date() {
            return release_date;
        }

        public int getUpload_date() {
            return upload_date;
        }

        public String getVideo_avkey() {
            return video_avkey;
        }

        public List<String> getVideo_category() {
            return video_category;
        }

        public String getVideo_description() {
            return video_description;
        }

        public int getVideo_duration() {
            return video_duration;
        }

        public String getVideo_id() {
            return video_id;
        }

        public boolean isVideo_like() {
            return video_like;
        }

        public String getVideo_publisher() {
            return video_publisher;
        }

        public List<String> getVideo_tags() {
            return video_tags;
        }

        public String getVideo_title() {
            return video_title;
        }

        public VideoUrlsBean getVideo_urls() {
            return video_urls;
        }

        public void setActor(List<String> actor) {
            this.actor = actor;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setRelease_date(int release_date) {
            this.release_date = release_date;
        }

        public void setUpload_date(int upload_date) {
            this.upload_date = upload_date;
        }

        public void setVideo_avkey(String video_avkey) {
            this.video_avkey = video_avkey;
        }

        public void setVideo_category(List<String> video_category) {
            this.video_category = video_category;
        }

        public void setVideo_description(String video_description) {
            this.video_description = video_description;
        }

        public void setVideo_duration(int video_duration) {
            this.video_duration = video_duration;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public void setVideo_like(boolean video_like) {
            this.video_like = video_like;
        }

        public void setVideo_publisher(String video_publisher) {
            this.video_publisher = video_publisher;
        }

        public void setVideo_tags(List<String> video_tags) {
            this.video_tags = video_tags;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        public void setVideo_urls(VideoUrlsBean video_urls) {
            this.video_urls = video_urls;
        }

        /**
         * Gson creates this class through its no-argument constructor, so the empty-string
         * initializers apply and a key missing from the JSON leaves that URL as an empty string
         * rather than null.
         */
        public static class VideoUrlsBean {
            @SerializedName("intro")
            public String intro = "";
            @SerializedName("240")
            public String _$240 = "";
            @SerializedName("480")
            public String _$480 = "";

            public String getIntro() {
                return intro;
            }

            public String get_$240() {
                return _$240;
            }

            public String get_$480() {
                return _$480;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void set_$240(String _$240) {
                this._$240 = _$240;
            }

            public void set_$480(String _$480) {
                this._$480 = _$480;
            }
        }
    }

    /**
     * Result status of the reply; code is 0 when the key is absent.
     */
    public static class StatusBean {

        @SerializedName("code")
        public int code;
        @SerializedName("message")
        public String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
