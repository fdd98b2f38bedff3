// Stand-in for Android-PickerView's OptionsPickerView, which is not served here: a single-column
// option picker shown as a single-choice dialog. Choosing an option closes the dialog and reports
// its index as the first column (the other two columns are always 0).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private List<T> mOptions = new ArrayList<>();
    private int mSelected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setPicker(List<T> options) {
        mOptions = options == null ? new ArrayList<>() : options;
    }

    public void setSelectOptions(int option1) {
        mSelected = option1;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[mOptions.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(mOptions.get(i));
        }
        int checked = mSelected >= 0 && mSelected < labels.length ? mSelected : -1;
        AlertDialog[] shown = new AlertDialog[1];
        shown[0] = new AlertDialog.Builder(mContext)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    dialog.dismiss();
                    if (mListener != null) {
                        mListener.onOptionsSelect(which, 0, 0, shown[0].getListView());
                    }
                })
                .create();
        shown[0].show();
    }
}
