/*
 * Holds the free-amount input of a price list row and limits what can be typed. DecimalInputFilter
 * screens each edit, and a text watcher then cuts the text back to "0" when a leading zero is
 * followed by anything but a decimal point.
 */
package com.lorrenor.charge.user.ui.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.utils.DecimalInputFilter;

public class OtherPriceViewHolder extends RecyclerView.ViewHolder {
    public EditText otherEdit;

    public OtherPriceViewHolder(View itemView) {
        super(itemView);
        otherEdit = itemView.findViewById(R.id.otherEdt);
        // setFilters replaces any filters declared in the layout, so only DecimalInputFilter
        // applies to this field.
        otherEdit.setFilters(new InputFilter[]{new DecimalInputFilter()});

        otherEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // 以0开头时只允许后面跟小数点
                if (text.startsWith("0") && text.length() > 1) {
                    if (!text.substring(1, 2).equals(".")) {
                        // setText inside afterTextChanged fires the watcher again, but the new
                        // text "0" has length 1, so the second pass changes nothing and the
                        // recursion stops.
                        otherEdit.setText(text.subSequence(0, 1));
                        otherEdit.setSelection(1);
                    }
                }
            }
        });
    }

    public enum ItemType {
        ITEM1,
        ITEM2
    }

}
