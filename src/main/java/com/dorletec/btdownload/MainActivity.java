/*
 * Lays out the main screen and puts the fragment from VipFragment.getInstance() into
 * main_container on every create, recreation included.
 */
package com.dorletec.btdownload;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mineza.myapplication.view.VipFragment;

/**
 * The main screen: it shows the saved-links screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // replace drops any fragment already in the container, so a restored copy does not stay
        // beside the new one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, VipFragment.getInstance())
                .commit();
    }
}
