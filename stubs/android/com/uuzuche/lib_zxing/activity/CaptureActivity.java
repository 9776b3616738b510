// Stand-in for lib_zxing's CaptureActivity (com.uuzuche.lib_zxing.activity). It is not the library:
// these machines have no camera to scan with, so it is a plain activity that closes at once with no
// result, as a scan the user backs out of. A scan's result reaches the caller as the extras
// "result_type" (1 success, 2 failure) and "result_string".
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
