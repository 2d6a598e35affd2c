/*
 * Shows a photo with a blurred copy of it blended through a shaped mask that the user positions on
 * a touch image view, then saves the result as a JPEG. Glide decodes images into loader targets at
 * a 512 by 512 request size. BlurTask then blurs the static originalBitmap into blurredBitmap on a
 * worker thread and installs the shaders the view paints with. The seek bar sets the view's blur
 * radius and starts a new BlurTask on release. Saving calls composeResult, which redraws the mask
 * at full bitmap size from the view's touch point, rotation and matrix, then writes and
 * media-scans the file.
 */
package app.bratetia.blureffect.lanradex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatro.iphoneselficamera.R;

import app.norrelia.AdManager;
import app.norrelia.NativeAdManager;
import app.bratetia.blureffect.listeners.MediaScanClient;
import app.lanradex.adapters.CategoryAdapter;
import app.lanradex.adapters.ShapeAdapter;
import app.blureffect.lanradex.load.FinishedWorkLauncher;
import app.blureffect.lanradex.load.ImageReadyLoader;
import app.blureffect.lanradex.load.PreviewReadyLoader;
import app.blureffect.lanradex.load.ResultReadyLoader;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class bluLanraDexActivity extends Activity implements View.OnClickListener {
    public LinearLayout loader;
    public LinearLayout blurView;
    public TextView blurText;
    /**
     * Shared image state kept in static fields so other classes can reach it without an instance.
     * BlurTask writes blurredBitmap from originalBitmap, and composeResult reads whichever one the
     * view's useSourceImage flag selects.
     */
    public static Bitmap originalBitmap = null;
    public static Bitmap blurredBitmap = null;
    public static SeekBar blurSeekBar = null;
    public static CheckBox borderCheckBox = null;

    public static RecyclerView categoryList;
    public static RecyclerView shapeList;

    public static ShapeAdapter shapeAdapter;
    public CategoryAdapter categoryAdapter;

    public static LinearLayoutManager categoryLayoutManager;
    public static LinearLayoutManager shapeLayoutManager;

    public static int selectedCategory;

    /**
     * A timestamped .jpg path under the public DCIM folder, fixed when the activity object is
     * constructed. loadCapturedImage reads it back through tempUri after a result with request
     * code 0.
     */
    public File tempFile = null;
    public Uri tempUri = null;
    /**
     * Request code for the gallery picker, kept distinct from the 0 that onActivityResult treats
     * as a capture result.
     */
    public int pickRequestCode = 1;

    /**
     * One drawable per shape category, indexed 0 and 1, plus the matching highlighted variant.
     */
    public static int[] categoryIcons = new int[2];
    public static int[] categoryIconsSelected = new int[2];

    /**
     * Parallel tables indexed [category][shape]; the inner arrays are created in onCreate with 9
     * and 16 entries.
     */
    public static int[][] shapeThumbs = new int[2][];
    public static int[][] shapeIcons = new int[2][];
    public static int[][] shapeRawIds = new int[2][];

    public ImageButton newButton;
    public ImageButton saveButton;

    /**
     * screenWidth is the display width in pixels, filled in onCreate. bitmapWidth and bitmapHeight
     * size the mask in composeResult, so they must hold positive dimensions before a save, because
     * Bitmap.createBitmap rejects zero.
     */
    public static int screenWidth;
    public static int bitmapWidth;
    public static int bitmapHeight;

    public static bluTouchImageView imageView;
    /**
     * Saved images go to a subfolder of DCIM, and savedPath holds the most recent file name for
     * the media scanner.
     */
    public String saveDirectory;
    public String savedPath;

    /**
     * Field initialisation runs at construction, before onCreate, so both paths exist before any
     * click or result arrives.
     */
    public bluLanraDexActivity() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
        tempFile = new File(path, System.currentTimeMillis() + ".jpg");
        tempUri = Uri.fromFile(tempFile);

        saveDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/" + "DSLR Blur";
    }

    // Creating an inner class to perform blur outside of UI thread
    public class BlurTask extends AsyncTask<String, Integer, String> {
        @Override
        public String doInBackground(String... params) {
            // Runs on the worker thread and reads the radius the seek bar last set. The returned
            // string is not used by onPostExecute.
            blurredBitmap = blurBitmap(getApplicationContext(), originalBitmap, imageView.blurRadius);
            return "this string is passed to onPostExecute";
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the UI thread. The new blurred bitmap is wrapped as a clamped shader so the
            // view can paint it through the mask.
            imageView.maskShader = new BitmapShader(blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // When the flag is set, the view displays the blurred bitmap and paints the
            // bitmapShader through the mask. Otherwise it displays the original and paints the
            // blurred shader through the mask.
            if (imageView.useSourceImage) {
                imageView.paint.setShader(imageView.bitmapShader);
                imageView.setImageBitmap(blurredBitmap);
            } else {
                imageView.paint.setShader(imageView.maskShader);
                imageView.setImageBitmap(originalBitmap);
            }
            // Invalidating forces a redraw with the new shader, and the loader hidden here was
            // shown in onPreExecute.
            imageView.invalidate();
            loader.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPreExecute() {
            // show the loader while blurring
            super.onPreExecute();
            loader.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    public final void loadCapturedImage() {
        // Re-decodes the temp file through Glide at the 512 by 512 request size and hands the
        // bitmap to PreviewReadyLoader.
        Glide.with(this).asBitmap().load(tempUri).into(new PreviewReadyLoader(this, 512, 512));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave the current image untouched.
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == pickRequestCode) {
            // The picker's content URI goes to ResultReadyLoader. Any other request code apart
            // from 0 is ignored.
            Glide.with(this).asBitmap().load(data.getData()).into(new ResultReadyLoader(this, 512, 512));
        } else if (requestCode == 0) {
            loadCapturedImage();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the two buttons registered in onCreate send clicks here.
        switch (view.getId()) {
            case R.id.newBtn: {
                // ACTION_GET_CONTENT with an image MIME filter, wrapped in a chooser, so the user
                // can pick from any app that offers images.
                Intent pickIntent = new Intent();
                pickIntent.setType("image/*");
                pickIntent.setAction(Intent.ACTION_GET_CONTENT);

                startActivityForResult(Intent.createChooser(pickIntent, "Select File"), pickRequestCode);
                break;
            }
            case R.id.saveBtn:
                // Nothing is written until the user confirms. Yes runs the save path, and No only
                // closes the dialog.
                AlertDialog alertDialog = new AlertDialog.Builder(bluLanraDexActivity.this).create();
                alertDialog.setTitle("CONFIRM!");
                alertDialog.setMessage("Do you want to save your current image?");

                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // The folder is made first. If the write fails, the partial file
                                // is removed and the user told. The exists check below then skips
                                // the scan and the ad.
                                new File(saveDirectory).mkdirs();
                                // The file name is the current millisecond timestamp, so two saves
                                // made in the same millisecond would share one name.
                                savedPath = saveDirectory + "/" + System.currentTimeMillis() + ".jpg";
                                File imageFile = new File(savedPath);
                                try (OutputStream fout = new FileOutputStream(imageFile)) {
                                    // composeResult runs inside the try, so any exception it
                                    // throws is handled by the same catch as a write failure.
                                    Bitmap bitmap = composeResult();
                                    // Quality 100 is the highest JPEG setting. Because JPEG stores
                                    // no alpha channel, the ARGB result is written opaque.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                                    imageView.destroyDrawingCache();
                                    fout.flush();
                                    fout.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    imageFile.delete();
                                    Toast.makeText(bluLanraDexActivity.this, "Unable to save the image", Toast.LENGTH_SHORT).show();
                                }

                                if (imageFile.exists()) {
                                    // The client receives the saved path and also serves as the
                                    // connection's callback, and connect() starts the service
                                    // binding so the file can be indexed.
                                    MediaScanClient client = new MediaScanClient(savedPath);
                                    client.scanner = new MediaScannerConnection(bluLanraDexActivity.this, client);
                                    client.scanner.connect();

                                    // The interstitial is shown only after a successful write. It
                                    // is given a FinishedWorkLauncher built on this activity.
                                    AdManager.getInstance().showInterstitialOnClick(bluLanraDexActivity.this, new FinishedWorkLauncher(bluLanraDexActivity.this));
                                }
                            }
                        });

                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                alertDialog.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Index 0 is the simple set and 1 the complex set until the reversal further down swaps
        // them.
        this.categoryIcons[0] = R.drawable.simple;
        this.categoryIcons[1] = R.drawable.complex;

        this.categoryIconsSelected[0] = R.drawable.simple_selected;
        this.categoryIconsSelected[1] = R.drawable.complex_selected;

        // The simple category holds 9 shapes and the complex one 16. An index past these sizes
        // would throw ArrayIndexOutOfBoundsException.
        this.shapeThumbs[0] = new int[9];
        this.shapeIcons[0] = new int[9];
        this.shapeRawIds[0] = new int[9];

        this.shapeThumbs[1] = new int[16];
        this.shapeIcons[1] = new int[16];
        this.shapeRawIds[1] = new int[16];

        this.shapeThumbs[0][0] = R.drawable.simple1;
        this.shapeThumbs[0][1] = R.drawable.simple2;
        this.shapeThumbs[0][2] = R.drawable.simple3;
        this.shapeThumbs[0][3] = R.drawable.simple4;
        this.shapeThumbs[0][4] = R.drawable.simple5;
        this.shapeThumbs[0][5] = R.drawable.simple6;
        this.shapeThumbs[0][6] = R.drawable.simple7;
        this.shapeThumbs[0][7] = R.drawable.simple8;
        this.shapeThumbs[0][8] = R.drawable.simple9;

        this.shapeThumbs[1][0] = R.drawable.complex1;
        this.shapeThumbs[1][1] = R.drawable.complex2;
        this.shapeThumbs[1][2] = R.drawable.complex3;
        this.shapeThumbs[1][3] = R.drawable.complex4;
        this.shapeThumbs[1][4] = R.drawable.complex5;
        this.shapeThumbs[1][5] = R.drawable.complex6;
        this.shapeThumbs[1][6] = R.drawable.complex7;
        this.shapeThumbs[1][7] = R.drawable.complex8;
        this.shapeThumbs[1][8] = R.drawable.complex9;
        this.shapeThumbs[1][9] = R.drawable.complex10;
        this.shapeThumbs[1][10] = R.drawable.complex11;
        this.shapeThumbs[1][11] = R.drawable.complex12;
        this.shapeThumbs[1][12] = R.drawable.complex13;
        this.shapeThumbs[1][13] = R.drawable.complex14;
        this.shapeThumbs[1][14] = R.drawable.complex15;
        this.shapeThumbs[1][15] = R.drawable.complex16;

        // Icons and raw resources are listed in the same order, so position i in shapeIcons and
        // shapeRawIds of a category always refer to the same shape. For example, a_22 pairs with
        // b_22 at index 8 of category 0.
        this.shapeIcons[0][0] = R.drawable.a_1;
        this.shapeIcons[0][1] = R.drawable.a_3;
        this.shapeIcons[0][2] = R.drawable.a_4;
        this.shapeIcons[0][3] = R.drawable.a_2;
        this.shapeIcons[0][4] = R.drawable.a_5;
        this.shapeIcons[0][5] = R.drawable.a_6;
        this.shapeIcons[0][6] = R.drawable.a_7;
        this.shapeIcons[0][7] = R.drawable.a_9;
        this.shapeIcons[0][8] = R.drawable.a_22;

        this.shapeIcons[1][0] = R.drawable.a_11;
        this.shapeIcons[1][1] = R.drawable.a_8;
        this.shapeIcons[1][2] = R.drawable.a_25;
        this.shapeIcons[1][3] = R.drawable.a_10;
        this.shapeIcons[1][4] = R.drawable.a_14;
        this.shapeIcons[1][5] = R.drawable.a_12;
        this.shapeIcons[1][6] = R.drawable.a_13;
        this.shapeIcons[1][7] = R.drawable.a_15;
        this.shapeIcons[1][8] = R.drawable.a_17;
        this.shapeIcons[1][9] = R.drawable.a_24;
        this.shapeIcons[1][10] = R.drawable.a_16;
        this.shapeIcons[1][11] = R.drawable.a_18;
        this.shapeIcons[1][12] = R.drawable.a_19;
        this.shapeIcons[1][13] = R.drawable.a_20;
        this.shapeIcons[1][14] = R.drawable.a_23;
        this.shapeIcons[1][15] = R.drawable.a_21;

        this.shapeRawIds[0][0] = R.raw.b_1;
        this.shapeRawIds[0][1] = R.raw.b_3;
        this.shapeRawIds[0][2] = R.raw.b_4;
        this.shapeRawIds[0][3] = R.raw.b_2;
        this.shapeRawIds[0][4] = R.raw.b_5;
        this.shapeRawIds[0][5] = R.raw.b_6;
        this.shapeRawIds[0][6] = R.raw.b_7;
        this.shapeRawIds[0][7] = R.raw.b_9;
        this.shapeRawIds[0][8] = R.raw.b_22;

        this.shapeRawIds[1][0] = R.raw.b_11;
        this.shapeRawIds[1][1] = R.raw.b_8;
        this.shapeRawIds[1][2] = R.raw.b_25;
        this.shapeRawIds[1][3] = R.raw.b_10;
        this.shapeRawIds[1][4] = R.raw.b_14;
        this.shapeRawIds[1][5] = R.raw.b_12;
        this.shapeRawIds[1][6] = R.raw.b_13;
        this.shapeRawIds[1][7] = R.raw.b_15;
        this.shapeRawIds[1][8] = R.raw.b_17;
        this.shapeRawIds[1][9] = R.raw.b_24;
        this.shapeRawIds[1][10] = R.raw.b_16;
        this.shapeRawIds[1][11] = R.raw.b_18;
        this.shapeRawIds[1][12] = R.raw.b_19;
        this.shapeRawIds[1][13] = R.raw.b_20;
        this.shapeRawIds[1][14] = R.raw.b_23;
        this.shapeRawIds[1][15] = R.raw.b_21;

        // Each table is reversed, including both categories of all three shape tables and both
        // icon arrays, so the pairs stay aligned. After this step shapeIcons[0][0] is a_22 and
        // shapeIcons[0][8] is a_1. The lists below use reversed horizontal layouts, which place
        // position 0 at the far end.
        reverseArray(this.shapeThumbs[0]);
        reverseArray(this.shapeThumbs[1]);
        reverseArray(this.shapeIcons[0]);
        reverseArray(this.shapeRawIds[0]);
        reverseArray(this.shapeIcons[1]);
        reverseArray(this.shapeRawIds[1]);

        reverseArray(this.categoryIcons);
        reverseArray(this.categoryIconsSelected);

        setContentView(R.layout.shape_blur_activity);

        FrameLayout native_parent = findViewById(R.id.Admob_Native_Frame_two);

        NativeAdManager.getInstance().loadSmallNativeAd1(this, native_parent);
        AnimationUtils.loadAnimation(this, R.anim.shake_xads);

        imageView = findViewById(R.id.imageView);

        newButton = findViewById(R.id.newBtn);
        saveButton = findViewById(R.id.saveBtn);
        newButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        loader = findViewById(R.id.loader);
        blurView = findViewById(R.id.blur_view);
        blurText = findViewById(R.id.blur_text);

        // Used by composeResult as the divisor for landscape images.
        bluLanraDexActivity.screenWidth = getResources().getDisplayMetrics().widthPixels;

        bluLanraDexActivity.categoryList = findViewById(R.id.shapeCategory);
        bluLanraDexActivity.shapeList = findViewById(R.id.shapes);
        // Each adapter gets the activity and the RecyclerView it fills.
        categoryAdapter = new CategoryAdapter(this, bluLanraDexActivity.categoryList);
        shapeAdapter = new ShapeAdapter(this, bluLanraDexActivity.shapeList);

        // The third argument turns on reverse layout, and stackFromEnd pins the items to the end
        // side of the strip.
        bluLanraDexActivity.categoryLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true);
        bluLanraDexActivity.categoryLayoutManager.setStackFromEnd(true);
        bluLanraDexActivity.categoryList.setLayoutManager(bluLanraDexActivity.categoryLayoutManager);
        bluLanraDexActivity.categoryList.setAdapter(categoryAdapter);

        bluLanraDexActivity.shapeLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true);
        bluLanraDexActivity.shapeLayoutManager.setStackFromEnd(true);
        bluLanraDexActivity.shapeList.setLayoutManager(bluLanraDexActivity.shapeLayoutManager);
        bluLanraDexActivity.shapeList.setAdapter(shapeAdapter);

        borderCheckBox = findViewById(R.id.border);
        // Toggling the border only redraws the view; composeResult checks isChecked again at save
        // time.
        borderCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView.invalidate();
            }
        });

        blurSeekBar = findViewById(R.id.blurrinessSeekBar);
        // Progress is set while the default maximum of 100 still applies, then the maximum is
        // lowered to 24. The listener is attached afterwards, so this initial value does not reach
        // blurRadius.
        blurSeekBar.setProgress(24);
        blurSeekBar.setMax(24);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Adding one maps progress 0 to 24 onto radius 1 to 25, which is the range
                // ScriptIntrinsicBlur accepts. The label shows the raw progress, so 0 on screen
                // means radius 1.
                imageView.blurRadius = progress + 1;
                blurText.setText("" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The overlay is visible only while the thumb is dragged.
                blurView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                blurView.setVisibility(View.INVISIBLE);
                // The blur is recomputed once per release, not on every progress step, because a
                // full RenderScript pass is costly.
                new BlurTask().execute();
            }
        });

        // Loads a bundled drawable as the starting image so there is something to edit before any
        // pick.
        Glide.with(this).asBitmap().load(R.drawable.me).into(new ImageReadyLoader(this, 512, 512));

        new Handler().post(null);
    }

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int blurringRadius) {
        // Input and output start as bitmaps of the same size because the two allocations must
        // match for forEach. The U8_4 element expects four bytes per pixel, as in ARGB_8888.
        Bitmap inputBmp = Bitmap.createBitmap(bitmap);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBmp);

        // A new RenderScript context and blur script are created on every call; the script and
        // both allocations are destroyed before returning.
        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, inputBmp);
        Allocation outputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap);
        // Radius must be greater than 0 and at most 25, which the seek bar mapping guarantees.
        blurScript.setRadius(blurringRadius);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        // forEach writes into the output allocation, and copyTo moves those pixels back into
        // outputBitmap, which is what the caller receives.
        outputAllocation.copyTo(outputBitmap);
        inputAllocation.destroy();
        outputAllocation.destroy();
        blurScript.destroy();

        return outputBitmap;
    }

    public static Bitmap composeResult() {
        // The base is the bitmap the view currently displays. It is copied as mutable ARGB_8888 so
        // a Canvas can draw on it without altering the shared static bitmaps.
        Bitmap source = imageView.useSourceImage ? blurredBitmap : originalBitmap;
        Bitmap dest = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(dest);

        // An alpha-only bitmap the size of the image, into which the shape mask is drawn in image
        // coordinates.
        imageView.resultBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ALPHA_8);
        Canvas maskCanvas = new Canvas(imageView.resultBitmap);

        Matrix matrix = new Matrix();

        // scale from on-screen coordinates to bitmap coordinates
        float ratio;
        // Landscape images are scaled by width over screen width, and others by height over view
        // height. For example, a 2048 pixel wide image on a 1080 pixel screen gives a ratio of
        // about 1.896.
        if (bitmapWidth > bitmapHeight) {
            ratio = ((float) bitmapWidth) / ((float) screenWidth);
        } else {
            ratio = ((float) bitmapHeight) / ((float) imageView.getHeight());
        }

        matrix.setScale(ratio, ratio);
        // The mask is scaled by the ratio, then rotated about the centre of the scaled shape. The
        // translation maps the touch point from view to image space and subtracts half the scaled
        // size, so the shape is centred on it. For example, with bitmapSize 200 and ratio 2,
        // rotation is about (200, 200). A touch x of 540 with translation 0 and scale 0.5 maps to
        // 1080, and the left edge lands at 880.
        matrix.postRotate(imageView.rotationAngle, imageView.bitmapSize * ratio / 2.0f, imageView.bitmapSize * ratio / 2.0f);
        matrix.postTranslate((imageView.touchPoint.x - imageView.matrixValues[Matrix.MTRANS_X]) / imageView.matrixValues[Matrix.MSCALE_X] - imageView.bitmapSize * ratio / 2f, (imageView.touchPoint.y - imageView.matrixValues[Matrix.MTRANS_Y]) / imageView.matrixValues[Matrix.MSCALE_Y] - imageView.bitmapSize * ratio / 2f);

        maskCanvas.drawBitmap(imageView.maskBitmap, matrix, null);

        // When an ALPHA_8 bitmap is drawn with a paint that has a shader, the shader's pixels show
        // wherever the mask is opaque. This blends the other image into the base.
        canvas.drawBitmap(imageView.resultBitmap, 0, 0, imageView.paint);

        if (borderCheckBox.isChecked()) {
            // The border is rendered at the scaled shape size and only translated, using the same
            // centring offset as the mask, without the mask's rotation.
            imageView.overlayBitmap = imageView.renderOverlay(imageView.getResources(), imageView.overlayResId, (int) (imageView.bitmapSize * ratio));

            matrix = new Matrix();
            matrix.postTranslate((imageView.touchPoint.x - imageView.matrixValues[Matrix.MTRANS_X]) / imageView.matrixValues[Matrix.MSCALE_X] - imageView.bitmapSize * ratio / 2f, (imageView.touchPoint.y - imageView.matrixValues[Matrix.MTRANS_Y]) / imageView.matrixValues[Matrix.MSCALE_Y] - imageView.bitmapSize * ratio / 2f);

            canvas.drawBitmap(imageView.overlayBitmap, matrix, null);
        }

        // The view's resultBitmap and overlayBitmap stay assigned from this call after it returns.
        return dest;
    }

    //Used to reverse array
    public void reverseArray(int[] arr) {

        // Swaps pairs from both ends inward in place. A length of 9 swaps 4 pairs and leaves index
        // 4 unchanged, and lengths 0 and 1 do nothing.
        for (int i = 0; i < arr.length / 2; i++) {
            int temp = arr[i];
            arr[i] = arr[arr.length - i - 1];
            arr[arr.length - i - 1] = temp;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the activity at once; finish runs only from the dismiss callback the
        // ad manager invokes.
        AdManager.getInstance().showInterstitialOnBack(this, new AdManager.AdDismissCallback() {
            @Override
            public void onDismissed() {
                finish();
            }
        });
    }
}
