/*
 * Result of one video list load: the error code, the genre id passed to the parser, and the parsed
 * videos node, which is a missing node when the reply has no videos.
 */
package ru.weltarel.wolfy.tv.microimpuls.v2app.events;

import com.fasterxml.jackson.databind.JsonNode;

public class OnLoadedVideoListEvent {

    private final int errorCode, genreId;
    private final JsonNode videos;

    public OnLoadedVideoListEvent(int errorCode, int genreId, JsonNode videos) {
        this.errorCode = errorCode;
        this.genreId = genreId;
        this.videos = videos;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getGenreId() {
        return genreId;
    }

    public JsonNode getVideos() {
        return videos;
    }
}
