/*
 * Vertical scroll wheel made of fixed-height rows in one LinearLayout, padded with mOffset empty
 * rows at each end. Its height is forced to 2 × offset + 1 rows, so the row in the middle is the
 * selection. As the view scrolls, the scroll Y is rounded to a row index and clamped to the item
 * range to give mSelected, and the colours are repainted. When the finger lifts, the wheel glides
 * to that row. setItems and setOffset rebuild every row; setSeletion keeps the index and scrolls
 * to it after layout.
 */
package cc.talrilin.guide.pokemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.talrilin.guide.pokemon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：选中行上下各显示 offset 行，滚动即改变选中项
 */
public class WheelView extends ScrollView {
    private static final int ROW_HEIGHT_DP = 40;

    private final LinearLayout mRows;
    private final int mRowHeight;
    private List<String> mItems = new ArrayList<>();
    private int mOffset = 1;
    private int mSelected;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Converts 40dp to pixels, for example 80px at a density of 2.0. Every row and the view
        // height are measured in this unit.
        mRowHeight = (int) (ROW_HEIGHT_DP * getResources().getDisplayMetrics().density);
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        addView(mRows);
    }

    public void setItems(List<String> items) {
        mItems = items;
        fillRows();
    }

    public void setOffset(int offset) {
        mOffset = offset;
        fillRows();
    }

    /**
     * The index is not range-checked here. Colours update at once, while the scroll waits for
     * layout.
     */
    public void setSeletion(final int position) {
        mSelected = position;
        showSelection();
        post(new Runnable() {
            @Override
            public void run() {
                // Posted because before layout the content has no height yet and ScrollView would
                // clamp the scroll to 0.
                scrollTo(0, position * mRowHeight);
            }
        });
    }

    public String getSeletedItem() {
        // Returns null when there are no items; otherwise the item at the current index.
        return mItems.isEmpty() ? null : mItems.get(mSelected);
    }

    /**
     * 空行填在首尾，使第一项和最后一项也能滚到中间
     */
    private void fillRows() {
        mRows.removeAllViews();
        // Row count is items + 2 × offset. For example, 3 items with an offset of 1 give 5 rows,
        // where rows 0 and 4 are blank padding and item k is in row k + 1.
        for (int i = 0; i < mItems.size() + 2 * mOffset; i++) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            int item = i - mOffset;
            row.setText(item >= 0 && item < mItems.size() ? mItems.get(item) : "");
            mRows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mRowHeight));
        }
        showSelection();
    }

    private void showSelection() {
        for (int i = 0; i < mRows.getChildCount(); i++) {
            // Padding rows come first, so item mSelected sits in row mSelected + mOffset.
            int color = i == mSelected + mOffset ? R.color.text : R.color.text_light;
            ((TextView) mRows.getChildAt(i)).setTextColor(getResources().getColor(color));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mRowHeight * (2 * mOffset + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mItems.isEmpty()) {
            return;
        }
        // Rounds to the nearest row, for example t = 130 with 80px rows gives 1.625, which rounds
        // to 2. The clamp keeps overscroll inside the first and last items.
        int position = Math.round((float) t / mRowHeight);
        mSelected = Math.max(0, Math.min(mItems.size() - 1, position));
        showSelection();
    }

    /**
     * 松手后停在最近的一行
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The parent handles the drag or fling first. The snap is posted after it, so it runs once
        // the parent's own handling of the release is done.
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(0, mSelected * mRowHeight);
                }
            });
        }
        return handled;
    }
}
