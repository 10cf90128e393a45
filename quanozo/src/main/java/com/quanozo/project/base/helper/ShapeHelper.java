/*
 * Builds GradientDrawable backgrounds through a fluent builder. A factory picks the shape, chained
 * setters record colour, gradient, stroke, size and corner settings, and make() turns them into a
 * drawable. into() calls make() once per view, so each view gets its own drawable. A drawable
 * passed to with() is used only by the next make() call.
 */
package com.quanozo.project.base.helper;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShapeHelper {

    @IntDef({RECTANGLE, OVAL, LINE, RING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Shape {
    }

    /**
     * These values equal GradientDrawable's own shape constants, so make() passes the field
     * straight to setShape.
     */
    public static final int RECTANGLE = 0;
    public static final int OVAL = 1;
    public static final int LINE = 2;
    public static final int RING = 3;


    @IntDef({CORNER_ALL, CORNER_LEFT_TOP, CORNER_RIGHT_TOP, CORNER_TOP, CORNER_RIGHT_BOTTOM, CORNER_BOTTOM, CORNER_LEFT_BOTTOM, CORNER_LEFT, CORNER_RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Corner {
    }

    /**
     * Single corners are bit flags (1, 2, 4, 8), and the side constants are their sums: TOP 3 =
     * 1|2, RIGHT 6 = 2|4, BOTTOM 12 = 4|8, LEFT 9 = 1|8. Zero means every corner.
     */
    public static final int CORNER_ALL = 0;
    public static final int CORNER_LEFT_TOP = 1;
    public static final int CORNER_RIGHT_TOP = 2;
    public static final int CORNER_RIGHT_BOTTOM = 4;
    public static final int CORNER_LEFT_BOTTOM = 8;
    public static final int CORNER_TOP = 3;
    public static final int CORNER_BOTTOM = 12;
    public static final int CORNER_LEFT = 9;
    public static final int CORNER_RIGHT = 6;

    private int shape;
    private GradientDrawable mDrawable;

    private int corner;
    private float radius;
    private int solid;
    private int[] gradients;
    private GradientDrawable.Orientation mOrientation;
    private int gradientType = GradientDrawable.LINEAR_GRADIENT;
    private int stroke;
    private int strokeColor;
    private int dashWidth;
    private int dashGap;
    /**
     * -1 is passed to setSize when size() is never called, which gives the drawable no intrinsic
     * size.
     */
    private int width = -1;
    private int height = -1;

    private ShapeHelper(int shape) {
        this.shape = shape;
    }

    public static ShapeHelper rectangle() {
        return new ShapeHelper(RECTANGLE);
    }

    public static ShapeHelper oval() {
        return new ShapeHelper(OVAL);
    }

    public static ShapeHelper ring() {
        return new ShapeHelper(RING);
    }

    /**
     * 兼容代码区手动设置状态
     */
    public static ShapeHelper with(GradientDrawable drawable) {
        // The shape starts as RECTANGLE but can be changed with shape() before make().
        ShapeHelper shapeHelper = new ShapeHelper(RECTANGLE);
        shapeHelper.mDrawable = drawable;
        return shapeHelper;
    }

    public ShapeHelper shape(@Shape int shape) {
        this.shape = shape;
        return this;
    }

    public ShapeHelper color(@ColorInt int color) {
        this.solid = color;
        return this;
    }

    public ShapeHelper color(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        this.solid = Color.parseColor(color);
        return this;
    }

    public ShapeHelper corner(@Corner int corner) {
        this.corner = corner;
        return this;
    }

    public ShapeHelper radius(float radius) {
        this.radius = radius;
        return this;
    }

    public ShapeHelper stroke(int stroke) {
        this.stroke = stroke;
        return this;
    }

    public ShapeHelper strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public ShapeHelper dashWidth(int dashWidth) {
        this.dashWidth = dashWidth;
        return this;
    }

    public ShapeHelper dashGap(int dashGap) {
        this.dashGap = dashGap;
        return this;
    }

    public ShapeHelper gradient(GradientDrawable.Orientation orientation, int[] gradients) {
        this.gradients = gradients;
        this.mOrientation = orientation;
        return this;
    }

    public ShapeHelper gradient(GradientDrawable.Orientation orientation, String... colors) {
        this.mOrientation = orientation;
        // If colors is null, only the orientation changes and any earlier gradient colours stay.
        if (null != colors) {
            this.gradients = new int[colors.length];
            for (int i = 0; i < gradients.length; i++) {
                gradients[i] = Color.parseColor(colors[i]);
            }
        }
        return this;
    }

    public ShapeHelper size(int size) {
        return size(size, size);
    }

    public ShapeHelper size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Drawable make() {
        GradientDrawable drawable = mDrawable;
        if (null == drawable)
            if (null != mOrientation) {
                drawable = new GradientDrawable(mOrientation, gradients);
            } else {
                drawable = new GradientDrawable();
            }
        // Clearing the supplied drawable makes every later make() call build a fresh instance.
        mDrawable = null; //另造一个新的

        // With a gradient, the solid colour is ignored.
        if (null != mOrientation) {
            drawable.setGradientType(gradientType);
        } else {
            drawable.setColor(solid);
        }

        drawable.setShape(shape);
        drawable.setStroke(stroke, strokeColor, dashWidth, dashGap);
        drawable.setSize(width, height);
        if (corner == CORNER_ALL) {
            drawable.setCornerRadius(radius);
        } else {
            // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, which is the order of cornerArr. For example, CORNER_RIGHT (6) matches
            // bits 2 and 4 at i = 1 and 2, so entries 2 to 5 get the radius and the left corners
            // stay square.
            float[] cornerRadius = new float[8];
            int[] cornerArr = new int[]{
                    CORNER_LEFT_TOP,
                    CORNER_RIGHT_TOP,
                    CORNER_RIGHT_BOTTOM,
                    CORNER_LEFT_BOTTOM
            };
            for (int i = 0; i < cornerArr.length; i++) {
                if ((corner & cornerArr[i]) == cornerArr[i]) {
                    cornerRadius[2 * i] = radius;
                    cornerRadius[2 * i + 1] = radius;
                }
            }
            drawable.setCornerRadii(cornerRadius);
        }
        return drawable;
    }

    public void into(View... views) {
        if (views != null) {
            for (View view : views) {
                // make() runs once per view, so views never share a drawable.
                view.setBackground(make());
            }
        }
    }
}
