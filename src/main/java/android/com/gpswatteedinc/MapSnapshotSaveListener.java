package android.com.gpswatteedinc;

import android.graphics.Bitmap;
import android.os.Environment;

import com.google.android.gms.maps.GoogleMap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the map snapshot as a JPEG named after GeoCalc.jobName.
 */
class MapSnapshotSaveListener implements GoogleMap.SnapshotReadyCallback {
final mp2 mapScreen;

	MapSnapshotSaveListener(mp2 map) {
		this.mapScreen = map;
	}

	/**
	 * Holds the last bitmap delivered, kept after the callback returns.
	 */
	Bitmap snapshot;
	@Override
	public void onSnapshotReady(Bitmap bitmap) {
		snapshot = bitmap;
		File root = Environment.getExternalStorageDirectory();
		// Images go to the jobAdipojV10c folder at the external storage root, which is created on
		// first use.
		File dir = new File(root, "jobAdipojV10c");
		if (!dir.exists()) 
			dir.mkdirs();
		File file;
		// mapMode 2 and the other modes get different name suffixes, so a job keeps one image of
		// each kind. A same-named file is overwritten, and a null jobName gives the name "null".
		if (mapScreen.mapMode == 2) {
			file = new File (dir, String.valueOf(GeoCalc.jobName).concat("(แผนที่).jpg"));			
		} else {
			file = new File (dir, String.valueOf(GeoCalc.jobName).concat("(ภาพดาวเทียม).jpg"));
		}
		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(file);
			// JPEG at quality 80; any failure is only printed and the callback returns normally.
			snapshot.compress(Bitmap.CompressFormat.JPEG, 80, fout);	            
			fout.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
