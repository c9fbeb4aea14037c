/*
 * Loads ringtone names and audio URLs from the ringtone endpoint and lists them. Each row's button
 * toggles playback of its URL through one shared MediaPlayer. The fields pos, isPlaying,
 * mPlayingPosition, mBarToUpdate and img_view together track the single active row. Playback
 * actually starts in onBufferingUpdate, and PlaybackUpdater polls every 500 ms to move that row's
 * progress bar. If the screen pauses while something plays, the player is released and the
 * activity finishes.
 */
package com.zenvarex;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RingtoneActivity extends AppCompatActivity {

    /**
     * Parallel lists, index-aligned by row position, filled only by getRingtones.
     */
    List<String> NAME=new ArrayList<>();
    List<String> URL=new ArrayList<>();
    MediaPlayer mediaPlayer;
    ListView ringtonelist;
    TextView mytext;
    int i;
    ListAdapter adapter;
    private ProgressBar progressSongBar;
    List<String> list;
    public ProgressBar mBarToUpdate = null;
    String listName = Constants.ringtones;
    String title = "RINGTONE";




    private Handler mHandler = new Handler();
    /**
     * The sentinel -1 means nothing is playing. onPause, PlaybackUpdater and onBufferingUpdate all
     * test against it.
     */
    private static final int NOT_PLAYING = -1;
    private int mPlayingPosition = NOT_PLAYING;

    @Override
    protected void onPause() {
        super.onPause();
        // This only acts while a row is active. The player is released and the screen closed, so
        // playback does not continue in the background.
        if (mPlayingPosition != NOT_PLAYING) {
            mPlayingPosition = NOT_PLAYING;
            mediaPlayer.release();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

    private class PlaybackUpdater implements Runnable {
        @Override
        public void run() {
            // The loop stops rescheduling itself once playback is paused or no bar is set.
            // Progress is a percentage: a position of 15000 ms in a 30000 ms clip gives
            // 15000*100/30000 = 50. The multiply comes before the divide so integer division does
            // not truncate the result to 0.
            if (mPlayingPosition != NOT_PLAYING && mBarToUpdate != null) {
                mBarToUpdate.setProgress(mediaPlayer.getCurrentPosition() * 100/ mediaPlayer.getDuration());
                mHandler.postDelayed(this, 500);
            }
        }
    }
    private PlaybackUpdater mProgressUpdater = new PlaybackUpdater();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);
        mytext=findViewById(R.id.mytext);
        mytext.setText(title);
        list=new ArrayList<>();
        progressSongBar=findViewById(R.id.progressSongBar);
        // NAME is still empty here because getRingtones runs later, so this loop adds nothing.
        for(int i=0;i<NAME.size();i++) {
            list.add("a");
        }

        Typeface typeface=Typeface.createFromAsset(getAssets(),"beyond_wonderland.ttf");
        mytext.setTypeface(typeface);

        ringtonelist=findViewById(R.id.ringtonelist);

        getRingtones();



    }

    /**
     * The button of the row that last started playback. onBufferingUpdate switches its icon to
     * pause.
     */
    private ImageView img_view;
    /**
     * pos is the last clicked row position; isPlaying is true from the moment a play click
     * succeeds in creating a player.
     */
    int pos=0;
    boolean isPlaying=false;
    class CustomAdapter extends BaseAdapter implements MediaPlayer.OnCompletionListener,
            MediaPlayer.OnBufferingUpdateListener
    {

        /**
         * This is overwritten by every getView call, so it points at the most recently inflated
         * row. Playback uses mBarToUpdate from the clicked row instead.
         */
        ProgressBar progressBar;

        @Override
        public int getCount() {
            return NAME.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final View v=getLayoutInflater().inflate(R.layout.custom_ringtoneactivity,null);
            TextView txt=v.findViewById(R.id.textView13);
            final ImageButton songButton=v.findViewById(R.id.imageButton2);
            progressBar=v.findViewById(R.id.progressSong);

            txt.setText(NAME.get(i));

            songButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // The row view carries the item position as its tag
                    if(pos!=Integer.parseInt(v.getTag().toString()) && isPlaying==true)
                    {
                        // Branch one: another row was clicked while playing. The user gets a
                        // message and nothing else changes.
                        Toast.makeText(RingtoneActivity.this,"Please Pause the running song",Toast.LENGTH_SHORT).show();
                        progressSongBar.setVisibility(View.GONE);
                        ringtonelist.setVisibility(View.VISIBLE);
                    }
                    else if(isPlaying==true)
                    {
                        // Branch two: the same row was clicked while playing. This pauses and
                        // stops the progress polling by clearing mPlayingPosition and
                        // mBarToUpdate.
                        pos=Integer.parseInt(v.getTag().toString());
                        isPlaying=false;
                        mediaPlayer.pause();
                        songButton.setImageResource(R.drawable.play);

                        mPlayingPosition = NOT_PLAYING;
                        mBarToUpdate = null;

                        progressSongBar.setVisibility(View.GONE);
                        ringtonelist.setVisibility(View.VISIBLE);



                    }
                    else {
                        // Branch three: nothing is playing. The old player is released and a new
                        // one is created from this row's URL, so a paused row restarts from the
                        // beginning.
                        pos=Integer.parseInt(v.getTag().toString());
                        isPlaying=true;
                        songButton.setImageResource(R.drawable.dots);
                        img_view=songButton;
                        if(mediaPlayer!=null)
                            mediaPlayer.release();
                        // MediaPlayer.create returns null when the source cannot be prepared. That
                        // case resets this row to its play icon and stops.
                        mediaPlayer = MediaPlayer.create(RingtoneActivity.this, Uri.parse(URL.get(pos)));
                        if(mediaPlayer==null)
                        {
                            isPlaying=false;
                            songButton.setImageResource(R.drawable.play);
                            Toast.makeText(RingtoneActivity.this,"Could not play this song",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mediaPlayer.setOnBufferingUpdateListener(CustomAdapter.this);
                        mediaPlayer.setOnCompletionListener(CustomAdapter.this);

                        // Setting the position arms both onBufferingUpdate, which starts playback,
                        // and the progress poll posted next.
                        mPlayingPosition = pos;
                        mBarToUpdate = v.findViewById(R.id.progressSong);
                        mHandler.postDelayed(mProgressUpdater, 500);
                    }

                }
            });

            // The tag is the row position as a string. The click handler parses it back with
            // Integer.parseInt.
            v.setTag("" + i);


            return v;

        }


        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {

        }

        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
            // i is the buffered percentage, and playback starts once it exceeds 2. Further
            // buffering updates repeat the start and icon change. After a pause, mPlayingPosition
            // is NOT_PLAYING, so later updates do not restart playback.
            if(i>2 && mPlayingPosition != NOT_PLAYING) {
                mediaPlayer.start();
                img_view.setImageResource(R.drawable.pause);
                isPlaying=true;

                progressSongBar.setVisibility(View.GONE);
                ringtonelist.setVisibility(View.VISIBLE);
            }
        }
    }

    public void getRingtones(){
        RequestQueue queue = Volley.newRequestQueue(this);

        String url = Constants.apiUrl+listName;

// Request a string response from the provided URL.



        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Each element needs "name" and "url". A missing key throws into the
                            // catch, leaving earlier entries in the lists with no adapter set.
                            JSONArray arr=new JSONArray(response);
                            for(int i=0;i<arr.length();i++)
                            {
                                JSONObject temp=arr.getJSONObject(i);
                                NAME.add(temp.getString("name"));
                                URL.add(temp.getString("url"));

                            }
                            // The adapter is created only after the lists are complete, so
                            // getCount sees the full response.
                            CustomAdapter customAdapter=new CustomAdapter();
                            ringtonelist.setAdapter(customAdapter);

                        }catch (Exception e){
                            Toast.makeText(RingtoneActivity.this,"Currently we are in process of buying licesnse for songs",Toast.LENGTH_SHORT).show();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a request error the lists stay empty and no adapter is attached.
                Toast.makeText(RingtoneActivity.this,"Could not load the list, please try again",Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(stringRequest);

    }
}
