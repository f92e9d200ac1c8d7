// Stand-in for Android-PickerView's item interface (com.contrarywind.interfaces), which no registry
// serves: an item that gives the text an options picker lists for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
