/*
 * Keeps the app-wide static state and a set of conversion helpers. The fixed-size arrays hold
 * point, parcel, price and zoom-history data, and the shared DecimalFormat instances format
 * numbers for display. latLonToUtm turns degrees into a UTM northing and easting. calcScaleFactor
 * takes a northing and easting and writes meanRadius, elevationFactor, gridScaleFactor and
 * scaleFactor into static fields, and the caller must set elevation first. hourCalc and thaiArea
 * build display strings, and thaiArea also leaves areaCode behind. createLicense and getLic fold
 * strings into numeric codes using the per-character weights from letterWeight and digitWeight,
 * while encodeDigit and decodeDigit map digits to and from fixed strings.
 */
package android.com.gpswatteedinc;

import android.widget.TextView;

import java.text.DecimalFormat;

public class GeoCalc {
	
	static String rawText;
	/**
	 * calcScaleFactor sets elevationFactor to R/(R+elevation), gridScaleFactor from the easting
	 * offset, and scaleFactor to their product.
	 */
	static double scaleFactor, elevationFactor, gridScaleFactor, startLat, startLon, meanScaleFactor;
	static int pointHit, hitPoint;
	static double utmNorthing, tickCount;
	static int levelA, distanceMode, recordingOn, nextPoint;
	static float boxStartX, boxEndX, boxStartY, boxEndY;
	static int skipHistoryStore;
	static double maxX, maxY, minX, minY;
	static float worldSpan;
	static double targetScreenX, targetScreenY, viewCentreX, viewCentreY, paddedMaxX, paddedMaxY, originX, originY;
	static String hitPointName;
	static double offsetA, offsetB, boxCentreWorldY, zoomCentreX;
	static int distanceStep, newJobCount;
	/**
	 * Geometric mean sqrt(rho*nu) of the two radii of curvature at the computed latitude, in
	 * metres; calcScaleFactor sets it.
	 */
	static double meanRadius;
	static float touchDownX, touchDownY;
	public static TextView headerLabel, footerLabel;
	static double firstElevationFactor;
	/**
	 * elevation must be non-null before calcScaleFactor runs, because unboxing null there throws
	 * NullPointerException. It is added to a radius in metres, so it must be in metres too.
	 */
	static Double amountA, amountB, elevation;
	static double firstGridScaleFactor;
	static Double amountC;
	static double baseAmount;
	static int zoomDirection;
	public static int historySlot, viewWidth, hitParcel, parcelHit;
	public static String displayText;
	public static float edgeOffsetY, edgeOffsetX;
	static double zoomStep;
	static Double boxCentreWorldX;
	static int boxMode, boxDragging;
	static float dragX, dragY, markerSizeC, markerSizeD;
	static int recordMode = 1;
	static float boxCentreX, boxCentreY, boxSide;
	/**
	 * thaiArea sets this as a side effect to rai-ngan-wa joined by hyphens, such as "1-1-0.00"; it
	 * keeps only the last call's value.
	 */
	static String areaCode;
	static double heightA, heightB, bearing, distance;
	static int viewHeight;
	static String jobName, labelText;
	static double totalAmount, firstEasting, secondEasting, firstNorthing, secondNorthing, zoomCentreY;
	static String firstName, secondName;
	static float strokeScale = 1, dotScale = 1;
	static int currentParcel, parcelCount, drawParcels;
	static int viewSide;
	static float textScale;
	static int rowCountE;
	static int enabledFlag = 1;
	static int dragging = 0, pageOffset = 0, selectedIndex = 0;
	static int currentMode = 1;
	/**
	 * The 1001-entry arrays accept indexes 0 to 1000, and any larger index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static double[] pointNorthing = new double[1001];
	static double[] pointEasting = new double[1001];
	static double[] pointHeight = new double[1001];
	static double[] valuesD = new double[1001];
	static int pointCount = 0;
	static double[] pointLatitude = new double[1001];
	static double[] pointLongitude = new double[1001];
	static double[] valuesG = new double[1001];
	static double[] valuesH = new double[1001];
	static String[] pointNames = new String[1001];
	static double[] labelOffsetY = new double[1001];
	static double[] labelOffsetX = new double[1001];
	
	/**
	 * 61 rows of 10001 doubles, which is about 4.9 MB allocated when the class loads.
	 */
	static double[][] gridTable = new double[61][10001];
	static double[] bufferA = new double[1001];
	static double[] bufferB = new double[1001];
	static double[] bufferC = new double[61];
	static int[] parcelVertexCount = new int[1001];
	/**
	 * Indexed as [row][vertex], giving 61 rows of 1001 coordinates each.
	 */
	static double[][] parcelNorthing = new double[61][1001];
	static double[][] parcelEasting = new double[61][1001];
	static double[] bufferD = new double[1001];
	static double[] bufferE = new double[1001];
	static boolean flagA = false;
	static double[] parcelDotNorthing = new double[61];
	static double[] parcelDotEasting = new double[61];
	static double[] parcelArea = new double[61];
	/**
	 * Groups the integer part in threes and keeps two decimals, so 12345.678 becomes 12,345.68
	 * with default-locale symbols and half-even rounding.
	 */
	static DecimalFormat formatTwoDecimals = new DecimalFormat("##,##0.00");
	/**
	 * The leading # drops the zero before the point, so 0.5 formats as .500.
	 */
	static DecimalFormat formatThreeDecimals = new DecimalFormat("#.000");
	static DecimalFormat formatFiveDecimals = new DecimalFormat("#.00000");
	/**
	 * Rounds to a whole number and prints no decimals.
	 */
	static DecimalFormat formatInteger = new DecimalFormat("0");
	static DecimalFormat formatTwoDigits = new DecimalFormat("0.00");
	/**
	 * Pads to at least two digits, so 5 prints as 05; hourCalc relies on this for minutes and
	 * seconds.
	 */
	static DecimalFormat formatPadded = new DecimalFormat("00");
	static DecimalFormat formatFourDecimals = new DecimalFormat("#.0000");
	static float[] floatsA = new float[1001];
	static float[] floatsB = new float[1001];
	static float[] floatsC = new float[1001];
	static float[] floatsD = new float[1001];
	/**
	 * Same value as Math.PI.
	 */
	static double piValue = 3.141592653589793;
	static int fitToData = 1;
	static float scaleValue = 1;	
	
