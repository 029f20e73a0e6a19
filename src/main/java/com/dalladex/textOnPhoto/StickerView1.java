/*
 * Draws one bitmap through a single Matrix that holds its whole placement. Moving, scaling and
 * rotating all edit that matrix, and every hit test goes through it. onTouchEvent picks a mode on
 * ACTION_DOWN from where the finger lands and applies each ACTION_MOVE as a change from the
 * previous point. The gesture ends on up or cancel. Handle positions come from the bitmap's
 * corners mapped through the matrix, so they follow rotation and scale. The listener learns of a
 * delete tap and of a touch on the image; removing the view is left to it.
 */
package com.dalladex.textOnPhoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Image sticker drawn on the editor's canvas. In edit mode it shows a frame with three handles:
 * delete (top left), rotate (top right) and zoom (bottom right). A drag on the image moves it.
 */
public class StickerView1 extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onTop(StickerView1 stickerView);

        void onEdit(StickerView1 stickerView);
    }

    /**
     * mode is chosen only on ACTION_DOWN and read only on ACTION_MOVE.
     */
    private static final int MODE_NONE = 0, MODE_MOVE = 1, MODE_ZOOM = 2, MODE_ROTATE = 3;

    private Bitmap bitmap;
    /**
     * Maps bitmap pixels to view coordinates. Every change uses post*, so it applies after the
     * existing placement, in view coordinates.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Decoded once in the constructor and drawn unscaled, so their size in pixels is also their
     * touch area.
     */
    private final Bitmap deleteHandle, rotateHandle, zoomHandle;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean inEdit;
    private OperationListener operationListener;
    private int mode = MODE_NONE;
    /**
     * Previous touch point, stored after every handled event, so each move applies only the change
     * since the last event.
     */
    private float lastX, lastY;

    public StickerView1(Context context) {
        super(context);
        deleteHandle = BitmapFactory.decodeResource(getResources(), R.drawable.remove);
        rotateHandle = BitmapFactory.decodeResource(getResources(), R.drawable.rotate);
        zoomHandle = BitmapFactory.decodeResource(getResources(), R.drawable.zoom);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
    }

    /** Shows the bitmap at up to half the canvas width, centred on the canvas. */
    public void setBitmap(Bitmap bitmap, int canvasWidth, int canvasHeight) {
        this.bitmap = bitmap;
        matrix.reset();
        // Fits the width to at most half the canvas and never enlarges. On a 1000 px canvas, an
        // 800 px bitmap gets 500 / 800 = 0.625, and a 96 px one gets min(1, 5.2) = 1. The height
        // is not considered.
        float scale = Math.min(1f, canvasWidth / 2f / bitmap.getWidth());
        matrix.postScale(scale, scale);
        // Uses the scaled size, so the result is centred. Example: 1000 x 1000 canvas, 96 px
        // bitmap at scale 1 gives left and top (1000 - 96) / 2 = 452.
        matrix.postTranslate((canvasWidth - bitmap.getWidth() * scale) / 2,
                (canvasHeight - bitmap.getHeight() * scale) / 2);
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        // Redraws so the frame and handles appear or vanish at once.
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    // Corners of the transformed bitmap: top left, top right, bottom right, bottom left.
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        // Maps the x,y pairs in place: indices 0-1 are top left, 2-3 top right, 4-5 bottom right,
        // 6-7 bottom left.
        matrix.mapPoints(points);
        return points;
    }

    private PointF center() {
        // The mapped centre is the pivot for zoom and rotate, so the sticker turns and scales
        // about its own middle.
        float[] points = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(points);
        return new PointF(points[0], points[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 4; i++) {
                // The modulo closes the frame: for i = 3 the edge runs from (c[6], c[7]) back to
                // (c[0], c[1]).
                canvas.drawLine(c[2 * i], c[2 * i + 1], c[(2 * i + 2) % 8], c[(2 * i + 3) % 8], framePaint);
            }
            // Each handle sits on a mapped corner; the bottom-left corner has none.
            drawHandle(canvas, deleteHandle, c[0], c[1]);
            drawHandle(canvas, rotateHandle, c[2], c[3]);
            drawHandle(canvas, zoomHandle, c[4], c[5]);
        }
    }

    private void drawHandle(Canvas canvas, Bitmap handle, float x, float y) {
        canvas.drawBitmap(handle, x - handle.getWidth() / 2f, y - handle.getHeight() / 2f, null);
    }

    private boolean onHandle(Bitmap handle, float hx, float hy, float x, float y) {
        // The hit box is the handle bitmap's rectangle centred on the corner. It stays
        // axis-aligned even when the sticker is rotated.
        return Math.abs(x - hx) <= handle.getWidth() / 2f && Math.abs(y - hy) <= handle.getHeight() / 2f;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // The inverse takes the touch point back into bitmap pixels, so one rectangle test covers
        // every rotation and scale.
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Returning false lets the touch reach the views below.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Handles are tested before the body, in this order, so a handle overlapping the
                // image or another handle wins. They only count while in edit mode.
                if (inEdit && onHandle(deleteHandle, c[0], c[1], x, y)) {
                    mode = MODE_NONE;
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    // The down is consumed, and MODE_NONE makes later moves of this gesture do
                    // nothing.
                    return true;
                } else if (inEdit && onHandle(rotateHandle, c[2], c[3], x, y)) {
                    mode = MODE_ROTATE;
                } else if (inEdit && onHandle(zoomHandle, c[4], c[5], x, y)) {
                    mode = MODE_ZOOM;
                } else if (onBitmap(x, y)) {
                    mode = MODE_MOVE;
                    if (operationListener != null) {
                        operationListener.onEdit(this);
                        operationListener.onTop(this);
                    }
                } else {
                    // Touches beside the sticker go on to the views below it.
                    return false;
                }
                // Falls through to store lastX and lastY, so the first move is measured from the
                // down point.
                break;
            case MotionEvent.ACTION_MOVE:
                // Recomputed from the current matrix on every move, so the pivot follows the
                // sticker as it is dragged.
                PointF center = center();
                if (mode == MODE_MOVE) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_ZOOM) {
                    // The scale factor is the ratio of the finger's distances from the centre: 100
                    // px before and 150 px after scales by 1.5.
                    float before = (float) Math.hypot(lastX - center.x, lastY - center.y);
                    float after = (float) Math.hypot(x - center.x, y - center.y);
                    // Skips the step when the previous point was exactly on the centre, where the
                    // ratio would divide by zero.
                    if (before > 0) {
                        matrix.postScale(after / before, after / before, center.x, center.y);
                    }
                } else if (mode == MODE_ROTATE) {
                    // Rotates by the change of the finger's angle around the centre. Since screen
                    // y points down, moving from straight right (0) to straight below (pi/2) turns
                    // the sticker 90 degrees clockwise.
                    double before = Math.atan2(lastY - center.y, lastX - center.x);
                    double after = Math.atan2(y - center.y, x - center.x);
                    matrix.postRotate((float) Math.toDegrees(after - before), center.x, center.y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture ends like a lifted finger.
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        lastX = x;
        lastY = y;
        // Every event of an accepted gesture is consumed, so this view keeps receiving the rest of
        // it.
        return true;
    }
}
