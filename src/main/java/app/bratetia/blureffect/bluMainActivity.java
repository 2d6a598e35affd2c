package app.bratetia.blureffect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import app.bratetia.blureffect.lanradex.activity.bluLanraDexActivity;
import app.bratetia.blureffect.listeners.DismissDialogListener;
import app.bratetia.blureffect.listeners.MainBitmapTarget;
import app.bratetia.blureffect.listeners.MediaScanClient;
import app.bratetia.blureffect.listeners.OpenFinishedWorkListener;
import app.bratetia.blureffect.listeners.PlainBitmapTarget;
import app.bratetia.blureffect.listeners.ResetEditorClickListener;
import app.cylatro.iphoneselficamera.R;
import app.norrelia.AdManager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Brush blur editor: the photo is shown blurred and a finger paints the sharp photo back. The
 * Brush tool paints, the Move tool pans, two fingers zoom.
 */
public class bluMainActivity extends Activity implements View.OnClickListener {

    public static final int PICK_REQUEST = 1;
    public static final int DEFAULT_BRUSH_SIZE = 60;

    public bluTouchImageView touchImageView;
    public SeekBar brushSizeSeekBar;
    // After a load the Brush tool and its settings are highlighted, the Move tool is not.
    public View selectedButton;
    public View selectedLayout;
    public View defaultButton;
    public int selectedColor = Color.rgb(255, 140, 0);
    public int defaultColor = Color.TRANSPARENT;
    public String saveDirectory;
    public String savedImagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur_main);
        saveDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/" + "DSLR Blur";
        touchImageView = findViewById(R.id.imageView);
        touchImageView.overlayView = findViewById(R.id.magnifier);
        touchImageView.brushSeekBar = findViewById(R.id.offsetSeekBar);
        brushSizeSeekBar = findViewById(R.id.brushSizeSeekBar);
        brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Never 0, so a stroke always paints something.
                touchImageView.brushSize = progress + 10;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        selectedButton = findViewById(R.id.brushBtn);
        selectedLayout = findViewById(R.id.brushSettings);
        defaultButton = findViewById(R.id.moveBtn);
        for (int id : new int[]{R.id.brushBtn, R.id.moveBtn, R.id.newBtn, R.id.resetBtn, R.id.saveBtn, R.id.creationsBtn}) {
            findViewById(id).setOnClickListener(this);
        }
        // The default photo is read once ahead, then loaded into the editor.
        Glide.with(this).asBitmap().load(R.drawable.me).into(new PlainBitmapTarget(this, 1024, 1024));
        Glide.with(this).asBitmap().load(R.drawable.me).into(new MainBitmapTarget(this, 1024, 1024));
    }

    /**
     * Makes the blurred copy of the loaded photo that strokes paint over.
     */
    public void applyBlur(Context context, int radius) {
        touchImageView.blurredBitmap = bluLanraDexActivity.blurBitmap(context, touchImageView.sourceBitmap, radius);
    }

    /**
     * Back to the Brush tool with the default brush and no offset.
     */
    public void resetSettings() {
        brushSizeSeekBar.setProgress(DEFAULT_BRUSH_SIZE - 10);
        touchImageView.brushSize = DEFAULT_BRUSH_SIZE;
        touchImageView.brushSeekBar.setProgress(0);
        selectTool(0);
    }

    public void selectTool(int mode) {
        touchImageView.mode = mode;
        selectedButton.setBackgroundColor(mode == 0 ? selectedColor : defaultColor);
        selectedLayout.setBackgroundColor(mode == 0 ? selectedColor : defaultColor);
        defaultButton.setBackgroundColor(mode == 1 ? selectedColor : defaultColor);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.brushBtn) {
            selectTool(0);
        } else if (id == R.id.moveBtn) {
            selectTool(1);
        } else if (id == R.id.newBtn) {
            Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickIntent.setType("image/*");
            startActivityForResult(Intent.createChooser(pickIntent, "Select File"), PICK_REQUEST);
        } else if (id == R.id.creationsBtn) {
            startActivity(new Intent(this, bluMyCreationActivity.class));
        } else if (id == R.id.resetBtn) {
            new AlertDialog.Builder(this)
                    .setTitle("RESET")
                    .setMessage("Do you want to undo all your changes?")
                    .setPositiveButton("Yes", new ResetEditorClickListener(this))
                    .setNegativeButton("No", new DismissDialogListener(this))
                    .show();
        } else if (id == R.id.saveBtn) {
            new AlertDialog.Builder(this)
                    .setTitle("CONFIRM!")
                    .setMessage("Do you want to save your current image?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveImage();
                        }
                    })
                    .setNegativeButton("No", new DismissDialogListener(this))
                    .show();
        }
    }

    /**
     * Writes the picture as of the last stroke under DCIM/DSLR Blur, has it scanned, and opens the
     * share screen after the interstitial. A failed write only says so.
     */
    public void saveImage() {
        File folder = new File(saveDirectory);
        folder.mkdirs();
        File imageFile = new File(folder, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(imageFile)) {
            touchImageView.savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            Toast.makeText(this, "Unable to save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        savedImagePath = imageFile.getPath();
        MediaScanClient client = new MediaScanClient(savedImagePath);
        client.scanner = new MediaScannerConnection(this, client);
        client.scanner.connect();
        AdManager.getInstance().showInterstitialOnClick(this, new OpenFinishedWorkListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Glide.with(this).asBitmap().load(data.getData()).into(new MainBitmapTarget(this, 1024, 1024));
        }
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance().showInterstitialOnBack(this, new AdManager.AdDismissCallback() {
            @Override
            public void onDismissed() {
                finish();
            }
        });
    }
}
