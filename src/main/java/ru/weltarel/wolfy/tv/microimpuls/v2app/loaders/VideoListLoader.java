/*
 * Fetches one page of films for a genre with a GET call and posts the parsed result on the default
 * bus. The same genre and page go both into the query and to the parser. Failures show a toast and
 * post nothing.
 */
package ru.weltarel.wolfy.tv.microimpuls.v2app.loaders;

import android.content.Context;
import android.widget.Toast;

import im.micro.dimm.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import ru.weltarel.wolfy.tv.microimpuls.model.AppVariables;
import ru.weltarel.wolfy.tv.microimpuls.model.TvMiddlewareRequestParser;
import ru.weltarel.wolfy.tv.microimpuls.v2.requests.AsyncGetJsonInputStreamParse;
import ru.weltarel.wolfy.tv.microimpuls.v2app.events.BusProvider;
import ru.weltarel.wolfy.tv.microimpuls.v2app.events.OnLoadedVideoListEvent;

public class VideoListLoader extends AsyncGetJsonInputStreamParse<String, Void, OnLoadedVideoListEvent> {
    
    /**
     * These values are set once in the constructor and read both when building the query and when
     * parsing, so one loader serves a single page.
     */
    private int genreId, filmLimit, videoListPage;
    
    public VideoListLoader(Context context, int genreId, int filmLimit, int videoListPage) {
        super(context);
        this.genreId = genreId;
        this.filmLimit = filmLimit;
        this.videoListPage = videoListPage;
    }

    @Override
    protected Map<String, String> buildGetRequestParams() {
        Map<String, String> nameValuePairs = new HashMap<String, String>(8);
        // Numbers are sent as decimal strings: a filmLimit of 20 and a videoListPage of 3 become
        // "20" and "3".
        nameValuePairs.put(context.getString(R.string.filmLimit), String.valueOf(filmLimit));
        nameValuePairs.put(context.getString(R.string.videoListPage), String.valueOf(videoListPage));
        nameValuePairs.put(context.getString(R.string.genreId), String.valueOf(genreId));
        nameValuePairs.put(context.getString(R.string.authkey), AppVariables.getAuthKey());
        nameValuePairs.put(context.getString(R.string.deviceParamName), AppVariables.getDeviceName());
        nameValuePairs.put(context.getString(R.string.clientIdParamName), AppVariables.getClientId(context));

        //TODO Заглушка
        nameValuePairs.put(context.getString(R.string.packageFilmFilter), String.valueOf(0));
        // The package and announcement filters are always sent as "0", and no constructor argument
        // reaches them.
        nameValuePairs.put(context.getString(R.string.announcementFilmFilter), String.valueOf(0));

        return nameValuePairs;
    }

    @Override
    protected OnLoadedVideoListEvent parseJsonResponseInBackground(Context context, InputStream jsonInputStream) throws IOException {
        return TvMiddlewareRequestParser.videoListParseJackson(context, jsonInputStream, genreId, videoListPage);
    }

    @Override
    protected void onPostExecute(OnLoadedVideoListEvent event) {
        super.onPostExecute(event);
        // Unlike the genre loader, a null result posts no event here: null and any nonzero code
        // alike end in just the toast.
        if(event == null || event.getErrorCode() != 0 ){
            Toast.makeText(context, R.string.connectionEstablishingError, Toast.LENGTH_SHORT).show();
        } else{
            // On code 0 the parsed event is posted as is, not rebuilt.
            BusProvider.postDefault(event);
        }
    }
}
