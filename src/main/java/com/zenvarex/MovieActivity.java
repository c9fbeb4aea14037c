/*
 * Requests the movie list from the API as a JSON array, fills parallel name, description and URL
 * lists, and shows them through CustomAdapter. Each visible list has a _copy that keeps the full
 * loaded data. The search box rebuilds the visible lists from the copies, so clearing the query
 * restores every entry. Tapping a row sends an ACTION_VIEW intent for that row's URL, with the URL
 * and name attached as extras.
 */
package com.zenvarex;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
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

public class MovieActivity extends AppCompatActivity {

    SearchView searchView;
    ListView listView;
    TextView mytext;
    ProgressBar pb;


    /**
     * These are parallel lists: index i in each belongs to one entry. getCount, getView and the
     * item click all read these visible lists.
     */
    List<String> NAME=new ArrayList<>();
    List<String> DIS=new ArrayList<>();
    List<String> URL=new ArrayList<>();

    /**
     * The full loaded data. Filtering reads these lists but never changes them.
     */
    List<String> NAME_copy=new ArrayList<>();
    List<String> DIS_copy=new ArrayList<>();
    List<String> URL_copy=new ArrayList<>();
    CustomAdapter customAdapter;
    String listName = Constants.movies;
    String title = "Movies";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);
        mytext=findViewById(R.id.mytext);
        pb=findViewById(R.id.circle);

        mytext.setText(title);


        getMovies();



        searchView=findViewById(R.id.searchview);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The adapter only exists once the list has been loaded
                if (customAdapter == null)
                    return true;
                // An empty query restores the full list instead of matching every name against "".
                if (TextUtils.isEmpty(s))
                    customAdapter.filter();
                  else
                customAdapter.filter(s);

                return true;
            }
        });

            Typeface typeface=Typeface.createFromAsset(getAssets(),"beyond_wonderland.ttf");
            mytext.setTypeface(typeface);

        listView=findViewById(R.id.listview);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This reads the visible list, so after filtering, position i points to the
                // filtered entry the user actually sees.
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(URL.get(i)));
                intent.putExtra("imdb",URL.get(i));
                intent.putExtra("name",NAME.get(i));
                startActivity(intent);
            }
        });

    }
    /**
     * The adapter does not recycle views: getView inflates a new row every time. getItem and
     * getItemId return placeholders that nothing here reads.
     */
    class CustomAdapter extends BaseAdapter {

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
            View v=getLayoutInflater().inflate(R.layout.customlistview,null);
            TextView t1=v.findViewById(R.id.textView11);
            TextView t2=v.findViewById(R.id.textView12);
            t1.setText(NAME.get(i));
            t2.setText(DIS.get(i));
            return v;
        }

         public void filter(){
             // Fresh copies are made so that later filtering never changes the _copy lists.
             NAME=new ArrayList<>(NAME_copy);
             DIS=new ArrayList<>(DIS_copy);
             URL=new ArrayList<>(URL_copy);
             notifyDataSetChanged();
         }
         /**
          * Matching is case-insensitive substring matching. For example, the query "MAN"
          * lowercases to "man", which "batman" contains, so "Batman" is kept with its description
          * and URL at matching indexes.
          */
         public void filter(String temp)
         {
             NAME=new ArrayList<>();
             DIS=new ArrayList<>();
             URL=new ArrayList<>();


             for (int i=0;i<NAME_copy.size();i++){
                 if(NAME_copy.get(i).toLowerCase().contains(temp.toLowerCase()))
                 {
                     NAME.add(NAME_copy.get(i));
                     DIS.add(DIS_copy.get(i));
                     URL.add(URL_copy.get(i));
                 }
             }
             notifyDataSetChanged();
         }
         }
        public void getMovies(){
            // A new RequestQueue is created on each call.
            RequestQueue queue = Volley.newRequestQueue(this);


            String url = Constants.apiUrl+listName;

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Volley runs this on the main thread, so the progress bar and list
                            // can be updated directly.
                            Log.e("Response:",response);
                            pb.setVisibility(View.GONE);
                            try {
                                JSONArray arr=new JSONArray(response);
                                for(int i=0;i<arr.length();i++)
                                {
                                    JSONObject temp=arr.getJSONObject(i);
                                    // getString throws if any of the three keys is missing.
                                    // Entries added before the failing element stay in both
                                    // visible and copy lists, and control passes to the catch.
                                    String name=temp.getString("name"),desc=temp.getString("desc"),url=temp.getString("url");
                                    NAME.add(name);
                                    NAME_copy.add(name);
                                    DIS.add(desc);
                                    DIS_copy.add(desc);
                                    URL.add(url);
                                    URL_copy.add(url);

                                }
                                customAdapter=new CustomAdapter();
                                listView.setAdapter(customAdapter);

                            }catch (Exception e){
                                // On a parse failure one built-in entry is appended. The copies
                                // are then rebuilt from the visible lists, so both stay
                                // index-aligned even if some JSON entries were added first.
                                NAME.add("Rajnikant");
                                DIS.add("Rajinikanth has been a megastar in the Tamil movie industry since the 70s.");
                                URL.add("http://www.imdb.com/name/nm0707425/");
                                NAME_copy=new ArrayList<>(NAME);
                                DIS_copy=new ArrayList<>(DIS);
                                URL_copy=new ArrayList<>(URL);

                                customAdapter=new CustomAdapter();
                                listView.setAdapter(customAdapter);

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pb.setVisibility(View.GONE);
                    Toast.makeText(MovieActivity.this,"Could not load the list, please try again",Toast.LENGTH_SHORT).show();
                }
            });

            queue.add(stringRequest);

        }
    }
