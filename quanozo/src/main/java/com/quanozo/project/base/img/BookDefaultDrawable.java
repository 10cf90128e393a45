/*
 * Placeholder drawable that fills its bounds with a rounded rectangle in a fixed colour and draws
 * a book icon centred on top. The icon is two thirds of the bounds' width, with its height kept in
 * the icon's aspect ratio. The drawable registers itself as the icon's callback and forwards the
 * icon's redraw and scheduling requests to its own callback.
 */
package com.quanozo.project.base.img;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.quanozo.project.base.ApplicationHolder;
import com.quanozo.project.base.R;
import com.quanozo.project.base.util.Converter;

public class BookDefaultDrawable extends Drawable implements Drawable.Callback {

    private Drawable bookDrawable;
    private Paint paint = new Paint();

    private float radius;

    private RectF mRectF;

    public BookDefaultDrawable() {
        bookDrawable = ContextCompat.getDrawable(ApplicationHolder.getContext(), R.drawable.en_pic_book);
        bookDrawable.setCallback(this);
        paint.setColor(Color.parseColor("#E8E3FF"));
        paint.setStyle(Paint.Style.FILL);

        radius = Converter.dip2px(5.0f);
        mRectF = new RectF();
    }

    public BookDefaultDrawable(int size) {
        bookDrawable = ContextCompat.getDrawable(ApplicationHolder.getContext(), R.drawable.en_pic_book);
        bookDrawable.setCallback(this);
        paint.setColor(Color.parseColor("#E8E3FF"));
        paint.setStyle(Paint.Style.FILL);

        radius = Converter.dip2px(5.0f);
        mRectF = new RectF();
        // This constructor uses size, passed through Converter.dip2px, as the corner radius in
        // place of the 5 dp default.
        radius = Converter.dip2px(size);
    }

    @Override
    public void draw(Canvas canvas) {
        // The background is drawn first so the icon stays on top.
        canvas.drawRoundRect(mRectF, radius, radius, paint);

        bookDrawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        // The rectangle follows the full bounds.
        mRectF.set(getBounds());

        int width = right - left;

        int dw = width * 2 / 3;
        // Integer maths: for bounds 300×450 and an icon of 100×80, dw = 200, dh = 160, dl = 50 and
        // dt = (450 − 160) / 2 = 145.
        int dh = dw * bookDrawable.getIntrinsicHeight() / bookDrawable.getIntrinsicWidth();

        int dl = (width - dw) / 2 + left;
        int dt = (bottom - top - dh) / 2 + top;
        bookDrawable.setBounds(dl, dt, dl + dw, dt + dh);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Without this forwarding, changes to the icon would not reach whatever view hosts this
        // drawable.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
