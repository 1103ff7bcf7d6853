// Stand-in for Android-PickerView's IPickerViewData (library not served): an item that gives its own label.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    /** The text a picker column shows for this item. */
    String getPickerViewText();
}
