// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served): the list adapter
// that feeds a com.contrarywind.view.WheelView. It keeps the caller's list itself, so edits to that
// list show on the wheel's next invalidate().
package com.bigkoo.pickerview.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int index) {
        return index >= 0 && index < getItemsCount() ? items.get(index) : "";
    }
}
