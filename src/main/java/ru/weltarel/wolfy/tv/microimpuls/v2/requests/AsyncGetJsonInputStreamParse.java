/*
 * Base for background loaders. doInBackground adds the subclass's query parameters to the URL,
 * opens it and hands the stream to the subclass's parser. The parser's result then goes on to the
 * task's normal result handling.
 */
package ru.weltarel.wolfy.tv.microimpuls.v2.requests;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

/** GET to the URL given to execute, with the loader's parameters; null when there is no answer. */
public abstract class AsyncGetJsonInputStreamParse<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    protected final Context context;

    public AsyncGetJsonInputStreamParse(Context context) {
        this.context = context;
    }

    protected abstract Map<String, String> buildGetRequestParams();

    protected abstract Result parseJsonResponseInBackground(Context context, InputStream jsonInputStream) throws IOException;

    @Override
    protected Result doInBackground(Params... urls) {
        // Only the first execute argument is used, through toString, and a call with no arguments
        // fails here.
        Uri.Builder builder = Uri.parse(urls[0].toString()).buildUpon();
        buildGetRequestParams().forEach(builder::appendQueryParameter);
        try (InputStream jsonInputStream = new URL(builder.build().toString()).openStream()) {
            return parseJsonResponseInBackground(context, jsonInputStream);
        } catch (IOException e) {
            return null;
        }
    }
}
