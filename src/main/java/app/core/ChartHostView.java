/*
 * A custom View that draws through a ChartView and routes touches. onDraw passes the canvas clip
 * bounds to the controller's drawContent and marks the view as drawn. onTouchEvent records the
 * ACTION_DOWN point. Once the view has been drawn, it sends the event to the zoom delegate when
 * the gesture gate can handle it or is scaling; otherwise default View handling applies. The gate
 * comes only from a ChartRenderer controller, and the constructor chooses the delegate once from
 * the SDK level.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Delegates drawing to a ChartView and hands touches to a delegate chosen by SDK level.
 */
public final class ChartHostView extends View {

    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the view.
     */
    public Handler handler;
    private Paint paint;
    private Rect clipRect;
    public RectF clipRectF;
    private int radius;
    private boolean drawn;
    private float touchY;
    private float touchX;
    private ChartView controller;
    private TouchEventHandler touchDelegate;
    private GestureGate gestureGate;

    public ChartHostView(Context context, ChartView chart) {
        super(context);
        this.clipRect = new Rect();
        this.clipRectF = new RectF();
        this.radius = 50;
        this.paint = new Paint();
        // The controller is used unchecked in onDraw, so a null chart throws at the first draw.
        this.controller = chart;
        this.handler = new Handler();

        // Only a ChartRenderer supplies a gesture gate. With no gate, every touch goes to default
        // View handling.
        if (this.controller instanceof ChartRenderer) {
            this.gestureGate = ((ChartRenderer) this.controller).getGestureGate();
        } else {
            this.gestureGate = null;
        }

        // A color of 0 is replaced with the paint's default color.
        if (this.gestureGate instanceof ChartData) {
            if (((ChartData) this.gestureGate).color == 0) {
                ((ChartData) this.gestureGate).color = this.paint.getColor();
            }
        }

        // Build.VERSION.SDK is a string. If parsing fails the level falls back to 7, which selects
        // the ZoomCompatImpl delegate.
        int sdkInt = 7;
        try {
            // For example, SDK "23" parses to 23 and gives ZoomCompatImpl. LegacyZoomStrategy is
            // chosen only when parsing succeeds with a value below 7, such as "4".
            sdkInt = Integer.valueOf(Build.VERSION.SDK).intValue();
        } catch (Exception e) {
            sdkInt = 7;
        }

        if (sdkInt < 7) {
            this.touchDelegate = new LegacyZoomStrategy(this, this.controller);
        } else {
            this.touchDelegate = new ZoomCompatImpl(this, this.controller);
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // drawContent receives the current clip rather than the full view size. For example, a
        // clip from (10,20) to (110,220) passes left 10, top 20, width 100 and height 200.
        canvas.getClipBounds(this.clipRect);
        int visibleTop = this.clipRect.top;
        int visibleLeft = this.clipRect.left;
        int visibleWidth = this.clipRect.width();
        int visibleHeight = this.clipRect.height();

        this.controller.drawContent(canvas, visibleLeft, visibleTop, visibleWidth, visibleHeight, this.paint);
        // Touches before the first draw never reach the delegate.
        this.drawn = true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The gesture start point is recorded here.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchX = motionEvent.getX();
            this.touchY = motionEvent.getY();
        }
        // With no gate, or before the first draw, the event gets default View handling. After
        // drawing, an event that the gate neither can handle nor is scaling also falls through.
        // Only the delegate path returns true unconditionally, consuming the event.
        if (this.gestureGate != null) {
            if (!this.drawn) {
                return super.onTouchEvent(motionEvent);
            } else if (this.gestureGate.canHandle() || this.gestureGate.isScaling()) {
                this.touchDelegate.handleTouch(motionEvent);
                return true;
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    public final void setZoomRate(float zoomRate) {
        // The zoom rate is not applied.
    }
}
