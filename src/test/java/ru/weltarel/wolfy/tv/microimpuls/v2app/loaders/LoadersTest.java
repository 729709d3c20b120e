/*
 * Robolectric tests for the genre and video loaders. Each load runs through a helper that makes
 * the async task synchronous and captures whatever event lands on the default EventBus. Each test
 * then checks the event and the toasts shown.
 */
package ru.weltarel.wolfy.tv.microimpuls.v2app.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.os.AsyncTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import ru.weltarel.wolfy.tv.microimpuls.model.AppVariables;
import ru.weltarel.wolfy.tv.microimpuls.v2app.events.OnLoadedGenreListEvent;
import ru.weltarel.wolfy.tv.microimpuls.v2app.events.OnLoadedVideoListEvent;

@RunWith(RobolectricTestRunner.class)
public class LoadersTest {

    private Object posted;

    /**
     * Subscribing to Object catches every posted event type, and only the latest is kept.
     */
    @Subscribe
    public void onEvent(Object event) {
        posted = event;
    }

    /**
     * The generic return lets each test assign straight to the expected event type. The unchecked
     * cast fails at that assignment if another type was posted, and null means nothing was posted.
     */
    private <E> E run(AsyncTask<String, Void, ?> loader, String url) {
        posted = null;
        EventBus.getDefault().register(this);
        // Runs the background work inline on this thread instead of on a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        loader.execute(url);
        // Runs queued main looper work, such as onPostExecute, before the captured event is read.
        ShadowLooper.idleMainLooper();
        // Unregistering lets the next run register again, since EventBus throws on a second
        // registration of the same subscriber.
        EventBus.getDefault().unregister(this);
        return (E) posted;
    }

    @Test
    public void loadsGenreList() {
        String url = "http://localhost:8080/genres";
        OnLoadedGenreListEvent event = run(new GenreListLoader(getApplication(), "films"), url);
        assertEquals(0, event.getErrorCode());
        assertEquals("[{\"id\":1,\"name\":\"Drama\"},{\"id\":2,\"name\":\"Comedy\"},{\"id\":4,\"name\":\"Horror\"}]", AppVariables.getGenres().toString());

        // Here the test expects no event at all.
        assertNull(run(new GenreListLoader(getApplication(), "cartoons"), url));

        event = run(new GenreListLoader(getApplication(), "films"), "http://localhost:9/genres");
        assertEquals(-1, event.getErrorCode());
        // The toast count covers every run in this test, not only the last one.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Connection error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadsVideoListPage() {
        String url = "http://localhost:8080/videos";
        OnLoadedVideoListEvent event = run(new VideoListLoader(getApplication(), 1, 2, 2), url);
        assertEquals(1, event.getGenreId());
        assertEquals("[{\"id\":12,\"name\":\"Letter\"},{\"id\":13,\"name\":\"Field\"}]", event.getVideos().toString());

        // With the last argument changed to 3, the test expects no event and a connection error
        // toast.
        assertNull(run(new VideoListLoader(getApplication(), 1, 2, 3), url));
        assertEquals("Connection error", ShadowToast.getTextOfLatestToast());
    }
}