	static Integer countD = 0, countE = 0, countF = 0;
	static String decimalPattern = "0.00";
	
	static String[] namesB = new String[60];
	static String defaultCode = "1";
	/**
	 * The 60-entry boxed arrays start out full of null, so unboxing a slot that was never set
	 * throws NullPointerException.
	 */
	static Double[] pricesA = new Double[60];
	static Double[] pricesB = new Double[60];
	static Double[] pricesC = new Double[60];
	static Double defaultPrice = 1.00;
	static Double[] pricesD = new Double[60];
	static Double[] pricesE = new Double[60];
	static Double[] pricesF = new Double[60];
	static Double[] pricesG = new Double[60];
	static Double[] pricesH = new Double[60];
	static Double[] pricesI = new Double[60];
	static Double[] pricesJ = new Double[60];
	static Double[] pricesK = new Double[60];
	static Double[] pricesL = new Double[60];
	static Double[] pricesM = new Double[60];
	static Integer[] codesA = new Integer[60];
	static String[] namesE = new String[60];
	static Double[] pricesN = new Double[60];
	static Double[] pricesO = new Double[60];
	static String[][] tableA = new String[60][60];
	static String[] namesD = new String[60];
	static String[] namesC = new String[60];
	static Double[][] tableB = new Double[60][60];
	static Double[][] tableC = new Double[60][60];
	static Double[][] tableD = new Double[60][60];
	static Double[][] tableE = new Double[60][60];
	static Double[][] tableF = new Double[60][60];
	static Double[][] tableG = new Double[60][60];
	static Double[] valuesK = new Double[60];
	static Double[] valuesL = new Double[60];
	static Double[][] tableH = new Double[60][60];
	static Double[][] tableI = new Double[60][60];
	static Double[] valuesM = new Double[60];
	static Double[] valuesN = new Double[60];
	static Double[][] tableJ = new Double[60][60];
	static String[] namesF = new String[60];
	/**
	 * tableK, tableL and tableM have 200 rows of 60 entries, unlike the 60-by-60 tables.
	 */
	static String[][] tableK = new String[200][60];
	static String[] namesG = new String[60];
	static Double[] valuesO = new Double[60];
	static Double[] valuesP = new Double[60];
	static Double[] valuesQ = new Double[60];
	static Double[] valuesR = new Double[60];
	static Double[] valuesS = new Double[60];
	static Double[][] tableL = new Double[200][60];
	static Double[][] tableM = new Double[200][60];
	static Double[] valuesT = new Double[60];
	static Double[][] tableN = new Double[60][20];
	static Double[][] tableO = new Double[60][20];
	static Double[][] tableP = new Double[60][20];
	static Double[][] tableQ = new Double[60][20];
	static Double[][] tableR = new Double[60][20];
	static Double[] valuesU = new Double[60];
	static Double[][] tableS = new Double[60][20];
	static Double[][] tableT = new Double[60][20];
	static Double[] valuesV = new Double[60];
	static Integer[] codesB = new Integer[60];
	static String[][] tableU = new String[60][11];
	static String mapCode = "m1";
	/**
	 * Six parallel 30-slot arrays; one index addresses the same saved entry in each.
	 */
	static float[] historyWorldSpan = new float[30];
	static double[] historyOriginY = new double[30];
	static double[] historyOriginX = new double[30];
	static double[] historyPaddedMaxY = new double[30];
	static double[] historyPaddedMaxX = new double[30];
	static float[] historyScale = new float[30];
	static protected int initState = 0;
	/**
	 * Six decimals, again with no leading zero for values under one.
	 */
	static DecimalFormat formatSixDecimals = new DecimalFormat("#.000000");
	
