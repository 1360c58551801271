/*
 * Turns typed text into a bitmap sized to fit it and hands the bitmap back through the static
 * finalBitmapText field. The caller reads that field once result code 9 arrives, since no result
 * intent carries the image.
 */
package com.branenex.menhairstylemustache;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Text editor: done draws the typed text into finalBitmapText, just big enough for it, and
 * finishes with result code 9. An empty text is refused.
 */
public class TextAdd_Hair extends Activity {
    /**
     * Static, so the bitmap outlives this activity for the caller to read; each successful done
     * replaces it.
     */
    public static Bitmap finalBitmapText;
    EditText edittext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textadd_hair);
        edittext = findViewById(R.id.edittext);

        findViewById(R.id.donetext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edittext.getText().toString();
                // The trim means text of only spaces is refused too, but accepted text is drawn as
                // typed, with its spaces kept.
                if (text.trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Enter some text", Toast.LENGTH_SHORT).show();
                    return;
                }
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                paint.setTextSize(80);
                paint.setShadowLayer(4, 2, 2, Color.BLACK);
                Paint.FontMetrics metrics = paint.getFontMetrics();
                // Width is the measured advance rounded up, height is descent minus ascent rounded
                // up, and each gets 4 extra pixels to leave some room for the shadow shifted 2
                // right and 2 down.
                finalBitmapText = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 4,
                        (int) Math.ceil(metrics.descent - metrics.ascent) + 4, Bitmap.Config.ARGB_8888);
                // Ascent is negative, so drawing the baseline at -ascent puts the top of the
                // tallest glyphs at y 0.
                new Canvas(finalBitmapText).drawText(text, 0, -metrics.ascent, paint);
                setResult(9);
                finish();
            }
        });
    }
}
