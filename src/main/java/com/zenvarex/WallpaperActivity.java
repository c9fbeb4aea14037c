/*
 * Wallpaper screen: names the wallpaper list and its title before MovieActivity's onCreate loads
 * and shows them.
 */
package com.zenvarex;

import android.os.Bundle;

// MovieActivity's screen over the wallpaper list; a tap opens the picture's url as Movies does.
public class WallpaperActivity extends MovieActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        listName = Constants.wallpaper;
        title = "Wallpapers";
        super.onCreate(savedInstanceState);
    }
}
