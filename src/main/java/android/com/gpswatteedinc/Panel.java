package android.com.gpswatteedinc;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Custom SurfaceView that draws everything from static state held in GeoCalc, so every draw and
 * touch handler reads and writes shared fields rather than instance state; changing a GeoCalc
 * field here affects the next frame and any other reader of it.
 */
public class Panel extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Resolved once at construction; drawScene reuses it for the stroke-width dimensions, while
     * later blocks call getResources() again.
     */
    private Resources resources = this.getResources();
    private Paint linePaint = new Paint();
    private Paint highlightPaint = new Paint();
    private Paint accentPaint = new Paint();
    private Paint pointPaint = new Paint();
    private Paint circlePaint = new Paint();
    private float zoomFactor = (float) 1.0;
    private Paint selectionPaint = new Paint();
    Matrix matrix = new Matrix();
    float startSpread;
    /**
     * Only values 0 and 2 are ever assigned; MOVE treats the gesture as a pinch only when this is
     * 2, and UP resets it to 0.
     */
    int touchMode = 0; // 0 = none, 2 = pinch zoom
    PointF pointA = new PointF();
    PointF pointB = new PointF();
    float minZoom = (float) 1.0;
    float maxZoom = (float) 3.0;
    float scaleRatio;
    float spread;
    private DrawingThread drawThread;

    /**
     * Both constructors register this view as its own holder callback before creating the drawing
     * thread, so surfaceCreated can start that thread as soon as the surface exists.
     */
    public Panel(Context context) {
        super(context);
        getHolder().addCallback(this);
        drawThread = new DrawingThread(getHolder(), this);
        setFocusable(true);
    }

    public Panel(Context context, AttributeSet abc) {
        super(context, abc);
        getHolder().addCallback(this);
        drawThread = new DrawingThread(getHolder(), this);
        setFocusable(true);
    }

    /**
     * Distance between the first two pointers of the event, e.g. pointers at (0,0) and (30,40)
     * give 50. Returns 0 when the second pointer cannot be read, which the pinch code treats as
     * too small to act on.
     */
    private float fingerSpacing(MotionEvent event) {
        float localX;
        float localY;
        float spread;
        try {
            localX = event.getX(0) - event.getX(1);
            localY = event.getY(0) - event.getY(1);
            spread = (float) Math.sqrt(localX * localX + localY * localY);
        } catch (Exception e) {
            spread = 0;
        }
        return spread;
    }

    /**
     * Recomputes the world-to-screen transform from GeoCalc state and then draws polylines,
     * markers, points and the measuring line. A world x maps to scaleValue * (rowCountD /
     * fontScale) * (x - valueG), and a world y maps to scaleValue * (rowCountC - (rowCountD /
     * fontScale) * (y - valueH)), so screen y grows downward as world y shrinks. Every later draw
     * and hit test uses these same two formulas.
     */
    private void drawScene(Canvas canvas) {
        float localA;
        float localB;
        float localC;
        float localD;
        float localE;
        float localF;
        float localG;
        float localH;

        // Each stroke width is a dimension resource multiplied by GeoCalc.textSizeA, so all line
        // weights scale together with that one factor.
        localB = GeoCalc.textSizeA * resources
                .getDimension(R.dimen.strokewidth1);
        localC = GeoCalc.textSizeA * resources
                .getDimension(R.dimen.strokewidth2);

        accentPaint.setColor(Color.MAGENTA);

        localD = GeoCalc.textSizeA * resources
                .getDimension(R.dimen.strokewidth3);
        localE = GeoCalc.textSizeA * resources
                .getDimension(R.dimen.strokewidth4);
        localF = GeoCalc.textSizeA * resources
                .getDimension(R.dimen.strokewidth5);
        accentPaint.setAntiAlias(true);
        accentPaint.setStrokeWidth(localD);
        pointPaint.setColor(Color.BLACK);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeWidth(localF);
        linePaint.setColor(Color.BLACK);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(localB);
        highlightPaint.setColor(Color.RED);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStrokeWidth(localC);
        // Resets slots 0 through 1000 inclusive of the four GeoCalc float arrays on every frame,
        // so each of those arrays must hold at least 1001 entries.
        int localI = 0;
        while (localI <= 1000) {
            GeoCalc.floatsA[localI] = 10;
            GeoCalc.floatsB[localI] = 15;
            GeoCalc.floatsC[localI] = 10;
            GeoCalc.floatsD[localI] = 15;
            ++localI;
        }
        // The extents are recomputed only when versionCode is 1. Zoom, pan and box selection set
        // versionCode to 0, so they keep the current view instead of refitting to the data.
        if (GeoCalc.versionCode == 1) {
            // With levelD of at least 3 there are two or more points in slots 1 to levelD-1. This
            // takes the min and max of valuesB (the x side) and valuesA (the y side), skipping
            // pairs that hold the -9999.99999 sentinel. Slot 1 seeds all four bounds.
            if (GeoCalc.levelD >= 3) {
                if (((GeoCalc.valuesB[1] != -9999.99999) & (GeoCalc.valuesA[1] != -9999.99999))) {
                    GeoCalc.priceSumC = GeoCalc.valuesB[1];
                    GeoCalc.priceSumD = GeoCalc.valuesA[1];
                    GeoCalc.priceSumA = GeoCalc.valuesB[1];
                    GeoCalc.priceSumB = GeoCalc.valuesA[1];
                }
                localI = 1;
                while (localI <= GeoCalc.levelD - 1) {
                    if (((GeoCalc.valuesB[localI] != -9999.99999) & (GeoCalc.valuesA[localI] != -9999.99999))) {
                        if (GeoCalc.valuesB[localI] >= GeoCalc.priceSumA) {
                            GeoCalc.priceSumA = GeoCalc.valuesB[localI];
                        }
                        if (GeoCalc.valuesB[localI] <= GeoCalc.priceSumC) {
                            GeoCalc.priceSumC = GeoCalc.valuesB[localI];

                        }
                        if (GeoCalc.valuesA[localI] >= GeoCalc.priceSumB) {
                            GeoCalc.priceSumB = GeoCalc.valuesA[localI];
                        }
                        if (GeoCalc.valuesA[localI] <= GeoCalc.priceSumD) {
                            GeoCalc.priceSumD = GeoCalc.valuesA[localI];
                        }
                    }
                    ++localI;
                }
                // A single distinct x or y value would give a zero span, and the span is later
                // used as a divisor, so the upper bound is pushed 200 units past slot 1.
                if (GeoCalc.priceSumC == GeoCalc.priceSumA) {
                    GeoCalc.priceSumA = GeoCalc.valuesB[1] + 200.0;
                }
                if (GeoCalc.priceSumD == GeoCalc.priceSumB) {
                    GeoCalc.priceSumB = GeoCalc.valuesA[1] + 200.0;
                }
            } else {
                if (((GeoCalc.valuesB[1] != -9999.99999) & (GeoCalc.valuesA[1] != -9999.99999))) {
                    GeoCalc.priceSumC = GeoCalc.valuesB[1];
                    GeoCalc.priceSumD = GeoCalc.valuesA[1];
                    GeoCalc.priceSumA = GeoCalc.valuesB[1] + 200.0;
                    GeoCalc.priceSumB = GeoCalc.valuesA[1] + 200.0;
                }
            }

            // This block runs after the one above and overwrites its bounds. When enabledFlag is
            // below 3 and levelD is 1, the single X/W point fixes the bounds with a 200-unit span.
            // The guard tests valuesB and valuesA even though valuesX and valuesW are what get
            // assigned.
            if (((GeoCalc.enabledFlag < 3) & (GeoCalc.levelD == 1))) {
                if (((GeoCalc.valuesB[1] != -9999.99999) & (GeoCalc.valuesA[1] != -9999.99999))) {
                    GeoCalc.priceSumC = GeoCalc.valuesX[1];
                    GeoCalc.priceSumD = GeoCalc.valuesW[1];
                    GeoCalc.priceSumA = GeoCalc.valuesX[1] + 200.0;
                    GeoCalc.priceSumB = GeoCalc.valuesW[1] + 200.0;
                }
            } else {
                // Otherwise the bounds become the extent of the X/W points in slots 1 to
                // enabledFlag-1. They are seeded from slot 1 only when levelD is 1, and left as
                // computed above when it is not.
                if (((GeoCalc.levelD == 1) & ((GeoCalc.valuesX[1] != -9999.99999) & (GeoCalc.valuesW[1] != -9999.99999)))) {
                    GeoCalc.priceSumC = GeoCalc.valuesX[1];
                    GeoCalc.priceSumD = GeoCalc.valuesW[1];
                    GeoCalc.priceSumA = GeoCalc.valuesX[1];
                    GeoCalc.priceSumB = GeoCalc.valuesW[1];
                }
                localI = 1;
                while (localI <= GeoCalc.enabledFlag - 1) {
                    if (((GeoCalc.valuesX[localI] != -9999.99999) & (GeoCalc.valuesW[localI] != -9999.99999))) {
                        if (GeoCalc.valuesX[localI] >= GeoCalc.priceSumA) {
                            GeoCalc.priceSumA = GeoCalc.valuesX[localI];
                        }
                        if (GeoCalc.valuesX[localI] <= GeoCalc.priceSumC) {
                            GeoCalc.priceSumC = GeoCalc.valuesX[localI];
                        }
                        if (GeoCalc.valuesW[localI] >= GeoCalc.priceSumB) {
                            GeoCalc.priceSumB = GeoCalc.valuesW[localI];
                        }
                        if (GeoCalc.valuesW[localI] <= GeoCalc.priceSumD) {
                            GeoCalc.priceSumD = GeoCalc.valuesW[localI];
                        }
                    }
                    ++localI;
                }
                if (GeoCalc.priceSumC == GeoCalc.priceSumA) {
                    GeoCalc.priceSumA = GeoCalc.valuesX[1] + 200.0;
                }
                if (GeoCalc.priceSumD == GeoCalc.priceSumB) {
                    GeoCalc.priceSumB = GeoCalc.valuesW[1] + 200.0;
                }
            }
            // Pads each axis by a quarter of its span on both sides. For example, x in [100, 300]
            // gives valueG = 50 and valueE = 350.
            GeoCalc.valueG = GeoCalc.priceSumC
                    - ((GeoCalc.priceSumA - GeoCalc.priceSumC) / 4.0);
            GeoCalc.valueH = GeoCalc.priceSumD
                    - ((GeoCalc.priceSumB - GeoCalc.priceSumD) / 4.0);
            GeoCalc.valueE = GeoCalc.priceSumA
                    + ((GeoCalc.priceSumA - GeoCalc.priceSumC) / 4.0);
            GeoCalc.valueF = GeoCalc.priceSumB
                    + ((GeoCalc.priceSumB - GeoCalc.priceSumD) / 4.0);
            // fontScale is the larger padded span truncated to int, so both axes share one scale
            // and keep their aspect. A span below 1 would make fontScale 0 and turn the divisions
            // that follow into divide-by-zero.
            if ((GeoCalc.valueE - GeoCalc.valueG) > (GeoCalc.valueF - GeoCalc.valueH)) {
                GeoCalc.fontScale = (int) (GeoCalc.valueE - GeoCalc.valueG);
            } else {
                GeoCalc.fontScale = (int) (GeoCalc.valueF - GeoCalc.valueH);
            }
            // valueA/valueB are the screen position of the padded extent's midpoint, and
            // valueC/valueD are the view centre. Shifting valueG/valueH by their difference,
            // converted back to world units, centres the data on screen.
            GeoCalc.valueA = GeoCalc.scaleValue
                    * ((GeoCalc.rowCountD / GeoCalc.fontScale) * ((GeoCalc.valueE / 2.0) - (GeoCalc.valueG / 2.0)));

            GeoCalc.valueB = GeoCalc.scaleValue
                    * (GeoCalc.rowCountC - ((GeoCalc.rowCountD / GeoCalc.fontScale) * ((GeoCalc.valueF / 2.0) - (GeoCalc.valueH / 2.0))));

            GeoCalc.valueD = GeoCalc.rowCountC / 2.0;
            GeoCalc.valueC = GeoCalc.colorB / 2.0;
            GeoCalc.valueG = GeoCalc.valueG
                    - ((GeoCalc.fontScale / GeoCalc.scaleValue / GeoCalc.rowCountD) * (GeoCalc.valueC - GeoCalc.valueA));
            GeoCalc.valueH = GeoCalc.valueH
                    + ((GeoCalc.fontScale / GeoCalc.scaleValue / GeoCalc.rowCountD) * (GeoCalc.valueD - GeoCalc.valueB));

        }
        if (GeoCalc.levelD > 1) {
            // countA 1 means zoom in and -1 means zoom out; both are set by the pinch handler.
            // Each case moves the origin so the world point under the old screen centre stays
            // centred at the new scale.
            if (GeoCalc.countA == 1) {
                GeoCalc.ratioB = (GeoCalc.fontScale / 2.0F)
                        / (GeoCalc.scaleValue - GeoCalc.ratioC) + GeoCalc.valueG;
                GeoCalc.amountE = GeoCalc.fontScale
                        * (GeoCalc.rowCountC - (GeoCalc.rowCountC / 2)
                        / (GeoCalc.scaleValue - GeoCalc.ratioC))
                        / GeoCalc.rowCountD + GeoCalc.valueH;
                GeoCalc.valueA = GeoCalc.scaleValue
                        * ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.ratioB - GeoCalc.valueG));
                GeoCalc.valueB = GeoCalc.scaleValue
                        * (GeoCalc.rowCountC - ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.amountE - GeoCalc.valueH)));
                GeoCalc.valueD = GeoCalc.rowCountC / 2;
                GeoCalc.valueC = GeoCalc.rowCountD / 2;
                GeoCalc.valueG = GeoCalc.valueG
                        - ((GeoCalc.fontScale / GeoCalc.scaleValue / GeoCalc.rowCountD) * (GeoCalc.valueC - GeoCalc.valueA));
                GeoCalc.valueH = GeoCalc.valueH
                        + ((GeoCalc.fontScale / GeoCalc.scaleValue / GeoCalc.rowCountD) * (GeoCalc.valueD - GeoCalc.valueB));
                // colorA advances once per view change and is later used as the slot for recording
                // this view.
                ++GeoCalc.colorA;
                GeoCalc.countA = 0;
            }
            if (GeoCalc.countA == -1) {
                GeoCalc.ratioB = (GeoCalc.fontScale / 2.0F)
                        / (GeoCalc.scaleValue + GeoCalc.ratioC) + GeoCalc.valueG;
                GeoCalc.amountE = GeoCalc.fontScale
                        * (GeoCalc.rowCountC - (GeoCalc.rowCountC / 2)
                        / (GeoCalc.scaleValue + GeoCalc.ratioC))
                        / GeoCalc.rowCountD + GeoCalc.valueH;
                GeoCalc.valueA = GeoCalc.scaleValue
                        * ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.ratioB - GeoCalc.valueG));
                GeoCalc.valueB = GeoCalc.scaleValue
                        * (GeoCalc.rowCountC - ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.amountE - GeoCalc.valueH)));
                GeoCalc.valueD = GeoCalc.rowCountC / 2;
                GeoCalc.valueC = GeoCalc.rowCountD / 2;
                GeoCalc.valueG = GeoCalc.valueG
                        - ((GeoCalc.fontScale / GeoCalc.scaleValue / GeoCalc.rowCountD) * (GeoCalc.valueC - GeoCalc.valueA));
                GeoCalc.valueH = GeoCalc.valueH
                        + ((GeoCalc.fontScale / GeoCalc.scaleValue / GeoCalc.rowCountD) * (GeoCalc.valueD - GeoCalc.valueB));
                ++GeoCalc.colorA;
                GeoCalc.countA = 0;
            }
            // A finished box selection, with countB 1 and countC back at 0, zooms to the box. Its
            // centre becomes the new centre, and fontScale is scaled by the box's larger side
            // relative to rowCountD. After this, countB is -1, so the zoom happens once.
            if ((GeoCalc.countB == 1) & (GeoCalc.countC == 0)) {
                GeoCalc.spacingE = (GeoCalc.spacingA + GeoCalc.spacingB) / 2;
                GeoCalc.spacingF = (GeoCalc.spacingC + GeoCalc.spacingD) / 2;
                GeoCalc.amountD = (GeoCalc.spacingE * GeoCalc.fontScale
                        / GeoCalc.scaleValue / GeoCalc.rowCountD)
                        + GeoCalc.valueG;
                GeoCalc.ratioA = (GeoCalc.rowCountC - (GeoCalc.spacingF / GeoCalc.scaleValue))
                        * GeoCalc.fontScale / GeoCalc.rowCountD + GeoCalc.valueH;
                if (Math.abs(GeoCalc.spacingD - GeoCalc.spacingC) > Math.abs(GeoCalc.spacingB - GeoCalc.spacingA)) {
                    GeoCalc.spacingG = Math.abs(GeoCalc.spacingD - GeoCalc.spacingC);
                } else {
                    GeoCalc.spacingG = Math.abs(GeoCalc.spacingB - GeoCalc.spacingA);
                }
                GeoCalc.fontScale = (GeoCalc.fontScale * GeoCalc.spacingG)
                        / GeoCalc.rowCountD;
                GeoCalc.valueA = GeoCalc.scaleValue
                        * ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.amountD - GeoCalc.valueG));
                GeoCalc.valueB = GeoCalc.scaleValue
                        * (GeoCalc.rowCountC - ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.ratioA - GeoCalc.valueH)));
                GeoCalc.valueD = GeoCalc.rowCountC / 2;
                GeoCalc.valueC = GeoCalc.rowCountD / 2;
                GeoCalc.valueG = GeoCalc.valueG
                        - ((GeoCalc.fontScale / GeoCalc.scaleValue / GeoCalc.rowCountD) * (GeoCalc.valueC - GeoCalc.valueA));
                GeoCalc.valueH = GeoCalc.valueH
                        + ((GeoCalc.fontScale / GeoCalc.scaleValue / GeoCalc.rowCountD) * (GeoCalc.valueD - GeoCalc.valueB));
                ++GeoCalc.colorA;
                GeoCalc.countB = -1;
            }
            // pageIndex 1 marks a drag. The origin moves by the smoothed finger offset converted
            // to world units; the int cast drops sub-pixel offsets.
            if (GeoCalc.pageIndex == 1) {
                GeoCalc.valueG = GeoCalc.valueG
                        - ((GeoCalc.fontScale / GeoCalc.scaleValue / GeoCalc.rowCountD) * (int) (GeoCalc.markerSizeA - GeoCalc.zoomLevelA));
                GeoCalc.valueH = GeoCalc.valueH
                        + ((GeoCalc.fontScale / GeoCalc.scaleValue / GeoCalc.rowCountD) * (int) (GeoCalc.markerSizeB - GeoCalc.zoomLevelB));
                GeoCalc.pageIndex = 0;
                ++GeoCalc.colorA;
            }
            // While a box is being dragged, its outline is drawn in screen coordinates straight
            // from the touch points.
            if (GeoCalc.countC == 1) {

                selectionPaint.setStrokeWidth(3);
                selectionPaint.setColor(Color.MAGENTA);
                selectionPaint.setAntiAlias(true);
                selectionPaint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(GeoCalc.spacingA, GeoCalc.spacingC,
                        GeoCalc.spacingB, GeoCalc.spacingD, selectionPaint);
            }
            // Stores the current view in slot colorA. Slots 1 to 28 are used, and reaching 29
            // wraps the slot back to 1. A nonzero modeIndex skips one store and clears itself.
            if (GeoCalc.modeIndex == 0) {
                if (GeoCalc.colorA == 29) {
                    GeoCalc.colorA = 1;
                }
                GeoCalc.floatsE[GeoCalc.colorA] = GeoCalc.fontScale;
                GeoCalc.valuesX[GeoCalc.colorA] = GeoCalc.valueG;
                GeoCalc.valuesW[GeoCalc.colorA] = GeoCalc.valueH;
                GeoCalc.valuesZ[GeoCalc.colorA] = GeoCalc.valueE;
                GeoCalc.valuesY[GeoCalc.colorA] = GeoCalc.valueF;
                GeoCalc.floatsF[GeoCalc.colorA] = GeoCalc.scaleValue;
            } else {
                GeoCalc.modeIndex = 0;
            }
        }
        // Draws polyline markers 1 to markerCount. indexTable gives each one's vertex count, and
        // vertices are 1-based in matrixB (x) and matrixA (y). An arrayC of 0 draws in magenta.
        // Otherwise the line is drawn black with a red line beside it, offset about 3 px to one
        // side chosen by arrayC's sign.
        if (GeoCalc.indexD == 1) {
            int localIndex = 1;
            while (localIndex <= GeoCalc.markerCount) {
                if (GeoCalc.indexTable[localIndex] == 2) {
                    // A vertex whose coordinates are 0 is treated as absent and skipped.
                    if (((GeoCalc.matrixB[localIndex][2] != 0) & (GeoCalc.matrixA[localIndex][2] != 0))) {
                        localA = (float) (GeoCalc.scaleValue * ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.matrixB[localIndex][1] - GeoCalc.valueG)));
                        localB = (float) (GeoCalc.scaleValue * (GeoCalc.rowCountC - ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.matrixA[localIndex][1] - GeoCalc.valueH))));
                        localG = (float) (GeoCalc.scaleValue * ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.matrixB[localIndex][2] - GeoCalc.valueG)));
                        localD = (float) (GeoCalc.scaleValue * (GeoCalc.rowCountC - ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.matrixA[localIndex][2] - GeoCalc.valueH))));
                        if (GeoCalc.arrayC[localIndex] == 0) {
                            canvas.drawLine(localA, localB, localG, localD,
                                    accentPaint);
                        } else {
                            canvas.drawLine(localA, localB, localG, localD,
                                    linePaint);
                        }
                    }
                } else {
                    if (GeoCalc.indexTable[localIndex] > 2) {
                        localI = 1;
                        while (localI <= (GeoCalc.indexTable[localIndex] - 1)) {
                            if (((GeoCalc.matrixB[localIndex][localI + 1] != 0) & (GeoCalc.matrixA[localIndex][localI + 1] != 0))) {
                                localA = (float) (GeoCalc.scaleValue * ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.matrixB[localIndex][localI] - GeoCalc.valueG)));
                                localB = (float) (GeoCalc.scaleValue * (GeoCalc.rowCountC - ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.matrixA[localIndex][localI] - GeoCalc.valueH))));
                                localG = (float) (GeoCalc.scaleValue * ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.matrixB[localIndex][localI + 1] - GeoCalc.valueG)));
                                localD = (float) (GeoCalc.scaleValue * (GeoCalc.rowCountC - ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.matrixA[localIndex][localI + 1] - GeoCalc.valueH))));
                                if (GeoCalc.arrayC[localIndex] == 0) {
                                    canvas.drawLine(localA, localB, localG,
                                            localD, accentPaint);
                                } else {
                                    canvas.drawLine(localA, localB, localG,
                                            localD, linePaint);
                                    if (Math
                                            .signum(GeoCalc.arrayC[localIndex]) == 1) {
                                        // computeAngle is given world coordinates, while the
                                        // offset is applied in screen pixels, where y is flipped.
                                        setLabelOffset(computeAngle(
                                                GeoCalc.matrixB[localIndex][localI],
                                                GeoCalc.matrixA[localIndex][localI],
                                                GeoCalc.matrixB[localIndex][localI + 1],
                                                GeoCalc.matrixA[localIndex][localI + 1]));
                                    } else {
                                        setLabelOffsetReversed(computeAngle(
                                                GeoCalc.matrixB[localIndex][localI],
                                                GeoCalc.matrixA[localIndex][localI],
                                                GeoCalc.matrixB[localIndex][localI + 1],
                                                GeoCalc.matrixA[localIndex][localI + 1]));
                                    }
                                    canvas.drawLine(localA + GeoCalc.angleB,
                                            localB + GeoCalc.angleA, localG
                                            + GeoCalc.angleB, localD
                                            + GeoCalc.angleA, highlightPaint);
                                }
                            }
                            ++localI;
                        }
                    }
                }
                // Each marker with a nonzero arrayB also gets a filled dot at (arrayB, arrayA).
                if (GeoCalc.arrayB[localIndex] != 0) {
                    canvas.drawCircle(
                            (float) (GeoCalc.scaleValue * ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.arrayB[localIndex] - GeoCalc.valueG))),
                            (float) (GeoCalc.scaleValue * (GeoCalc.rowCountC - ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.arrayA[localIndex] - GeoCalc.valueH)))),
                            GeoCalc.textSizeB * localE, pointPaint);
                }
                ++localIndex;
            }

        }

        // Points from valuesB/valuesA are drawn as a black ring with a white fill. Their names
        // from namesA are drawn beside them, offset by valuesJ/valuesI, only when indexC is 1.
        if (GeoCalc.levelD > 1) {
            selectionPaint.setStrokeWidth(2);
            selectionPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);

            Resources loc_res = getResources();
            localE = GeoCalc.textSizeA
                    * loc_res.getDimension(R.dimen.circlemud6);
            localF = GeoCalc.textSizeA
                    * loc_res.getDimension(R.dimen.circlemud5);
            localI = 1;
            while (localI <= GeoCalc.levelD - 1) {
                if (((GeoCalc.valuesB[localI] != -9999.99999) & (GeoCalc.valuesA[localI] != -9999.99999))) {
                    localG = (float) (GeoCalc.scaleValue * ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.valuesB[localI] - GeoCalc.valueG)));
                    localH = (float) (GeoCalc.scaleValue * (GeoCalc.rowCountC - ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.valuesA[localI] - GeoCalc.valueH))));
                    circlePaint.setColor(Color.BLACK);
                    circlePaint.setAntiAlias(true);
                    circlePaint.setStyle(Paint.Style.STROKE);
                    circlePaint.setStrokeWidth(localC);
                    canvas.drawCircle(localG, localH, localE, circlePaint);
                    circlePaint.setColor(Color.WHITE);
                    circlePaint.setStyle(Paint.Style.FILL);
                    circlePaint.setStrokeWidth(localC);
                    canvas.drawCircle(localG, localH, localF, circlePaint);
                    int loc_p;
                    if (GeoCalc.indexC == 1) {
                        circlePaint.setColor(Color.BLACK);
                        circlePaint.setStyle(Paint.Style.FILL);
                        circlePaint.setStrokeWidth(localC);
                        loc_p = (int) (GeoCalc.textSizeA
                                * getResources().getDimensionPixelSize(
                                R.dimen.size16));
                        circlePaint.setTextSize(loc_p);
                        canvas.drawText(GeoCalc.pointNames[localI], localG
                                + (float) GeoCalc.valuesJ[localI], localH
                                + (float) GeoCalc.valuesI[localI], circlePaint);

                    }
                }
                ++localI;
            }

        }
        // Points from valuesX/valuesW are drawn as green rings using the same radii.
        if (GeoCalc.enabledFlag > 1) {
            selectionPaint.setStrokeWidth(2);
            selectionPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);

            Resources loc_res = getResources();
            localE = GeoCalc.textSizeA
                    * loc_res.getDimension(R.dimen.circlemud6);
            localF = GeoCalc.textSizeA
                    * loc_res.getDimension(R.dimen.circlemud5);
            localI = 1;
            while (localI <= GeoCalc.enabledFlag - 1) {
                if (((GeoCalc.valuesX[localI] != -9999.99999) & (GeoCalc.valuesW[localI] != -9999.99999))) {
                    localG = (float) (GeoCalc.scaleValue * ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.valuesX[localI] - GeoCalc.valueG)));
                    localH = (float) (GeoCalc.scaleValue * (GeoCalc.rowCountC - ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.valuesW[localI] - GeoCalc.valueH))));
                    circlePaint.setColor(Color.GREEN);
                    circlePaint.setAntiAlias(true);
                    circlePaint.setStyle(Paint.Style.STROKE);
                    circlePaint.setStrokeWidth(localC);
                    canvas.drawCircle(localG, localH, localE, circlePaint);
                    circlePaint.setColor(Color.GREEN);
                    circlePaint.setStyle(Paint.Style.FILL);
                    circlePaint.setStrokeWidth(localC);
                    canvas.drawCircle(localG, localH, localF, circlePaint);
                }
                ++localI;
            }

        }

        // In distance mode, the segment between the two chosen points is drawn once the second
        // point is set, meaning areaB and areaD are no longer the -9999.999999 sentinel.
        if ((GeoCalc.levelB == 1)
                & ((GeoCalc.areaB != -9999.999999) & (GeoCalc.areaD != -9999.999999))) {
            localA = (float) (GeoCalc.scaleValue * ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.areaA - GeoCalc.valueG)));
            localB = (float) (GeoCalc.scaleValue * (GeoCalc.rowCountC - ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.areaC - GeoCalc.valueH))));
            localC = (float) (GeoCalc.scaleValue * ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.areaB - GeoCalc.valueG)));
            localD = (float) (GeoCalc.scaleValue * (GeoCalc.rowCountC - ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.areaD - GeoCalc.valueH))));
            
            selectionPaint.setColor(Color.rgb(0, 0, 205));
            selectionPaint.setAntiAlias(true);
            selectionPaint.setStrokeWidth(4);
            
            canvas.drawLine(localA, localB, localC, localD, selectionPaint);
            selectionPaint.setStrokeWidth(2);
            
        }

    }

    /**
     * Bearing from (x1, y1) to (x2, y2), in radians clockwise from +y, in the range [0,
     * 2*piValue). For example, dx = 1 and dy = 1 gives piValue/4, and dx = 1 and dy = -1 gives
     * 3*piValue/4. Identical points return 0.
     */
    public double computeAngle(double x1, double y1,
                               double x2, double y2) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        double tmp = Math.atan(Math.abs(dx) / Math.abs(dy));
        if (((Math.signum(dx) == 1) & (Math.signum(dy) == 1))) {
            return tmp;
        }
        if (((Math.signum(dx) == 1) & (Math.signum(dy) == -1))) {
            return GeoCalc.piValue - tmp;
        }
        if (((Math.signum(dx) == -1) & (Math.signum(dy) == -1))) {
            return GeoCalc.piValue + tmp;
        }
        if (((Math.signum(dx) == -1) & (Math.signum(dy) == 1))) {
            return 2 * GeoCalc.piValue - tmp;
        }
        if (((Math.signum(dx) == 0) & (Math.signum(dy) == 1))) {
            return 0;
        }
        if (((Math.signum(dx) == 0) & (Math.signum(dy) == -1))) {
            return GeoCalc.piValue;
        }
        if (((Math.signum(dx) == 1) & (Math.signum(dy) == 0))) {
            return GeoCalc.piValue / 2;
        }
        if (((Math.signum(dx) == -1) & (Math.signum(dy) == 0))) {
            return 3 * GeoCalc.piValue / 2;
        }
        return 0;
    }

    /**
     * Maps a bearing to a ±3 px offset, perpendicular-ish to the segment, used for the red line.
     * Angles that fit none of the ranges, such as exactly 2*piValue, leave the previous offset in
     * place.
     */
    public void setLabelOffset(double angle) {
        if (((angle >= 0) & (angle < GeoCalc.piValue / 2))) {
            GeoCalc.angleB = -3;
            GeoCalc.angleA = -3;
        } else if (((angle > GeoCalc.piValue / 2) & (angle <= GeoCalc.piValue))) {
            GeoCalc.angleB = 3;
            GeoCalc.angleA = -3;
        } else if (((angle > GeoCalc.piValue) & (angle < 3 * GeoCalc.piValue / 2))) {
            GeoCalc.angleB = 3;
            GeoCalc.angleA = 3;
        } else if (((angle > 3 * GeoCalc.piValue / 2) & (angle < 2 * GeoCalc.piValue))) {
            GeoCalc.angleB = -3;
            GeoCalc.angleA = 3;
        } else if (angle == 3 * GeoCalc.piValue / 2) {
            GeoCalc.angleB = 0;
            GeoCalc.angleA = 3;
        } else if (angle == GeoCalc.piValue / 2) {
            GeoCalc.angleB = 0;
            GeoCalc.angleA = -3;
        }
    }

    /**
     * Hit test over points 0 to levelD-1 using a 60x60 px box centred on each point's screen
     * position; the first hit wins. On a hit it sets rowCountB to the index, statusText to the
     * name and rowCountA to 1; with no hit, rowCountA stays 0. The index and label parameters are
     * not read.
     */
    public void selectPoint(float x, float y,
                            int index, String label) {
        int i = 0;
        GeoCalc.rowCountA = 0;
        while (true) {
            if (i > GeoCalc.levelD - 1)
                return;
            float f1 = (float) (GeoCalc.scaleValue * ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.valuesB[i] - GeoCalc.valueG)));
            float f2 = (float) (GeoCalc.scaleValue * (GeoCalc.rowCountC - ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.valuesA[i] - GeoCalc.valueH))));
            float f3 = f1 - 30;
            float f4 = f2 - 30;
            float f5 = f3 + 60;
            float f6 = f4 + 60;
            if((((x > f3) & (x < f5)) || (x < f3)
                    & (x > f5))
                    && (((y > f4) & (y < f6)) || (y < f4)
                    & (y > f6))) {
                GeoCalc.rowCountB = i;
                GeoCalc.statusText = GeoCalc.pointNames[i];
                GeoCalc.rowCountA = 1;
                return;
            } else {
                ++i;
            }
        }

    }

    /**
     * Same 60 px box test, applied to marker dots 1 to markerCount. On a hit it returns true after
     * setting colorC to the marker and colorD to 1.
     */
    public boolean isPointTouched(float x, float y, int indexA,
                                  int indexB) {
        boolean res = false;
        int i = 1;
        while (true) {
            if (i > GeoCalc.markerCount) {
                return res;
            }
            double f1 = (float) (GeoCalc.scaleValue * ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.arrayB[i] - GeoCalc.valueG)));
            double f2 = (float) (GeoCalc.scaleValue * (GeoCalc.rowCountC - ((GeoCalc.rowCountD / GeoCalc.fontScale) * (GeoCalc.arrayA[i] - GeoCalc.valueH))));
            double f3 = f1 - 30;
            double f4 = f2 - 30;
            double f5 = f3 + 60;
            double f6 = f4 + 60;
            if (((x > f3) & (x < f5) || (x < f3) & (x > f5))
                    && ((y > f4) & (y < f6) || (y < f4) & (y > f6))) {
                res = true;
                GeoCalc.colorD = 1;
                GeoCalc.colorC = i;
                return res;
            }
            i += 1;
        }

    }

    /**
     * Mirror of setLabelOffset, with both offsets negated, for markers whose arrayC is negative.
     */
    public void setLabelOffsetReversed(double angle) {
        if ((angle >= 0) & (angle < GeoCalc.piValue / 2)) {
            GeoCalc.angleB = 3;
            GeoCalc.angleA = 3;
        } else if (((angle > GeoCalc.piValue / 2) & (angle <= GeoCalc.piValue))) {
            GeoCalc.angleB = -3;
            GeoCalc.angleA = 3;
        } else if (((angle > GeoCalc.piValue) & (angle < 3 * GeoCalc.piValue / 2))) {
            GeoCalc.angleB = -3;
            GeoCalc.angleA = -3;
        } else if (((angle > 3 * GeoCalc.piValue / 2) & (angle < 2 * GeoCalc.piValue))) {
            GeoCalc.angleB = 3;
            GeoCalc.angleA = -3;
        } else if (angle == 3 * GeoCalc.piValue / 2) {
            GeoCalc.angleB = 0;
            GeoCalc.angleA = -3;
        } else if (angle == GeoCalc.piValue / 2) {
            GeoCalc.angleB = 0;
            GeoCalc.angleA = 3;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Log.d("ondraw", "lefutott");
        Configuration configuration = getResources().getConfiguration();
        // Orientation 1 is portrait. In portrait, rowCountD is the width; in landscape it is the
        // height, so the shorter side sets the world scale. colorB always holds the width and
        // supplies the horizontal centre.
        if (configuration.orientation == 1) {
            GeoCalc.rowCountC = getHeight();
            GeoCalc.rowCountD = getWidth();
            GeoCalc.colorB = getWidth();
        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            GeoCalc.rowCountC = getHeight();
            GeoCalc.rowCountD = getHeight();
            GeoCalc.colorB = getWidth();
        }
        drawScene(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean sonuc = true;
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            // A press records where the gesture started. In box mode (countB 1) it starts the box;
            // otherwise it shows the touched point's name and coordinates, or the touched parcel's
            // area.
            case MotionEvent.ACTION_DOWN:
                GeoCalc.zoomLevelA = event.getX();
                GeoCalc.zoomLevelB = event.getY();
                if (GeoCalc.countB == 1) {
                    GeoCalc.spacingA = event.getX();
                    GeoCalc.spacingC = event.getY();
                } else {
                    selectPoint(GeoCalc.zoomLevelA, GeoCalc.zoomLevelB, GeoCalc.rowCountB, GeoCalc.statusText);
                    if (GeoCalc.rowCountA == 1) {

                        GeoCalc.headerLabel
                                .setText("หมุด" + "  " + GeoCalc.statusText);
                        GeoCalc.footerLabel.setText(" Lat="
                                + GeoCalc.formatFiveDecimals.format(GeoCalc.valuesE[GeoCalc.rowCountB])
                                + " Long="
                                + GeoCalc.formatFiveDecimals.format(GeoCalc.valuesF[GeoCalc.rowCountB]));
                    }
                    if (isPointTouched(GeoCalc.zoomLevelA, GeoCalc.zoomLevelB, GeoCalc.colorC, GeoCalc.colorD)) {
                        GeoCalc.headerLabel.setText(" เนื้อที่ ="
                                + GeoCalc.thaiArea(Math.abs(GeoCalc.arrayC[GeoCalc.colorC])));
                    }
                }
                // Two-tap distance measuring. indexA 1 takes the first point and converts it with
                // calcScaleFactor. indexA 2 takes the second point, rolls the previous second point
                // into first, and computes the distance and bearing.
                if (GeoCalc.levelB == 1) {
                    switch (GeoCalc.indexA) {
                        case 1:
                            selectPoint(GeoCalc.zoomLevelA, GeoCalc.zoomLevelB, GeoCalc.rowCountB, GeoCalc.statusText);
                            if (GeoCalc.rowCountA == 1) {

                                GeoCalc.areaA = GeoCalc.valuesB[GeoCalc.rowCountB];
                                GeoCalc.areaC = GeoCalc.valuesA[GeoCalc.rowCountB];
                                GeoCalc.areaB = -9999.999999;
                                GeoCalc.areaD = -9999.999999;
                                GeoCalc.elevation = GeoCalc.valuesC[GeoCalc.rowCountB];
                                GeoCalc.calcScaleFactor(GeoCalc.areaC, GeoCalc.areaA);
                                GeoCalc.latDegrees = GeoCalc.elevationFactor;
                                GeoCalc.lonDegrees = GeoCalc.gridScaleFactor;
                                GeoCalc.labelA = GeoCalc.statusText;
                                GeoCalc.indexA = 2;
                            }
                            break;
                        case 2:
                            selectPoint(GeoCalc.zoomLevelA, GeoCalc.zoomLevelB, GeoCalc.rowCountB, GeoCalc.statusText);
                            if (GeoCalc.rowCountA == 1) {
                                if (((GeoCalc.areaB != -9999.999999) & (GeoCalc.areaD != -9999.999999))) {
                                    GeoCalc.areaA = GeoCalc.areaB;
                                    GeoCalc.areaC = GeoCalc.areaD;
                                }
                                GeoCalc.areaB = GeoCalc.valuesB[GeoCalc.rowCountB];
                                GeoCalc.areaD = GeoCalc.valuesA[GeoCalc.rowCountB];
                                GeoCalc.labelB = GeoCalc.statusText;
                                if (((GeoCalc.areaA == GeoCalc.areaB) & (GeoCalc.areaC == GeoCalc.areaD))) {
                                    GeoCalc.degreesB = 0;
                                } else {
                                    GeoCalc.elevation = GeoCalc.valuesC[GeoCalc.rowCountB];
                                    GeoCalc.calcScaleFactor(GeoCalc.areaD, GeoCalc.areaB);
                                    // The two conversion results are averaged, and their product
                                    // divides the planar distance. When the two points are
                                    // identical this step is skipped, so a product left over from
                                    // an earlier call is used.
                                    GeoCalc.elevationFactor = (GeoCalc.latDegrees + GeoCalc.elevationFactor) / 2;
                                    GeoCalc.gridScaleFactor = (GeoCalc.lonDegrees + GeoCalc.gridScaleFactor) / 2;
                                    GeoCalc.utmEasting = GeoCalc.elevationFactor * GeoCalc.gridScaleFactor;
                                }
                                GeoCalc.degreesB = Math
                                        .sqrt(Math.pow((GeoCalc.areaB - GeoCalc.areaA), 2)
                                                + Math.pow((GeoCalc.areaD - GeoCalc.areaC), 2))
                                        / GeoCalc.utmEasting;
                            }
                            // indexA becomes 3 even when no point was hit, so the next release
                            // reports whatever the last stored pair was.
                            GeoCalc.indexA = 3;
                            if (((GeoCalc.areaA == GeoCalc.areaB) & (GeoCalc.areaC == GeoCalc.areaD))) {
                                GeoCalc.degreesA = 0;
                            } else {
                                GeoCalc.degreesA = computeAngle(GeoCalc.areaA, GeoCalc.areaC,
                                        GeoCalc.areaB, GeoCalc.areaD);
                            }
                            break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                touchMode = 0;
                // Releasing a drawn box clears countC, which lets drawScene apply the box zoom on
                // the next frame.
                if (GeoCalc.countB == 1 && GeoCalc.countC == 1) {
                    GeoCalc.countC = 0;
                    GeoCalc.versionCode = 0;
                    GeoCalc.pageIndex = 0;
                    invalidate();
                }
                if (GeoCalc.levelB == 1) {
                    switch (GeoCalc.indexA) {
                        case 2:
                            invalidate();
                            GeoCalc.headerLabel.setText("เลือกหมุดสอง");
                            GeoCalc.footerLabel.setText("");
                            break;
                        // After a result is shown, the second point becomes the new first point
                        // and its conversion is cached, so further taps chain segment after
                        // segment.
                        case 3:
                            invalidate();
                            GeoCalc.indexA = 2;
                            GeoCalc.headerLabel.setText("หมุด " + GeoCalc.labelA + " -> " + GeoCalc.labelB + " ระยะทาง "
                                    + GeoCalc.formatThreeDecimals.format(GeoCalc.degreesB)
                                    + " ภาคทิศ "
                                    + GeoCalc.hourCalc(GeoCalc.degreesA * 180 / GeoCalc.piValue));
                            GeoCalc.footerLabel.setText("");
                            GeoCalc.elevation = GeoCalc.valuesC[GeoCalc.rowCountB];
                            GeoCalc.calcScaleFactor(GeoCalc.areaD, GeoCalc.areaB);
                            GeoCalc.latDegrees = GeoCalc.elevationFactor;
                            GeoCalc.lonDegrees = GeoCalc.gridScaleFactor;
                            GeoCalc.labelA = GeoCalc.labelB;
                            GeoCalc.footerLabel.setText(" เลือกหมุดสองต่อไป");
                            break;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpread = fingerSpacing(event);
                // Two fingers count as a pinch only when they start more than 10 px apart. This
                // also rules out the 0 that fingerSpacing returns on failure, which would
                // otherwise be a divisor below.
                if (startSpread > 10f) {
                    touchMode = 2;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == 2) {
                    spread = fingerSpacing(event);
                    // Each move step nudges scaleValue by 0.2 times the ratio's excess over 1. For
                    // example, a ratio of 1.5 adds 0.1. Zoom-out is allowed only while scaleValue
                    // stays above the shrink amount, which keeps it positive.
                    if (spread > 30f && (startSpread != 0 || spread != 0)) {
                        scaleRatio = spread / startSpread;
                        if (scaleRatio > 1) {
                            GeoCalc.scaleValue = (float) (GeoCalc.scaleValue + (scaleRatio - 1.0)
                                    * 0.2);
                            GeoCalc.versionCode = 0;
                            GeoCalc.pageIndex = 0;
                            GeoCalc.countA = 1;
                            GeoCalc.ratioC = (float) ((scaleRatio - 1.0) * 0.2);
                            invalidate();
                        } else if (GeoCalc.scaleValue > 1 - scaleRatio) {
                            GeoCalc.scaleValue = (float) (GeoCalc.scaleValue - (1 - scaleRatio)
                                    * 0.2);
                            GeoCalc.versionCode = 0;
                            GeoCalc.pageIndex = 0;
                            GeoCalc.countA = -1;
                            GeoCalc.ratioC = (float) ((1 - scaleRatio) * 0.2);
                            invalidate();
                        }
                    }
                } else {
                    // For a drag, the finger position is eased 30% of the way from the press
                    // point, which damps how far each move pans.
                    GeoCalc.markerSizeA = event.getX();
                    GeoCalc.markerSizeB = event.getY();
                    float loc_1 = GeoCalc.zoomLevelA;
                    loc_1 = loc_1 + (GeoCalc.markerSizeA - loc_1)
                            * 0.3f;
                    GeoCalc.markerSizeA = loc_1;
                    float loc_2 = GeoCalc.zoomLevelB;
                    loc_2 = loc_2 + (GeoCalc.markerSizeB - loc_2)
                            * 0.3f;
                    GeoCalc.markerSizeB = loc_2;

                    if (GeoCalc.pageIndex == 0) {
                        if (GeoCalc.countB == 1) {
                            GeoCalc.spacingB = event.getX();
                            GeoCalc.spacingD = event.getY();
                            GeoCalc.pageIndex = 0;
                            // A box narrower than 10 px horizontally is not treated as a
                            // selection.
                            if (Math.abs(GeoCalc.spacingA - GeoCalc.spacingB) < 10) {
                                GeoCalc.countC = 0;
                            } else {

                                GeoCalc.countC = 1;
                                GeoCalc.versionCode = 0;
                                GeoCalc.pageIndex = 0;
                                invalidate();
                            }
                        } else {
                            GeoCalc.pageIndex = 1;
                            GeoCalc.versionCode = 0;
                            invalidate();
                        }

                    }
                }
                break;

            default:
                sonuc = false;
                break;
        }

        return sonuc;
    }

    @Override
    public void onWindowVisibilityChanged(int param1) {
        super.onWindowVisibilityChanged(param1);

        invalidate();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        invalidate();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (drawThread.getState() == Thread.State.TERMINATED) {
            drawThread = new DrawingThread(surfaceHolder, this);
        }
        drawThread.setRunning(true);
        drawThread.start();
    }

    /**
     * Stops the thread and blocks until it exits, retrying after interrupts, so nothing draws onto
     * a destroyed surface. A finished thread cannot start again, so surfaceCreated
     * then makes a new one.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        boolean retry = true;
        drawThread.setRunning(false);
        while (retry) {
            try {
                drawThread.join();
                retry = false;
            } catch (InterruptedException localInterruptedException) {
            }
        }
    }
}
