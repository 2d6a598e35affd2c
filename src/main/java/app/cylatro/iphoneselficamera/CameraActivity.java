/*
 * The camera screen wires its buttons to fields that the capture path reads later. Flash, timer
 * and sound buttons each cycle a field. The shutter calls takePicture, which either hands off to a
 * countdown task or lights the torch and delays the shot, or shoots at once. CameraCallback then
 * receives the JPEG bytes and writes them to the app folder. It restores the flash mode recorded
 * in flashState, records lastPicture, asks the media scanner to index the file and posts the
 * thumbnail load. Tapping the thumbnail passes lastPicture's folder and name to
 * GalleryappActivity.
 */
package app.cylatro.iphoneselficamera;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatro.callbacks.FlashCountdownTimer;
import app.cylatro.callbacks.ShutterResetDelayTask;
import app.cylatro.callbacks.ShutterResetTask;
import app.cylatro.callbacks.ThumbnailLoadTask;
import app.cylatro.callbacks.media.FileUtils;
import app.norrelia.AdManager;
import app.ui.adapter.EffectAdapter;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.filter.Filters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Camera with live filters, a flash mode, a self-timer and a shutter sound. Each picture is saved
 * in the app's camera folder and shown as the thumbnail, which opens it in the gallery viewer.
 */
public class CameraActivity extends AppCompatActivity {

    /**
     * Indexed by timerIndex; 0 means no countdown, so takePicture shoots without waiting.
     */
    public static final int[] TIMER_SECONDS = {0, 3, 5, 10};
    /**
     * Order of the flash button's cycle. TORCH is left out, because it is only used while a shot
     * is being taken.
     */
    public static final Flash[] FLASH_MODES = {Flash.OFF, Flash.ON, Flash.AUTO};

    public CameraView camera;
    public TextView countdownText;
    /**
     * Set to the chosen seconds just before FlashCountdownTimer starts.
     */
    public int countdown;
    // The mode that torch replaced during a shot: 2 for ON, 1 for AUTO, 0 for none.
    public int flashState;
    public boolean shutterSoundEnabled = true;
    public MediaPlayer shutterSound;
    public ImageView thumbnailView;
    // The filter name is shown and faded out as a toast.
    public TextView filterNameText;
    public View toastView;
    public int filterIndex;
    public Filters[] filters = Filters.values();
    public int timerIndex;
    public File lastPicture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        camera = findViewById(R.id.camera);
        camera.addCameraListener(new CameraCallback(this));
        countdownText = findViewById(R.id.countdown);
        filterNameText = findViewById(R.id.filterName);
        // The same view as filterNameText, kept under a second name for the fade code.
        toastView = filterNameText;
        thumbnailView = findViewById(R.id.thumbnail);
        // May be null, because MediaPlayer.create returns null when it cannot prepare the sound;
        // onDestroy checks for this.
        shutterSound = MediaPlayer.create(this, R.raw.shutter);

        EffectAdapter effectAdapter = new EffectAdapter(this, filters);
        // The listener is attached after the adapter is built. It is a CameraCallback as well,
        // holding this activity.
        effectAdapter.listener = new EffectSelectListener(this);
        RecyclerView effectList = findViewById(R.id.effects);
        effectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effectList.setAdapter(effectAdapter);

