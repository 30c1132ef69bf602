/*
 * Dialog button handler that deletes the saved .agp file named by the map activity's lastText,
 * then refreshes the file list and removes a database row. onClick deletes the file and shows a
 * toast. loadRecordingList then rescans the jobAdipojV10c folder, refills deleteListView, and
 * passes a row number taken from lastText to DatabaseHelper.deleteRecord. All state lives in
 * fields of itemListener.mapActivity, which this class overwrites.
 */
package android.com.gpswatteedinc;

import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

class RecordingDeleteListener implements DialogInterface.OnClickListener {
	final FileItemClickListener itemListener;

	RecordingDeleteListener(FileItemClickListener itemListener) {
		this.itemListener = itemListener;
	}

	// Rebuilds the list of saved .agp files after a deletion.
	private void loadRecordingList() {
		itemListener.mapActivity.deleteFileList = new ArrayList();
		itemListener.mapActivity.storageDir = Environment.getExternalStorageDirectory();	
		itemListener.mapActivity.dataDirPath = itemListener.mapActivity.storageDir + "/jobAdipojV10c/";
		itemListener.mapActivity.dataDirExists = new File(itemListener.mapActivity.dataDirPath).exists();
		if (!itemListener.mapActivity.dataDirExists) {
			new File(itemListener.mapActivity.dataDirPath).mkdirs();
		}

		itemListener.mapActivity.dataDir = new File(itemListener.mapActivity.storageDir.getAbsolutePath() + "/jobAdipojV10c/");
		// Only plain files whose lowercase name contains ".agp" are listed, with the last four
		// characters cut: "plot.agp" becomes "plot".
		for (File file : itemListener.mapActivity.dataDir.listFiles()) {
			if (file.isFile()) {
				String fileName = file.getName();
				if ((file.getName().toLowerCase()).contains((".agp").toLowerCase())) {
					String jobName = fileName.substring(0, fileName.length() - 4);
					itemListener.mapActivity.deleteFileList.add(jobName);
					Log.i("arr is empty?******", "" + itemListener.mapActivity.deleteFileList.isEmpty());
				} else {
					Log.i("file", " no file");
				}
				Log.i("arr******", "" + itemListener.mapActivity.deleteFileList.size());
			}
		}
		// The ArrayList is copied into a String array because the adapter is built from
		// deleteFileNames.
		itemListener.mapActivity.deleteFileNames = new String[itemListener.mapActivity.deleteFileList.size()];
		for (int i = 0; i < itemListener.mapActivity.deleteFileList.size(); ++i) {
			itemListener.mapActivity.deleteFileNames[i] = (String) itemListener.mapActivity.deleteFileList.get(i);
		}
		itemListener.mapActivity.deleteListView.setAdapter(new ArrayAdapter(itemListener.mapActivity.getBaseContext(),
				android.R.layout.simple_list_item_1, itemListener.mapActivity.deleteFileNames));
		itemListener.mapActivity.deleteListView.invalidate();
		// The row number is the text before the first "(" in lastText with its first three
		// characters dropped: "abc12(x)" gives "12". lastText must be long enough, or nextToken or
		// substring throws.
		StringTokenizer tokenizer = new StringTokenizer(itemListener.mapActivity.lastText, "(");
		String rowNo = tokenizer.nextToken().substring(3);
		new DatabaseHelper(itemListener.mapActivity).deleteRecord(rowNo);

	}

	@Override
	public void onClick(DialogInterface dialog, int id) {		    	
		String dirPath = Environment.getExternalStorageDirectory() + "/jobAdipojV10c/";
		if (!new File(dirPath).exists()) {
			new File(dirPath).mkdirs();
		}
		// The toast below is shown whatever delete returns.
		new File(dirPath + this.itemListener.mapActivity.lastText + ".agp").delete();
		Toast.makeText(this.itemListener.mapActivity.getBaseContext(), "ลบไฟล์" + this.itemListener.mapActivity.lastText + "เรียบร้อยแล้ว",
				Toast.LENGTH_LONG).show();

		loadRecordingList();
	}
}
