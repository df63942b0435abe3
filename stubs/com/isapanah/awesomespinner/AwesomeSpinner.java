// Replacement for the AwesomeSpinner library, which no registry here serves: see README.md.
package com.isapanah.awesomespinner;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Shows the selected item; a tap lists the items, and the user's pick is selected and handed to
 * the listener. setSelection alone does not call it.
 */
public class AwesomeSpinner extends TextView {

    public interface onSpinnerItemClickListener<T> {
        void onItemSelected(int position, T itemAtPosition);
    }

    private ArrayAdapter<String> adapter;
    private onSpinnerItemClickListener<String> listener;

    public AwesomeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> new AlertDialog.Builder(context).setAdapter(adapter, (dialog, position) -> {
            setSelection(position);
            if (listener != null) {
                listener.onItemSelected(position, adapter.getItem(position));
            }
        }).show());
    }

    public void setAdapter(ArrayAdapter<String> adapter) {
        this.adapter = adapter;
    }

    public void setSelection(int position) {
        setText(adapter.getItem(position));
    }

    public void setOnSpinnerItemClickListener(onSpinnerItemClickListener<String> listener) {
        this.listener = listener;
    }
}
