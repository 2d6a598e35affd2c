/*
 * Stand-in for RxImagePicker's HiddenActivity (not served here): it opens the system image picker
 * and hands the picked image's Uri to RxImagePicker, then closes. A cancelled pick emits nothing.
 */
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class HiddenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // This always opens the gallery pick, where the library picks by the requested source,
            // the camera included.
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            startActivityForResult(pick, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            RxImagePicker.with(this).onImagePicked(data.getData());
        }
        finish();
    }
}
