// Stand-in for com.romandanylyk:pageindicatorview (no registry serves it): a row of dots, the selected one in its own colour.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;
    private int selectedColor = 0xFF000000;
    private int unselectedColor = 0x66000000;

    /**
     * Here attrs goes only to View; the library's constructor also reads its own piv_ XML
     * attributes, such as count and colours.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(radius + i * radius * 3, radius, radius, paint);
        }
    }
}
