/*
 * An activity that only inflates the activity_maintest layout as its content, with no further
 * setup.
 */
package com.cytevan.skkkt.main;

import android.app.Activity;
import android.os.Bundle;

import com.cytevan.skkkt.R;

public class MaintestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintest);
    }
}
