package android.com.gpswatteedinc;

import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Dialog button handler that deletes the selected .agp recording, then reloads the recording list
 * and removes the matching database record.
 */
class RecordingDeleteListener implements DialogInterface.OnClickListener {
	final FileItemClickListener dialog;

	RecordingDeleteListener(FileItemClickListener dialog) {
		this.dialog = dialog;
	}

	// Rebuilds the list of saved .agp files after a deletion.
	private void loadRecordingList() {
		dialog.mapActivity.deleteFileList = new ArrayList();
		dialog.mapActivity.storageDir = Environment.getExternalStorageDirectory();	
		dialog.mapActivity.dataDirPath = dialog.mapActivity.storageDir + "/jobAdipojV10c/";
		dialog.mapActivity.dataDirExists = new File(dialog.mapActivity.dataDirPath).exists();
		if (!dialog.mapActivity.dataDirExists) {
			new File(dialog.mapActivity.dataDirPath).mkdirs();
		}

		dialog.mapActivity.dataDir = new File(dialog.mapActivity.storageDir.getAbsolutePath() + "/jobAdipojV10c/");
		// listFiles() returns null if the directory cannot be read, which would throw here.
		for (File file : dialog.mapActivity.dataDir.listFiles()) {
			if (file.isFile()) {
				String temp0 = file.getName();
				if ((file.getName().toLowerCase()).contains((".agp").toLowerCase())) {
					// Drops the last four characters, the ".agp" extension, so "job1.agp" lists as
					// "job1"; names that only contain ".agp" elsewhere are also cut by four.
					String temp1 = temp0.substring(0, temp0.length() - 4);
					dialog.mapActivity.deleteFileList.add(temp1);
					Log.i("arr is empty?******", "" + dialog.mapActivity.deleteFileList.isEmpty());
				} else {
					Log.i("file", " no file");
				}
				Log.i("arr******", "" + dialog.mapActivity.deleteFileList.size());
			}
		}
		dialog.mapActivity.deleteFileNames = new String[dialog.mapActivity.deleteFileList.size()];
		for (int i = 0; i < dialog.mapActivity.deleteFileList.size(); ++i) {
			dialog.mapActivity.deleteFileNames[i] = (String) dialog.mapActivity.deleteFileList.get(i);
		}
		dialog.mapActivity.deleteListView.setAdapter(new ArrayAdapter(dialog.mapActivity.getBaseContext(),
				android.R.layout.simple_list_item_1, dialog.mapActivity.deleteFileNames));
		dialog.mapActivity.deleteListView.invalidate();
		// Database key: text of lastText before the first "(", minus its first three characters;
		// e.g. "ab:plot(2)" gives "plot". Throws if lastText has no token or that token is under
		// three characters.
		StringTokenizer defaultTokenizer = new StringTokenizer(dialog.mapActivity.lastText, "(");
		String pName = defaultTokenizer.nextToken().substring(3);
		new DatabaseHelper(dialog.mapActivity).deleteRecord(pName);

	}

	@Override
	public void onClick(DialogInterface dialog, int id) {		    	
		// Deleting a file that is not there returns false and is not checked.
		String dirPath = Environment.getExternalStorageDirectory() + "/jobAdipojV10c/";
		if (!new File(dirPath).exists()) {
			new File(dirPath).mkdirs();
		}
		new File(dirPath + this.dialog.mapActivity.lastText + ".agp").delete();
		Toast.makeText(this.dialog.mapActivity.getBaseContext(), "ลบไฟล์" + this.dialog.mapActivity.lastText + "เรียบร้อยแล้ว",
				Toast.LENGTH_LONG).show();

		// Runs after the delete so the reloaded list no longer holds the removed file.
		loadRecordingList();
	}
}
