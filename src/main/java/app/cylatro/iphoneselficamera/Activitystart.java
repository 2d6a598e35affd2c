/*
 * Home screen that routes the user to the app's features, most of which open only from an
 * interstitial ad's dismiss callback. The picture-in-picture flow chains through onActivityResult:
 * a gallery pick returns as request 1, is sent to a crop screen as request 69, and the cropped
 * file's URI is passed to Activitypipimage. The sketch button subscribes to an image picker, loads
 * the bitmap off the main thread and hands it over through SketchStore. The gallery button checks
 * six runtime permissions and requests them with code 123, whose result onRequestPermissionsResult
 * handles.
 */
package app.cylatro.iphoneselficamera;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.norrelia.AdManager;
import app.norrelia.NativeAdManager;
import app.bratetia.blureffect.bluMainActivity;
import app.bratetia.blureffect.lanradex.activity.bluLanraDexActivity;
import app.cylatro.callbacks.PermissionRationaleListener;
import app.cylatro.callbacks.SelectImageNavigator;
import app.zennonex.ActivitySketch;
import app.pip.Activitypipimage;
import app.pipframe.PipFrameManager;
import helpers.sketch.SketchStore;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mlsdev.rximagepicker.HiddenActivity;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.UriToBitmapCallable;
import com.yalantis.ucrop.UCropActivity;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.internal.operators.observable.ObservableFlatMap;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.Objects;

