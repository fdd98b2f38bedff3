// Stand-in for Android-PickerView's OnOptionsSelectListener, which is not served here: called
// with the chosen index of each option column and the view that confirmed the choice.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
