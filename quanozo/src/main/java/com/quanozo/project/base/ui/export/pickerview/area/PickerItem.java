/*
 * Contract for area picker entries: each supplies its display text.
 */
package com.quanozo.project.base.ui.export.pickerview.area;

public interface PickerItem {
    String getText();
}
