/*
 * Shows the fixed activity_mfr_message layout and nothing else. onNewIntent only defers to
 * Activity, which does not call setIntent, so getIntent() keeps returning the intent that launched
 * the screen.
 */
package com.calnovia.manage.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calnovia.manage.R;

public class MfrMessageActivity extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mfr_message);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
