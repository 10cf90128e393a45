/*
 * InputFilter that walks the inserted range code point by code point and drops the ones isEmoji
 * matches. It returns the remaining text, or null to accept the input unchanged when nothing was
 * dropped.
 */
package com.quanozo.project.base.util.time;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji from typed or pasted text.
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean removed = false;
        int i = start;
        while (i < end) {
            // Walking by code point keeps a surrogate pair together, so a supplementary character
            // such as U+1F600 is tested and skipped as one unit.
            int codePoint = Character.codePointAt(source, i);
            int length = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                removed = true;
            } else {
                kept.append(source, i, i + length);
            }
            i += length;
        }
        // Returning null tells the framework to keep the original source, spans included.
        // Returning a String drops the spans of what remains.
        return removed ? kept.toString() : null;
    }

    private static boolean isEmoji(int codePoint) {
        // Matches any supplementary code point, the 0x2600 to 0x27BF range, the zero-width joiner
        // and variation selector 16.
        return Character.isSupplementaryCodePoint(codePoint)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || codePoint == 0x200D || codePoint == 0xFE0F;
    }
}
