/*
 * Runs the main screen of a GPS land-survey app. GPS fixes arrive through GpsLocationListener and,
 * via recordPoint, become points and parcel vertices in GeoCalc's static arrays, which Panel draws
 * from. writeJob and loadFile move that state to and from .agp text files in jobDir, and writeJob
 * also keeps one members row per saved job. Because the job lives in statics shared by every
 * screen, resetState empties it before a fresh start or a load. Menu items 6 and 7 pick the
 * recording mode. A registration dialog appears on create whenever the key stored under dd2
 * differs from one derived from the device id.
 */
package android.com.gpswatteedinc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.StringTokenizer;

/**
 * Main screen: the plot view, GPS recording of pins and parcels, jobs and the options menu. Points
 * and parcels live in GeoCalc, where Panel draws them from.
 */
public class gpswatteedin extends Activity {
	/**
	 * Latest fix; latitude and longitude are the degrees that recordPoint passes to
	 * GeoCalc.latLonToUtm.
	 */
	double latitudeInput, longitudeInput, heightInput;
	float accuracy;
	/**
	 * Appended to the header after each recorded pin, so it shows the quality of the fix that was
	 * taken.
	 */
	String accuracyLabel = "";
	TextView latLongText, manText;
	Button startStopButton, backPakmudButton, pakmudComputeButton, cancelAskDistButton;
	Panel mapView;
	// 0 while distance measuring is on (ClearSelectionListener), 1 when the menu button opens the menu.
	int initState = 1;
	SharedPreferences prefs;
	/**
	 * Derived from the device id by GeoCalc.getLic in onCreate, then encoded character by
	 * character for the registration check.
	 */
	String licenseKey;
	/**
	 * Held in a field so the open-job dialog can be closed once a job is picked; JobsTest checks
	 * it is no longer showing after a pick.
	 */
	AlertDialog openDialog;
	String lastText;
	ArrayList deleteFileList;
	File storageDir, dataDir;
	String dataDirPath;
	boolean dataDirExists;
	String[] deleteFileNames;
	/**
	 * Held in a field so the list can change after a delete; JobsTest sees it empty once the only
	 * job is gone.
	 */
	ListView deleteListView;
	LocationManager locationManager;
	/**
	 * The same instance must be passed to removeUpdates in onDestroy, so it is kept here.
	 */
	GpsLocationListener gpsListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		mapView = (Panel) findViewById(R.id.panel);
		GeoCalc.headerLabel = (TextView) findViewById(R.id.header);
		GeoCalc.footerLabel = (TextView) findViewById(R.id.footer);
		latLongText = (TextView) findViewById(R.id.latlong);
		manText = (TextView) findViewById(R.id.man);
		startStopButton = (Button) findViewById(R.id.startstop);
		backPakmudButton = (Button) findViewById(R.id.backpakmud);
		pakmudComputeButton = (Button) findViewById(R.id.pakmudcompute);
		cancelAskDistButton = (Button) findViewById(R.id.menu);

		findViewById(R.id.zoomin).setOnClickListener(new ZoomInListener(this));
		findViewById(R.id.zoomout).setOnClickListener(new ZoomOutListener(this));
		findViewById(R.id.zoomreset).setOnClickListener(new ZoomResetListener(this));
		findViewById(R.id.box).setOnClickListener(new ResetViewListener(this));
		findViewById(R.id.undo).setOnClickListener(new UndoStepListener(this));
		findViewById(R.id.dist).setOnClickListener(new ClearSelectionListener(this));
		findViewById(R.id.calc).setOnClickListener(new OpenCalculatorListener(this));
		findViewById(R.id.save).setOnClickListener(new MenuButtonListener(this));
		pakmudComputeButton.setOnClickListener(new ActionBListener(this));
		backPakmudButton.setOnClickListener(new ActionCListener(this));
		startStopButton.setOnClickListener(new StartStopListener(this));
		cancelAskDistButton.setOnClickListener(new ToggleMenuListener(this));
		mapView.setOnTouchListener(new NoOpTouchListener(this));

