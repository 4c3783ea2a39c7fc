/*
 * Adds evenly sized gaps between the cells of a RecyclerView grid and fills them with a colour.
 * getItemOffsets reserves each cell's share of the horizontal gaps, plus a bottom gap on every row
 * but the last. onDraw paints a bar of the divider width below and to the right of each visible
 * child into that space. Row, column and span lookups work only with GridLayoutManager or
 * StaggeredGridLayoutManager, and the offsets assume every item takes a single span in position
 * order.
 */
package com.dalreno.tyhk.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int mDividerWidth;
    private Paint mPaint;

    /**
     * @param dividerWidth 分割线宽度,单位为px.
     * @param dividerColor 分割线的颜色值.
     */
    public GridDividerItemDecoration(int dividerWidth, @ColorInt int dividerColor) {
        mDividerWidth = dividerWidth;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Layout position, so the column is worked out from where the item is currently laid out.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int spanCount = getSpanCount(parent);
        // Uses the adapter's full item count, not only the attached children, to find the last
        // row; the adapter must be set.
        int childCount = parent.getAdapter().getItemCount();

        //最后一排
        boolean isLastRow = isLastRow(parent, position, spanCount, childCount);

        // Each cell gets an equal share of the (spanCount - 1) gaps, so all cells end up the same
        // width; with span 3 and width 30 the total is 60, the share 20 and the step 10.
        int totalSpacing = (spanCount - 1) * mDividerWidth;
        int mSpacing = totalSpacing / spanCount;
        int mDiffSpacing = mDividerWidth - mSpacing;

        //向右偏移
        int diff = position % spanCount * mDiffSpacing;

        // The last row gets no bottom gap, so nothing is added below the grid.
        int bottom=isLastRow?0:mDividerWidth;

        outRect.set(diff, 0, mSpacing-diff, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        draw(c, parent);
    }

    private void draw(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            //在子视图的底部绘制一个矩形而成为一个分割线
            int left = child.getLeft();
            int right = child.getRight();
            // Starts below the child's bottom margin and is one divider width tall, filling the
            // bottom offset reserved in getItemOffsets.
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + mDividerWidth;
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
            //在子视图的右侧绘制一个矩形而成为一个分割线
            int top2 = child.getTop();
            // Extends one divider width past the child's bottom so it also fills the corner where
            // the right and bottom gaps cross.
            int bottom2 = child.getBottom() + mDividerWidth;
            int left2 = child.getRight() + layoutParams.rightMargin;
            int right2 = left2 + mDividerWidth;
            if (mPaint != null) {
                c.drawRect(left2, top2, right2, bottom2, mPaint);
            }
        }
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // For a grid, every spanCount-th position ends a row, e.g. positions 2, 5 and 8 with
            // span 3.
            if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                    return true;
                }
            } else {
                // In a horizontal staggered grid the last column holds the final group: 7 items
                // with span 3 leave 6, so only position 6 counts; 6 items leave 3, so positions 3
                // to 5 do.
                childCount = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }

    /**
     * @return true if {@code pos} is in the last row
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean result = false;
        if (layoutManager instanceof GridLayoutManager) {
            int lines = childCount % spanCount == 0 ? childCount / spanCount : childCount /
                    spanCount + 1;
            // Row count is the item count divided by spanCount, rounded up; 7 items with span 3
            // give 3 rows, so position 6 is in the last row and position 5 is not.
            return lines == pos / spanCount + 1;//最后一行
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // The start of the last row. Example: 7 items, span 3 gives 6, so only position 6
                // qualifies; 6 items give 3, so positions 3 to 5 do.
                childCount = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
                if (pos >= childCount)//如果是最后一行，则不需要绘制底部
                    result = true;
            } else {
                if ((pos + 1) % spanCount == 0) {//如果是最后一行，则不需要绘制底部
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * @return true if {@code pos} is in the first row
     */
    private boolean isFirstRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        boolean result=false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int curRowNo=(pos/spanCount+1);
            // In a grid only positions 0 to spanCount - 1 are in the first row.
            result=curRowNo==1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)
                    result = true;
            } else {
                if ((pos + 1) % spanCount == 0) {
                    result = true;
                }
            }
        }
        return result;
    }

    private int getSpanCount(RecyclerView parent) {
        // -1 is returned for any other layout manager.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }
}
