/*
 * Lets a GmUserAccount appear in a picker, labelled by its trade broker and trader code joined by
 * one space.
 */
package com.velriren.intelligentstrategy.model;

import com.contrarywind.interfaces.IPickerViewData;
import com.velriren.model.GmUserAccount;

public class MyUserAccount extends GmUserAccount implements IPickerViewData {
    @Override
    public String getPickerViewText() {
        return getTradeBroker() + " " + getTraderCode();
    }
}
