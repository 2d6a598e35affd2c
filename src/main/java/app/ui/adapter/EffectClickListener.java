/*
 * Applies the camera filter for a tapped thumbnail, but only while the camera preview is
 * GL_SURFACE; otherwise a tap does nothing. It records the index on the camera activity, shows the
 * filter's name, schedules the name's animation and hiding, and installs a fresh filter instance
 * on the camera.
 */
package app.ui.adapter;

import android.os.Handler;
import android.view.View;

import app.cylatro.callbacks.ToastAnimationTask;
import app.cylatro.callbacks.ToastHideTask;
import app.cylatro.iphoneselficamera.CameraActivity;

import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.filter.Filters;

public class EffectClickListener implements View.OnClickListener{

    // variables
    public final EffectAdapter adapter;
    public final int position;

    public EffectClickListener(EffectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        CameraActivity.EffectSelectListener listener = (CameraActivity.EffectSelectListener) adapter.listener;
        if(((CameraActivity) listener.owner).camera.getPreview() == Preview.GL_SURFACE ){
            CameraActivity cameraActivity = (CameraActivity) listener.owner;
            int i = position;
            cameraActivity.filterIndex = i;
            Filters filter = cameraActivity.filters[i];
            cameraActivity.filterNameText.setText(filter.toString());
            cameraActivity.filterNameText.setVisibility(View.VISIBLE);
            // The Handler uses the looper of the thread running onClick. The animation task runs
            // 300 ms after the tap and the hide task 1300 ms after it.
            Handler handler = new Handler();
            handler.postDelayed(new ToastAnimationTask(listener), 300);
            handler.postDelayed(new ToastHideTask(listener), 300 + 1000);

            cameraActivity.camera.setFilter(filter.newInstance());
        }
    }

}
