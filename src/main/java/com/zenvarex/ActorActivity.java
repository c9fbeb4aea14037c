/*
 * Actor list screen: MovieActivity does the loading, title and search, and this class only names
 * the list and replaces the tap handler with one that opens an in-app page.
 */
package com.zenvarex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

// MovieActivity's screen over the actors list; a tap opens Actorwebview with that actor's name and url.
public class ActorActivity extends MovieActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, whose setup reads them.
        listName = Constants.actors;
        title = "Actors";
        super.onCreate(savedInstanceState);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(ActorActivity.this,Actorwebview.class);
                // Actorwebview reads these two extras, taken from the tapped position.
                intent.putExtra("imdb",URL.get(i));
                intent.putExtra("name",NAME.get(i));
                startActivity(intent);
            }
        });
    }
}
