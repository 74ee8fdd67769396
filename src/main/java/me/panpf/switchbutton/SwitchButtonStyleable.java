/*
 * Lists the switch button's styleable attribute ids; each index constant names one slot of that
 * array.
 */
package me.panpf.switchbutton;

// Styleable attribute ids of the switch button and their indices.
public final class SwitchButtonStyleable {

    /**
     * Keep this order in step with the index constants, which address positions 0 to 4.
     */
    public static final int[] SwitchButton = {2130968823, 2130969074, 2130969089, 2130969090, 2130969247};
    public static final int SwitchButton_frameDrawable = 0;
    public static final int SwitchButton_sliderDrawable = 1;
    public static final int SwitchButton_stateDrawable = 2;
    public static final int SwitchButton_stateMaskDrawable = 3;
    public static final int SwitchButton_withTextInterval = 4;
}