		// Only a fresh start clears the job. After a recreation with saved state, the GeoCalc
		// statics still hold the job in progress and are left untouched.
		if (savedInstanceState == null) {
			resetState();
		}
		GeoCalc.headerLabel.setText("เลือกเมนู งานใหม่ เพื่อเริ่มวัด");

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		gpsListener = new GpsLocationListener(this);
		// Asks for GPS updates at most once every 1000 ms, with a minimum distance of 0, so fixes
		// keep coming while the user stands on a corner.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, gpsListener);
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			new AlertDialog.Builder(this).setTitle("GPS").setMessage("GPS ปิดอยู่ ต้องการเปิด GPS หรือไม่")
					.setPositiveButton("ตั้งค่า", new LocationSettingsListener(this))
					.setNegativeButton("ไม่", new DismissDialogListener(this)).show();
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		licenseKey = GeoCalc.getLic(deviceId);
		String storedKey = "";
		// Walks licenseKey one character at a time (substring(i - 1, i)) and joins what
		// GeoCalc.encodeDigit makes of each character, in order.
		for (int i = 1; i <= licenseKey.length(); i++) {
			storedKey = storedKey + GeoCalc.encodeDigit(licenseKey.substring(i - 1, i));
		}
		// A mismatch, including when nothing has been stored under dd2 yet, opens a registration
		// dialog that cannot be cancelled and shows the device id. Its positive button goes to
		// PasswordCheckListener and its negative button exits.
		if (!storedKey.equals(prefs.getString("dd2", ""))) {
			EditText input = new EditText(this);
			new AlertDialog.Builder(this).setTitle("ลงทะเบียน").setMessage("รหัสเครื่อง " + deviceId)
					.setView(input).setCancelable(false)
					.setPositiveButton("ตกลง", new PasswordCheckListener(this, input))
					.setNegativeButton("ออก", new ExitAppListener(this)).show();
		}
	}

	@Override
	protected void onDestroy() {
		// Removing the listener stops the location manager from calling back into an activity that
		// is gone.
		locationManager.removeUpdates(gpsListener);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item ids 1 to 8 are what onOptionsItemSelected switches on; the tests also click
		// items by these ids.
		menu.add(0, 1, 0, "แผนที่");
		menu.add(0, 2, 0, "รายงาน");
		menu.add(0, 3, 0, "งานใหม่");
		menu.add(0, 4, 0, "เปิดงาน");
		menu.add(0, 5, 0, "ลบงาน");
		menu.add(0, 6, 0, "ปักหมุดทีละจุด");
		menu.add(0, 7, 0, "บันทึกต่อเนื่อง");
		menu.add(0, 8, 0, "ออก");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			startActivity(new Intent(getBaseContext(), mp2.class));
			break;
		case 2:
			startActivity(new Intent(getBaseContext(), Report.class));
			break;
		case 3:
			new AlertDialog.Builder(this).setTitle("งานใหม่").setMessage("ต้องการเริ่มงานใหม่")
					.setPositiveButton("ตกลง", new ResetTripListener(this))
					.setNegativeButton("ยกเลิก", new CancelDialogListener(this)).show();
			break;
		case 4:
			openDialog = new AlertDialog.Builder(this).setTitle("เปิดงาน").setView(jobList(new LocationItemClickListener(this)))
					.setNegativeButton("ยกเลิก", new OkDialogListener(this)).show();
			break;
		case 5:
			deleteListView = jobList(new FileItemClickListener(this));
			new AlertDialog.Builder(this).setTitle("ลบงาน").setView(deleteListView)
					.setNegativeButton("ปิด", new ConfirmDismissListener(this)).show();
			break;
		case 6:
		case 7:
			// 1: one pin per tap of the start/stop button; 2: continuous recording between a start and a stop.
			GeoCalc.recordMode = item.getItemId() - 5;
			// Changing the mode also turns recording off, so continuous mode always waits for a
			// fresh start tap.
			GeoCalc.recordingOn = 0;
			// Continuous mode shows the start image; single-pin mode shows the pin image.
			startStopButton.setBackgroundResource(GeoCalc.recordMode == 2 ? R.drawable.start : R.drawable.pakmud);
			break;
		case 8:
			new AlertDialog.Builder(this).setTitle("ออก").setMessage("ต้องการออกจากโปรแกรม")
					.setPositiveButton("ตกลง", new ExitAppListener(this))
					.setNegativeButton("ยกเลิก", new CloseDialogListener(this)).show();
			break;
		}
		return true;
	}

	// Empties points, parcels and the view, and names the next job after the next free members row.
	void resetState() {
		// Points and parcels are 1-based: index 0 is never used, so the first pin goes to slot 1.
		GeoCalc.nextPoint = 1;
		GeoCalc.pointCount = 0;
		GeoCalc.currentParcel = 1;
		GeoCalc.parcelCount = 0;
		GeoCalc.drawParcels = 0;
		Arrays.fill(GeoCalc.parcelVertexCount, 0);
		Arrays.fill(GeoCalc.parcelDotNorthing, 0);
		Arrays.fill(GeoCalc.parcelDotEasting, 0);
		Arrays.fill(GeoCalc.parcelArea, 0);
		GeoCalc.fitToData = 1;
		GeoCalc.scaleValue = 1;
		GeoCalc.historySlot = 1;
		GeoCalc.boxMode = 0;
		DatabaseHelper helper = new DatabaseHelper(this);
		// With an empty members table, MAX(No) is NULL, which Android's cursor reads as 0.
		Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT MAX(No) FROM members", null);
		cursor.moveToFirst();
		// For example, an empty table gives job1; once a row with No 1 exists, the next job is
		// job2.
		GeoCalc.jobName = "job" + (cursor.getLong(0) + 1);
		cursor.close();
		helper.close();
	}

	// The current fix becomes the next point and the next vertex of the parcel being recorded.
	void recordPoint() {
		// Point index and vertex index are both 1-based. The first pin of a new job fills
		// pointNorthing[1] and parcelNorthing[1][1], then leaves nextPoint at 2.
		int i = GeoCalc.nextPoint;
		double[] utm = GeoCalc.latLonToUtm(latitudeInput, longitudeInput);
		GeoCalc.pointNorthing[i] = utm[0];
		GeoCalc.pointEasting[i] = utm[1];
		GeoCalc.pointHeight[i] = heightInput;
		GeoCalc.pointLatitude[i] = latitudeInput;
		GeoCalc.pointLongitude[i] = longitudeInput;
		// The default name is the point's index written as text, e.g. "4" for the fourth pin.
		GeoCalc.pointNames[i] = Integer.toString(i);
		GeoCalc.labelOffsetY[i] = -10;
		GeoCalc.labelOffsetX[i] = 10;
		GeoCalc.nextPoint++;
		GeoCalc.pointCount++;
		int seg = GeoCalc.currentParcel;
		int n = ++GeoCalc.parcelVertexCount[seg];
		GeoCalc.parcelNorthing[seg][n] = utm[0];
		GeoCalc.parcelEasting[seg][n] = utm[1];
		// parcelCount follows the open parcel, so a parcel with only one pin is counted and saved.
		// JobsTest sees 2 after a closed triangle plus one more pin.
		GeoCalc.parcelCount = seg;
		GeoCalc.drawParcels = 1;
		GeoCalc.fitToData = 1;
		mapView.invalidate();
		GeoCalc.headerLabel.setText("บันทึกหมุด " + GeoCalc.pointNames[i] + " " + accuracyLabel);
	}

	// Takes back the last pin of the parcel being recorded.
	void removePoint() {
		int seg = GeoCalc.currentParcel;
		// With no pins in the open parcel, nothing happens, so this never reaches back into a
		// closed parcel.
		if (GeoCalc.parcelVertexCount[seg] > 0) {
			GeoCalc.parcelVertexCount[seg]--;
			// The point's array slots are not cleared; the next recordPoint overwrites slot
			// nextPoint.
			GeoCalc.nextPoint--;
			GeoCalc.pointCount--;
			GeoCalc.fitToData = 1;
			mapView.invalidate();
			// After the decrement, nextPoint indexes the pin that was taken back, so its name is
			// shown.
			GeoCalc.headerLabel.setText("ถอยหมุด " + GeoCalc.pointNames[GeoCalc.nextPoint]);
		}
	}

	// Closes the parcel being recorded: its signed (shoelace) area, its dot at the mean of its
	// vertices, and the next parcel starts. A parcel needs three pins.
	void closeParcel() {
		int seg = GeoCalc.currentParcel;
		int n = GeoCalc.parcelVertexCount[seg];
		// With fewer than three pins, the call returns and the parcel stays open.
		if (n < 3) {
			return;
		}
		double area = 0, sumX = 0, sumY = 0;
		for (int k = 1; k <= n; k++) {
			// Wraps around to the first vertex. For n = 3, k = 3 gives next = 1.
			int next = k % n + 1;
			// Shoelace sum of E[k]·N[k+1] − E[k+1]·N[k]. For (E,N) = (0,0), (100,0), (0,100): the
			// terms are 0, 10000 and 0, so the area is 10000 / 2 = 5000 m². The sign depends on
			// the walking direction, which is why callers take the absolute value.
			area += GeoCalc.parcelEasting[seg][k] * GeoCalc.parcelNorthing[seg][next]
					- GeoCalc.parcelEasting[seg][next] * GeoCalc.parcelNorthing[seg][k];
			sumX += GeoCalc.parcelEasting[seg][k];
			sumY += GeoCalc.parcelNorthing[seg][k];
		}
		// The first vertex is repeated at n + 1 so the closing edge is stored; a closed triangle
		// therefore has a vertex count of 4.
		GeoCalc.parcelNorthing[seg][n + 1] = GeoCalc.parcelNorthing[seg][1];
		GeoCalc.parcelEasting[seg][n + 1] = GeoCalc.parcelEasting[seg][1];
		GeoCalc.parcelVertexCount[seg] = n + 1;
		GeoCalc.parcelArea[seg] = area / 2;
		// The dot is the plain mean of the n distinct vertices, leaving out the repeated one, not
		// the area centroid.
		GeoCalc.parcelDotEasting[seg] = sumX / n;
		GeoCalc.parcelDotNorthing[seg] = sumY / n;
		// Only the parcel index moves on; the points and nextPoint carry on into the next parcel.
		GeoCalc.currentParcel++;
		mapView.invalidate();
		GeoCalc.headerLabel.setText(" เนื้อที่ =" + GeoCalc.thaiArea(Math.abs(GeoCalc.parcelArea[seg])));
	}

	// Asks the plot's name and the price per rai, then writes the job.
	void saveFile() {
		final EditText nameInput = new EditText(this);
		nameInput.setHint("ชื่อแปลง");
		final EditText priceInput = new EditText(this);
		priceInput.setHint("ราคาต่อไร่ (บาท)");
		// The price starts at "0" and is passed on as typed text, without parsing.
		priceInput.setText("0");
		LinearLayout fields = new LinearLayout(this);
		fields.setOrientation(LinearLayout.VERTICAL);
		fields.addView(nameInput);
		fields.addView(priceInput);
		new AlertDialog.Builder(this).setTitle("บันทึกงาน").setView(fields)
				.setPositiveButton("บันทึก", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						writeJob(nameInput.getText().toString(), priceInput.getText().toString());
					}
				})
				.setNegativeButton("ยกเลิก", new CancelDialogListener(this)).show();
	}

	// The job goes to <name>.agp, named "job" + its members row's No + "(" + plot name + ")".
	void writeJob(String plotName, String pricePerRai) {
		// Takes the text before the first "(" and drops "job". "job1(นาสมชาย)" gives "1" and
		// "job2" gives "2", so re-saving an opened job keeps its number and replaces its plot
		// name.
		String no = new StringTokenizer(GeoCalc.jobName, "(").nextToken().substring(3);
		GeoCalc.jobName = "job" + no + "(" + plotName + ")";
		double area = 0;
		try {
			// UTF-8 keeps Thai plot and point names intact; the file is named after the new
			// jobName inside jobDir.
			PrintWriter out = new PrintWriter(new File(jobDir(), GeoCalc.jobName + ".agp"), "UTF-8");
			// Header fields are nextPoint, pointCount, currentParcel and parcelCount, in the order
			// that loadFile reads them back.
			out.println(GeoCalc.nextPoint + " " + GeoCalc.pointCount + " " + GeoCalc.currentParcel + " " + GeoCalc.parcelCount);
			for (int i = 1; i < GeoCalc.nextPoint; i++) {
				// One line per point. The name comes last so it may contain spaces, because
				// loadFile splits each line into at most 8 fields.
				out.println(GeoCalc.pointNorthing[i] + " " + GeoCalc.pointEasting[i] + " " + GeoCalc.pointHeight[i] + " "
						+ GeoCalc.pointLatitude[i] + " " + GeoCalc.pointLongitude[i] + " " + GeoCalc.labelOffsetY[i] + " "
						+ GeoCalc.labelOffsetX[i] + " " + GeoCalc.pointNames[i]);
			}
			for (int k = 1; k <= GeoCalc.parcelCount; k++) {
				// One line per parcel: the vertex count, dot northing, dot easting and signed
				// area, followed by the northing and easting of each vertex.
				out.print(GeoCalc.parcelVertexCount[k] + " " + GeoCalc.parcelDotNorthing[k] + " " + GeoCalc.parcelDotEasting[k] + " " + GeoCalc.parcelArea[k]);
				for (int j = 1; j <= GeoCalc.parcelVertexCount[k]; j++) {
					out.print(" " + GeoCalc.parcelNorthing[k][j] + " " + GeoCalc.parcelEasting[k][j]);
				}
				out.println();
				// The total saved to the database is the sum of absolute parcel areas. An open
				// parcel still has an area of 0 and adds nothing.
				area += Math.abs(GeoCalc.parcelArea[k]);
			}
			out.close();
		} catch (IOException e) {
			Toast.makeText(getBaseContext(), "บันทึกไฟล์ไม่ได้ " + e.getMessage(), Toast.LENGTH_LONG).show();
			// Returning here keeps the database from getting a row for a file that was not
			// written.
			return;
		}
		Calendar now = Calendar.getInstance();
		DatabaseHelper helper = new DatabaseHelper(this);
		// Delete then insert leaves one row per job number, even when a job is saved again.
		helper.deleteRecord(no);
		// Calendar.MONTH is stored 0-based, as it comes, and the year is stored with 543 added
		// (Buddhist Era). Report's spinners are indexed the same way in JobsTest.
		helper.insertRecord(no, Integer.toString(now.get(Calendar.DAY_OF_MONTH)), Integer.toString(now.get(Calendar.MONTH)),
				Integer.toString(now.get(Calendar.YEAR) + 543), Double.toString(area), pricePerRai);
		GeoCalc.headerLabel.setText("บันทึกไฟล์ " + GeoCalc.jobName + " เรียบร้อยแล้ว");
	}

	// Restores the job named GeoCalc.jobName as it was saved.
	void loadFile() {
		// The name is saved first because resetState overwrites jobName with the next free job.
		String name = GeoCalc.jobName;
		resetState();
		GeoCalc.jobName = name;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					new FileInputStream(new File(jobDir(), name + ".agp")), "UTF-8"));
			String[] head = in.readLine().split(" ");
			GeoCalc.nextPoint = Integer.parseInt(head[0]);
			GeoCalc.pointCount = Integer.parseInt(head[1]);
			GeoCalc.currentParcel = Integer.parseInt(head[2]);
			GeoCalc.parcelCount = Integer.parseInt(head[3]);
			for (int i = 1; i < GeoCalc.nextPoint; i++) {
				// A limit of 8 keeps the last field, the point name, whole even when it contains
				// spaces.
				String[] f = in.readLine().split(" ", 8);
				GeoCalc.pointNorthing[i] = Double.parseDouble(f[0]);
				GeoCalc.pointEasting[i] = Double.parseDouble(f[1]);
				GeoCalc.pointHeight[i] = Double.parseDouble(f[2]);
				GeoCalc.pointLatitude[i] = Double.parseDouble(f[3]);
				GeoCalc.pointLongitude[i] = Double.parseDouble(f[4]);
				GeoCalc.labelOffsetY[i] = Double.parseDouble(f[5]);
				GeoCalc.labelOffsetX[i] = Double.parseDouble(f[6]);
				GeoCalc.pointNames[i] = f[7];
			}
			for (int k = 1; k <= GeoCalc.parcelCount; k++) {
				String[] f = in.readLine().split(" ");
				GeoCalc.parcelVertexCount[k] = Integer.parseInt(f[0]);
				GeoCalc.parcelDotNorthing[k] = Double.parseDouble(f[1]);
				GeoCalc.parcelDotEasting[k] = Double.parseDouble(f[2]);
				GeoCalc.parcelArea[k] = Double.parseDouble(f[3]);
				for (int j = 1; j <= GeoCalc.parcelVertexCount[k]; j++) {
					// Vertex j sits after the four leading fields: j = 1 reads f[4] and f[5], and
					// j = 2 reads f[6] and f[7].
					GeoCalc.parcelNorthing[k][j] = Double.parseDouble(f[2 * j + 2]);
					GeoCalc.parcelEasting[k][j] = Double.parseDouble(f[2 * j + 3]);
				}
			}
			in.close();
		} catch (IOException e) {
			Toast.makeText(getBaseContext(), "เปิดไฟล์ไม่ได้ " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
		GeoCalc.drawParcels = 1;
		mapView.invalidate();
		GeoCalc.headerLabel.setText("เปิดงาน " + name);
	}

	// The jobs folder on external storage.
	static File jobDir() {
		// A fixed folder under the external storage root. mkdirs runs on every call, so callers
		// such as listJobs can count on the folder existing.
		File dir = new File(Environment.getExternalStorageDirectory(), "jobAdipojV10c");
		dir.mkdirs();
		return dir;
	}

	// A list of the saved jobs whose items go to the given listener.
	ListView jobList(AdapterView.OnItemClickListener listener) {
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listJobs()));
		list.setOnItemClickListener(listener);
		return list;
	}

	// The saved jobs' names, without the .agp ending.
	String[] listJobs() {
		ArrayList<String> names = new ArrayList<String>();
		for (File file : jobDir().listFiles()) {
			if (file.getName().endsWith(".agp")) {
				// Cuts the four characters of ".agp" from each name.
				names.add(file.getName().substring(0, file.getName().length() - 4));
			}
		}
		// The sort is by string, so "job10(…)" comes before "job2(…)".
		Collections.sort(names);
		return names.toArray(new String[0]);
	}
}
