/*
 * On a tap in a file list, stores the item's text in the map activity's lastText and shows a
 * dialog asking whether to delete that file. The positive button goes to ConfirmDeleteListener and
 * the negative to RecordingDeleteListener; each receives this listener.
 */
package android.com.gpswatteedinc;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class FileItemClickListener implements AdapterView.OnItemClickListener {
	final gpswatteedin mapActivity;

	FileItemClickListener(gpswatteedin mapActivity){
		this.mapActivity = mapActivity;
	}
	
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
       // lastText is set before the dialog is built, because the message text reads it.
       mapActivity.lastText  =  parent.getItemAtPosition(position).toString();
       AlertDialog.Builder alertbox = new AlertDialog.Builder(mapActivity);
       alertbox.setTitle("ลบไฟล์");
       alertbox.setMessage("ต้องการลบไฟล์" + mapActivity.lastText  ); 
       alertbox.setPositiveButton("ยกเลิก", new ConfirmDeleteListener(this));
       alertbox.setNegativeButton("ตกลง", new RecordingDeleteListener(this));
       alertbox.show();
   	  }
	}
