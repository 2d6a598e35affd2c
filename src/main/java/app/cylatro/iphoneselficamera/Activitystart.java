package app.cylatro.iphoneselficamera;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import app.norrelia.AdManager;
import app.norrelia.NativeAdManager;
import app.bratetia.blureffect.bluMainActivity;
import app.bratetia.blureffect.lanradex.activity.bluLanraDexActivity;
import app.cylatro.callbacks.PermissionRationaleListener;
import app.cylatro.callbacks.SelectImageNavigator;
import app.zennonex.ActivitySketch;
import app.pip.Activitypipimage;
import app.pipframe.PipFrameManager;
import app.sketch.SketchStore;

import com.mlsdev.rximagepicker.HiddenActivity;
import com.yalantis.ucrop.UCropActivity;

import d.b.c.j_2;

import i.a.l.e.a.d_2;

import java.io.File;
import java.util.Objects;

/**
 * Home screen. It routes each feature button, mostly behind an interstitial, and chains the image
 * pick into the crop and PIP screens through activity results.
 */
public class Activitystart extends j_2 {

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is RESULT_OK. Request 1 comes from the PIP button's image pick.
        if (resultCode == -1 && requestCode == 1) {
            try {
                final Uri data = intent.getData();
                // A single fixed cache file is used, so each crop overwrites the previous one.
                File file = new File(getCacheDir(), "destination.jpg");
                Intent intent1 = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.yalantis.ucrop.InputUri", data);
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", Uri.fromFile(file));
                intent1.setClass(this, UCropActivity.class);
                intent1.putExtras(bundle);
                // Request 69 brings the crop result back into the branch below.
                startActivityForResult(intent1, 69);
            } catch (Exception e){
                try {
                    e.printStackTrace();
                } catch (Exception e2){
                    e2.printStackTrace();
                }
            }
        } else if (resultCode == -1 && requestCode == 69) {
            try {
                // The cropped Uri is read only once the ad is dismissed. The next screen gets it
                // as a string extra.
                AdManager.getInstance().showInterstitialOnClick(this, new AdManager.AdDismissCallback() {
                    @Override
                    public void onDismissed() {
                        Uri output = (Uri) intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                        Intent intent1 = new Intent(Activitystart.this, Activitypipimage.class);
                        intent1.putExtra("imageUri", output.toString());
                        startActivity(intent1);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == 96) {
            // Result 96 carries a Throwable under the crop error key.
            Throwable error = (Throwable) intent.getSerializableExtra("com.yalantis.ucrop.Error");
        } else if (resultCode == -1) {
            // Any other OK result is treated as a content Uri to look up on the file system.
            Uri data2 = intent.getData();
            // The path is read from the "_data" column of the first row, falling back to "Not
            // found" when there is no cursor or no row.
            String[] projection = {"_data"};
            Cursor cursor = getContentResolver().query(data2, projection, null, null, null);
            String path = null;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                }
                cursor.close();
            }
            if (path == null) {
                path = "Not found";
            }
            File file2 = new File(path);
            Intent intent2 = new Intent(this, GalleryappActivity.class);
            intent2.putExtra("path", file2.getParentFile().getName());
            intent2.putExtra("dir", file2.getParentFile().toString());
            intent2.putExtra("name", file2.getName());
            startActivity(intent2);
        }
    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mainhome);

        // Both ad image buttons open this stored URL.
        String ADSURL = getSharedPreferences("PREF_PROFILE", DEFAULT_VALUE).getString("ADSURL", "");
        RelativeLayout frmlaytwo = (RelativeLayout) findViewById(R.id.frmlaytwo);

        NativeAdManager.getInstance().loadNativeAdBySize(this, frmlaytwo);
        findViewById(R.id.Imgback).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.imgAdone).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.VIEW");
                Bundle bundle = new Bundle();
                // Putting the session key, even with a null binder, marks this view intent as a
                // custom tab request.
                bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(bundle);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", d.h.c.a.b(Activitystart.this, R.color.MainBg));
                Activitystart homeActivity = Activitystart.this;
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                Uri uri = Uri.parse(ADSURL);
                int i = DEFAULT_VALUE;
                // Restricting the package means the intent only resolves to that one browser.
                intent.setPackage("com.android.chrome");
                intent.setData(uri);
                Object sharedState = d.h.c.a.a_26;
                d.h.c.a.a_2.b(homeActivity, intent, null);
            }
        });
        findViewById(R.id.imgAdtwo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.VIEW");
                Bundle bundle = new Bundle();
                bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(bundle);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", d.h.c.a.b(Activitystart.this, R.color.MainBg));
                Activitystart homeActivity = Activitystart.this;
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                Uri uri = Uri.parse(ADSURL);
                int i = DEFAULT_VALUE;
                intent.setPackage("com.android.chrome");
                intent.setData(uri);
                Object sharedState = d.h.c.a.a_26;
                d.h.c.a.a_2.b(homeActivity, intent, null);
            }
        });

        // Only request code 123 is handled in onRequestPermissionsResult, so this request's result
        // takes no branch there.
        d.h.b.a.c(this, new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
        }, 115);

        ((ImageView) findViewById(R.id.btn_camera)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The next screen opens only after the interstitial is dismissed. The same pattern
                // is used by the shape, blur and back actions.
                AdManager.getInstance().showInterstitialOnClick(Activitystart.this, new AdManager.AdDismissCallback() {
                    @Override
                    public void onDismissed() {
                        startActivity(new Intent(Activitystart.this, CameraActivity.class));
                    }
                });
            }
        });
        ((ImageView) findViewById(R.id.btn_shap)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance().showInterstitialOnClick(Activitystart.this, new AdManager.AdDismissCallback() {
                    @Override
                    public void onDismissed() {
                        startActivity(new Intent(Activitystart.this, bluLanraDexActivity.class));
                    }
                });
            }
        });
        ((ImageView) findViewById(R.id.btn_sketch)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                g.l.a.c_2 picker = g.l.a.c_2.a(Activitystart.this);
                Objects.requireNonNull(picker);
                // A new subject is stored on the picker before the picker activity starts. The
                // pipeline below subscribes to that same instance.
                picker.b = new i.a.n.a<>();
                // Open the gallery picker
                Intent intent = new Intent(picker.a, HiddenActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("allow_multiple_images", false);
                intent.putExtra("image_source", 1);
                picker.a.startActivity(intent);
                i.a.n.a subject = picker.b;
                // Load each picked image as a bitmap off the main thread
                i.a.k.c_2 loadBitmap = new i.a.k.c_2() {
                    @Override
                    public Object a(Object o) throws Exception {
                        Uri uri = (Uri) o;
                        Activitystart activitystart = Activitystart.this;
                        return i.a.b.d(new g.l.a.a(activitystart, uri)).i(i.a.m.a.b).e(i.a.h.a.a.a());
                    }
                };
                Objects.requireNonNull(subject);
                int bufferSize = i.a.a.a;
                // Unbounded concurrency: each emitted Uri starts its own load without waiting for
                // earlier ones.
                i.a.l.b.b.a(Integer.MAX_VALUE, "maxConcurrency");
                i.a.l.b.b.a(bufferSize, "bufferSize");
                i.a.b observable;
                // When the source can yield its value immediately, that value is mapped directly,
                // and a null value gives the empty case instead of the merging operator.
                if ((Object) subject instanceof i.a.l.c.b) {
                    Object value = ((i.a.l.c.b) (Object) subject).call();
                    observable = value == null ? i.a.l.e.a.c_2.k : new i.a.l.e.a.g_2<>(value, loadBitmap);
                } else {
                    observable = new d_2<>(subject, loadBitmap, false, Integer.MAX_VALUE, bufferSize);
                }
                // The bitmap is handed over through the SketchStore singleton, not the intent, and
                // must be stored before the sketch activity starts.
                observable.g(new i.a.k.b() {
                    @Override
                    public void a(Object o) throws Exception {
                        Bitmap bitmap = (Bitmap) o;
                        SketchStore.getInstance().bitmap = bitmap;
                        startActivity(new Intent(Activitystart.this, ActivitySketch.class));
                    }
                }, i.a.l.b.a.d, i.a.l.b.a.b, i.a.l.b.a.c);
            }
        });
        ((ImageView) findViewById(R.id.btn_pip)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Objects.requireNonNull(PipFrameManager.getInstance());
                // Request code 1 ties this pick to the crop step in onActivityResult.
                Activitystart.this.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            }
        });
        ((ImageView) findViewById(R.id.btn_blure)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance().showInterstitialOnClick(Activitystart.this, new AdManager.AdDismissCallback() {
                    @Override
                    public void onDismissed() {
                        startActivity(new Intent(Activitystart.this, bluMainActivity.class));
                    }
                });
            }
        });
        ((ImageView) findViewById(R.id.btn_gallery)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Below API 23 this button does nothing.
                if (Build.VERSION.SDK_INT >= 23) {
                    Activitystart homeActivity = Activitystart.this;
                    // The image list navigator opens only when the six returned values sum to
                    // zero.
                    if ((((((Build.VERSION.SDK_INT >= 23 ? d.h.c.a.a(homeActivity, "android.permission.CAMERA") : 0) + (Build.VERSION.SDK_INT >= 23 ? d.h.c.a.a(homeActivity, "android.permission.READ_EXTERNAL_STORAGE") : 0)) + (Build.VERSION.SDK_INT >= 23 ? d.h.c.a.a(homeActivity, "android.permission.WRITE_EXTERNAL_STORAGE") : 0)) + (Build.VERSION.SDK_INT >= 23 ? d.h.c.a.a(homeActivity, "android.permission.RECORD_AUDIO") : 0)) + (Build.VERSION.SDK_INT >= 23 ? d.h.c.a.a(homeActivity, "android.permission.ACCESS_FINE_LOCATION") : 0)) + (Build.VERSION.SDK_INT >= 23 ? d.h.c.a.a(homeActivity, "android.permission.ACCESS_COARSE_LOCATION") : 0) == 0) {
                        AdManager.getInstance().showInterstitialOnClick(homeActivity, new SelectImageNavigator(homeActivity));
                    } else if (Build.VERSION.SDK_INT >= 23
                            && ((!d.h.b.a.d(homeActivity, "android.permission.CAMERA")
                            && !d.h.b.a.d(homeActivity, "android.permission.RECORD_AUDIO"))
                            && !d.h.b.a.d(homeActivity, "android.permission.READ_EXTERNAL_STORAGE"))
                            && !d.h.b.a.d(homeActivity, "android.permission.WRITE_EXTERNAL_STORAGE")
                            && !d.h.b.a.d(homeActivity, "android.permission.ACCESS_FINE_LOCATION")
                            && !d.h.b.a.d(homeActivity, "android.permission.ACCESS_COARSE_LOCATION")) {
                        // Code 123 is the one handled in onRequestPermissionsResult. This runs
                        // only when every d.h.b.a.d check is false; otherwise the dialog below is
                        // shown.
                        d.h.b.a.c(homeActivity, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 123);
                    } else {
                        // The OK button hands control to PermissionRationaleListener. Cancel has
                        // no listener, so it only closes the dialog.
                        d.b.c.g_2.a builder = new d.b.c.g_2.a(homeActivity);
                        AlertController.b params = builder.a;
                        params.f = "Camera, Read External, and Write External Storage permissions are required to do the task.";
                        params.d = "Please grant those permissions";
                        PermissionRationaleListener permissionRationaleListener = new PermissionRationaleListener(homeActivity);
                        params.g = "OK";
                        params.h = permissionRationaleListener;
                        params.k = "Cancel";
                        params.l = null;
                        builder.a().show();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only after the back interstitial is dismissed.
        AdManager.getInstance().showInterstitialOnBack(this, new AdManager.AdDismissCallback() {
            @Override
            public void onDismissed() {
                Activitystart.this.finish();
            }
        });
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123) {
            // Only the first three results are summed. Any nonzero value counts as a denial.
            if (grantResults.length <= 0 || grantResults[0] + grantResults[1] + grantResults[2] != 0) {
                Toast.makeText(this, "Permissions denied.", 0).show();
                return;
            }
            startActivity(new Intent(this, SelectImageListActivity.class));
        }
    }
}