	// Formats decimal degrees as "D.MMSS"
	static String hourCalc(double x){
		// Works on the magnitude and adds the sign back at the end, so -13.5 yields "-13.3000".
		double absX = Math.abs(x);
		int absHour = (int) absX;
		// Minutes are truncated to whole numbers, and seconds are rounded to the nearest integer,
		// so the seconds can reach 60.
		int absMinute = (int) ((absX - absHour) * 60);
		double absSecond = Math.round(((absX - absHour) * 60 - absMinute) * 60);
		
		// Carries a rounded 60 seconds into minutes, then 60 minutes into degrees. For 1.99999 the
		// minutes are 59.9994 and the seconds round(59.964)=60, so 59 minutes becomes 60 and then
		// 2 degrees, printed "2.0000".
		if (absSecond == 60){
			absMinute++;
			absSecond = 0;
		}
		if (absMinute == 60){
			absMinute = 0;
			absHour++;
		}
		
		// Gives the same text the general path would produce for zero; a tiny negative such as
		// -0.00001 still takes the general path and prints "-0.0000".
		if (x == 0){
			return "0.0000";
		}
		// Degrees print unpadded and minutes and seconds print as two digits each, so 13.5 gives
		// "13.3000".
		return (x < 0 ? "-" : "") + formatInteger.format(absHour) + "." + formatPadded.format(absMinute) + formatPadded.format(absSecond);
	}
	
	// Derives a numeric code from a number and two strings
	static String createLicense(int number, String text, String key) {		
		// The key sum starts at 3842 and the text sum at 0. A null key or text throws
		// NullPointerException on length().
		Long dLong = 0L, eLong = 3842L, xLong1 = (long) key.length(), xLong2 = (long) text.length();
		
		// Each character of key, counted from position 1, adds its position times its digitWeight,
		// so the same characters in another order give another sum.
		for (int i = 1; i<=xLong1; i++){ 
	    	   Long ii = (long) i; 
	    	   eLong = eLong + (ii*digitWeight(key.substring(i-1, i))) ; 
	    }
	
	    // Builds the text side the same way, using letterWeight.
	    for (int j = 1; j<=xLong2; j++){	    	
	    	Long jj = (long) j;
	    	dLong = dLong + (jj*letterWeight(text.substring(j-1, j)));	    	
	    }
		
		// number appears in both halves, times 192 in one and times -1 in the other, so the
		// combined sum moves by 191 for each unit of number.
		Long xxLong = eLong + number*192 + 264L + 1077918336L + 24535478L;
		Long yyLong = dLong - number + 105364L + 35L + 234L + 1845103755L;
		
		// Both parts come from the same sum S = xxLong + yyLong, so when S is at least 4531 the
		// first part is exactly 4480 larger than the second.
		long ccrc = Math.abs(yyLong + xxLong - 51L);
		long ecrc = Math.abs(yyLong + xxLong - 4531L);
		String ccrcLong = Long.toString(ccrc); 
		String ecrcLong = Long.toString(ecrc);

		// Joins the two decimal strings with no separator, so the result length depends on how
		// many digits each part has.
		return ccrcLong + ecrcLong;
	}

