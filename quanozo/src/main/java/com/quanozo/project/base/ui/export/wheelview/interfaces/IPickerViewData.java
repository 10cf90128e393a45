/*
 * Supplies the text a picker view shows for one item.
 */
package com.quanozo.project.base.ui.export.wheelview.interfaces;

/**
 * PickerView data source
 */
public interface IPickerViewData {
    String getPickerViewText();
}