        final Button flashButton = findViewById(R.id.flashBtn);
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the flash is TORCH during a delayed shot, indexOf gives -1, and (-1 + 1) % 3
                // = 0 selects OFF.
                int next = (Arrays.asList(FLASH_MODES).indexOf(camera.getFlash()) + 1) % FLASH_MODES.length;
                camera.setFlash(FLASH_MODES[next]);
                flashButton.setText("Flash " + FLASH_MODES[next]);
            }
        });
        final Button timerButton = findViewById(R.id.timerBtn);
        timerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles 0, 1, 2, 3, 0. For example, from index 3 (10 s), (3 + 1) % 4 = 0 shows
                // "Timer off".
                timerIndex = (timerIndex + 1) % TIMER_SECONDS.length;
                timerButton.setText(TIMER_SECONDS[timerIndex] == 0 ? "Timer off" : "Timer " + TIMER_SECONDS[timerIndex] + "s");
            }
        });
        final Button soundButton = findViewById(R.id.soundBtn);
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shutterSoundEnabled = !shutterSoundEnabled;
                soundButton.setText(shutterSoundEnabled ? "Sound on" : "Sound off");
            }
        });
        findViewById(R.id.shutterBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePicture();
            }
        });
        thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the first picture is saved there is nothing to open.
                if (lastPicture == null) {
                    return;
                }
                Intent intent = new Intent(CameraActivity.this, GalleryappActivity.class);
                // "path" carries only the folder's name, which the gallery shows as its title.
                // "dir" is the full folder it lists, and "name" picks the starting page.
                intent.putExtra("path", lastPicture.getParentFile().getName());
                intent.putExtra("dir", lastPicture.getParentFile().toString());
                intent.putExtra("name", lastPicture.getName());
                startActivity(intent);
            }
        });
    }

    /**
     * With a timer the countdown fires the shot. Without one the shot is taken at once, or, when
     * the flash is on or automatic, 500 ms after the torch is lit, as at the countdown's end.
     */
    public void takePicture() {
        // For example, timerIndex 1 gives 3 s, so countdown is 3 and the timer runs for 3000 ms
        // with a tick every 1000 ms.
        int seconds = TIMER_SECONDS[timerIndex];
        if (seconds > 0) {
            countdown = seconds;
            new FlashCountdownTimer(this, seconds * 1000L, 1000L).start();
        } else if (camera.getFlash() == Flash.ON || camera.getFlash() == Flash.AUTO) {
            // Records which mode TORCH replaces, so onPictureTaken can put it back.
            flashState = camera.getFlash() == Flash.ON ? 2 : 1;
            camera.setFlash(Flash.TORCH);
            // The no-argument Handler posts to this thread's looper, so the 500 ms delay runs on
            // the main thread.
            new Handler().postDelayed(new ShutterResetDelayTask(this), 500L);
        } else {
            // Runs inline, without a delay, when the flash is off.
            new ShutterResetTask(this).run();
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only from the dismiss callback, so the back press waits for the
        // interstitial to end.
        AdManager.getInstance().showInterstitialOnBack(this, new AdManager.AdDismissCallback() {
            @Override
            public void onDismissed() {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (shutterSound != null) {
            shutterSound.release();
        }
        super.onDestroy();
    }

    /**
     * Receives each picture: saves it, gives the flash back the mode that torch replaced and shows
     * the picture as the thumbnail.
     */
    public static class CameraCallback extends CameraListener {
        /**
         * The activity whose camera, flashState and lastPicture this callback reads and updates.
         */
        public final CameraActivity activity;

        public CameraCallback(CameraActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPictureTaken(PictureResult result) {
            File folder = FileUtils.appFolder();
            // The name is IMG_, then the current milliseconds, then .jpg; pictures taken in
            // different milliseconds get different names.
            File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
            try {
                // The result of mkdirs is not checked; if the folder cannot be made, the write
                // that follows throws IOException and lands in the catch.
                folder.mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(result.getData());
                }
            } catch (IOException e) {
                Toast.makeText(activity, "Unable to save the picture", Toast.LENGTH_SHORT).show();
                // On failure this returns before the restore below, and lastPicture keeps pointing
                // at the previous picture.
                return;
            }
            // flashState 2 restores ON and 1 restores AUTO; 0 leaves the current mode alone.
            if (activity.flashState == 2) {
                activity.camera.setFlash(Flash.ON);
            } else if (activity.flashState == 1) {
                activity.camera.setFlash(Flash.AUTO);
            }
            // Cleared so that a later shot without torch does not restore a stale mode.
            activity.flashState = 0;
            activity.lastPicture = file;
            // Asks the media scanner to index the new file, with no MIME type and no completion
            // callback.
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{file.getPath()}, null, null);
            // Posted rather than run inline, so the thumbnail loads after this callback returns.
            new Handler().post(new ThumbnailLoadTask(activity, file));
        }
    }

    /**
     * Listener of the effect list; EffectClickListener reads the screen from owner.
     */
    public static class EffectSelectListener extends CameraCallback implements EffectAdapter.EffectListener {
        /**
         * The same activity as the inherited field, stored under the plain Activity type.
         */
        public final Activity owner;

        public EffectSelectListener(CameraActivity activity) {
            super(activity);
            this.owner = activity;
        }
    }
}
