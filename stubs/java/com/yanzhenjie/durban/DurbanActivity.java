/* Stand-in for Durban's crop screen (see Durban: not loadable here): returns the input paths at once. */
package com.yanzhenjie.durban;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DurbanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(Durban.KEY_PATHS,
                getIntent().getStringArrayListExtra(Durban.KEY_PATHS)));
        finish();
    }
}
