/*
 * Draws a span of text as a white label on a rounded, colored background.
 */
package com.dalreno.tyhk.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Description:圆角背景的tag样式
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private int mSize;
    private int mColor;
    private int mRadius;

    public RadiusBackgroundSpan(int color, int radius) {
        mColor = color;
        mRadius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the text width plus the radius on each side, for example 40 + 8 × 2 = 56.
        // It is stored in mSize because draw reads it.
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        int color = paint.getColor();

        paint.setColor(mColor);//设置背景颜色
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        // The background runs from the font's ascent to its descent around baseline y. The text is
        // then inset by the radius and always drawn in white.
        canvas.drawRoundRect(new RectF(x, y + paint.ascent(), x + mSize, y + paint.descent()), mRadius, mRadius, paint);

        paint.setColor(Color.WHITE);
        canvas.drawText(text, start, end, x + mRadius, y, paint);
    }
}
