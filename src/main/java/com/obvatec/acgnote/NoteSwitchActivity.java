/*
 * Shows a ViewPager whose pages come from a SectionsPagerAdapter built with this activity and its
 * support fragment manager.
 */
package com.obvatec.acgnote;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

public class NoteSwitchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_switch);
        ((ViewPager) findViewById(R.id.container)).setAdapter(new SectionsPagerAdapter(this, getSupportFragmentManager()));
    }
}
