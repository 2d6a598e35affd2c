/*
 * Result screen for a saved image. It reads the file path from the imageSaveLocation extra, shows
 * the decoded bitmap as a preview, and shares the file either to one app package or to any app
 * through a chooser. shareToPackage wraps the file in a FileProvider content URI under this app's
 * package name plus .provider and grants read access to the receiver. Home and Back both go
 * through AdManager interstitials before navigating or finishing. A single onClick serves the
 * share and navigation buttons, switching on the view id.
 */
package app.bratetia.blureffect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.norrelia.AdManager;
import app.norrelia.NativeAdManager;
import app.cylatro.iphoneselficamera.Activitystart;
import app.cylatro.iphoneselficamera.R;

import java.io.File;

public class bluFinishedWork extends Activity implements  View.OnClickListener, Animation.AnimationListener {
    /**
     * Starts true for each new instance of this screen, and only the checks in onClick read or
     * clear it.
     */
    public boolean firstShare=true;

    /**
     * Set to this activity in onCreate and used as the toast context in onClick.
     */
    public Context context;
    public ImageButton facebookButton;
    public ImageButton whatsappButton;
    public ImageButton instagramButton;
    public ImageButton allShareButton;
    public ImageView backButton;
    public ImageView homeButton;
    public ImageView previewImage;
    public Bitmap previewBitmap;
    /**
     * Absolute file path taken from the launching intent. It must name a readable image for
     * onCreate to finish setting up the screen.
     */
    public String imagePath;
    public Animation  zoomInAnimation;
    public ProgressDialog progressDialog;
    /**
     * getPackageInfo throws when the package is absent, and any exception counts as not installed.
     * True therefore means the package manager returned info for that name.
     */
    public final boolean isAppInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void shareToPackage(String packageName) {
        File file = new File(imagePath);
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");

            if(packageName != "all") {

                intent.setPackage(packageName);
            }


            // The com.whatsapp target gets the first, styled message. Every other target,
            // including the chooser case, gets the plain second message.
            intent.putExtra(Intent.EXTRA_TEXT,packageName.equals("com.whatsapp")?"Using \uD835\uDDD7\uD835\uDDE6\uD835\uDDDF\uD835\uDDE5 " +
                    "\uD835\uDDD6\uD835\uDDEE\uD835\uDDFA\uD835\uDDF2\uD835\uDDFF\uD835\uDDEE \uD835\uDDD5\uD835\uDDF9\uD835\uDE02\uD835\uDDFF " +
                    "\uD835\uDDD5\uD835\uDDEE\uD835\uDDF0\uD835\uDDF8\uD835\uDDF4\uD835\uDDFF\uD835\uDDFC\uD835\uDE02\uD835\uDDFB\uD835\uDDF1 App" +
                    ".\n Android App Link: https://app-link.example/blur \n #BlurEffect #DslrBlur #blurBackground":
                    "Using DSLR Blur photo edit App.\n Android App Link: https://app-link.example/blur \n #BlurEffect #DslrBlur #blurBackground");
            // The authority must match a FileProvider declared under that name. getUriForFile
            // throws if the file is outside its configured paths, and the catch below only logs
            // that.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file));
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // resolveActivity returns null when no activity accepts this intent, such as a
            // targeted package without a matching share target, and then nothing opens.
            if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                startActivity(Intent.createChooser(intent, "Share A01_Image"));
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.progressDialog.hide();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The listener is registered only on the zoom animation, so the animation passed here is
        // the same object and stays ready for the next preview tap.
        zoomInAnimation=animation;

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onBackPressed() {

        // finish runs only from the interstitial's dismissal callback, so the screen stays open
        // until AdManager reports the ad closed.
        AdManager.getInstance().showInterstitialOnBack(bluFinishedWork.this, new AdManager.AdDismissCallback() {
            @Override
            public void onDismissed() {
                finish();
            }
        });
    }


    /**
     * Each app button first checks that its package is installed and shows a long toast when it is
     * missing. firstShare is cleared on the first share, and both of its
     * branches share the same way.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_share_btn   :
                if(firstShare==true){
                    firstShare=false;
                }
                shareToPackage("all");
                return;

            case R.id.backBtn :
            {
                finish();
                return;
            }

            case R.id.fb_share_btn :
                // The check runs before sharing, so a missing app produces a toast instead of a
                // failed or empty chooser.
                if(isAppInstalled("com.facebook.katana")){

                    if(firstShare==true){
                        firstShare=false;
                        shareToPackage("com.facebook.katana");
                        return;
                    }
                    shareToPackage("com.facebook.katana");
                    return;

                }else{
                    Toast.makeText(context,"Facebook App is not installed",Toast.LENGTH_LONG).show();
                }
                return;

            case R.id.homeBtn :
            {

                // With FLAG_ACTIVITY_CLEAR_TOP, if Activitystart is already in the task, the
                // activities above it, including this one, are removed and that instance comes
                // forward.
                AdManager.getInstance().showInterstitialOnClick(bluFinishedWork.this, new AdManager.AdDismissCallback() {
                    @Override
                    public void onDismissed() {
                        Intent intent = new Intent(bluFinishedWork.this, Activitystart.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                return;
            }

            // This button shares to the com.whatsapp package.
            case R.id.twitter_share_btn    : {
                if (!isAppInstalled("com.whatsapp")) {
                    Toast.makeText(context, "WhatsApp App is not installed", Toast.LENGTH_LONG).show();
                    return;
                }
                if (firstShare == true) {
                    firstShare = false;
                    shareToPackage("com.whatsapp");
                    return;
                }
                shareToPackage("com.whatsapp");
                return;
            }
            case R.id.instagram_share_btn  :{
                if (!isAppInstalled("com.instagram.android")){
                    Toast.makeText(context,"Instagram App is not installed",Toast.LENGTH_LONG).show();
                    return;
                }

                if(firstShare==true){
                    firstShare=false;
                    shareToPackage("com.instagram.android");
                    return;
                }
                shareToPackage("com.instagram.android");
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finished_work);
        // Assigned first because the toasts in onClick use it.
        context=this;
        FrameLayout Admob_Native_Frame_two = findViewById(R.id.Admob_Native_Frame_two);
        NativeAdManager.getInstance().loadGoogleNativeAd1(this,Admob_Native_Frame_two);
        AnimationUtils.loadAnimation(this, R.anim.shake_xads);
        AnimationUtils.loadAnimation(this, R.anim.shake_animation);
        Handler mHandler = new Handler();
        mHandler.post(
                new Runnable()
                {
                    public void run() {
                    }
                });


        // Without extras, imagePath stays null. new File(null) then throws NullPointerException,
        // and the catch says so and closes the screen, whose buttons got no listener.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imagePath= extras.getString("imageSaveLocation");
        }
        // All view binding sits inside this try, so a failed bitmap load also closes the screen.
        try {
            // The bitmap is decoded through the content resolver from a file URI, and it is held
            // only to fill the preview.
            previewBitmap = MediaStore.Images.Media.getBitmap(
                    this.getContentResolver(), Uri.fromFile(new File(imagePath))
            );

            previewImage=findViewById(R.id.previewThumb);
            facebookButton=findViewById(R.id.fb_share_btn);
            whatsappButton=findViewById(R.id.twitter_share_btn);
            instagramButton=findViewById(R.id.instagram_share_btn);
            allShareButton=findViewById(R.id.all_share_btn);
            backButton=findViewById(R.id.backBtn);
            homeButton=findViewById(R.id.homeBtn);
            ImageButton saveButton=findViewById(R.id.saveBtn);

            // The zoom animation is loaded with the application context. Registering this activity
            // as its listener lets onAnimationEnd receive it.
            zoomInAnimation= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
            zoomInAnimation.setAnimationListener(this);
            progressDialog = new ProgressDialog(this);
            // The dialog is only set up here and never shown in this class. onActivityResult hides
            // it whenever a result returns.
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");


            previewImage.setImageBitmap(previewBitmap);

            previewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap restarts the zoom animation on the preview from the beginning.
                    previewImage.startAnimation(zoomInAnimation);
                }


            });
            // These buttons route to onClick, which dispatches on view id. An id with no case
            // there does nothing.
            facebookButton.setOnClickListener(this);
            whatsappButton.setOnClickListener(this);
            instagramButton.setOnClickListener(this);
            allShareButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            homeButton.setOnClickListener(this);
            backButton.setOnClickListener(this);



            new Handler();
            mHandler.post(
                    new Runnable()
                    {
                        public void run() {
                        }
                    });


        }
        catch(Exception e)
        {
            // Any exception in the block, whether a null path, an unreadable file or a missing
            // view, ends here with a short toast and closes the screen.
            Toast.makeText(this, "Unable to open the image", Toast.LENGTH_SHORT).show();
            finish();
        }



    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflating the menu and returning true makes the options menu appear.
        getMenuInflater().inflate(R.menu.menu_finished_work, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action, and every other item falls through to
            // the default handling.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
