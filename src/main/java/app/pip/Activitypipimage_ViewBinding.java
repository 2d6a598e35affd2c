package app.pip;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatro.iphoneselficamera.R;

import butterknife.Unbinder;

import d.b.c.g_2;

import f.b.b;
import f.b.c_2;

import app.pipframe.ConfirmNoListener;
import app.pipframe.ConfirmYesListener;

public class Activitypipimage_ViewBinding implements Unbinder {
    public View backButtonView;
    public View doneButtonView;

    /**
     * Fills the target's fields from the view and wires the back and done buttons. The button
     * views are kept so they can be unbound.
     */
    public Activitypipimage_ViewBinding(Activitypipimage target, View view) {

        target.Rvthumbnails = c_2.b(view, R.id.Rvthumbnails, "field 'Rvthumbnails'", RecyclerView.class);
        target.flPip = c_2.b(view, R.id.flPip, "field 'flPip'", FrameLayout.class);

        View backButtonView = c_2.a(view, R.id.Imgback, "method 'callonback'");

        this.backButtonView = backButtonView;
        // The back button routes to target.onBackPressed, so it takes the same path as the system
        // back key.
        backButtonView.setOnClickListener(new b() {
            public void a(View view) {
                target.onBackPressed();
            }
        });

        View saveimgButtonView = c_2.a(view, R.id.imgDone, "method 'callsaveimage'");

        this.doneButtonView = saveimgButtonView;
        // Tapping done only opens a YES/NO confirmation. What happens next is left to the listener
        // attached to each answer.
        saveimgButtonView.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                g_2.a aVar = new g_2.a(target);
                aVar.a.f = "Are you sure want to save this image ?";
                ConfirmYesListener confirmYesListener = new ConfirmYesListener(target);
                AlertController.b bVar = aVar.a;
                bVar.g = "YES";
                bVar.h = confirmYesListener;
                ConfirmNoListener confirmNoListener = new ConfirmNoListener(target);
                AlertController.b bVar2 = aVar.a;
                bVar2.i = "NO";
                bVar2.j = confirmNoListener;
                aVar.a().show();
            }

        });
    }

}
