/*
 * Draws a circular download indicator: a translucent filled disc, a white ring, and a yellow arc
 * whose sweep follows the progress. onMeasure works out the ring's bounds and radius, and onDraw
 * reads them on every redraw.
 */
package com.quanozo.project.base.ui.export.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class EllaDownloadProgressView extends View {

    private Paint paint;
    /**
     * Used both as the stroke width and as the inset of the ring from each edge, so the stroke
     * stays inside the view.
     */
    private int width = 7;
    private RectF rectf_head;
    private int progress;
    /**
     * These are only updated when the spec mode is EXACTLY, so with wrap_content or other modes
     * they keep their previous values, starting at 0.
     */
    private int widthSize, heightSize;
    private float r;

    public EllaDownloadProgressView(Context context) {
        this(context, null);
    }

    public EllaDownloadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllaDownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {

            widthSize = MeasureSpec.getSize(widthMeasureSpec);

        }
        if (heightMode == MeasureSpec.EXACTLY) {
            heightSize = MeasureSpec.getSize(heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        rectf_head = new RectF(width, width, widthSize - width, heightSize - width);
        // Half of (right - left), i.e. the radius of the circle inscribed in the ring's width; for
        // a 100 px width and stroke 7 the rect spans 7..93, giving r = 43.
        r = (rectf_head.right) / 2f - rectf_head.left / 2f;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setStrokeWidth(width);

        paint.setColor(0x4f000000);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        //外圈
        canvas.drawCircle(rectf_head.left + r, rectf_head.top + r, r, paint);

        //内圈
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        canvas.drawArc(rectf_head, 0, 360, false, paint);

        //绘制进度
        paint.setColor(0xffffd808);
        // The sweep starts at 0 degrees, the 3 o'clock position, and runs clockwise by the stored
        // degree count.
        canvas.drawArc(rectf_head, 0, progress, false, paint);

    }

    public void setProgress(int progress) {
        // Turns a percentage into degrees with integer arithmetic, so 50 gives 180 and 33 gives
        // 11880 / 100 = 118.
        this.progress = progress * 360 / 100;
        invalidate();
    }

    /**
     * This only changes the field; the ring's rect is rebuilt only on the next onMeasure, while
     * the stroke width takes effect on the next onDraw.
     */
    public void setWidth(int width) {
        this.width = width;
    }
}
