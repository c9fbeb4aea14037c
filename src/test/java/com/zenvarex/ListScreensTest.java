/*
 * Robolectric tests of the list screens against served JSON. Each test serves one list, builds the
 * screen and waits for its adapter, then checks the rows, the title, the hidden progress bar and
 * what a tap starts. The movie screen is also tested with search, with a reply that is not a list
 * and with a failed request. The actor screen is followed into its web page.
 */
package com.zenvarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /**
     * Three items, two of them containing "light" in different case, so a search for "LIGHT"
     * matches First Light and Last light only when matching ignores case.
     */
    private static final String ITEMS = "[{\"name\":\"First Light\",\"desc\":\"one\",\"url\":\"http://example.org/1\"},"
            + "{\"name\":\"Second Sun\",\"desc\":\"two\",\"url\":\"http://example.org/2\"},"
            + "{\"name\":\"Last light\",\"desc\":\"three\",\"url\":\"http://example.org/3\"}]";

    private static <T extends MovieActivity> T open(Class<T> screen, String list, String json) throws Exception {
        Catalog.serve(list, json);
        T activity = Robolectric.buildActivity(screen).setup().get();
        Catalog.awaitAdapter(activity.listView);
        return activity;
    }

    /**
     * Builds a new row view from the adapter at that position instead of reading the list's
     * children, so it works for rows that were never laid out.
     */
    private static String row(MovieActivity activity, int position, int text) {
        View row = activity.listView.getAdapter().getView(position, null, activity.listView);
        return ((TextView) row.findViewById(text)).getText().toString();
    }

    // The list shows the served names and descriptions, and a tap on the second row opens its url.
    private static void assertListsAndOpens(MovieActivity activity, String title) {
        assertEquals(title, ((TextView) activity.findViewById(R.id.mytext)).getText().toString());
        assertEquals(3, activity.listView.getAdapter().getCount());
        assertEquals("Second Sun", row(activity, 1, R.id.textView11));
        assertEquals("two", row(activity, 1, R.id.textView12));
        assertEquals(View.GONE, activity.pb.getVisibility());
        // A null view with position 1 and id 0 calls the item listener directly, as a tap on the
        // second row would.
        activity.listView.performItemClick(null, 1, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.org/2", view.getDataString());
    }

    @Test
    public void moviesListSearchesAndOpens() throws Exception {
        MovieActivity movies = open(MovieActivity.class, Constants.movies, ITEMS);
        assertListsAndOpens(movies, "Movies");

        // Typing without submitting filters the same adapter in place: 2 of 3 rows remain and Last
        // light moves up to position 1.
        movies.searchView.setQuery("LIGHT", false);
        ListAdapter adapter = movies.listView.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("Last light", row(movies, 1, R.id.textView11));
        // Position 1 now resolves to the third item's url, so taps follow the filtered rows; the
        // movie intent also carries imdb and name extras.
        movies.listView.performItemClick(null, 1, 0);
        Intent view = shadowOf(movies).getNextStartedActivity();
        assertEquals("http://example.org/3", view.getDataString());
        assertEquals("http://example.org/3", view.getStringExtra("imdb"));
        assertEquals("Last light", view.getStringExtra("name"));

        // Clearing the query brings back all three rows in the same adapter object.
        movies.searchView.setQuery("", false);
        assertEquals(3, adapter.getCount());
    }

    @Test
    public void moviesShowFallbackWhenReplyIsNoList() throws Exception {
        // A JSON object instead of an array leaves only the built-in fallback row, Rajnikant.
        MovieActivity movies = open(MovieActivity.class, Constants.movies, "{\"error\":\"down\"}");
        assertEquals(1, movies.listView.getAdapter().getCount());
        assertEquals("Rajnikant", row(movies, 0, R.id.textView11));

        // An item without a description ends the list at the fallback, each row keeping its own fields.
        movies = open(MovieActivity.class, Constants.movies, "[{\"name\":\"A\",\"desc\":\"a\",\"url\":\"u\"},{\"name\":\"B\"}]");
        // So there are two rows: A, then the fallback in place of B.
        assertEquals(2, movies.listView.getAdapter().getCount());
        assertEquals("Rajnikant", row(movies, 1, R.id.textView11));
    }

    @Test
    public void moviesSayWhenTheListCannotBeLoaded() throws Exception {
        Catalog.serve(Constants.actors, ITEMS); // the server has no movies list
        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class).setup().get();
        Catalog.await(() -> movies.pb.getVisibility() == View.GONE);
        assertEquals("Could not load the list, please try again", ShadowToast.getTextOfLatestToast());
        assertNull(movies.listView.getAdapter());
    }

    @Test
    public void trailersListAndOpen() throws Exception {
        assertListsAndOpens(open(TrailerActivity.class, Constants.trailers, ITEMS), "Trailers");
    }

    @Test
    public void wallpapersListAndOpen() throws Exception {
        assertListsAndOpens(open(WallpaperActivity.class, Constants.wallpaper, ITEMS), "Wallpapers");
    }

    @Test
    public void actorsOpenTheirPage() throws Exception {
        ActorActivity actors = open(ActorActivity.class, Constants.actors, ITEMS);
        assertEquals("Actors", ((TextView) actors.findViewById(R.id.mytext)).getText().toString());
        assertEquals("Second Sun", row(actors, 1, R.id.textView11));
        actors.listView.performItemClick(null, 1, 0);
        Intent page = shadowOf(actors).getNextStartedActivity();
        assertEquals(Actorwebview.class.getName(), page.getComponent().getClassName());

        // Builds the page from the recorded intent, so it gets the name and url extras the tap put
        // in.
        Actorwebview webview = Robolectric.buildActivity(Actorwebview.class, page).setup().get();
        assertEquals("Second Sun", ((TextView) webview.findViewById(R.id.mytexxt)).getText().toString());
        assertEquals("http://example.org/2", shadowOf(webview.webView).getLastLoadedUrl());
        // Robolectric loads no page, so the progress bar stays shown until onPageFinished is
        // called by hand on the page's client.
        assertEquals(View.VISIBLE, webview.pb.getVisibility());
        shadowOf(webview.webView).getWebViewClient().onPageFinished(webview.webView, "http://example.org/2");
        assertEquals(View.GONE, webview.pb.getVisibility());

        webview.findViewById(R.id.share_WebView).performClick();
        Intent share = shadowOf(webview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.zenvarex"));
        // The movies button opens the movie list and finishes this page.
        webview.findViewById(R.id.movie_WebView).performClick();
        assertEquals(MovieActivity.class.getName(), shadowOf(webview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(webview.isFinishing());
    }

    @Test
    public void actorPageWithoutExtrasLoadsItsDefaultPage() {
        Actorwebview webview = Robolectric.buildActivity(Actorwebview.class).setup().get();
        // With no extras the page still loads a fixed https address.
        assertTrue(shadowOf(webview.webView).getLastLoadedUrl().startsWith("https://"));
    }
}
