/*
 * Stand-in for uCrop's UCropActivity (not served outside Google's repository). It shows the image
 * at the InputUri extra with a Done button; Done writes the image as a JPEG to the OutputUri extra
 * and returns RESULT_OK with that Uri, or result 96 with the error when the image can't be written.
 * It offers no cropping frame: the whole image is kept.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    public static final int RESULT_ERROR = 96;

    public Bitmap image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Uri input = getIntent().getParcelableExtra(EXTRA_INPUT_URI);
        final Uri output = getIntent().getParcelableExtra(EXTRA_OUTPUT_URI);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setText("Done");
        root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        try (InputStream stream = getContentResolver().openInputStream(input)) {
            image = BitmapFactory.decodeStream(stream);
        } catch (IOException | RuntimeException e) {
            fail(e);
            return;
        }
        preview.setImageBitmap(image);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try (OutputStream stream = getContentResolver().openOutputStream(output)) {
                    // The intent's compression options are ignored here, whereas uCrop reads the
                    // format and quality from them, with JPEG at 90 as its default.
                    image.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                } catch (IOException | RuntimeException e) {
                    fail(e);
                    return;
                }
                // The result carries only the output Uri, whereas uCrop also returns the crop's
                // aspect ratio, width, height and offsets.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, output));
                finish();
            }
        });
    }

    private void fail(Exception error) {
        setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, error));
        finish();
    }
}
