package uz.shift.colorpicker;

/**
 * Stand-in for the line colour picker's listener (the library is not served here; see
 * LineColorPicker): called with the colour of the cell a user taps.
 */
public interface OnColorChangedListener {

    void onColorChanged(int c);
}
