/*
 * Robolectric tests of the home screen. Each test gets a fresh HomeActivity taken through create,
 * start and resume. The tests check the title and six buttons, the screen each button starts, the
 * share and exit menu items, and MyService's delayed notification with its stop and start buttons.
 * Robolectric only records started activities and services and never runs them, so each check pops
 * the next recorded intent in the order the clicks made them.
 */
package com.zenvarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;
    private Application app;

    @Before
    public void startHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void startShowsTitleAndButtonsAndStartsTheService() {
        TextView title = home.findViewById(R.id.mytext);
        assertTrue(title.isShown());
        assertNotNull(title.getTypeface());
        int[] buttons = {R.id.moviebutton, R.id.actorbutton, R.id.trailerbutton, R.id.songsbutton,
                R.id.ringtonebutton, R.id.wallpaperbutton};
        for (int id : buttons) {
            assertTrue(home.findViewById(id).isShown());
        }
        // HomeActivity starts MyService during setup, so the first recorded service start is that
        // one.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        Object[][] routes = {{R.id.actorbutton, ActorActivity.class}, {R.id.moviebutton, MovieActivity.class},
                {R.id.ringtonebutton, RingtoneActivity.class}, {R.id.trailerbutton, TrailerActivity.class},
                {R.id.songsbutton, SongsActivity.class}, {R.id.wallpaperbutton, WallpaperActivity.class}};
        // All clicks go to the same activity, and each recorded start is popped right after its
        // click, so a button that started nothing or more than one screen would fail here.
        for (Object[] route : routes) {
            home.findViewById((Integer) route[0]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) route[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void menuSharesAndExits() {
        // The PopupMenu only supplies a real Menu for onCreateOptionsMenu to fill; items are then
        // fired by id without showing it.
        PopupMenu popup = new PopupMenu(home, home.findViewById(R.id.moviebutton));
        home.onCreateOptionsMenu(popup.getMenu());
        popup.getMenu().performIdentifierAction(R.id.share, 0);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.zenvarex"));
        popup.getMenu().performIdentifierAction(R.id.exit, 0);
        assertTrue(home.isFinishing());
    }

    /**
     * Builds the service from the start intent recorded by setup, then moves the main looper's
     * clock to show the notification appears at 3000 ms, not at 2900.
     */
    @Test
    public void serviceNotifiesAfterThreeSecondsAndStops() {
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<MyService> service = Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(0, shadowOf(manager).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Good News", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("We update daily new movies", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.frame, notification.getSmallIcon().getResId());

        // The stop button only records a stop request under Robolectric, so destroy is called by
        // hand to run onDestroy and its toast.
        home.findViewById(R.id.stopservicebutton).performClick();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertEquals("Service Destroyed", ShadowToast.getTextOfLatestToast());
        // After clearing, six more seconds of looper time must post nothing new once the service
        // is destroyed.
        manager.cancelAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(0, shadowOf(manager).size());
        home.findViewById(R.id.startservicebutton).performClick();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