	// Derives a numeric code from a single string
	static String getLic(String text){		
		// One string feeds both sums: letterWeight into dLong starting from 0, and digitWeight
		// into eLong starting from 52367.
		Long dLong = 0L, eLong = 52367L, xLong1 = (long) text.length();		
	
		for (int i = 1; i<=xLong1; i++){ 
	    	   Long ii = (long) i; 
	    	   dLong = dLong + (ii*letterWeight(text.substring(i-1, i))) ; 
	    }
	
	    for (int j = 1; j<=xLong1; j++){	    	
	    	Long jj = (long) j;
	    	eLong = eLong + (jj*digitWeight(text.substring(j-1, j)));	    	
	    }
		
		// The added constants net to eLong - 5785 and dLong + 1330.
		Long xxLong = eLong + 288L + 24L + 4445L + 1812L - 12354L;
		Long yyLong = dLong - 456L + 440L + 35L + 2346L - 1035L;
		// Simplifies to |(xx - 51*yy) / 1000|. Long division truncates toward zero before abs is
		// applied, so -21248/1000 gives -21 and then 21.
		long ccrc = Math.abs((yyLong + xxLong - 52L * yyLong) / 1000L);
		// Simplifies to |(52*xx - yy) / 1000|, which is also truncated to thousands.
		long ecrc = Math.abs((xxLong * 51L + (xxLong - yyLong)) / 1000L);		
		String ccrcLong = Long.toString(ccrc); 
		String ecrcLong = Long.toString(ecrc);

		return ccrcLong + ecrcLong;
	}
	
	// Computes the elevation factor, grid scale factor and their product from UTM northing and easting
	static void calcScaleFactor(double lco, double pco) {
		// lco is the northing and pco the easting, both in metres. Only the square of the offset
		// from 500000 is used, so equal offsets east and west give equal factors.
		double xa = Math.abs(pco - 500000);
		// Divides the northing by 0.9996 times a fixed radius to get a first latitude in radians;
		// the series below corrects it to latFoot.
		double betaFoot = lco / (6.366680292E06 * 0.9996);
		double sinCos = Math.sin(betaFoot) * Math.cos(betaFoot);
		double latFoot = betaFoot + (0.004980458368 + 2.8876974e-05 * Math.pow(Math.cos(betaFoot), 2)
				+ Math.pow(Math.cos(betaFoot), 4) * 2.29174e-07 + Math.pow(Math.cos(betaFoot), 6) * 2.107e-09) * sinCos;
		// Radius at latFoot, scaled by 0.9996, which turns the easting offset into the
		// dimensionless q2.
		double nFoot = 6.37727634518E06 / Math.sqrt(1 - Math.pow(Math.sin(latFoot), 2) * 0.00663784663) * 0.9996;
		double eta2 = 0.006682202063 * Math.pow(Math.cos(latFoot), 2);
		double b2 = -0.5 * Math.tan(latFoot) * (1 + eta2);
		double b4 = 0.0 * Math.abs(5 - 3 * Math.pow(Math.tan(latFoot), 2)
				+ (1 - 9 * Math.pow(Math.tan(latFoot), 2)) * eta2 - 4 * Math.pow(eta2, 2));
		double b6Base = 61 + 90 * Math.pow(Math.tan(latFoot), 2) + 45 * Math.pow(Math.tan(latFoot), 4);
		double b6 = Math.abs(eta2 * (46 - 252 * Math.pow(Math.tan(latFoot), 2) - 90 * Math.pow(Math.tan(latFoot), 4))
				+ b6Base) * 0.0;
		// On the central meridian q2 is 0, so fLat equals latFoot.
		double q2 = Math.pow(xa / nFoot, 2);
		double fLat = Math.abs((b6 * q2 + b4) * q2 + 1) * (b2 * q2) + latFoot;
		// rhoLat and nLat are the two radii of curvature at fLat, built from the same two
		// ellipsoid constants as nFoot.
		double rhoLat = (1 - 0.00663784663) * 6.37727634518E06
				/ Math.pow(1 - Math.pow(Math.sin(fLat), 2) * 0.00663784663, 1.5);
		double nLat = 6.37727634518E06 / Math.sqrt(1 - 0.00663784663 * Math.pow(Math.sin(fLat), 2));
		// scaledRadius is meanRadius times 0.9996, since sqrt(0.9996^2) equals 0.9996.
		meanRadius = Math.sqrt(rhoLat * nLat);
		double scaledRadius = Math.sqrt(nLat * (Math.pow(0.9996, 2) * rhoLat));
		// Drops below 1 as elevation rises: with R near 6.37e6 m, an elevation of 637 m gives
		// about 0.9999.
		elevationFactor = meanRadius / (meanRadius + elevation);
		// gridScaleFactor equals 0.9996 * (1 + dE^2/(2R^2) + dE^4/(24R^4)), where dE = easting -
		// 500000. It is 0.9996 on the central meridian and grows with distance on either side.
		double firstTerm = 1 + Math.pow(pco - 500000, 2) / (2 * Math.pow(scaledRadius, 2));
		gridScaleFactor = (Math.pow(pco - 500000, 4) / (Math.pow(scaledRadius, 4) * 24) + firstTerm) * 0.9996;
		// The method returns nothing, so callers read all four results from the static fields.
		scaleFactor = elevationFactor * gridScaleFactor;
	}
	
