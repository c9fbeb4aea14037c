/*
 * A started service that schedules a repeating notification on the main-thread Handler. Each
 * onStart posts a runnable that, every 3000 ms, posts an auto-cancelling notification with id 0
 * and then reschedules itself. Because the id is fixed, each notification replaces the previous
 * one instead of stacking. onDestroy clears every pending callback, which ends the loop. Binding
 * is not supported, since onBind returns null.
 */
package com.zenvarex;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

public class MyService extends Service {
    private Runnable notifier;
    private final int interval=3000;
    private final Handler handler=new Handler();
    public MyService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent,int startId){
        notifier=new Runnable() {
            @Override
            public void run() {

                NotificationManager notif=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
                // The second setContentTitle call overrides the first, so the shown title is "Good
                // News".
                Notification notify=new Notification.Builder(getApplicationContext()).setContentTitle("Fmovies").setContentText("We update daily new movies").setContentTitle("Good News").setSmallIcon(R.drawable.frame).build();
                notify.flags |=Notification.FLAG_AUTO_CANCEL;
                notif.notify(0,notify);
                // Rescheduling from inside run keeps the cycle going. It posts whatever notifier
                // holds at that moment.
                handler.postDelayed(notifier,interval);
            }
        };

        // Each onStart assigns a new notifier and posts it, which adds one more repeating chain.
        // Every chain runs until onDestroy clears the handler.
        handler.postDelayed(notifier,interval);
    }
    @Override
    public void onDestroy(){
        handler.removeCallbacksAndMessages(null);
        Toast.makeText(this,"Service Destroyed",Toast.LENGTH_LONG).show();
    }
}
