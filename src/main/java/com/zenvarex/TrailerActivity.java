/*
 * Trailer screen: names the trailers list and its title before MovieActivity's onCreate loads and
 * shows them.
 */
package com.zenvarex;

import android.os.Bundle;

// MovieActivity's screen over the trailer list; a tap opens the trailer's url as Movies does.
public class TrailerActivity extends MovieActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        listName = Constants.trailers;
        title = "Trailers";
        super.onCreate(savedInstanceState);
    }
}
