/*
 * Song screen: names the songs list and its title, then leaves loading and playback to
 * RingtoneActivity's onCreate.
 */
package com.zenvarex;

import android.os.Bundle;

// RingtoneActivity's screen over the song list, play and pause included.
public class SongsActivity extends RingtoneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        listName = Constants.songs;
        title = "SONGS";
        super.onCreate(savedInstanceState);
    }
}
