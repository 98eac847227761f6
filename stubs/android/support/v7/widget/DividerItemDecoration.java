package android.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the support library's list divider decoration: draws the theme's list divider below
 * every row but the last.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private final Drawable divider;

    /** The orientation is that of the list; the lists here are vertical. */
    public DividerItemDecoration(Context context, int orientation) {
        TypedArray attributes = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        divider = attributes.getDrawable(0);
        attributes.recycle();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent) {
        RecyclerView.LayoutManager rows = parent.getLayoutManager();
        // This skips the last row, unlike the support class, which draws a divider after every
        // row.
        for (int i = 0; i < rows.getChildCount() - 1; i++) {
            View row = rows.getChildAt(i);
            int top = parent.getPaddingTop() + row.getBottom();
            divider.setBounds(row.getLeft(), top, row.getRight(), top + Math.max(1, divider.getIntrinsicHeight()));
            divider.draw(canvas);
        }
    }
}
