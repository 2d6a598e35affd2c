/*
 * Shows a finished picture and lets the user share it. onCreate reads the image URI from the
 * "imageUri" extra and decodes the bitmap. It turns the bitmap upright from its EXIF orientation,
 * shrinks it to fit the screen and puts it in the preview. It also loads a native ad and wires the
 * back, home and share buttons. showSaved is a static entry that writes a bitmap to a file and
 * opens this screen with that file's URI. shareImage later hands that file to other apps through a
 * FileProvider.
 */
package app.pip;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import app.cylatro.callbacks.media.FileUtils;
import app.cylatro.iphoneselficamera.Activitystart;
import app.cylatro.iphoneselficamera.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.norrelia.AdManager;
import app.norrelia.NativeAdManager;

import java.io.File;
import java.io.IOException;

public class Activity_Image_Editor extends AppCompatActivity {


    public ImageView previewImage;
    public ImageView homeButton;
    public boolean shareEnabled = true;
    public ImageButton fbShareButton, whatsappShareButton, instagramShareButton, allShareButton;

    /**
     * Parsed from the extra in onCreate and read again by shareImage. Its path must name a real
     * file for sharing to work.
     */
    public Uri imageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finished_work);
        FrameLayout frameLayout = findViewById(R.id.Admob_Native_Frame_two);
        NativeAdManager.getInstance().loadGoogleNativeAd1(this, frameLayout);


        previewImage = findViewById(R.id.previewThumb);


        homeButton = findViewById(R.id.homeBtn);

        fbShareButton = findViewById(R.id.fb_share_btn);
        whatsappShareButton = findViewById(R.id.twitter_share_btn);
        instagramShareButton = findViewById(R.id.instagram_share_btn);
        allShareButton = findViewById(R.id.all_share_btn);


        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going home waits until the interstitial is dismissed. FLAG_ACTIVITY_CLEAR_TOP
                // closes the activities above a start screen already in the task instead of
                // stacking a new one, and finish also closes this screen.
                AdManager.getInstance().showInterstitialOnClick(Activity_Image_Editor.this, new AdManager.AdDismissCallback() {
                    @Override
                    public void onDismissed() {
                        Intent intent = new Intent(Activity_Image_Editor.this, Activitystart.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });

            }
        });

        // Expects the string that showSaved puts here: a URI in text form, usually a file URI.
        String uriString = getIntent().getStringExtra("imageUri");
        imageUri = Uri.parse(uriString);

        // Load the image, rotate it upright and fit it to the screen
        Bitmap previewBitmap = null;
        try {
            // The full-size image is decoded first. An OutOfMemoryError or any read failure is
            // caught below and leaves previewBitmap null, so the preview is cleared.
            Bitmap bmp = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
            if (bmp != null) {
                // The EXIF orientation is read from the file path resolved from the URI. If no
                // readable path is found, the picture is drawn as stored.
                int orientation = ExifInterface.ORIENTATION_NORMAL;
                try {
                    String imagePath = getRealPathFromUri(imageUri);
                    ExifInterface ei = new ExifInterface(imagePath);
                    orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int angle;

                // Only the three pure rotations are mapped. Mirrored and all other EXIF values
                // fall through to 0 degrees.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        angle = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        angle = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        angle = 270;
                        break;
                    default:
                        angle = 0;
                        break;
                }

                Matrix mat = new Matrix();
                mat.postRotate(angle);
                // Rotating by 90 or 270 swaps width and height, so the screen checks below use the
                // rotated size. With angle 0 the matrix is the identity.
                Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mat, true);

                // Get screen dimensions
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int screenHeight = displayMetrics.heightPixels;
                int screenWidth = displayMetrics.widthPixels;

                // Scale image to fit screen dimensions while preserving aspect ratio
                if (rotatedBitmap.getWidth() > screenWidth && rotatedBitmap.getHeight() > screenHeight) {
                    rotatedBitmap = scaleBitmap(rotatedBitmap, screenWidth, screenHeight);
                } else if (rotatedBitmap.getHeight() > screenHeight) {
                    rotatedBitmap = scaleBitmap(rotatedBitmap, rotatedBitmap.getWidth(), screenHeight);
                } else if (rotatedBitmap.getWidth() > screenWidth) {
                    rotatedBitmap = scaleBitmap(rotatedBitmap, screenWidth, rotatedBitmap.getHeight());
                }

                previewBitmap = rotatedBitmap;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        previewImage.setImageBitmap(previewBitmap);


        fbShareButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // The flag is cleared on the first press, and either way the image is sent to that
                // package. Without the app installed, only the toast appears.
                if (isAppInstalled(Activity_Image_Editor.this, "com.facebook.katana")) {
                    if (Activity_Image_Editor.this.shareEnabled) {
                        Activity_Image_Editor.this.shareEnabled = false;
                        Activity_Image_Editor.this.shareImage("com.facebook.katana");
                        return;
                    }
                    Activity_Image_Editor.this.shareImage("com.facebook.katana");
                    return;
                }
                Toast.makeText(Activity_Image_Editor.this, "Facebook App is not installed", Toast.LENGTH_LONG).show();
            }
        });
        whatsappShareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isAppInstalled(Activity_Image_Editor.this, "com.whatsapp")) {
                    if (Activity_Image_Editor.this.shareEnabled) {
                        Activity_Image_Editor.this.shareEnabled = false;
                        Activity_Image_Editor.this.shareImage("com.whatsapp");
                        return;
                    }
                    Activity_Image_Editor.this.shareImage("com.whatsapp");
                    return;
                }
                Toast.makeText(Activity_Image_Editor.this, "WhatsApp App is not installed", Toast.LENGTH_LONG).show();
            }
        });
        instagramShareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isAppInstalled(Activity_Image_Editor.this, "com.instagram.android")) {
                    if (Activity_Image_Editor.this.shareEnabled) {
                        Activity_Image_Editor.this.shareEnabled = false;
                        Activity_Image_Editor.this.shareImage("com.instagram.android");
                        return;
                    }
                    Activity_Image_Editor.this.shareImage("com.instagram.android");
                    return;
                }
                Toast.makeText(Activity_Image_Editor.this, "Instagram App is not installed", Toast.LENGTH_LONG).show();
            }
        });
        allShareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Activity_Image_Editor.this.shareEnabled) {
                    Activity_Image_Editor.this.shareEnabled = false;
                }
                // "all" leaves the target package unset in shareImage, so the chooser lists every
                // app that accepts a JPEG.
                Activity_Image_Editor.this.shareImage("all");
            }
        });
    }

    /**
     * Saves the picture as a new JPEG in the app's folder and opens this screen on it; a picture
     * that can't be written only says so.
     */
    public static void showSaved(Activity from, Bitmap picture, String prefix) {
        // Only an IOException from writing is handled. The started screen then reads the file back
        // through its file URI.
        File file;
        try {
            file = FileUtils.saveJpeg(picture, prefix);
        } catch (IOException e) {
            Toast.makeText(from, "Unable to save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(from, Activity_Image_Editor.class);
        intent.putExtra("imageUri", Uri.fromFile(file).toString());
        from.startActivity(intent);
    }

    /**
     * Any lookup error, including an unknown package name, counts as not installed.
     */
    public static boolean isAppInstalled(Activity_Image_Editor activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Builds an ACTION_SEND intent for a JPEG and wraps it in a chooser. The intent is limited to
     * one package unless the argument is "all".
     */
    public void shareImage(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            if (packageName != "all") {
                intent.setPackage(packageName);
            }

            // The file is exposed through the FileProvider whose authority is the app's package
            // name plus ".provider". The read grant lets the receiving app open it. If the file
            // lies outside the provider's shared paths, getUriForFile throws, and the catch below
            // logs the error and drops the share.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(imageUri.getPath())));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // When no installed app handles the intent, nothing is shown.
            if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                startActivity(Intent.createChooser(intent, "Share A01_Image"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the MediaStore DATA column for the URI, or null for a null URI. When the resolver
     * gives no cursor, the URI's own path is used, which fits file URIs such as those from
     * showSaved.
     */
    public String getRealPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        if (uri == null) {
            return null;
        }

        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath(); // Fallback for URIs that are not content-provider based
        }
        try {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // The result of moveToFirst is ignored, so an empty cursor makes getString throw. The
            // EXIF step in onCreate catches that and keeps normal orientation.
            cursor.moveToFirst();
            // Return and close the cursor
            return cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns a bitmap that fits inside the given box, keeps the original width-to-height ratio
     * and touches the box on one side. A box with a zero or negative side returns the input
     * unchanged. If the box is relatively wider than the image, the height is kept; otherwise the
     * width is kept.
     */
    public final Bitmap scaleBitmap(Bitmap originalBitmap, int screenWidth, int screenHeight) {
        if (screenHeight <= 0 || screenWidth <= 0) {
            return originalBitmap;
        }

        float aspectRatio = originalBitmap.getWidth() / (float) originalBitmap.getHeight();

        int newWidth, newHeight;
        if ((float) screenWidth / screenHeight > aspectRatio) {
            newHeight = screenHeight;
            newWidth = (int) (newHeight * aspectRatio);
        } else {
            newWidth = screenWidth;
            newHeight = (int) (newWidth / aspectRatio);
        }
        return Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);
    }
}