	// Puts a latitude/longitude (degrees) on the UTM grid of its 6-degree zone with the Everest
	// constants that calcScaleFactor uses; returns {northing, easting} in metres.
	static double[] latLonToUtm(double lat, double lon) {
		// ep2 is the second eccentricity squared, derived from e2.
		double a = 6.37727634518E06, e2 = 0.00663784663, ep2 = e2 / (1 - e2);
		// For lon 100.5, floor(280.5/6) is 46 and 46*6-177 is 99. A longitude on a boundary, such
		// as 102, falls into the zone to its east, whose central meridian is 105.
		double centralMeridian = Math.floor((lon + 180) / 6) * 6 - 177;
		double phi = Math.toRadians(lat);
		double n = a / Math.sqrt(1 - e2 * Math.pow(Math.sin(phi), 2));
		double t = Math.pow(Math.tan(phi), 2);
		double c = ep2 * Math.pow(Math.cos(phi), 2);
		// Longitude offset from that meridian in radians, multiplied by cos(lat).
		double aa = Math.toRadians(lon - centralMeridian) * Math.cos(phi);
		// Meridian arc length from the equator to lat, computed as a series in e2 and the sines of
		// 2, 4 and 6 times lat.
		double m = a * ((1 - e2 / 4 - 3 * e2 * e2 / 64 - 5 * Math.pow(e2, 3) / 256) * phi
				- (3 * e2 / 8 + 3 * e2 * e2 / 32 + 45 * Math.pow(e2, 3) / 1024) * Math.sin(2 * phi)
				+ (15 * e2 * e2 / 256 + 45 * Math.pow(e2, 3) / 1024) * Math.sin(4 * phi)
				- (35 * Math.pow(e2, 3) / 3072) * Math.sin(6 * phi));
		// Adds the 500000 m false easting so points west of the central meridian still get
		// positive eastings.
		double easting = 0.9996 * n * (aa + (1 - t + c) * Math.pow(aa, 3) / 6
				+ (5 - 18 * t + t * t + 72 * c - 58 * ep2) * Math.pow(aa, 5) / 120) + 500000;
		// No false northing is added, so latitudes south of the equator return negative northings.
		double northing = 0.9996 * (m + n * Math.tan(phi) * (aa * aa / 2
				+ (5 - t + 9 * c + 4 * c * c) * Math.pow(aa, 4) / 24
				+ (61 - 58 * t + t * t + 600 * c - 330 * ep2) * Math.pow(aa, 6) / 720));
		return new double[] {northing, easting};
	}
	
