/*
 * Repeatedly locks the holder's canvas, lets the panel draw into it while synchronized on the
 * holder, and posts it, looping until setRunning(false) clears the volatile flag.
 */
package android.com.gpswatteedinc;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class DrawingThread extends Thread {
    // draws the panel onto its surface on a separate thread
    private volatile boolean running = false;
    private SurfaceHolder holder = null;
    private Panel panel = null;

    public DrawingThread(SurfaceHolder holder1, Panel panel1) {
        this.holder = holder1;
        this.panel = panel1;
    }

    public void setRunning(boolean set) {
        this.running = set;
    }

    @Override
    public void run() {

        while (running) {
            Canvas canvas = null;
            try {
                // A null dirty rectangle asks for the whole surface.
                canvas = this.holder.lockCanvas(null);
                synchronized (this.holder) {
                    this.panel.onDraw(canvas);
                }
            } finally {
                // lockCanvas can return null when the surface is unavailable, so only a locked
                // canvas is unlocked and posted.
                if (canvas != null) {
                    this.holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
