package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper
{
	public final SharedPreferences preferences;
	
	public PrefsHelper(Context context)
	{
		// The application context keeps this helper from holding an Activity.
		this.preferences = context.getApplicationContext().getSharedPreferences("com.editphotogallery.photovideogallery.SHARED_PREFS", Context.MODE_PRIVATE);
	}
}
