/*
 * Shows a list of emotions as swipeable pages of image buttons, with an optional row of indicator
 * dots. bindData splits the list with separateData into pages of at most 20 entries, each closed
 * by a delete entry, and hands the pages to EmotionPagerAdapter. When a dots container was given
 * through setDots before binding and there is more than one page, bindData also fills it with one
 * dot per page that follows the selected page. Each page lays its icons out in a seven-column
 * FloatLayout, and a tap on any icon, the delete one included, posts that entry to
 * EmotionInputEventBus.
 */
package com.quavanor.mobile.fddemojilib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavanor.mobile.fddemojilib.EmotionEntity;
import com.quavanor.mobile.fddemojilib.EmotionInputEventBus;
import com.quavanor.mobile.fddemojilib.EmotionManager;
import com.quavanor.mobile.fddemojilib.R;
import com.quavanor.mobile.fddemojilib.Utils;

import java.util.ArrayList;
import java.util.List;

public class EmojiViewPager extends ViewPager {

    private LinearLayout dots;
    private List<EmotionEntity> emotionList;
    /**
     * Emoji size passed to the adapter for rendering bitmaps; it is set again on every bind.
     */
    private int emotionSize;

    public EmojiViewPager(Context context) {
        super(context);
    }

    public EmojiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binds with the library-wide emoji size from EmotionManager.
     */
    public void bindData(List<EmotionEntity> list) {
        emotionSize = EmotionManager.getEmojiSize();
        bindData(list, emotionSize);
    }

    public void bindData(List<EmotionEntity> list, int size) {
        emotionList = list;
        emotionSize =  size;
        final List<List<EmotionEntity>> separateList = separateData(list);
        final int pageSize = separateList.size();
        // init indicator dots, in place of those of an earlier bind
        if (dots != null) {
            dots.removeAllViews();
            // clearOnPageChangeListeners removes every page-change listener on this pager, not
            // only the ones added for the dots.
            clearOnPageChangeListeners();
        }
        // With one page or none, the dots container is left empty and its visibility is not
        // changed.
        if (dots != null && separateList.size() > 1) {
            dots.setVisibility(VISIBLE);
            for (int i=0; i<separateList.size(); i++) {
                ImageView iv = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first dot starts highlighted to match page 0; every later dot gets a 4dp gap
                // to its left.
                if (i != 0) {
                    // set dots space
                    params.leftMargin = (int) Utils.dp2px(getContext(), 4);
                    iv.setLayoutParams(params);
                    iv.setImageResource(R.drawable.dot_gray);
                } else {
                    iv.setImageResource(R.drawable.dot_999999);
                }
                dots.addView(iv);
                // A listener is added once per dot, so N pages register N listeners that all
                // redraw every dot.
                addOnPageChangeListener(new OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageSelected(int position) {

                        try {
                            for (int j=0; j<dots.getChildCount(); j++) {
                                ImageView dot = (ImageView) dots.getChildAt(j);
                                // pageSize is the page count captured at bind time, so with 3
                                // pages position 2 highlights the third dot; the modulo keeps the
                                // index within the dots.
                                if (j == position % pageSize) {
                                    dot.setImageResource(R.drawable.dot_999999);
                                } else {
                                    dot.setImageResource(R.drawable.dot_gray);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        EmotionPagerAdapter pagerAdapter = new EmotionPagerAdapter(getContext(), separateList, emotionSize);
        // An offscreen limit equal to the page count keeps every page view alive once created, so
        // pages are not rebuilt while swiping.
        setOffscreenPageLimit(separateList.size());
        setAdapter(pagerAdapter);
    }

    private List<List<EmotionEntity>> separateData(List<EmotionEntity> list) {
        int size = list.size();
        int pageSize = 20;
        // Ceiling division: 45 entries give 45/20+1 = 3 pages holding 20, 20 and 5, while 40
        // entries give 3 minus 1 = 2, and an empty list gives 0 pages.
        int num = size / pageSize + 1;
        if (size % pageSize == 0) {
            num--;
        }
        List<List<EmotionEntity>> result = new ArrayList<>();
        for (int i=0; i<num; i++) {
            List<EmotionEntity> temp = new ArrayList<>();
            int start = i * pageSize;
            int end = start + pageSize;
            // The end is clamped to size so the last page takes only the remainder; entries are
            // copied into temp before the delete entry is appended, leaving the caller's list
            // unchanged.
            temp.addAll(list.subList(start, Math.min(end, size)));
            // last one is delete button
            EmotionEntity deleteBtn = new EmotionEntity();
            deleteBtn.setDelete(true);
            // A fresh delete entry is made for each page, so every page, including a short last
            // one, ends with it; 20 icons plus delete fill exactly three rows of seven.
            deleteBtn.setSource("emotions/emoji_delete.png");
            temp.add(deleteBtn);
            result.add(temp);
        }
        return result;
    }

    public LinearLayout getDots() {
        return dots;
    }

    /**
     * Must be set before bindData for the dots to be built; a later call has no effect until the
     * next bind.
     */
    public void setDots(LinearLayout dots) {
        this.dots = dots;
    }

    /**
     * Builds each page view on demand from one sublist produced by separateData.
     */
    private static class EmotionPagerAdapter extends PagerAdapter {

        private List<List<EmotionEntity>> emotionListList;
        private Context mContext;
        private int emotionSize;

        public EmotionPagerAdapter(Context context, List<List<EmotionEntity>> emotionListList, int emotionSize) {
            this.emotionListList = emotionListList;
            this.mContext = context;
            this.emotionSize = emotionSize;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout relativeLayout = new RelativeLayout(container.getContext());
            FloatLayout floatLayout = new FloatLayout(mContext);
            floatLayout.setColCount(7);
            // Horizontal spacing is given in raw pixels, while vertical spacing and the top margin
            // are converted from dp.
            floatLayout.sethSpacing(10);
            floatLayout.setvSpacing(Utils.dp2px(mContext, 20));
            for (final EmotionEntity emotionEntity: emotionListList.get(position)) {
                ImageView iv = new ImageView(mContext);
                // Each bitmap is fetched at the size given when the pager was bound.
                Bitmap bitmap = EmotionManager.getBitmap(emotionEntity.getSource(), emotionSize);
                iv.setImageBitmap(bitmap);
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete entry is posted the same way, so it reaches the bus like any
                        // other icon, distinguished only by its delete flag.
                        EmotionInputEventBus.instance.postEmotion(emotionEntity);
                    }
                });
                floatLayout.addView(iv);
            }
            relativeLayout.addView(floatLayout);
            // The cast holds because RelativeLayout.addView without parameters gives the child
            // RelativeLayout.LayoutParams.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) floatLayout.getLayoutParams();
            lp.setMargins(0, (int) Utils.dp2px(mContext, 20), 0, 0);
            floatLayout.setLayoutParams(lp);
            container.addView(relativeLayout);
            // The returned view is the page key, which isViewFromObject compares by identity and
            // destroyItem removes from the container.
            return relativeLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return emotionListList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