	/**
	 * Returns the weight of a one-character string. Each of a-z, A-Z, 0-9 and "/" is matched
	 * case-sensitively to its own entry, and any other string, including an empty or longer one,
	 * gets the final fallback. A null argument throws NullPointerException.
	 */
	static Long letterWeight(String xLetter){
		
		Long dLong = 0L;
				
		if (xLetter.equals("a")) {dLong = 114581L;}		
		else if (xLetter.equals("b")) {dLong = 2545851L;}
		else if (xLetter.equals("c")) {dLong = 33551L;}
		else if (xLetter.equals("d")) {dLong = 47751L;}
		else if (xLetter.equals("e")) {dLong = 5698561L;}
		else if (xLetter.equals("f")) {dLong = 6956461L;}
		else if (xLetter.equals("g")) {dLong = 5879791L;}
		else if (xLetter.equals("h")) {dLong = 6547651L;}
		else if (xLetter.equals("i")) {dLong = 7879871L;}
		else if (xLetter.equals("j")) {dLong = 8974651L;}
		else if (xLetter.equals("k")) {dLong = 9645651L;}
		else if (xLetter.equals("l")) {dLong = 1114641L;}
		else if (xLetter.equals("m")) {dLong = 12464781L;}
		else if (xLetter.equals("n")) {dLong = 1356451L;}
		else if (xLetter.equals("o")) {dLong = 5894561L;}
		else if (xLetter.equals("p")) {dLong = 5696541L;}
		else if (xLetter.equals("q")) {dLong = 65946461L;}
		else if (xLetter.equals("r")) {dLong = 6534651L;}
		else if (xLetter.equals("s")) {dLong = 6396451L;}
		else if (xLetter.equals("t")) {dLong = 59865661L;}
		else if (xLetter.equals("u")) {dLong = 7896551L;}
		else if (xLetter.equals("v")) {dLong = 96365451L;}
		else if (xLetter.equals("w")) {dLong = 7012441L;}
		else if (xLetter.equals("x")) {dLong = 5896641L;}
		else if (xLetter.equals("y")) {dLong = 12536541L;}
		else if (xLetter.equals("z")) {dLong = 69325461L;}
		else if (xLetter.equals("1")) {dLong = 25464551L;}
		else if (xLetter.equals("2")) {dLong = 3656641L;}
		else if (xLetter.equals("3")) {dLong = 6953651L;}
		else if (xLetter.equals("4")) {dLong = 6935541L;}
		else if (xLetter.equals("5")) {dLong = 458541L;}
		else if (xLetter.equals("6")) {dLong = 5696541L;}
		else if (xLetter.equals("7")) {dLong = 693651L;}
		else if (xLetter.equals("8")) {dLong = 255261L;}
		else if (xLetter.equals("9")) {dLong = 69351L;}
		else if (xLetter.equals("0")) {dLong = 58962121L;}
		else if (xLetter.equals("A")) {dLong = 118211L;}
		else if (xLetter.equals("B")) {dLong = 258121L;}
		else if (xLetter.equals("C")) {dLong = 338211L;}
		else if (xLetter.equals("D")) {dLong = 474121L;}
		else if (xLetter.equals("E")) {dLong = 564121L;}
		else if (xLetter.equals("F")) {dLong = 69421211L;}
		else if (xLetter.equals("G")) {dLong = 58421121L;}
		else if (xLetter.equals("H")) {dLong = 65412121L;}
		else if (xLetter.equals("I")) {dLong = 78478981L;}
		else if (xLetter.equals("J")) {dLong = 89421121L;}
		else if (xLetter.equals("K")) {dLong = 9645441L;}
		else if (xLetter.equals("L")) {dLong = 11134561L;}
		else if (xLetter.equals("M")) {dLong = 12435441L;}
		else if (xLetter.equals("N")) {dLong = 13534551L;}
		else if (xLetter.equals("O")) {dLong = 58934781L;}
		else if (xLetter.equals("P")) {dLong = 56939881L;}
		else if (xLetter.equals("Q")) {dLong = 65938781L;}
		else if (xLetter.equals("R")) {dLong = 65329651L;}
		else if (xLetter.equals("S")) {dLong = 63925441L;}
		else if (xLetter.equals("T")) {dLong = 59825441L;}
		else if (xLetter.equals("U")) {dLong = 78924561L;}
		else if (xLetter.equals("V")) {dLong = 963278851L;}
		else if (xLetter.equals("W")) {dLong = 70122541L;}
		else if (xLetter.equals("X")) {dLong = 58962641L;}
		else if (xLetter.equals("Y")) {dLong = 1253254461L;}
		else if (xLetter.equals("Z")) {dLong = 12536541L;}
		else if (xLetter.equals("/")) {dLong = 2698781L;}
		else dLong = 1253251L;
		
		return (Long) dLong;
	}
	
	
	/**
	 * Uses the same lookup layout as letterWeight, with a separate weight table for the same 63
	 * characters, its own fallback, and a primitive long return.
	 */
	static long digitWeight(String b){
				
				long dLong = 0L;
				
				if (b.equals("a")) {dLong = 1145812L;}		
				else if (b.equals("b")) {dLong = 22545851L;}
				else if (b.equals("c")) {dLong = 335519L;}
				else if (b.equals("d")) {dLong = 2247751L;}
				else if (b.equals("e")) {dLong = 5656985L;}
				else if (b.equals("f")) {dLong = 6956461L;}
				else if (b.equals("g")) {dLong = 58797913L;}
				else if (b.equals("h")) {dLong = 46547651L;}
				else if (b.equals("i")) {dLong = 8787987L;}
				else if (b.equals("j")) {dLong = 5974658L;}
				else if (b.equals("k")) {dLong = 3645634L;}
				else if (b.equals("l")) {dLong = 2114634L;}
				else if (b.equals("m")) {dLong = 72464723L;}
				else if (b.equals("n")) {dLong = 24564567L;}
				else if (b.equals("o")) {dLong = 4894569L;}
				else if (b.equals("p")) {dLong = 1296541L;}
				else if (b.equals("q")) {dLong = 67346461L;}
				else if (b.equals("r")) {dLong = 8924651L;}
				else if (b.equals("s")) {dLong = 3429644L;}
				else if (b.equals("t")) {dLong = 34665661L;}
				else if (b.equals("u")) {dLong = 2396551L;}
				else if (b.equals("v")) {dLong = 43265451L;}
				else if (b.equals("w")) {dLong = 8122441L;}
				else if (b.equals("x")) {dLong = 3216641L;}
				else if (b.equals("y")) {dLong = 7636541L;}
				else if (b.equals("z")) {dLong = 3225461L;}
				else if (b.equals("1")) {dLong = 4364551L;}
				else if (b.equals("2")) {dLong = 6756641L;}
				else if (b.equals("3")) {dLong = 8953651L;}
				else if (b.equals("4")) {dLong = 345541L;}
				else if (b.equals("5")) {dLong = 3458541L;}
				else if (b.equals("6")) {dLong = 2396541L;}
				else if (b.equals("7")) {dLong = 676936L;}
				else if (b.equals("8")) {dLong = 542552L;}
				else if (b.equals("9")) {dLong = 3469351L;}
				else if (b.equals("0")) {dLong = 75896213L;}
				else if (b.equals("A")) {dLong = 5118217L;}
				else if (b.equals("B")) {dLong = 455816L;}
				else if (b.equals("C")) {dLong = 9882112L;}
				else if (b.equals("D")) {dLong = 124121L;}
				else if (b.equals("E")) {dLong = 575419L;}
				else if (b.equals("F")) {dLong = 3421256L;}
				else if (b.equals("G")) {dLong = 78421133L;}
				else if (b.equals("H")) {dLong = 69412125L;}
				else if (b.equals("I")) {dLong = 68478933L;}
				else if (b.equals("J")) {dLong = 4542167L;}
				else if (b.equals("K")) {dLong = 5345467L;}
				else if (b.equals("L")) {dLong = 89134565L;}
				else if (b.equals("M")) {dLong = 34435478L;}
				else if (b.equals("N")) {dLong = 33534544L;}
				else if (b.equals("O")) {dLong = 51934767L;}
				else if (b.equals("P")) {dLong = 98939823L;}
				else if (b.equals("Q")) {dLong = 4693432L;}
				else if (b.equals("R")) {dLong = 76829643L;}
				else if (b.equals("S")) {dLong = 23425441L;}
				else if (b.equals("T")) {dLong = 87825441L;}
				else if (b.equals("U")) {dLong = 32924561L;}
				else if (b.equals("V")) {dLong = 6778851L;}
				else if (b.equals("W")) {dLong = 98122541L;}
				else if (b.equals("X")) {dLong = 12362641L;}
				else if (b.equals("Y")) {dLong = 876532544L;}
				else if (b.equals("Z")) {dLong = 3236541L;}
				else if (b.equals("/")) {dLong = 5498781L;}
				else dLong = 2393251L;
				
				return dLong;
	}
	
