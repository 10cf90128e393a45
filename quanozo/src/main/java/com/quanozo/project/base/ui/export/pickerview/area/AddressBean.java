package com.quanozo.project.base.ui.export.pickerview.area;

import java.util.List;

/**
 * One entry of assets/address.json: a province, city or area, with the entries under it.
 */
public class AddressBean implements PickerItem {

    public String name;
    public List<AddressBean> children;

    @Override
    public String getText() {
        return name;
    }
}
