/*
 * Shows a web page inside a WebView, under a title drawn in a custom asset font, and hides a
 * progress bar once the page finishes loading. The launching intent's "name" and "imdb" extras
 * replace the title text and the page address. When there are no extras, the default address
 * stays. One button opens MovieActivity and closes this screen; the other sends a plain-text share
 * intent.
 */
package com.zenvarex;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Actorwebview extends AppCompatActivity {

    WebView webView;
    private Button movie_webView;
    private Button share_webView;
    ProgressBar pb;


    /**
     * This is only the fallback address. An intent that has extras but no "imdb" key sets this to
     * null, because Bundle.getString returns null for a missing key.
     */
    private String URL="https://www.fotmob.com/leagues/42/matches/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actorwebview);

        TextView mytext=findViewById(R.id.mytexxt);
        Typeface typeface=Typeface.createFromAsset(getAssets(),"beyond_wonderland.ttf");
        mytext.setTypeface(typeface);

        webView = findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        pb = findViewById(R.id.pbb);
        webView.setEnabled(false);
        // With a WebViewClient set, links load inside this WebView. onPageFinished is the only
        // place the progress bar is hidden, and it runs again for every page that finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb.setVisibility(View.GONE);

            }
        });


        // The client is installed before loadUrl, so the first page load already reaches
        // onPageFinished.
        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            mytext.setText(extras.getString("name"));
            URL=extras.getString("imdb");

        }
         webView.loadUrl(URL);



        movie_webView=findViewById(R.id.movie_WebView);
        movie_webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(Actorwebview.this,MovieActivity.class);
                startActivity(i);
                // finish removes this screen from the back stack, so pressing back in
                // MovieActivity does not return here.
                finish();


            }
        });
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        webView.setFocusable(false);

        share_webView=findViewById(R.id.share_WebView);
        share_webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A chooser-style ACTION_SEND with plain text; any app that accepts text/plain can
                // receive it.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download this app to get latest movie trailers. I have used this app and it is awesome. You just go to this playstore url and hit install. Get download links in hd and less size. https://play.google.com/store/apps/details?id=com.zenvarex");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
    }
}
