/*
 * Sleeps in 100 ms steps, then starts the gpswatteedin activity from the given screen, and always
 * closes that screen.
 */
package android.com.gpswatteedinc;

import android.content.Intent;

class SplashThread extends Thread {
    final MapView2 mapView;

    SplashThread(MapView2 view) {
        super();
        mapView = view;
    }

    @Override
    public void run() {
        try {
            int waited = 0;
            // wait about five seconds before moving on
            while (waited < 5000) {
                sleep(100);
                waited += 100;
            }
            Intent intent = new Intent(mapView.getBaseContext(),
                    gpswatteedin.class);
            mapView.startActivity(intent);

        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Also runs after an interruption, so the screen closes without opening the next
            // activity.
            mapView.finish();
        }
    }
}
