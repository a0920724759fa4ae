// Stand-in for the flask colour picker library's ColorPickerClickListener, written from
// ManAndKidSuits' call.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
