/*
 * Holds the API base address and the path segments appended to it to form each list endpoint. The
 * base can be overridden through the zenvarex.apiUrl system property.
 */
package com.zenvarex;

public class Constants {
   static final String movies = "movies";
   static final String apiUrl = System.getProperty("zenvarex.apiUrl", "http://203.0.113.10:8080/appserver/api/xay/");
   static final String actors = "actors";
   static final String ringtones = "ringtone";
   static final String songs = "song";
   static final String trailers = "trailer";
   static final String wallpaper = "wallpaper";
}
