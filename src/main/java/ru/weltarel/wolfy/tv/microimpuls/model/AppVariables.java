/*
 * Holds static request values (the client id from string resources and the device model) plus the
 * genre tree that the genre parse stores for later readers.
 */
package ru.weltarel.wolfy.tv.microimpuls.model;

import android.content.Context;
import android.os.Build;

import com.fasterxml.jackson.databind.JsonNode;

import im.micro.dimm.R;

/** Request values and the loaded genres; no sign-in here, so the key is empty. */
public class AppVariables {

    private static String authKey = "";
    /**
     * Null until the first genre parse, and each later parse replaces it.
     */
    private static JsonNode genres;

    public static String getClientId(Context context) {
        return context.getString(R.string.clientId);
    }

    public static String getAuthKey() {
        return authKey;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static JsonNode getGenres() {
        return genres;
    }

    public static void setGenres(JsonNode genres) {
        AppVariables.genres = genres;
    }
}
