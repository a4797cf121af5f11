// Stand-in for the wheel view of the Android-PickerView library (not served), built on Android's
// NumberPicker: it shows the items of its ArrayWheelAdapter and re-reads them on invalidate().
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.Arrays;

public class WheelView extends NumberPicker {

    private ArrayWheelAdapter<?> adapter;
    private String[] shown;
    private boolean refreshing;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public ArrayWheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        refresh();
    }

    public boolean isCyclic() {
        return getWrapSelectorWheel();
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onItemSelected(newVal));
    }

    @Override
    public void invalidate() {
        refresh();
        super.invalidate();
    }

    // Shows the adapter's current items; an empty adapter shows one blank row at position 0.
    private void refresh() {
        if (adapter == null || refreshing) return;
        String[] items = new String[Math.max(1, adapter.getItemsCount())];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(adapter.getItem(i));
        if (Arrays.equals(items, shown)) return;
        refreshing = true;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        shown = items;
        refreshing = false;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
