/*
 * Draws a survey map of points, parcel polylines and view-history markers onto a SurfaceView, and
 * turns touches into pan, pinch zoom, box zoom, point and parcel lookups and two-point distance
 * measurement. All map and view state lives in static fields of GeoCalc. Touch handling mostly
 * sets flags such as dragging, zoomDirection, boxDragging and fitToData and then calls invalidate.
 * drawScene, run from onDraw, reads those flags on the next frame, moves originX, originY,
 * scaleValue and worldSpan, and then draws. Drawing and hit testing share one world-to-screen
 * mapping, and onDraw sets viewSide, viewHeight and viewWidth before that mapping is used, so hit
 * tests work from the sizes of the last frame drawn.
 */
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
 * Rendering and input are handled by the view's own onDraw and onTouchEvent. The SurfaceHolder
 * callbacks only invalidate the view or start and stop the drawing thread.
 */
public class Panel extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Read once, when the view is constructed, and used afterwards for the stroke-width dimensions
     * in drawScene.
     */
    private Resources resources = this.getResources();
    /**
     * The Paint objects are kept for the life of the view and set up again on each frame.
     * circlePaint and selectionPaint change colour, style and width several times within one
     * frame, so each draw sets what it needs just before it draws.
     */
    private Paint linePaint = new Paint();
    private Paint highlightPaint = new Paint();
    private Paint accentPaint = new Paint();
    private Paint pointPaint = new Paint();
    private Paint circlePaint = new Paint();
    private float zoomFactor = 1.0F;
    /**
     * Shared by the box-selection outline, the measuring line and the point block, which each set
     * their own style and width before using it.
     */
    private Paint selectionPaint = new Paint();
    Matrix matrix = new Matrix();
    /**
     * Finger spacing recorded at ACTION_POINTER_DOWN. Pinch ratios are measured against this first
     * spacing, not the previous move, so holding a spread over several move events keeps adding
     * zoom.
     */
    float startSpread;
    int touchMode = 0; // 0 = none, 2 = pinch zoom
    PointF pointA = new PointF();
    PointF pointB = new PointF();
    float minZoom = 1.0F;
    float maxZoom = 3.0F;
    /**
     * Hold the last pinch ratio and finger spacing computed in ACTION_MOVE.
     */
    float scaleRatio;
    float spread;
    /**
     * Created in each constructor, started in surfaceCreated, and replaced there when it has
     * already terminated.
     */
    private DrawingThread drawThread;

    /**
     * Registers this view as its own holder callback and builds the drawing thread. The thread is
     * not started until surfaceCreated runs.
     */
    public Panel(Context context) {
        super(context);
        getHolder().addCallback(this);
        drawThread = new DrawingThread(getHolder(), this);
        setFocusable(true);
    }

    /**
     * Constructor used when the view is inflated from a layout. It does the same setup as the
     * single-argument constructor.
     */
    public Panel(Context context, AttributeSet abc) {
        super(context, abc);
        getHolder().addCallback(this);
        drawThread = new DrawingThread(getHolder(), this);
        setFocusable(true);
    }

    /**
     * Returns the straight-line distance between pointers 0 and 1. For example, pointers 30 px
     * apart horizontally and 40 px apart vertically give 50. If reading the second pointer throws,
     * the result is 0, and ACTION_POINTER_DOWN treats that as too close to start a pinch.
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
     * markers, points and the measuring line. A world x maps to scaleValue * (viewSide /
     * worldSpan) * (x - originX), and a world y maps to scaleValue * (viewHeight - (viewSide /
     * worldSpan) * (y - originY)), so screen y grows downward as world y shrinks. Every later draw
     * and hit test uses these same two formulas.
     */
    private void drawScene(Canvas canvas) {
        // Scratch values reused through the frame. localB to localF start as stroke widths, and
        // localA, localB, localG, localD and localH then hold screen coordinates. localC is the
        // ring stroke width until the measuring-line block reuses it for a screen x, so that block
        // has to stay after the point rings.
        float localA;
        float localB;
        float localC;
        float localD;
        float localE;
        float localF;
        float localG;
        float localH;

        // Each stroke width is a dimension resource multiplied by GeoCalc.strokeScale, so all line
        // weights scale together with that one factor.
        localB = GeoCalc.strokeScale * resources
                .getDimension(R.dimen.strokewidth1);
        localC = GeoCalc.strokeScale * resources
                .getDimension(R.dimen.strokewidth2);

        // Magenta is the colour for parcels whose parcelArea is exactly 0.
        accentPaint.setColor(Color.MAGENTA);

        localD = GeoCalc.strokeScale * resources
                .getDimension(R.dimen.strokewidth3);
        localE = GeoCalc.strokeScale * resources
                .getDimension(R.dimen.strokewidth4);
        localF = GeoCalc.strokeScale * resources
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
        // Sets slots 0 to 1000 of floatsA to floatsD to 10 or 15 on every frame, so each of those
        // arrays needs at least 1001 slots.
        int localI = 0;
        while (localI <= 1000) {
            GeoCalc.floatsA[localI] = 10;
            GeoCalc.floatsB[localI] = 15;
            GeoCalc.floatsC[localI] = 10;
            GeoCalc.floatsD[localI] = 15;
            ++localI;
        }
        // The extents are recomputed only when fitToData is 1. Zoom, pan and box selection set
        // fitToData to 0, so they keep the current view instead of refitting to the data.
        if (GeoCalc.fitToData == 1) {
            // With nextPoint of at least 3 there are two or more points in slots 1 to nextPoint-1. This
            // takes the min and max of pointEasting (the x side) and pointNorthing (the y side), skipping
            // pairs that hold the -9999.99999 sentinel. Slot 1 seeds all four bounds.
            if (GeoCalc.nextPoint >= 3) {
                // Seeding happens only when slot 1 holds a real pair. If slot 1 is the sentinel,
                // the scan starts from the bounds left by the previous fit.
                if (((GeoCalc.pointEasting[1] != -9999.99999) & (GeoCalc.pointNorthing[1] != -9999.99999))) {
                    GeoCalc.minX = GeoCalc.pointEasting[1];
                    GeoCalc.minY = GeoCalc.pointNorthing[1];
                    GeoCalc.maxX = GeoCalc.pointEasting[1];
                    GeoCalc.maxY = GeoCalc.pointNorthing[1];
                }
                localI = 1;
                while (localI <= GeoCalc.nextPoint - 1) {
                    if (((GeoCalc.pointEasting[localI] != -9999.99999) & (GeoCalc.pointNorthing[localI] != -9999.99999))) {
                        if (GeoCalc.pointEasting[localI] >= GeoCalc.maxX) {
                            GeoCalc.maxX = GeoCalc.pointEasting[localI];
                        }
                        if (GeoCalc.pointEasting[localI] <= GeoCalc.minX) {
                            GeoCalc.minX = GeoCalc.pointEasting[localI];

                        }
                        if (GeoCalc.pointNorthing[localI] >= GeoCalc.maxY) {
                            GeoCalc.maxY = GeoCalc.pointNorthing[localI];
                        }
                        if (GeoCalc.pointNorthing[localI] <= GeoCalc.minY) {
                            GeoCalc.minY = GeoCalc.pointNorthing[localI];
                        }
                    }
                    ++localI;
                }
                // If every point shares one x, the span would be 0 and worldSpan would collapse.
                // Adding 200 gives a fixed span instead; for example, points all at x = 500 give
                // bounds 500 to 700.
                if (GeoCalc.minX == GeoCalc.maxX) {
                    GeoCalc.maxX = GeoCalc.pointEasting[1] + 200.0;
                }
                if (GeoCalc.minY == GeoCalc.maxY) {
                    GeoCalc.maxY = GeoCalc.pointNorthing[1] + 200.0;
                }
            } else {
                // With nextPoint below 3, at most slot 1 holds a point, so the bounds become a
                // 200-unit square whose lower-left corner is that point.
                if (((GeoCalc.pointEasting[1] != -9999.99999) & (GeoCalc.pointNorthing[1] != -9999.99999))) {
                    GeoCalc.minX = GeoCalc.pointEasting[1];
                    GeoCalc.minY = GeoCalc.pointNorthing[1];
                    GeoCalc.maxX = GeoCalc.pointEasting[1] + 200.0;
                    GeoCalc.maxY = GeoCalc.pointNorthing[1] + 200.0;
                }
            }

            // This block runs after the one above and overwrites its bounds. When enabledFlag is
            // below 3 and nextPoint is 1, the single history point fixes the bounds with a 200-unit span.
            // The guard tests pointEasting and pointNorthing even though historyOriginX and historyOriginY are what get
            // assigned.
            if (((GeoCalc.enabledFlag < 3) & (GeoCalc.nextPoint == 1))) {
                if (((GeoCalc.pointEasting[1] != -9999.99999) & (GeoCalc.pointNorthing[1] != -9999.99999))) {
                    GeoCalc.minX = GeoCalc.historyOriginX[1];
                    GeoCalc.minY = GeoCalc.historyOriginY[1];
                    GeoCalc.maxX = GeoCalc.historyOriginX[1] + 200.0;
                    GeoCalc.maxY = GeoCalc.historyOriginY[1] + 200.0;
                }
            } else {
                // Otherwise the bounds become the extent of the history points in slots 1 to
                // enabledFlag-1. They are seeded from slot 1 only when nextPoint is 1, and left as
                // computed above when it is not.
                if (((GeoCalc.nextPoint == 1) & ((GeoCalc.historyOriginX[1] != -9999.99999) & (GeoCalc.historyOriginY[1] != -9999.99999)))) {
                    GeoCalc.minX = GeoCalc.historyOriginX[1];
                    GeoCalc.minY = GeoCalc.historyOriginY[1];
                    GeoCalc.maxX = GeoCalc.historyOriginX[1];
                    GeoCalc.maxY = GeoCalc.historyOriginY[1];
                }
                localI = 1;
                // The scan covers slots 1 to enabledFlag-1 and uses the same >= and <= tests as
                // the point scan, so ties leave the bounds unchanged.
                while (localI <= GeoCalc.enabledFlag - 1) {
                    if (((GeoCalc.historyOriginX[localI] != -9999.99999) & (GeoCalc.historyOriginY[localI] != -9999.99999))) {
                        if (GeoCalc.historyOriginX[localI] >= GeoCalc.maxX) {
                            GeoCalc.maxX = GeoCalc.historyOriginX[localI];
                        }
                        if (GeoCalc.historyOriginX[localI] <= GeoCalc.minX) {
                            GeoCalc.minX = GeoCalc.historyOriginX[localI];
                        }
                        if (GeoCalc.historyOriginY[localI] >= GeoCalc.maxY) {
                            GeoCalc.maxY = GeoCalc.historyOriginY[localI];
                        }
                        if (GeoCalc.historyOriginY[localI] <= GeoCalc.minY) {
                            GeoCalc.minY = GeoCalc.historyOriginY[localI];
                        }
                    }
                    ++localI;
                }
                // Same 200-unit fallback as for points, anchored on history slot 1.
                if (GeoCalc.minX == GeoCalc.maxX) {
                    GeoCalc.maxX = GeoCalc.historyOriginX[1] + 200.0;
                }
                if (GeoCalc.minY == GeoCalc.maxY) {
                    GeoCalc.maxY = GeoCalc.historyOriginY[1] + 200.0;
                }
            }
            // Pads each axis by a quarter of its span on both sides. For example, x in [100, 300]
            // gives originX = 50 and paddedMaxX = 350.
            GeoCalc.originX = GeoCalc.minX
                    - ((GeoCalc.maxX - GeoCalc.minX) / 4.0);
            GeoCalc.originY = GeoCalc.minY
                    - ((GeoCalc.maxY - GeoCalc.minY) / 4.0);
            GeoCalc.paddedMaxX = GeoCalc.maxX
                    + ((GeoCalc.maxX - GeoCalc.minX) / 4.0);
            GeoCalc.paddedMaxY = GeoCalc.maxY
                    + ((GeoCalc.maxY - GeoCalc.minY) / 4.0);
            // worldSpan is the larger padded span truncated to int, so both axes share one scale
            // and keep their aspect. A span below 1 would make worldSpan 0 and turn the divisions
            // that follow into divide-by-zero.
            if ((GeoCalc.paddedMaxX - GeoCalc.originX) > (GeoCalc.paddedMaxY - GeoCalc.originY)) {
                GeoCalc.worldSpan = (int) (GeoCalc.paddedMaxX - GeoCalc.originX);
            } else {
                GeoCalc.worldSpan = (int) (GeoCalc.paddedMaxY - GeoCalc.originY);
            }
            // targetScreenX/targetScreenY are the screen position of the padded extent's midpoint, and
            // viewCentreX/viewCentreY are the view centre. Shifting originX/originY by their difference,
            // converted back to world units, centres the data on screen.
            GeoCalc.targetScreenX = GeoCalc.scaleValue
                    * ((GeoCalc.viewSide / GeoCalc.worldSpan) * ((GeoCalc.paddedMaxX / 2.0) - (GeoCalc.originX / 2.0)));

            GeoCalc.targetScreenY = GeoCalc.scaleValue
                    * (GeoCalc.viewHeight - ((GeoCalc.viewSide / GeoCalc.worldSpan) * ((GeoCalc.paddedMaxY / 2.0) - (GeoCalc.originY / 2.0))));

            GeoCalc.viewCentreY = GeoCalc.viewHeight / 2.0;
            GeoCalc.viewCentreX = GeoCalc.viewWidth / 2.0;
            // Example with viewWidth = viewSide = 1000, scaleValue 1, originX 50, paddedMaxX 350
            // and worldSpan 500. The midpoint x of 200 maps to 300 px, and the centre is 500 px.
            // originX becomes 50 - (500 / 1 / 1000) * (500 - 300) = -50, and x = 200 then maps to
            // 2 * 250 = 500 px. x subtracts and y adds because screen y runs opposite to world y.
            GeoCalc.originX = GeoCalc.originX
                    - ((GeoCalc.worldSpan / GeoCalc.scaleValue / GeoCalc.viewSide) * (GeoCalc.viewCentreX - GeoCalc.targetScreenX));
            GeoCalc.originY = GeoCalc.originY
                    + ((GeoCalc.worldSpan / GeoCalc.scaleValue / GeoCalc.viewSide) * (GeoCalc.viewCentreY - GeoCalc.targetScreenY));

        }
        // View changes and history storage run only when nextPoint is above 1. Until then, flags
        // such as zoomDirection, dragging and boxMode keep whatever the gestures set.
        if (GeoCalc.nextPoint > 1) {
            // zoomDirection 1 means zoom in and -1 means zoom out; both are set by the pinch handler.
            // Each case moves the origin so the world point under the old screen centre stays
            // centred at the new scale.
            if (GeoCalc.zoomDirection == 1) {
                // scaleValue has already been raised by zoomStep, so scaleValue - zoomStep is the
                // scale before this step, and zoomCentreX is the world x that sat at the screen
                // centre at that scale. Example: worldSpan 500, viewSide 1000, originX 0, old
                // scale 1, new scale 1.2. zoomCentreX is 250 and maps to 600 px at the new scale,
                // so originX moves to 0 - (500 / 1.2 / 1000) * (500 - 600) ≈ 41.67, which puts x =
                // 250 back at 500 px.
                GeoCalc.zoomCentreX = (GeoCalc.worldSpan / 2.0F)
                        / (GeoCalc.scaleValue - GeoCalc.zoomStep) + GeoCalc.originX;
                GeoCalc.zoomCentreY = GeoCalc.worldSpan
                        * (GeoCalc.viewHeight - (GeoCalc.viewHeight / 2)
                        / (GeoCalc.scaleValue - GeoCalc.zoomStep))
                        / GeoCalc.viewSide + GeoCalc.originY;
                GeoCalc.targetScreenX = GeoCalc.scaleValue
                        * ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.zoomCentreX - GeoCalc.originX));
                GeoCalc.targetScreenY = GeoCalc.scaleValue
                        * (GeoCalc.viewHeight - ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.zoomCentreY - GeoCalc.originY)));
                GeoCalc.viewCentreY = GeoCalc.viewHeight / 2;
                GeoCalc.viewCentreX = GeoCalc.viewSide / 2;
                GeoCalc.originX = GeoCalc.originX
                        - ((GeoCalc.worldSpan / GeoCalc.scaleValue / GeoCalc.viewSide) * (GeoCalc.viewCentreX - GeoCalc.targetScreenX));
                GeoCalc.originY = GeoCalc.originY
                        + ((GeoCalc.worldSpan / GeoCalc.scaleValue / GeoCalc.viewSide) * (GeoCalc.viewCentreY - GeoCalc.targetScreenY));
                // historySlot advances once per view change and is later used as the slot for recording
                // this view.
                ++GeoCalc.historySlot;
                // Clearing the direction means each pinch step is applied in one frame only. The
                // next ACTION_MOVE must set it again.
                GeoCalc.zoomDirection = 0;
            }
            if (GeoCalc.zoomDirection == -1) {
                // For zoom out, scaleValue has already been lowered by zoomStep, so scaleValue +
                // zoomStep is the scale before this step.
                GeoCalc.zoomCentreX = (GeoCalc.worldSpan / 2.0F)
                        / (GeoCalc.scaleValue + GeoCalc.zoomStep) + GeoCalc.originX;
                GeoCalc.zoomCentreY = GeoCalc.worldSpan
                        * (GeoCalc.viewHeight - (GeoCalc.viewHeight / 2)
                        / (GeoCalc.scaleValue + GeoCalc.zoomStep))
                        / GeoCalc.viewSide + GeoCalc.originY;
                GeoCalc.targetScreenX = GeoCalc.scaleValue
                        * ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.zoomCentreX - GeoCalc.originX));
                GeoCalc.targetScreenY = GeoCalc.scaleValue
                        * (GeoCalc.viewHeight - ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.zoomCentreY - GeoCalc.originY)));
                GeoCalc.viewCentreY = GeoCalc.viewHeight / 2;
                GeoCalc.viewCentreX = GeoCalc.viewSide / 2;
                GeoCalc.originX = GeoCalc.originX
                        - ((GeoCalc.worldSpan / GeoCalc.scaleValue / GeoCalc.viewSide) * (GeoCalc.viewCentreX - GeoCalc.targetScreenX));
                GeoCalc.originY = GeoCalc.originY
                        + ((GeoCalc.worldSpan / GeoCalc.scaleValue / GeoCalc.viewSide) * (GeoCalc.viewCentreY - GeoCalc.targetScreenY));
                ++GeoCalc.historySlot;
                GeoCalc.zoomDirection = 0;
            }
            // A finished box selection, with boxMode 1 and boxDragging back at 0, zooms to the box. Its
            // centre becomes the new centre, and worldSpan is scaled by the box's larger side
            // relative to viewSide. After this, boxMode is -1, so the zoom happens once.
            if ((GeoCalc.boxMode == 1) & (GeoCalc.boxDragging == 0)) {
                // The box centre is in screen pixels. The two lines after this invert the mapping:
                // x - originX = px * worldSpan / (scaleValue * viewSide), and y - originY =
                // (viewHeight - py / scaleValue) * worldSpan / viewSide.
                GeoCalc.boxCentreX = (GeoCalc.boxStartX + GeoCalc.boxEndX) / 2;
                GeoCalc.boxCentreY = (GeoCalc.boxStartY + GeoCalc.boxEndY) / 2;
                GeoCalc.boxCentreWorldX = (GeoCalc.boxCentreX * GeoCalc.worldSpan
                        / GeoCalc.scaleValue / GeoCalc.viewSide)
                        + GeoCalc.originX;
                GeoCalc.boxCentreWorldY = (GeoCalc.viewHeight - (GeoCalc.boxCentreY / GeoCalc.scaleValue))
                        * GeoCalc.worldSpan / GeoCalc.viewSide + GeoCalc.originY;
                // The larger side of the box sets the new span, so the whole box fits on screen.
                // The other side gets extra room.
                if (Math.abs(GeoCalc.boxEndY - GeoCalc.boxStartY) > Math.abs(GeoCalc.boxEndX - GeoCalc.boxStartX)) {
                    GeoCalc.boxSide = Math.abs(GeoCalc.boxEndY - GeoCalc.boxStartY);
                } else {
                    GeoCalc.boxSide = Math.abs(GeoCalc.boxEndX - GeoCalc.boxStartX);
                }
                // Example: a box 250 px across on a viewSide of 1000 cuts worldSpan to a quarter,
                // so 800 becomes 200. ACTION_MOVE sets boxDragging to 1 only while the box is at
                // least 10 px wide.
                GeoCalc.worldSpan = (GeoCalc.worldSpan * GeoCalc.boxSide)
                        / GeoCalc.viewSide;
                GeoCalc.targetScreenX = GeoCalc.scaleValue
                        * ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.boxCentreWorldX - GeoCalc.originX));
                GeoCalc.targetScreenY = GeoCalc.scaleValue
                        * (GeoCalc.viewHeight - ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.boxCentreWorldY - GeoCalc.originY)));
                GeoCalc.viewCentreY = GeoCalc.viewHeight / 2;
                GeoCalc.viewCentreX = GeoCalc.viewSide / 2;
                GeoCalc.originX = GeoCalc.originX
                        - ((GeoCalc.worldSpan / GeoCalc.scaleValue / GeoCalc.viewSide) * (GeoCalc.viewCentreX - GeoCalc.targetScreenX));
                GeoCalc.originY = GeoCalc.originY
                        + ((GeoCalc.worldSpan / GeoCalc.scaleValue / GeoCalc.viewSide) * (GeoCalc.viewCentreY - GeoCalc.targetScreenY));
                ++GeoCalc.historySlot;
                GeoCalc.boxMode = -1;
            }
            // dragging 1 marks a drag. The origin moves by the smoothed finger offset converted
            // to world units; the int cast drops sub-pixel offsets.
            if (GeoCalc.dragging == 1) {
                // Example: a press at x = 100 with the finger now at 200 gives an eased dragX of
                // 130. The 30 px offset, times worldSpan / (scaleValue * viewSide), is taken off
                // originX, so the map follows the finger. Each applied move measures from the
                // press point, not from the previous move.
                GeoCalc.originX = GeoCalc.originX
                        - ((GeoCalc.worldSpan / GeoCalc.scaleValue / GeoCalc.viewSide) * (int) (GeoCalc.dragX - GeoCalc.touchDownX));
                GeoCalc.originY = GeoCalc.originY
                        + ((GeoCalc.worldSpan / GeoCalc.scaleValue / GeoCalc.viewSide) * (int) (GeoCalc.dragY - GeoCalc.touchDownY));
                GeoCalc.dragging = 0;
                ++GeoCalc.historySlot;
            }
            // The outline is drawn straight from the touch coordinates in screen pixels, with no
            // world transform.
            if (GeoCalc.boxDragging == 1) {

                selectionPaint.setStrokeWidth(3);
                selectionPaint.setColor(Color.MAGENTA);
                selectionPaint.setAntiAlias(true);
                selectionPaint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(GeoCalc.boxStartX, GeoCalc.boxStartY,
                        GeoCalc.boxEndX, GeoCalc.boxEndY, selectionPaint);
            }
            // Stores the current view in slot historySlot. Slots 1 to 28 are used, and reaching 29
            // wraps the slot back to 1. A nonzero skipHistoryStore skips one store and clears itself.
            if (GeoCalc.skipHistoryStore == 0) {
                if (GeoCalc.historySlot == 29) {
                    GeoCalc.historySlot = 1;
                }
                // The history arrays are indexed up to 28. The origins stored here are the same
                // historyOriginX and historyOriginY entries that the fit step and the green-ring
                // block read for slots 1 to enabledFlag-1.
                GeoCalc.historyWorldSpan[GeoCalc.historySlot] = GeoCalc.worldSpan;
                GeoCalc.historyOriginX[GeoCalc.historySlot] = GeoCalc.originX;
                GeoCalc.historyOriginY[GeoCalc.historySlot] = GeoCalc.originY;
                GeoCalc.historyPaddedMaxX[GeoCalc.historySlot] = GeoCalc.paddedMaxX;
                GeoCalc.historyPaddedMaxY[GeoCalc.historySlot] = GeoCalc.paddedMaxY;
                GeoCalc.historyScale[GeoCalc.historySlot] = GeoCalc.scaleValue;
            } else {
                // The skip applies to this one frame only; clearing the flag lets the next frame
                // store again.
                GeoCalc.skipHistoryStore = 0;
            }
        }
        // Draws polyline markers 1 to parcelCount. parcelVertexCount gives each one's vertex count, and
        // vertices are 1-based in parcelEasting (x) and parcelNorthing (y). A parcelArea of 0 draws in magenta.
        // Otherwise the line is drawn black with a red line beside it, offset about 3 px to one
        // side chosen by parcelArea's sign.
        if (GeoCalc.drawParcels == 1) {
            // Parcel vertices and dots are read at indices 1 to parcelCount, so index 0 is never
            // drawn.
            int localIndex = 1;
            while (localIndex <= GeoCalc.parcelCount) {
                // A two-vertex parcel draws one segment and never gets the red offset line,
                // whatever the sign of its area.
                if (GeoCalc.parcelVertexCount[localIndex] == 2) {
                    // A segment is skipped when the easting or northing of its end vertex is 0.
                    // The start vertex is not tested.
                    if (((GeoCalc.parcelEasting[localIndex][2] != 0) & (GeoCalc.parcelNorthing[localIndex][2] != 0))) {
                        localA = (float) (GeoCalc.scaleValue * ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.parcelEasting[localIndex][1] - GeoCalc.originX)));
                        localB = (float) (GeoCalc.scaleValue * (GeoCalc.viewHeight - ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.parcelNorthing[localIndex][1] - GeoCalc.originY))));
                        localG = (float) (GeoCalc.scaleValue * ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.parcelEasting[localIndex][2] - GeoCalc.originX)));
                        localD = (float) (GeoCalc.scaleValue * (GeoCalc.viewHeight - ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.parcelNorthing[localIndex][2] - GeoCalc.originY))));
                        if (GeoCalc.parcelArea[localIndex] == 0) {
                            canvas.drawLine(localA, localB, localG, localD,
                                    accentPaint);
                        } else {
                            canvas.drawLine(localA, localB, localG, localD,
                                    linePaint);
                        }
                    }
                } else {
                    // Parcels with zero or one vertex draw no line but can still get a dot below.
                    if (GeoCalc.parcelVertexCount[localIndex] > 2) {
                        localI = 1;
                        while (localI <= (GeoCalc.parcelVertexCount[localIndex] - 1)) {
                            if (((GeoCalc.parcelEasting[localIndex][localI + 1] != 0) & (GeoCalc.parcelNorthing[localIndex][localI + 1] != 0))) {
                                localA = (float) (GeoCalc.scaleValue * ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.parcelEasting[localIndex][localI] - GeoCalc.originX)));
                                localB = (float) (GeoCalc.scaleValue * (GeoCalc.viewHeight - ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.parcelNorthing[localIndex][localI] - GeoCalc.originY))));
                                localG = (float) (GeoCalc.scaleValue * ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.parcelEasting[localIndex][localI + 1] - GeoCalc.originX)));
                                localD = (float) (GeoCalc.scaleValue * (GeoCalc.viewHeight - ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.parcelNorthing[localIndex][localI + 1] - GeoCalc.originY))));
                                if (GeoCalc.parcelArea[localIndex] == 0) {
                                    canvas.drawLine(localA, localB, localG,
                                            localD, accentPaint);
                                } else {
                                    canvas.drawLine(localA, localB, localG,
                                            localD, linePaint);
                                    // Example: with a positive area, a segment heading north-east
                                    // has a bearing of π/4, and setEdgeOffset gives (-3, -3). The
                                    // red line is then drawn 3 px left of the black one and 3 px
                                    // up, because screen y grows downward.
                                    if (Math
                                            .signum(GeoCalc.parcelArea[localIndex]) == 1) {
                                        setEdgeOffset(computeAngle(
                                                GeoCalc.parcelEasting[localIndex][localI],
                                                GeoCalc.parcelNorthing[localIndex][localI],
                                                GeoCalc.parcelEasting[localIndex][localI + 1],
                                                GeoCalc.parcelNorthing[localIndex][localI + 1]));
                                    } else {
                                        setEdgeOffsetReversed(computeAngle(
                                                GeoCalc.parcelEasting[localIndex][localI],
                                                GeoCalc.parcelNorthing[localIndex][localI],
                                                GeoCalc.parcelEasting[localIndex][localI + 1],
                                                GeoCalc.parcelNorthing[localIndex][localI + 1]));
                                    }
                                    // The offsets come from the setter call just above. If its
                                    // angle matched no branch, the previous segment's offsets are
                                    // used again.
                                    canvas.drawLine(localA + GeoCalc.edgeOffsetX,
                                            localB + GeoCalc.edgeOffsetY, localG
                                            + GeoCalc.edgeOffsetX, localD
                                            + GeoCalc.edgeOffsetY, highlightPaint);
                                }
                            }
                            ++localI;
                        }
                    }
                }
                // Each marker with a nonzero parcelDotEasting also gets a filled dot at (parcelDotEasting, parcelDotNorthing).
                if (GeoCalc.parcelDotEasting[localIndex] != 0) {
                    // The radius is dotScale times localE, which at this point still holds the
                    // scaled strokewidth4 value. The point block later reuses localE for a radius.
                    canvas.drawCircle(
                            (float) (GeoCalc.scaleValue * ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.parcelDotEasting[localIndex] - GeoCalc.originX))),
                            (float) (GeoCalc.scaleValue * (GeoCalc.viewHeight - ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.parcelDotNorthing[localIndex] - GeoCalc.originY)))),
                            GeoCalc.dotScale * localE, pointPaint);
                }
                ++localIndex;
            }

        }

        // Points from pointEasting/pointNorthing are drawn as a black ring with a white fill. Their names
        // from pointNames are drawn beside them, offset by labelOffsetX/labelOffsetY, only when recordMode is 1.
        if (GeoCalc.nextPoint > 1) {
            selectionPaint.setStrokeWidth(2);
            selectionPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);

            Resources res = getResources();
            // localE and localF become the outer and inner circle radii from circlemud6 and
            // circlemud5. The strokewidth4 and strokewidth5 values are not needed after the parcel
            // block.
            localE = GeoCalc.strokeScale
                    * res.getDimension(R.dimen.circlemud6);
            localF = GeoCalc.strokeScale
                    * res.getDimension(R.dimen.circlemud5);
            localI = 1;
            while (localI <= GeoCalc.nextPoint - 1) {
                if (((GeoCalc.pointEasting[localI] != -9999.99999) & (GeoCalc.pointNorthing[localI] != -9999.99999))) {
                    localG = (float) (GeoCalc.scaleValue * ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.pointEasting[localI] - GeoCalc.originX)));
                    localH = (float) (GeoCalc.scaleValue * (GeoCalc.viewHeight - ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.pointNorthing[localI] - GeoCalc.originY))));
                    // The black stroked circle is drawn first and the white filled circle second,
                    // so the white fill covers everything within the circlemud5 radius, including
                    // whatever was drawn beneath.
                    circlePaint.setColor(Color.BLACK);
                    circlePaint.setAntiAlias(true);
                    circlePaint.setStyle(Paint.Style.STROKE);
                    circlePaint.setStrokeWidth(localC);
                    canvas.drawCircle(localG, localH, localE, circlePaint);
                    circlePaint.setColor(Color.WHITE);
                    circlePaint.setStyle(Paint.Style.FILL);
                    circlePaint.setStrokeWidth(localC);
                    canvas.drawCircle(localG, localH, localF, circlePaint);
                    int textSize;
                    if (GeoCalc.recordMode == 1) {
                        circlePaint.setColor(Color.BLACK);
                        circlePaint.setStyle(Paint.Style.FILL);
                        circlePaint.setStrokeWidth(localC);
                        // The text size is the pixel size of size16 scaled by strokeScale and
                        // truncated to an int. labelOffsetX and labelOffsetY are added in screen
                        // pixels, so labels keep the same distance from their point at every zoom.
                        textSize = (int) (GeoCalc.strokeScale
                                * getResources().getDimensionPixelSize(
                                R.dimen.size16));
                        circlePaint.setTextSize(textSize);
                        // pointNames needs an entry for every index drawn here, which is 1 to
                        // nextPoint-1.
                        canvas.drawText(GeoCalc.pointNames[localI], localG
                                + (float) GeoCalc.labelOffsetX[localI], localH
                                + (float) GeoCalc.labelOffsetY[localI], circlePaint);

                    }
                }
                ++localI;
            }

        }
        // Points from historyOriginX/historyOriginY are drawn as green rings using the same radii.
        if (GeoCalc.enabledFlag > 1) {
            selectionPaint.setStrokeWidth(2);
            selectionPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);

            Resources res = getResources();
            localE = GeoCalc.strokeScale
                    * res.getDimension(R.dimen.circlemud6);
            localF = GeoCalc.strokeScale
                    * res.getDimension(R.dimen.circlemud5);
            localI = 1;
            while (localI <= GeoCalc.enabledFlag - 1) {
                if (((GeoCalc.historyOriginX[localI] != -9999.99999) & (GeoCalc.historyOriginY[localI] != -9999.99999))) {
                    // Uses the same mapping as the points, and history slots holding the sentinel
                    // are skipped.
                    localG = (float) (GeoCalc.scaleValue * ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.historyOriginX[localI] - GeoCalc.originX)));
                    localH = (float) (GeoCalc.scaleValue * (GeoCalc.viewHeight - ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.historyOriginY[localI] - GeoCalc.originY))));
                    // The stroked circle and the fill are both green, so unlike point markers
                    // these have no white centre.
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
        // point is set, meaning secondEasting and secondNorthing are no longer the -9999.999999 sentinel.
        if ((GeoCalc.distanceMode == 1)
                & ((GeoCalc.secondEasting != -9999.999999) & (GeoCalc.secondNorthing != -9999.999999))) {
            // localC is overwritten here with a screen x. The point rings above have already used
            // it as their stroke width.
            localA = (float) (GeoCalc.scaleValue * ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.firstEasting - GeoCalc.originX)));
            localB = (float) (GeoCalc.scaleValue * (GeoCalc.viewHeight - ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.firstNorthing - GeoCalc.originY))));
            localC = (float) (GeoCalc.scaleValue * ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.secondEasting - GeoCalc.originX)));
            localD = (float) (GeoCalc.scaleValue * (GeoCalc.viewHeight - ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.secondNorthing - GeoCalc.originY))));
            
            // The measuring line is drawn 4 px wide in blue, and the width is then set back to 2
            // for the next frame's users of selectionPaint.
            selectionPaint.setColor(Color.rgb(0, 0, 205));
            selectionPaint.setAntiAlias(true);
            selectionPaint.setStrokeWidth(4);
            
            canvas.drawLine(localA, localB, localC, localD, selectionPaint);
            selectionPaint.setStrokeWidth(2);
            
        }

    }

    /**
     * Returns the bearing from (x1, y1) to (x2, y2) in radians, clockwise from the +y axis, in the
     * range [0, 2π). Example: dx = 1 and dy = 1 give π/4; dx = 1 and dy = -1 give π - π/4 = 3π/4;
     * dx = -1 and dy = 1 give 2π - π/4. Identical points match no branch and return 0.
     */
    public double computeAngle(double x1, double y1,
                               double x2, double y2) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        // When dy is 0 this ratio is infinite, or NaN when dx is also 0. Those cases are caught by
        // the explicit zero branches or by the final return 0, so tmp is only used when both signs
        // are nonzero.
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
     * Chooses a ±3 px screen offset for the red edge line from the segment bearing. Angle 0 falls
     * in the first range and π in the second, while π/2 and 3π/2 match only the exact tests at the
     * end and give a purely vertical offset. An angle outside every range leaves edgeOffsetX and
     * edgeOffsetY as they were.
     */
    public void setEdgeOffset(double angle) {
        if (((angle >= 0) & (angle < GeoCalc.piValue / 2))) {
            GeoCalc.edgeOffsetX = -3;
            GeoCalc.edgeOffsetY = -3;
        } else if (((angle > GeoCalc.piValue / 2) & (angle <= GeoCalc.piValue))) {
            GeoCalc.edgeOffsetX = 3;
            GeoCalc.edgeOffsetY = -3;
        } else if (((angle > GeoCalc.piValue) & (angle < 3 * GeoCalc.piValue / 2))) {
            GeoCalc.edgeOffsetX = 3;
            GeoCalc.edgeOffsetY = 3;
        } else if (((angle > 3 * GeoCalc.piValue / 2) & (angle < 2 * GeoCalc.piValue))) {
            GeoCalc.edgeOffsetX = -3;
            GeoCalc.edgeOffsetY = 3;
        } else if (angle == 3 * GeoCalc.piValue / 2) {
            GeoCalc.edgeOffsetX = 0;
            GeoCalc.edgeOffsetY = 3;
        } else if (angle == GeoCalc.piValue / 2) {
            GeoCalc.edgeOffsetX = 0;
            GeoCalc.edgeOffsetY = -3;
        }
    }

    /**
     * Hit test over points 0 to nextPoint-1 using a 60x60 px box centred on each point's screen
     * position; the first hit wins. On a hit it sets hitPoint to the index, hitPointName to the
     * name and pointHit to 1; with no hit, pointHit stays 0. The index and label parameters are
     * not read.
     */
    public void selectPoint(float x, float y,
                            int index, String label) {
        int i = 0;
        // pointHit is cleared first, so a hit from an earlier touch is not reported when this
        // touch misses.
        GeoCalc.pointHit = 0;
        while (true) {
            if (i > GeoCalc.nextPoint - 1)
                return;
            // The box is 60 px in screen space, so the touch tolerance stays the same at every
            // zoom while covering less of the world as scaleValue grows.
            float screenX = (float) (GeoCalc.scaleValue * ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.pointEasting[i] - GeoCalc.originX)));
            float screenY = (float) (GeoCalc.scaleValue * (GeoCalc.viewHeight - ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.pointNorthing[i] - GeoCalc.originY))));
            float left = screenX - 30;
            float top = screenY - 30;
            float right = left + 60;
            float bottom = top + 60;
            // A point counts as hit when x lies strictly between left and right and y strictly
            // between top and bottom. Example: for a point at (200, 300), a touch at (229, 271)
            // hits, while one at (230, 300) misses.
            if((((x > left) & (x < right)) || (x < left)
                    & (x > right))
                    && (((y > top) & (y < bottom)) || (y < top)
                    & (y > bottom))) {
                GeoCalc.hitPoint = i;
                GeoCalc.hitPointName = GeoCalc.pointNames[i];
                GeoCalc.pointHit = 1;
                return;
            } else {
                ++i;
            }
        }

    }

    /**
     * Same 60 px box test, applied to marker dots 1 to parcelCount. On a hit it returns true after
     * setting hitParcel to the marker and parcelHit to 1.
     */
    public boolean isParcelDotTouched(float x, float y, int indexA,
                                  int indexB) {
        // The indexA and indexB parameters are not read. parcelHit is only ever set to 1 here and
        // never cleared, so the caller goes by the returned boolean.
        boolean res = false;
        int i = 1;
        while (true) {
            if (i > GeoCalc.parcelCount) {
                return res;
            }
            // Screen positions are computed in float, as drawScene does, and then widened to
            // double for the box test.
            double screenX = (float) (GeoCalc.scaleValue * ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.parcelDotEasting[i] - GeoCalc.originX)));
            double screenY = (float) (GeoCalc.scaleValue * (GeoCalc.viewHeight - ((GeoCalc.viewSide / GeoCalc.worldSpan) * (GeoCalc.parcelDotNorthing[i] - GeoCalc.originY))));
            double left = screenX - 30;
            double top = screenY - 30;
            double right = left + 60;
            double bottom = top + 60;
            if (((x > left) & (x < right) || (x < left) & (x > right))
                    && ((y > top) & (y < bottom) || (y < top) & (y > bottom))) {
                res = true;
                GeoCalc.parcelHit = 1;
                GeoCalc.hitParcel = i;
                return res;
            }
            i += 1;
        }

    }

    /**
     * Mirror of setEdgeOffset, with both offsets negated, for markers whose parcelArea is negative.
     */
    public void setEdgeOffsetReversed(double angle) {
        if ((angle >= 0) & (angle < GeoCalc.piValue / 2)) {
            GeoCalc.edgeOffsetX = 3;
            GeoCalc.edgeOffsetY = 3;
        } else if (((angle > GeoCalc.piValue / 2) & (angle <= GeoCalc.piValue))) {
            GeoCalc.edgeOffsetX = -3;
            GeoCalc.edgeOffsetY = 3;
        } else if (((angle > GeoCalc.piValue) & (angle < 3 * GeoCalc.piValue / 2))) {
            GeoCalc.edgeOffsetX = -3;
            GeoCalc.edgeOffsetY = -3;
        } else if (((angle > 3 * GeoCalc.piValue / 2) & (angle < 2 * GeoCalc.piValue))) {
            GeoCalc.edgeOffsetX = 3;
            GeoCalc.edgeOffsetY = -3;
        } else if (angle == 3 * GeoCalc.piValue / 2) {
            GeoCalc.edgeOffsetX = 0;
            GeoCalc.edgeOffsetY = -3;
        } else if (angle == GeoCalc.piValue / 2) {
            GeoCalc.edgeOffsetX = 0;
            GeoCalc.edgeOffsetY = 3;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Log.d("ondraw", "lefutott");
        // The orientation is read on every frame, so a rotation updates the view sizes before
        // drawScene maps anything. An orientation that is neither portrait nor landscape leaves
        // the previous sizes in place.
        Configuration configuration = getResources().getConfiguration();
        // In portrait, viewSide is the width; in landscape it is the
        // height, so the shorter side sets the world scale. viewWidth always holds the width and
        // supplies the horizontal centre.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            GeoCalc.viewHeight = getHeight();
            GeoCalc.viewSide = getWidth();
            GeoCalc.viewWidth = getWidth();
        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            GeoCalc.viewHeight = getHeight();
            GeoCalc.viewSide = getHeight();
            GeoCalc.viewWidth = getWidth();
        }
        drawScene(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Actions not listed below, such as ACTION_POINTER_UP or ACTION_CANCEL, reach the default
        // branch and return false.
        boolean handled = true;
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            // A press records where the gesture started. In box mode (boxMode 1) it starts the box;
            // otherwise it shows the touched point's name and coordinates, or the touched parcel's
            // area.
            case MotionEvent.ACTION_DOWN:
                // The press position is kept for the whole gesture. Drag easing and pan offsets
                // are measured from it, and it is not updated on later moves.
                GeoCalc.touchDownX = event.getX();
                GeoCalc.touchDownY = event.getY();
                if (GeoCalc.boxMode == 1) {
                    GeoCalc.boxStartX = event.getX();
                    GeoCalc.boxStartY = event.getY();
                } else {
                    selectPoint(GeoCalc.touchDownX, GeoCalc.touchDownY, GeoCalc.hitPoint, GeoCalc.hitPointName);
                    // The header shows a fixed label followed by the point's name, and the footer
                    // shows its latitude and longitude to five decimals.
                    if (GeoCalc.pointHit == 1) {

                        GeoCalc.headerLabel
                                .setText("หมุด" + "  " + GeoCalc.hitPointName);
                        GeoCalc.footerLabel.setText(" Lat="
                                + GeoCalc.formatFiveDecimals.format(GeoCalc.pointLatitude[GeoCalc.hitPoint])
                                + " Long="
                                + GeoCalc.formatFiveDecimals.format(GeoCalc.pointLongitude[GeoCalc.hitPoint]));
                    }
                    // The parcel test runs after the point test. If both hit, the parcel's area
                    // replaces the header text, while the footer keeps the point's coordinates.
                    if (isParcelDotTouched(GeoCalc.touchDownX, GeoCalc.touchDownY, GeoCalc.hitParcel, GeoCalc.parcelHit)) {
                        // The absolute value is used because the sign of parcelArea only decides
                        // which side the red edge line is drawn on.
                        GeoCalc.headerLabel.setText(" เนื้อที่ ="
                                + GeoCalc.thaiArea(Math.abs(GeoCalc.parcelArea[GeoCalc.hitParcel])));
                    }
                }
                // Two-tap distance measuring. distanceStep 1 takes the first point and converts it with
                // calcScaleFactor. distanceStep 2 takes the second point, rolls the previous second point
                // into first, and computes the distance and bearing.
                if (GeoCalc.distanceMode == 1) {
                    // This runs after the lookup above, so the same touch goes through selectPoint
                    // again and gets the same hit.
                    switch (GeoCalc.distanceStep) {
                        case 1:
                            selectPoint(GeoCalc.touchDownX, GeoCalc.touchDownY, GeoCalc.hitPoint, GeoCalc.hitPointName);
                            if (GeoCalc.pointHit == 1) {

                                GeoCalc.firstEasting = GeoCalc.pointEasting[GeoCalc.hitPoint];
                                GeoCalc.firstNorthing = GeoCalc.pointNorthing[GeoCalc.hitPoint];
                                // Setting the second point back to the sentinel hides the
                                // measuring line until a second point is chosen.
                                GeoCalc.secondEasting = -9999.999999;
                                GeoCalc.secondNorthing = -9999.999999;
                                GeoCalc.elevation = GeoCalc.pointHeight[GeoCalc.hitPoint];
                                GeoCalc.calcScaleFactor(GeoCalc.firstNorthing, GeoCalc.firstEasting);
                                GeoCalc.firstElevationFactor = GeoCalc.elevationFactor;
                                GeoCalc.firstGridScaleFactor = GeoCalc.gridScaleFactor;
                                GeoCalc.firstName = GeoCalc.hitPointName;
                                GeoCalc.distanceStep = 2;
                            }
                            break;
                        case 2:
                            selectPoint(GeoCalc.touchDownX, GeoCalc.touchDownY, GeoCalc.hitPoint, GeoCalc.hitPointName);
                            if (GeoCalc.pointHit == 1) {
                                // Chaining: once a measurement exists, its second point becomes
                                // the new first point. After measuring A to B, tapping C measures
                                // B to C.
                                if (((GeoCalc.secondEasting != -9999.999999) & (GeoCalc.secondNorthing != -9999.999999))) {
                                    GeoCalc.firstEasting = GeoCalc.secondEasting;
                                    GeoCalc.firstNorthing = GeoCalc.secondNorthing;
                                }
                                GeoCalc.secondEasting = GeoCalc.pointEasting[GeoCalc.hitPoint];
                                GeoCalc.secondNorthing = GeoCalc.pointNorthing[GeoCalc.hitPoint];
                                GeoCalc.secondName = GeoCalc.hitPointName;
                                // For a repeated point, the distance below comes out as 0 again,
                                // and meanScaleFactor keeps its value from the previous pair.
                                if (((GeoCalc.firstEasting == GeoCalc.secondEasting) & (GeoCalc.firstNorthing == GeoCalc.secondNorthing))) {
                                    GeoCalc.distance = 0;
                                } else {
                                    GeoCalc.elevation = GeoCalc.pointHeight[GeoCalc.hitPoint];
                                    GeoCalc.calcScaleFactor(GeoCalc.secondNorthing, GeoCalc.secondEasting);
                                    GeoCalc.elevationFactor = (GeoCalc.firstElevationFactor + GeoCalc.elevationFactor) / 2;
                                    GeoCalc.gridScaleFactor = (GeoCalc.firstGridScaleFactor + GeoCalc.gridScaleFactor) / 2;
                                    GeoCalc.meanScaleFactor = GeoCalc.elevationFactor * GeoCalc.gridScaleFactor;
                                }
                                // The planar grid distance is divided by the product of the
                                // averaged elevation and grid factors. Example: 100 units planar
                                // with a meanScaleFactor of 0.9996 gives about 100.04.
                                GeoCalc.distance = Math
                                        .sqrt(Math.pow((GeoCalc.secondEasting - GeoCalc.firstEasting), 2)
                                                + Math.pow((GeoCalc.secondNorthing - GeoCalc.firstNorthing), 2))
                                        / GeoCalc.meanScaleFactor;
                            }
                            // distanceStep becomes 3 even when no point was hit, so the next release
                            // reports whatever the last stored pair was.
                            GeoCalc.distanceStep = 3;
                            if (((GeoCalc.firstEasting == GeoCalc.secondEasting) & (GeoCalc.firstNorthing == GeoCalc.secondNorthing))) {
                                GeoCalc.bearing = 0;
                            } else {
                                // The bearing is stored in radians and converted to degrees for
                                // display only when the finger is released.
                                GeoCalc.bearing = computeAngle(GeoCalc.firstEasting, GeoCalc.firstNorthing,
                                        GeoCalc.secondEasting, GeoCalc.secondNorthing);
                            }
                            break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger ends any pinch, so the next single-finger move is treated as
                // a pan or a box drag.
                touchMode = 0;
                // Releasing a drawn box clears boxDragging, which lets drawScene apply the box zoom on
                // the next frame.
                if (GeoCalc.boxMode == 1 && GeoCalc.boxDragging == 1) {
                    GeoCalc.boxDragging = 0;
                    GeoCalc.fitToData = 0;
                    GeoCalc.dragging = 0;
                    invalidate();
                }
                if (GeoCalc.distanceMode == 1) {
                    switch (GeoCalc.distanceStep) {
                        // Step 2 on release means a first point was just taken, so the labels now
                        // ask for the second point.
                        case 2:
                            invalidate();
                            GeoCalc.headerLabel.setText("เลือกหมุดสอง");
                            GeoCalc.footerLabel.setText("");
                            break;
                        case 3:
                            // Step 3 shows both names, the distance to three decimals and the
                            // bearing in degrees passed through hourCalc. It then goes back to
                            // step 2 and copies the second point's factors and name into the
                            // first-point fields, so the next tap measures onward from it.
                            invalidate();
                            GeoCalc.distanceStep = 2;
                            GeoCalc.headerLabel.setText("หมุด " + GeoCalc.firstName + " -> " + GeoCalc.secondName + " ระยะทาง "
                                    + GeoCalc.formatThreeDecimals.format(GeoCalc.distance)
                                    + " ภาคทิศ "
                                    + GeoCalc.hourCalc(GeoCalc.bearing * 180 / GeoCalc.piValue));
                            GeoCalc.footerLabel.setText("");
                            GeoCalc.elevation = GeoCalc.pointHeight[GeoCalc.hitPoint];
                            GeoCalc.calcScaleFactor(GeoCalc.secondNorthing, GeoCalc.secondEasting);
                            GeoCalc.firstElevationFactor = GeoCalc.elevationFactor;
                            GeoCalc.firstGridScaleFactor = GeoCalc.gridScaleFactor;
                            GeoCalc.firstName = GeoCalc.secondName;
                            GeoCalc.footerLabel.setText(" เลือกหมุดสองต่อไป");
                            break;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only when the two fingers begin more than 10 px apart. That also
                // keeps startSpread nonzero for the ratio computed in ACTION_MOVE.
                startSpread = fingerSpacing(event);
                if (startSpread > 10f) {
                    touchMode = 2;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == 2) {
                    spread = fingerSpacing(event);
                    // Spreads of 30 px or less are ignored. In pinch mode startSpread is above 10,
                    // so the division that follows is never by zero.
                    if (spread > 30f && (startSpread != 0 || spread != 0)) {
                        scaleRatio = spread / startSpread;
                        // Example: a start spread of 100 and a current spread of 150 give a ratio
                        // of 1.5, which adds 0.1 to scaleValue and sets zoomStep to 0.1. Each
                        // further move event at that spread adds another 0.1.
                        if (scaleRatio > 1) {
                            GeoCalc.scaleValue = (float) (GeoCalc.scaleValue + (scaleRatio - 1.0)
                                    * 0.2);
                            GeoCalc.fitToData = 0;
                            GeoCalc.dragging = 0;
                            GeoCalc.zoomDirection = 1;
                            GeoCalc.zoomStep = (float) ((scaleRatio - 1.0) * 0.2);
                            invalidate();
                        } else if (GeoCalc.scaleValue > 1 - scaleRatio) {
                            GeoCalc.scaleValue = (float) (GeoCalc.scaleValue - (1 - scaleRatio)
                                    * 0.2);
                            GeoCalc.fitToData = 0;
                            GeoCalc.dragging = 0;
                            GeoCalc.zoomDirection = -1;
                            GeoCalc.zoomStep = (float) ((1 - scaleRatio) * 0.2);
                            invalidate();
                        }
                    }
                } else {
                    // Easing: dragX = touchDownX + 0.3 * (raw x - touchDownX). A press at 100 with
                    // the finger at 200 stores 130, so the map pans by 30% of the finger's travel.
                    GeoCalc.dragX = event.getX();
                    GeoCalc.dragY = event.getY();
                    float easedX = GeoCalc.touchDownX;
                    easedX = easedX + (GeoCalc.dragX - easedX)
                            * 0.3f;
                    GeoCalc.dragX = easedX;
                    float easedY = GeoCalc.touchDownY;
                    easedY = easedY + (GeoCalc.dragY - easedY)
                            * 0.3f;
                    GeoCalc.dragY = easedY;

                    // A new pan is flagged only after drawScene has applied the previous one and
                    // reset dragging, so moves that arrive between frames do not pile up.
                    if (GeoCalc.dragging == 0) {
                        if (GeoCalc.boxMode == 1) {
                            GeoCalc.boxEndX = event.getX();
                            GeoCalc.boxEndY = event.getY();
                            GeoCalc.dragging = 0;
                            // Only the horizontal size decides whether the box counts as drawn.
                            // Narrower than 10 px leaves boxDragging at 0, and the height is not
                            // checked.
                            if (Math.abs(GeoCalc.boxStartX - GeoCalc.boxEndX) < 10) {
                                GeoCalc.boxDragging = 0;
                            } else {

                                GeoCalc.boxDragging = 1;
                                GeoCalc.fitToData = 0;
                                GeoCalc.dragging = 0;
                                invalidate();
                            }
                        } else {
                            // Outside box mode, any move starts a pan and turns off refitting to
                            // the data, so the view is not recentred on the next frame.
                            GeoCalc.dragging = 1;
                            GeoCalc.fitToData = 0;
                            invalidate();
                        }

                    }
                }
                break;

            default:
                handled = false;
                break;
        }

        return handled;
    }

    @Override
    public void onWindowVisibilityChanged(int param1) {
        super.onWindowVisibilityChanged(param1);

        // Asks for a redraw whenever the window's visibility changes.
        invalidate();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // The format and size arguments are not read. The new size reaches the mapping through
        // getWidth and getHeight in the next onDraw.
        invalidate();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // A thread built by a constructor is still unstarted and is started as it is. Only a
        // thread that has terminated is replaced, using the holder passed in here.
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
        // The running flag is cleared before joining, so the thread's loop can finish and join can
        // return.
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
