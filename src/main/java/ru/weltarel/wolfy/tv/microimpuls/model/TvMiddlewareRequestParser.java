/*
 * Turns a middleware JSON answer into an event object. The genre parse stores the genres array in
 * AppVariables and returns only the error code. The video parse carries the videos node inside the
 * event itself.
 */
package ru.weltarel.wolfy.tv.microimpuls.model;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

import ru.weltarel.wolfy.tv.microimpuls.v2app.events.OnLoadedGenreListEvent;
import ru.weltarel.wolfy.tv.microimpuls.v2app.events.OnLoadedVideoListEvent;

/** Parses the middleware's JSON answers with Jackson. */
public class TvMiddlewareRequestParser {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static OnLoadedGenreListEvent genreListParseJackson(Context context, InputStream jsonInputStream) throws IOException {
        JsonNode response = MAPPER.readTree(jsonInputStream);
        // path never yields null: an absent field gives a missing node, so a reply without genres
        // replaces earlier genres with that node.
        AppVariables.setGenres(response.path("genres"));
        // asInt on a missing error field gives 0, so such a reply reads as code 0.
        return new OnLoadedGenreListEvent(response.path("error").asInt());
    }

    public static OnLoadedVideoListEvent videoListParseJackson(Context context, InputStream jsonInputStream, int genreId, int videoListPage) throws IOException {
        JsonNode response = MAPPER.readTree(jsonInputStream);
        return new OnLoadedVideoListEvent(response.path("error").asInt(), genreId, response.path("videos"));
    }
}
