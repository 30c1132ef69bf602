/*
 * Splash screen activity. It asks for no title bar before setContentView, as Android requires,
 * then shows layout s and starts a SplashThread given this activity.
 */
package android.com.gpswatteedinc;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class MapView2 extends Activity 
	{
	@Override
	public void onCreate(Bundle savedInstanceState) 
		{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.s);
		SplashThread splasher = new SplashThread(this);
	    splasher.start();
		}
}