	// Converts square metres to rai / ngan / square wa (1 rai = 1600 m2 = 4 ngan, 1 ngan = 100 square wa)
	static String thaiArea(double area){
		
		// Takes whole rai by truncation, then multiplies the fractional rai by 4 to split off
		// whole ngan, and multiplies the rest by 100 for square wa. For 2000 m2, x1 is 1.25,
		// giving 1 rai, 1 ngan and 0 wa.
		double x1 = area/1600;
		int x3 = (int) x1;
		int x4 = (int) (4*(x1 - x3));
		double x5 = 100*((4*(x1 - x3))-x4);
		
		// Carries when the square wa round to 100.00 and then when ngan reach 4. For 1599.99 m2
		// the result is 0 rai, 3 ngan and 99.9975 wa, which prints as 100.00, so ngan becomes 4
		// and carries into 1 rai 0 ngan 0 wa.
		if (formatTwoDigits.format(x5).equals("100.00")){
			x4 = x4 + 1;
			x5 = 0;
		}
		
		if (formatInteger.format(x4).equals("4")){
			x3 = x3 + 1;
			x4 = 0;
		}
		
		String xxa, xxb, xxd;
		xxa =  Integer.toString(x3);
		xxb =  Integer.toString(x4);
		
		// areaCode is always written in the full three-part form, before the display text is
		// chosen.
		areaCode = xxa+"-"+ xxb+"-" +formatTwoDigits.format(x5);
		
		// Covers all eight zero/non-zero combinations and leaves zero units out of the text. All
		// zero prints "0 ตร.วา", and the final else handles the case where all three are non-zero.
		if (x5 != 0 & x3!=0 & x4==0){
			xxd = xxa+ " ไร่  "+formatTwoDigits.format(x5)+" ตร.วา";
		}
		else if(x5 ==0 & x3!=0 & x4 != 0) {
			xxd = xxa+ " ไร่  "+xxb+" งาน ";
		}else if (x5 != 0 & x3==0 & x4 != 0){
			xxd = xxb+ " งาน "+formatTwoDigits.format(x5)+" ตร.วา";
		}else if (x5 != 0 & x3==0 & x4 == 0){
			xxd = formatTwoDigits.format(x5)+" ตร.วา";
		}else if (x5 == 0 & x3==0 & x4 != 0){
			xxd = xxb+" งาน";
		}else if (x5 == 0 & x3!=0 & x4 == 0){
			xxd = xxa+" ไร่ ";
		}else if (x4 == 0 & x3 == 0 & x5 == 0){
			xxd = formatInteger.format(x5)+" ตร.วา";
		}else {
			xxd = xxa+" ไร่ "+xxb+" งาน "+formatTwoDigits.format(x5)+" ตร.วา";
		}
		
		return xxd; 
	}
	
