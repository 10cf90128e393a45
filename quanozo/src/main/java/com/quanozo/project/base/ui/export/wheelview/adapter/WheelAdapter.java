package com.quanozo.project.base.ui.export.wheelview.adapter;

/**
 * Adapter interface for wheel picker view.
 */
public interface WheelAdapter<T> {

    /**
     * @return the items count in wheel picker view
     */
    int getItemsCount();

    /**
     * @param index the item position in wheel picker view
     * @return the entity in current item position
     */
    T getItem(int index);

    /**
     * @param o the entity to find
     * @return the first item index in wheel picker view
     */
    int indexOf(T o);
}
