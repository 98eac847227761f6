package com.d.a.a.a.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the list divider decoration, under the name the app's code uses: draws the theme's
 * list divider below every row but the last.
 */
public class a_2 extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    /** The orientation is that of the list; the lists here are vertical. */
    public a_2(Context context, int orientation) {
        TypedArray attributes = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        divider = attributes.getDrawable(0);
        attributes.recycle();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent) {
        RecyclerView.LayoutManager rows = parent.getLayoutManager();
        for (int i = 0; i < rows.getChildCount() - 1; i++) {
            View row = rows.getChildAt(i);
            int top = parent.getPaddingTop() + row.getBottom();
            divider.setBounds(row.getLeft(), top, row.getRight(), top + Math.max(1, divider.getIntrinsicHeight()));
            divider.draw(canvas);
        }
    }
}
