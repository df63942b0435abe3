// Replacement for the CoolEditText library, which no registry here serves: see README.md.
package com.ndroid;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** An EditText for layouts. */
public class CoolEditText extends AppCompatEditText {

    public CoolEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
