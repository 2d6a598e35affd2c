/*
 * Binds views of an Activitypipimage layout to it. The constructor fills its Rvthumbnails and
 * flPip fields, sends back clicks to onBackPressed and turns done clicks into a yes/no save
 * prompt. unbind removes both click listeners and nulls the stored views, so it can run only once.
 */
package app.pip;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatro.iphoneselficamera.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.pipframe.ConfirmNoListener;
import app.pipframe.ConfirmYesListener;

public class Activitypipimage_ViewBinding implements Unbinder {
    public View backButtonView;
    public View doneButtonView;

    public Activitypipimage_ViewBinding(Activitypipimage target, View view) {

        // Each lookup throws if the view is missing. The quoted text only names the field or
        // method in that error.
        target.Rvthumbnails = Utils.findRequiredViewAsType(view, R.id.Rvthumbnails, "field 'Rvthumbnails'", RecyclerView.class);
        target.flPip = Utils.findRequiredViewAsType(view, R.id.flPip, "field 'flPip'", FrameLayout.class);

        View backButtonView = Utils.findRequiredView(view, R.id.Imgback, "method 'callonback'");

        // Kept in a field so unbind can clear its listener.
        this.backButtonView = backButtonView;
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onBackPressed();
            }
        });

        View doneButtonView = Utils.findRequiredView(view, R.id.imgDone, "method 'callsaveimage'");

        this.doneButtonView = doneButtonView;
        doneButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The dialog uses the target as its context, and each button listener receives the
                // target to act on.
                AlertDialog.Builder builder = new AlertDialog.Builder(target);
                builder.setMessage("Are you sure want to save this image ?");
                builder.setPositiveButton("YES", new ConfirmYesListener(target));
                builder.setNegativeButton("NO", new ConfirmNoListener(target));
                builder.create().show();
            }

        });
    }

    @Override
    public void unbind() {
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        doneButtonView.setOnClickListener(null);
        doneButtonView = null;
    }
}
