/*
 * Static helpers that give an ImageView a colour filter built from a ColorMatrix, one helper per
 * effect in the filter strip. Each call replaces the view's previous filter rather than stacking
 * on it, and applyEffectNone removes the filter. Most effects go through channels, a per-channel
 * scale plus offset; grey and vivid use setSaturation, while sepia and the red/blue swap spell out
 * full matrices.
 */
package com.branenex.menhairstylemustache;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour filters for the filter strip: each numbered effect sets its own ColorMatrix on the view,
 * applyEffectNone clears it.
 */
public class Waterfall_Effects {

    /** Grey. */
    public static void applyEffect1(ImageView view) {
        apply(view, saturation(0));
    }

    /** Sepia. */
    public static void applyEffect3(ImageView view) {
        // Each output channel mixes all three inputs, and the first two rows sum above 1, so
        // bright pixels can clamp at 255.
        apply(view, new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Inverted. */
    public static void applyEffect4(ImageView view) {
        // Scale -1 plus offset 255 turns each channel into 255 minus itself, so 0 becomes 255 and
        // 200 becomes 55.
        apply(view, channels(-1, -1, -1, 255));
    }

    /** Warm. */
    public static void applyEffect5(ImageView view) {
        apply(view, channels(1.2f, 1.05f, 0.8f, 0));
    }

    /** Cool. */
    public static void applyEffect6(ImageView view) {
        apply(view, channels(0.8f, 1.05f, 1.2f, 0));
    }

    /** Brighter. */
    public static void applyEffect7(ImageView view) {
        // Adds 50 to each channel; results above 255 clamp to 255.
        apply(view, channels(1, 1, 1, 50));
    }

    /** More contrast. */
    public static void applyEffect8(ImageView view) {
        // Scale 1.5 with offset -64 leaves values near 128 almost unchanged (128 × 1.5 − 64 = 128)
        // and pushes the others apart: 200 becomes 236, 50 becomes 11.
        apply(view, channels(1.5f, 1.5f, 1.5f, -64));
    }

    /** Vivid: more saturation. */
    public static void applyEffect10(ImageView view) {
        apply(view, saturation(2));
    }

    /** Red and blue swapped. */
    public static void applyEffect12(ImageView view) {
        apply(view, new ColorMatrix(new float[]{
                0, 0, 1, 0, 0,
                0, 1, 0, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Darker. */
    public static void applyEffect15(ImageView view) {
        apply(view, channels(0.6f, 0.6f, 0.6f, 0));
    }

    /** Green tint. */
    public static void applyEffect18(ImageView view) {
        apply(view, channels(0.85f, 1.2f, 0.85f, 0));
    }

    /** Faded: less contrast. */
    public static void applyEffect20(ImageView view) {
        // Scale 0.6 plus 60 squeezes the 0 to 255 range into 60 to 213, since 255 × 0.6 + 60 =
        // 213.
        apply(view, channels(0.6f, 0.6f, 0.6f, 60));
    }

    public static void applyEffectNone(ImageView view) {
        view.clearColorFilter();
    }

    /** Scales each colour channel and adds the same offset to all three. */
    private static ColorMatrix channels(float red, float green, float blue, float offset) {
        // Rows give red, green, blue and alpha; the fifth column is added after scaling, in 0 to
        // 255 units, and alpha passes through unchanged.
        return new ColorMatrix(new float[]{
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0});
    }

    private static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        // 0 gives grey, 1 gives the identity, and values above 1 push colours further from grey.
        matrix.setSaturation(saturation);
        return matrix;
    }

    private static void apply(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
