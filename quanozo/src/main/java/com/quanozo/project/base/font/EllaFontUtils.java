/*
 * Builds a new bold Typeface from the app's assets on every call, with no caching.
 */
package com.quanozo.project.base.font;

import android.content.Context;
import android.graphics.Typeface;

public class EllaFontUtils {

   public static Typeface getEllaBoldTypeface(Context context){
       return  Typeface.createFromAsset(context.getAssets(), "EllaBold.ttf");
   }
}