	// Maps a code string back to its digit, or null if unknown
	static String decodeDigit(String code){
		// Matches exactly and case-sensitively against ten fixed strings, one per digit, and
		// returns null for anything else. A null code throws NullPointerException.
		String digit = null;
		if (code.equals("SAKSLODIKFJDNCMXZKLOMDSWEHUIOLGKFJUDIKMNHYRUJMNSDR")) {digit = "0";}
		else if (code.equals("SIOKMNHSKLMCBVGYUIKMJSDFRFGGLOKMJNHYTUIOKLDMNBDGHR")) {digit = "1";}
		else if (code.equals("GOLKMMKKXLOODLASDDSIRJNMCFGHGFFDGHOIKMNHJUYJKRLGFK")) {digit = "2";}
		else if (code.equals("HJMNHYUIOPLMJDFHYUIMNCVDRFGGHHOLKMASXMZEROKLTKGKKL")) {digit = "3";}
		else if (code.equals("ZIJUJKSLDFKMNHJYXCKODIUFJFGHGHPOLKMNHYWIKUJMXBNFKJ")) {digit = "4";}
		else if (code.equals("BJDKKFLDIKDDFOLDKFLDOSDFRGFGGFHGHGJGJJHKHHGFDFKFLD")) {digit = "5";}
		else if (code.equals("VDSDOFPLCMZXHKASIXKZSDKDSGLKMNXVZBASDFHJRTIOPLOKDF")) {digit = "6";}
		else if (code.equals("MDSDFSFDFDFGFGFGFDRYYUUYFPLOSDKMCVBFDEWQOIKLMJUTRF")) {digit = "7";}
		else if (code.equals("JPOKJGFKLDLSLDOFLGKFURIFKOLKMNCBSDJFGKLOIKFJFKJHEF")) {digit = "8";}
		else if (code.equals("UGFDDKFLSIUJMSDNHSAKDIKFJVBVVCVVCCOLIKSDJMVNCBHDKF")) {digit = "9";}
		return digit;
	}
	
	// Maps a digit to its code string, or null if not a digit
	static String encodeDigit(String digit){
		// Pairs each digit with the same string that decodeDigit accepts for it, so the two
		// methods undo each other for single digits.
		String code = null;
		if (digit.equals("0")) {code = "SAKSLODIKFJDNCMXZKLOMDSWEHUIOLGKFJUDIKMNHYRUJMNSDR";}
		else if (digit.equals("1")) {code = "SIOKMNHSKLMCBVGYUIKMJSDFRFGGLOKMJNHYTUIOKLDMNBDGHR";}
		else if (digit.equals("2")) {code = "GOLKMMKKXLOODLASDDSIRJNMCFGHGFFDGHOIKMNHJUYJKRLGFK";}
		else if (digit.equals("3")) {code = "HJMNHYUIOPLMJDFHYUIMNCVDRFGGHHOLKMASXMZEROKLTKGKKL";}
		else if (digit.equals("4")) {code = "ZIJUJKSLDFKMNHJYXCKODIUFJFGHGHPOLKMNHYWIKUJMXBNFKJ";}
		else if (digit.equals("5")) {code = "BJDKKFLDIKDDFOLDKFLDOSDFRGFGGFHGHGJGJJHKHHGFDFKFLD";}
		else if (digit.equals("6")) {code = "VDSDOFPLCMZXHKASIXKZSDKDSGLKMNXVZBASDFHJRTIOPLOKDF";}
		else if (digit.equals("7")) {code = "MDSDFSFDFDFGFGFGFDRYYUUYFPLOSDKMCVBFDEWQOIKLMJUTRF";}
		else if (digit.equals("8")) {code = "JPOKJGFKLDLSLDOFLGKFURIFKOLKMNCBSDJFGKLOIKFJFKJHEF";}
		else if (digit.equals("9")) {code = "UGFDDKFLSIUJMSDNHSAKDIKFJVBVVCVVCCOLIKSDJMVNCBHDKF";}
		return code;
	}
}
