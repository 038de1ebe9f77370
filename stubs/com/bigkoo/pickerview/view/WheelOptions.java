// Stand-in for the pickerview fork: up to three option wheels built inside the given container; when linked, the second and third wheels list the children of the option picked before them.
package com.bigkoo.pickerview.view;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.List;

public class WheelOptions<T> {

    private final WheelView[] wheels = new WheelView[3];
    private final boolean linkage;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public WheelOptions(View view, boolean linkage) {
        this.linkage = linkage;
        ViewGroup container = (ViewGroup) view;
        // Empties the container and builds three new wheels inside it, unlike the library, which
        // finds the wheels already in the picker's layout by their ids.
        container.removeAllViews();
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = new WheelView(view.getContext());
            wheel.setCyclic(false);
            container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        wheels[0].setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (linkage) {
                    showSecond(wheels[1].getCurrentItem());
                    showThird(wheels[2].getCurrentItem());
                }
            }
        });
        wheels[1].setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (linkage) {
                    showThird(wheels[2].getCurrentItem());
                }
            }
        });
    }

    private static <E> void show(WheelView wheel, List<E> items, int wanted) {
        if (items == null) {
            wheel.setVisibility(View.GONE);
            return;
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCurrentItem(Math.max(0, Math.min(wanted, items.size() - 1)));
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private void showSecond(int wanted) {
        show(wheels[1], at(options2Items, linkage ? wheels[0].getCurrentItem() : 0), wanted);
    }

    private void showThird(int wanted) {
        show(wheels[2], at(at(options3Items, linkage ? wheels[0].getCurrentItem() : 0),
                linkage ? wheels[1].getCurrentItem() : 0), wanted);
    }

    /** options2Items.get(i) are the children of option i, options3Items.get(i).get(j) those of (i, j); unlinked, those of option 0 stay. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        show(wheels[0], options1Items, 0);
        showSecond(0);
        showThird(0);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        if (options1Items == null) {
            return;
        }
        show(wheels[0], options1Items, option1);
        showSecond(option2);
        showThird(option3);
    }

    public int[] getCurrentItems() {
        int[] current = new int[3];
        for (int i = 0; i < wheels.length; i++) {
            current[i] = wheels[i].getVisibility() == View.VISIBLE ? wheels[i].getCurrentItem() : 0;
        }
        return current;
    }

    public void setLabels(String label1, String label2, String label3) {
        wheels[0].setLabel(label1);
        wheels[1].setLabel(label2);
        wheels[2].setLabel(label3);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheels[0].setCyclic(cyclic1);
        wheels[1].setCyclic(cyclic2);
        wheels[2].setCyclic(cyclic3);
    }

    public void setTextContentSize(int textSize) {
        for (WheelView wheel : wheels) {
            wheel.setTextSize(textSize);
        }
    }

    public void setTypeface(Typeface font) {
        for (WheelView wheel : wheels) {
            wheel.setTypeface(font);
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        for (WheelView wheel : wheels) {
            wheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        }
    }
}
