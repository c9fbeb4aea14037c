/*
 * Robolectric tests of the ringtone and song screens with a simulated MediaPlayer. Each screen is
 * opened against served JSON, and a row's button is tapped. Buffering is reported by calling the
 * player's listener by hand. This shows when playback starts, how the row's button image and
 * progress bar follow it, and when the player is released.
 */
package com.zenvarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.util.DataSource.toDataSource;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RingtoneActivityTest {
    private static final String TONES = "[{\"name\":\"Bells\",\"url\":\"http://example.org/bells.mp3\"},"
            + "{\"name\":\"Flute\",\"url\":\"http://example.org/flute.mp3\"}]";

    private static <T extends RingtoneActivity> ActivityController<T> open(Class<T> screen, String list, String json)
            throws Exception {
        Catalog.serve(list, json);
        // Every data source reports a 10000 ms duration and no preparation delay, which the
        // progress check below divides by.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(10000, 0));
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        Catalog.awaitAdapter(controller.get().ringtonelist);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * getChildAt counts laid-out children, so position matches only while the list is unscrolled
     * and the row is on screen.
     */
    private static View row(RingtoneActivity activity, int position) {
        return activity.ringtonelist.getChildAt(position);
    }

    private static ImageButton play(RingtoneActivity activity, int position) {
        ImageButton button = row(activity, position).findViewById(R.id.imageButton2);
        button.performClick();
        return button;
    }

    /**
     * Tells the drawables apart by the resource id they were made from.
     */
    private static int image(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    // The media framework reports buffering to the listener that the screen registered.
    private static void buffered(MediaPlayer player, int percent) {
        MediaPlayer.OnBufferingUpdateListener listener = ReflectionHelpers.getField(player, "mOnBufferingUpdateListener");
        listener.onBufferingUpdate(player, percent);
    }

    @Test
    public void ringtonesPlayFollowAndPause() throws Exception {
        RingtoneActivity tones = open(RingtoneActivity.class, Constants.ringtones, TONES).get();
        assertEquals("RINGTONE", ((TextView) tones.findViewById(R.id.mytext)).getText().toString());
        assertEquals(2, tones.ringtonelist.getAdapter().getCount());
        assertEquals("Flute", ((TextView) row(tones, 1).findViewById(R.id.textView13)).getText().toString());

        // The tap shows the dots image and sets the flute url as data source, but playback waits
        // for buffering: 2 percent leaves it stopped, and 3 starts it and swaps in the pause
        // image.
        ImageButton button = play(tones, 1);
        assertEquals(R.drawable.dots, image(button));
        assertEquals(toDataSource("http://example.org/flute.mp3"), shadowOf(tones.mediaPlayer).getDataSource());
        buffered(tones.mediaPlayer, 2);
        assertFalse(tones.mediaPlayer.isPlaying());
        buffered(tones.mediaPlayer, 3);
        assertTrue(tones.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause, image(button));

        // Two seconds of looper time on a 10000 ms track puts the row's bar at 2000 / 10000 = 20
        // percent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        ProgressBar progress = row(tones, 1).findViewById(R.id.progressSong);
        assertEquals(20, progress.getProgress());

        // A second tap on the same row pauses; later buffering, here 60 percent, no longer
        // restarts the paused player.
        play(tones, 1);
        MediaPlayer paused = tones.mediaPlayer;
        assertFalse(paused.isPlaying());
        assertEquals(R.drawable.play, image(button));
        buffered(paused, 60);
        assertFalse(paused.isPlaying());
        assertEquals(R.drawable.play, image(button));

        // A third tap releases the paused player, ending it rather than resuming.
        play(tones, 1);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
    }

    @Test
    public void anotherRowWhilePlayingAsksToPauseAndLeavingStops() throws Exception {
        ActivityController<RingtoneActivity> controller = open(RingtoneActivity.class, Constants.ringtones, TONES);
        RingtoneActivity tones = controller.get();
        play(tones, 0);
        MediaPlayer player = tones.mediaPlayer;
        buffered(player, 50);
        // A tap on another row while one plays only shows the toast; the first player keeps
        // playing.
        play(tones, 1);
        assertEquals("Please Pause the running song", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isPlaying());

        // Pausing the screen releases the player and finishes the activity.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(tones.isFinishing());
    }

    @Test
    public void ringtonesShowLicenceMessageWhenReplyIsNoList() throws Exception {
        // A reply that is not a JSON array gives the licence toast.
        open(RingtoneActivity.class, Constants.ringtones, "not a list");
        assertEquals("Currently we are in process of buying licesnse for songs", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void songsListAndPlay() throws Exception {
        SongsActivity songs = open(SongsActivity.class, Constants.songs, TONES).get();
        assertEquals("SONGS", ((TextView) songs.findViewById(R.id.mytext)).getText().toString());
        // Setting the flute url now throws IOException, so its button falls back to the play image
        // with a toast, and the bells row still plays afterwards.
        ShadowMediaPlayer.addException(toDataSource("http://example.org/flute.mp3"), new IOException("unreachable"));
        assertEquals(R.drawable.play, image(play(songs, 1)));
        assertEquals("Could not play this song", ShadowToast.getTextOfLatestToast());
        play(songs, 0);
        assertEquals(toDataSource("http://example.org/bells.mp3"), shadowOf(songs.mediaPlayer).getDataSource());
    }
}
