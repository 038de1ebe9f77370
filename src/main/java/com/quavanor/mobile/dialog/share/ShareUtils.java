/*
 * Draws views into ARGB_8888 bitmaps, filling with white where content may be transparent. Plain
 * views are drawn at their current size, and scroll contents are sized by summing child heights. A
 * list is rebuilt item by item with fresh holders, measured to the list's width and laid out off
 * screen, first to total the height and then to draw. stack joins two captures, title first.
 */
package com.quavanor.mobile.dialog.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.smtt.sdk.WebView;

/**
 * Pictures of views for sharing: a view as shown, a whole scroll view, or a title above a whole
 * list.
 */
public class ShareUtils {

    /** The view as it is laid out now. */
    public static Bitmap getCacheBitmapFromView(View view) {
        // A view not yet laid out has zero size, and createBitmap throws on zero; the max with 1
        // gives a blank 1×1 image instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The whole content of the scroll view, not only its visible part. */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        return shotContent(scrollView);
    }

    public static Bitmap captureWebView(WebView webView) {
        // Sized to the web view's own bounds, like any plain view.
        return getCacheBitmapFromView(webView);
    }

    /** The title view above the whole content of the scroll view. */
    public static Bitmap shotNestedScrollView(View title, NestedScrollView scrollView) {
        return stack(getCacheBitmapFromView(title), shotContent(scrollView));
    }

    /** The title view above every item of the list, including the ones scrolled away. */
    public static Bitmap shotRecyclerView(View title, RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int width = recyclerView.getWidth();
        // With no adapter, or before the list has been laid out, only the title is captured.
        if (adapter == null || width == 0) {
            return getCacheBitmapFromView(title);
        }
        // Height is the sum of every item's measured height; items of 120, 80 and 80 px give 280,
        // and an empty list still gets a 1 px strip.
        Bitmap content = Bitmap.createBitmap(width, Math.max(1, listHeight(recyclerView, adapter, width)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(content);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        // Each item is bound again here with a new holder, and top advances by its measured
        // height: 0, 120, 200 for the heights above.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = bindItem(recyclerView, adapter, i, width);
            canvas.save();
            // The canvas is shifted down to the item's slot and restored afterwards, so each item
            // draws from its own origin.
            canvas.translate(0, top);
            holder.itemView.draw(canvas);
            canvas.restore();
            top += holder.itemView.getMeasuredHeight();
        }
        return stack(getCacheBitmapFromView(title), content);
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder bindItem(RecyclerView parent, RecyclerView.Adapter adapter, int position, int width) {
        // Holders come straight from the adapter, outside the list's own recycling, and are never
        // attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        // Exact list width with unspecified height lets each item take its full natural height, so
        // wrapped text grows instead of being cut.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A detached view needs this layout pass to get bounds before it can be drawn.
        holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
        return holder;
    }

    private static int listHeight(RecyclerView parent, RecyclerView.Adapter adapter, int width) {
        int height = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            height += bindItem(parent, adapter, i, width).itemView.getMeasuredHeight();
        }
        return height;
    }

    private static Bitmap shotContent(ViewGroup scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // A scroll view holds a single child, so this is that child's full height, such as
            // 2400 px while only 1600 px are on screen.
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    private static Bitmap stack(Bitmap top, Bitmap bottom) {
        // Width is the wider of the two and height their sum: a 1080×200 title over a 1080×3000
        // body gives 1080×3200, with a narrower part left-aligned on white.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(top.getWidth(), bottom.getWidth()),
                top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return bitmap;
    }
}