public class Activitystart extends AppCompatActivity {

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 1 comes from the PIP button's image pick.
        if (resultCode == RESULT_OK && requestCode == 1) {
            try {
                // The crop reads the picked URI and writes to a fixed file in the cache directory,
                // which each crop replaces; the extras use uCrop's input and output keys.
                final Uri data = intent.getData();
                File file = new File(getCacheDir(), "destination.jpg");
                Intent cropIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.yalantis.ucrop.InputUri", data);
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", Uri.fromFile(file));
                cropIntent.setClass(this, UCropActivity.class);
                cropIntent.putExtras(bundle);
                // The crop's success returns here as request 69.
                startActivityForResult(cropIntent, 69);
            } catch (Exception e){
                try {
                    e.printStackTrace();
                } catch (Exception e2){
                    e2.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 69) {
            try {
                // The output URI is read inside the dismiss callback from the crop's result
                // intent, which is captured as a final parameter.
                AdManager.getInstance().showInterstitialOnClick(this, new AdManager.AdDismissCallback() {
                    @Override
                    public void onDismissed() {
                        Uri output = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                        Intent pipIntent = new Intent(Activitystart.this, Activitypipimage.class);
                        pipIntent.putExtra("imageUri", output.toString());
                        startActivity(pipIntent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == 96) {
            // Result 96 carries a Throwable under the crop error key, which is shown.
            Throwable error = (Throwable) intent.getSerializableExtra("com.yalantis.ucrop.Error");
            Toast.makeText(this, error + "", Toast.LENGTH_SHORT).show();
        } else if (resultCode == RESULT_OK) {
            Uri data = intent.getData();
            // The path is read from the "_data" column of the first row, falling back to "Not
            // found" when there is no cursor, no such column or no row; a path with no folder is
            // only shown.
            String[] projection = {"_data"};
            Cursor cursor = getContentResolver().query(data, projection, null, null, null);
            String path = null;
            if (cursor != null) {
                int column = cursor.getColumnIndex(projection[0]);
                if (column >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(column);
                }
                cursor.close();
            }
            if (path == null) {
                path = "Not found";
            }
            File file = new File(path);
            if (file.getParentFile() == null) {
                Toast.makeText(this, path, Toast.LENGTH_SHORT).show();
                return;
            }
            // The gallery screen gets the folder name, the folder path and the file name as
            // separate extras.
            Intent galleryIntent = new Intent(this, GalleryappActivity.class);
            galleryIntent.putExtra("path", file.getParentFile().getName());
            galleryIntent.putExtra("dir", file.getParentFile().toString());
            galleryIntent.putExtra("name", file.getName());
            startActivity(galleryIntent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mainhome);

        // The same stored URL backs both ad image buttons; it is empty when nothing was saved.
        String ADSURL = getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).getString("ADSURL", "");
        RelativeLayout frmlaytwo = findViewById(R.id.frmlaytwo);

        // Loads a native ad into the frmlaytwo layout.
        NativeAdManager.getInstance().loadNativeAdBySize(this, frmlaytwo);
        findViewById(R.id.Imgback).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.imgAdone).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A VIEW intent with custom-tab extras: a null session binder, the app's
                // background colour for the toolbar, and instant apps enabled. setPackage limits
                // resolution to that one browser package.
                Intent intent = new Intent("android.intent.action.VIEW");
                Bundle bundle = new Bundle();
                bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(bundle);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(Activitystart.this, R.color.MainBg));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                Uri uri = Uri.parse(ADSURL);
                intent.setPackage("com.android.chrome");
                intent.setData(uri);
                ContextCompat.startActivity(Activitystart.this, intent, null);
            }
        });
        findViewById(R.id.imgAdtwo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Builds the same intent as the first ad button and opens the same URL.
                Intent intent = new Intent("android.intent.action.VIEW");
                Bundle bundle = new Bundle();
                bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(bundle);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(Activitystart.this, R.color.MainBg));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                Uri uri = Uri.parse(ADSURL);
                intent.setPackage("com.android.chrome");
                intent.setData(uri);
                ContextCompat.startActivity(Activitystart.this, intent, null);
            }
        });

        // Storage permissions are requested on every creation with code 115, which
        // onRequestPermissionsResult does not handle.
        ActivityCompat.requestPermissions(this, new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
        }, 115);

        findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The camera screen opens only from the ad's dismiss callback.
                AdManager.getInstance().showInterstitialOnClick(Activitystart.this, new AdManager.AdDismissCallback() {
                    @Override
                    public void onDismissed() {
                        startActivity(new Intent(Activitystart.this, CameraActivity.class));
                    }
                });
            }
        });
        findViewById(R.id.btn_shap).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance().showInterstitialOnClick(Activitystart.this, new AdManager.AdDismissCallback() {
                    @Override
                    public void onDismissed() {
                        startActivity(new Intent(Activitystart.this, bluLanraDexActivity.class));
                    }
                });
            }
        });
        findViewById(R.id.btn_sketch).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RxImagePicker picker = RxImagePicker.with(Activitystart.this);
                Objects.requireNonNull(picker);
                // A new subject is set on the picker before its hidden activity starts and is read
                // back afterward, so this click's subscription uses that subject.
                picker.publishSubject = PublishSubject.create();
                // Open the gallery picker
                Intent intent = new Intent(picker.context, HiddenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("allow_multiple_images", false);
                // Asks the picker for a single image from source 1.
                intent.putExtra("image_source", 1);
                picker.context.startActivity(intent);
                PublishSubject subject = picker.publishSubject;
                // Load each picked image as a bitmap off the main thread
                Function loadBitmap = new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        Uri uri = (Uri) o;
                        return Observable.fromCallable(new UriToBitmapCallable(Activitystart.this, uri)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
                    }
                };
                Objects.requireNonNull(subject);
                // This block builds what flatMap would: unlimited concurrency and the default
                // buffer size, after the library's positivity checks. A source holding one ready
                // value is mapped directly, or becomes empty when that value is null; otherwise an
                // ObservableFlatMap merges the per-URI loads.
                int bufferSize = Flowable.bufferSize();
                ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
                ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                Observable observable;
                if ((Object) subject instanceof ScalarCallable) {
                    Object value = ((ScalarCallable) (Object) subject).call();
                    observable = value == null ? ObservableEmpty.INSTANCE : ObservableScalarXMap.scalarXMap(value, loadBitmap);
                } else {
                    observable = new ObservableFlatMap<>(subject, loadBitmap, false, Integer.MAX_VALUE, bufferSize);
                }
                // Errors go to the library's missing-handler callback, and completion and
                // subscription are ignored.
                observable.subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Bitmap bitmap = (Bitmap) o;
                        // The bitmap travels through the SketchStore singleton rather than the
                        // intent, and it is set before the sketch screen starts.
                        SketchStore.getInstance().bitmap = bitmap;
                        startActivity(new Intent(Activitystart.this, ActivitySketch.class));
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
        });
        findViewById(R.id.btn_pip).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Objects.requireNonNull(PipFrameManager.getInstance());
                // The pick returns as request 1 in onActivityResult, which then starts the crop.
                Activitystart.this.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            }
        });
        findViewById(R.id.btn_blure).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance().showInterstitialOnClick(Activitystart.this, new AdManager.AdDismissCallback() {
                    @Override
                    public void onDismissed() {
                        startActivity(new Intent(Activitystart.this, bluMainActivity.class));
                    }
                });
            }
        });
        findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Below API 23 the button does nothing.
                if (Build.VERSION.SDK_INT >= 23) {
                    Activitystart homeActivity = Activitystart.this;
                    // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is −1, so the six results sum
                    // to 0 only when all are granted; two denials give −2. On success the ad is
                    // shown and SelectImageNavigator runs when it is dismissed.
                    if ((((((Build.VERSION.SDK_INT >= 23 ? ContextCompat.checkSelfPermission(homeActivity, "android.permission.CAMERA") : 0) + (Build.VERSION.SDK_INT >= 23 ? ContextCompat.checkSelfPermission(homeActivity, "android.permission.READ_EXTERNAL_STORAGE") : 0)) + (Build.VERSION.SDK_INT >= 23 ? ContextCompat.checkSelfPermission(homeActivity, "android.permission.WRITE_EXTERNAL_STORAGE") : 0)) + (Build.VERSION.SDK_INT >= 23 ? ContextCompat.checkSelfPermission(homeActivity, "android.permission.RECORD_AUDIO") : 0)) + (Build.VERSION.SDK_INT >= 23 ? ContextCompat.checkSelfPermission(homeActivity, "android.permission.ACCESS_FINE_LOCATION") : 0)) + (Build.VERSION.SDK_INT >= 23 ? ContextCompat.checkSelfPermission(homeActivity, "android.permission.ACCESS_COARSE_LOCATION") : 0) == 0) {
                        AdManager.getInstance().showInterstitialOnClick(homeActivity, new SelectImageNavigator(homeActivity));
                    } else if (Build.VERSION.SDK_INT >= 23
                            && ((!ActivityCompat.shouldShowRequestPermissionRationale(homeActivity, "android.permission.CAMERA")
                            && !ActivityCompat.shouldShowRequestPermissionRationale(homeActivity, "android.permission.RECORD_AUDIO"))
                            && !ActivityCompat.shouldShowRequestPermissionRationale(homeActivity, "android.permission.READ_EXTERNAL_STORAGE"))
                            && !ActivityCompat.shouldShowRequestPermissionRationale(homeActivity, "android.permission.WRITE_EXTERNAL_STORAGE")
                            && !ActivityCompat.shouldShowRequestPermissionRationale(homeActivity, "android.permission.ACCESS_FINE_LOCATION")
                            && !ActivityCompat.shouldShowRequestPermissionRationale(homeActivity, "android.permission.ACCESS_COARSE_LOCATION")) {
                        // Code 123 is the one handled in onRequestPermissionsResult. This runs
                        // only when every rationale check is false; otherwise the dialog below is
                        // shown.
                        ActivityCompat.requestPermissions(homeActivity, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 123);
                    } else {
                        // Shown when the system would give a rationale for at least one
                        // permission; the OK button's listener receives the activity.
                        AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity);
                        builder.setMessage("Camera, Read External, and Write External Storage permissions are required to do the task.");
                        builder.setTitle("Please grant those permissions");
                        PermissionRationaleListener permissionRationaleListener = new PermissionRationaleListener(homeActivity);
                        builder.setPositiveButton("OK", permissionRationaleListener);
                        builder.setNeutralButton("Cancel", null);
                        builder.create().show();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only from the dismiss callback, and super.onBackPressed is never
        // called.
        AdManager.getInstance().showInterstitialOnBack(this, new AdManager.AdDismissCallback() {
            @Override
            public void onDismissed() {
                Activitystart.this.finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123) {
            if (grantResults.length <= 0 || grantResults[0] + grantResults[1] + grantResults[2] != 0) {
                Toast.makeText(this, "Permissions denied.", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(new Intent(this, SelectImageListActivity.class));
        }
    }
}
