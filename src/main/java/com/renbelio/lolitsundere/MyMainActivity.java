package com.renbelio.lolitsundere;

import android.app.Activity;
import android.os.Bundle;

/**
 * The running instance is kept in Instance. Nothing here ever clears it.
 */
public class MyMainActivity extends Activity {

    /**
     * The running activity, read by TTAdController when the game creates it.
     */
    public static MyMainActivity Instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate. It stays null until the first activity is created, and each
        // later onCreate replaces it.
        Instance = this;
    }
}
