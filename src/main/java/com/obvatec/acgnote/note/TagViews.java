/*
 * Builds colored tag chips and flows them into rows. createSmallTag and createLargeTag wrap a
 * single-line TextView in a CardView with 1dp elevation and corner radius, using the cached
 * TagColor so a tag gets the same colors everywhere. The two differ only in text size. addTag
 * appends a large chip to the last horizontal row of a vertical container and starts a new row
 * when the chip would not fit. width carries the used width of the current row across calls on the
 * same instance, so the decision depends on earlier addTag calls.
 */
package com.obvatec.acgnote.note;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvatec.util.DensityUtil;

public class TagViews
{
    /**
     * Running width of the current row in pixels. 0 means the running width has not been seeded
     * yet.
     */
    private int width = 0;

    public TagViews()
    {
    }

    public static CardView createSmallTag(Context context,String tag)
    {
        final TextView titleView = new TextView(context);
        titleView.setText(tag);
        titleView.setTextSize(12);
        titleView.setPadding(3, 0, 3, 0);
        // Text and background come from the same cached TagColor, so two lookups for one tag
        // return matching values.
        titleView.setTextColor(new TagColorCache().getTagColor(tag).textColor);
        titleView.setSingleLine();

        CardView tagContainer = new CardView(context);
        tagContainer.setCardElevation(DensityUtil.dip2px(context, 1));
        tagContainer.setMaxCardElevation(DensityUtil.dip2px(context, 1));
        tagContainer.setRadius(DensityUtil.dip2px(context, 1));
        tagContainer.setCardBackgroundColor(new TagColorCache().getTagColor(tag).backgroundColor);
        tagContainer.addView(titleView);

        return tagContainer;
    }

    private LinearLayout lastRow(LinearLayout linearLayout)
    {
        // Assumes the container's last child is a row LinearLayout, as addRow adds.
        return (LinearLayout)linearLayout.getChildAt(linearLayout.getChildCount() - 1);
    }

    public static CardView createLargeTag(Context context,String tag)
    {
        final TextView titleView = new TextView(context);
        titleView.setText(tag);
        titleView.setTextSize(16);
        titleView.setPadding(3, 0, 3, 0);
        titleView.setTextColor(new TagColorCache().getTagColor(tag).textColor);
        titleView.setSingleLine();

        CardView tagContainer = new CardView(context);
        tagContainer.setCardElevation(DensityUtil.dip2px(context, 1));
        tagContainer.setMaxCardElevation(DensityUtil.dip2px(context, 1));
        tagContainer.setRadius(DensityUtil.dip2px(context, 1));
        tagContainer.setCardBackgroundColor(new TagColorCache().getTagColor(tag).backgroundColor);
        tagContainer.addView(titleView);

        return tagContainer;
    }

    private void addRow(LinearLayout linearLayout)
    {
        LinearLayout row = new LinearLayout(linearLayout.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Rows wrap their content, so a row's width grows with the chips it holds once it is laid
        // out.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(params);

        linearLayout.addView(row);
    }

    public void addTag(LinearLayout linearLayout, String tag)
    {
        Log.v("add tag", tag);

        //先添加1行
        if (0 == linearLayout.getChildCount())
            addRow(linearLayout);

        //取最后一行，拿到该行相应属性
        LinearLayout row = lastRow(linearLayout);
        CardView tagView = createLargeTag(linearLayout.getContext(), tag);
        Log.v("add tag", "container.getWidth=" + linearLayout.getWidth());
        Log.v("add tag", "linearLayout.getWidth=" + row.getWidth());

        //第一次
        if (width == 0)
            width += row.getWidth();

        // measure(0, 0) passes UNSPECIFIED specs, which gives the chip's natural width even though
        // it is not attached yet.
        tagView.measure(0, 0);
        width += tagView.getMeasuredWidth();
        //添加tag到目标行后的宽度，不能超过容器宽度
        if (row.getWidth() + tagView.getMeasuredWidth() < linearLayout.getWidth())
        {
            if (width < linearLayout.getWidth()) //--目标行
            {
            } else {
                addRow(linearLayout);
                row = lastRow(linearLayout);

                width = tagView.getMeasuredWidth();
            }
        } else {
            // A chip that does not fit even by the row's laid-out width also starts a new row, and
            // the running width restarts at the chip's width.
            addRow(linearLayout);
            row = lastRow(linearLayout);
            width = tagView.getMeasuredWidth();
        }

        // row is either the existing last row or the one just added.
        row.addView(tagView);
    }
}
