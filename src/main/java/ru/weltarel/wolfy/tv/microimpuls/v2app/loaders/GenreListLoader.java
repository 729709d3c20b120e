/*
 * Requests the genre list from the middleware with a GET call and reports the outcome on the
 * default bus. The overrides supply the query map, the parser for the response stream and the
 * handling of the parsed result. A null result or a nonzero error code shows a connection-error
 * toast; only the null and success cases post an event.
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
import ru.weltarel.wolfy.tv.microimpuls.v2app.events.OnLoadedGenreListEvent;

/**
 * Загрузчик списка жанров.<br>
 * Параметр categoriesByGenres передаёт на сервер нужные категории фильмов.
 *
 */
public class GenreListLoader extends AsyncGetJsonInputStreamParse<String, Void, OnLoadedGenreListEvent> {

    private final String categoriesByGenres;

    public GenreListLoader(Context context, String categoriesByGenres) {
        super(context);
        this.categoriesByGenres = categoriesByGenres;
    }
    
    @Override
    protected Map<String, String> buildGetRequestParams() {
        Map<String, String> nameValuePairs = new HashMap<String, String>(4);
        // Client id, auth key and device name are read from AppVariables each time the map is
        // built, not when the loader is constructed.
        nameValuePairs.put(context.getString(R.string.clientIdParamName), AppVariables.getClientId(context));
        nameValuePairs.put(context.getString(R.string.authkey), AppVariables.getAuthKey());
        nameValuePairs.put(context.getString(R.string.deviceParamName), AppVariables.getDeviceName());
        nameValuePairs.put(context.getString(R.string.filmCategories), categoriesByGenres);
        return nameValuePairs;
    }

    @Override
    protected OnLoadedGenreListEvent parseJsonResponseInBackground(Context context, InputStream jsonInputStream) throws IOException {
        return TvMiddlewareRequestParser.genreListParseJackson(context, jsonInputStream);
    }

    @Override
    protected void onPostExecute(OnLoadedGenreListEvent event) {
        super.onPostExecute(event);
        if(event == null){
            // A null result is also posted as an event with error code -1, besides the toast.
            BusProvider.postDefault(new OnLoadedGenreListEvent(-1));
            Toast.makeText(context, R.string.connectionEstablishingError, Toast.LENGTH_SHORT).show();
        }else if(event.getErrorCode() == 0){
            // On success a fresh event carrying only code 0 is posted; the parsed event itself is
            // not forwarded, so subscribers learn of the success but not the data it carried.
            BusProvider.postDefault(new OnLoadedGenreListEvent(event.getErrorCode()));
        }else {
            // Any other code, such as 5, only shows the toast and posts nothing, unlike the null
            // case.
            Toast.makeText(context, R.string.connectionEstablishingError, Toast.LENGTH_SHORT).show();
        }
    }
}
