/*
 * Holds fixed integer drawable ids for the switch button's frame, slider and state images, with
 * disabled, normal and selector variants for slider and state.
 */
package me.panpf.switchbutton;

// Drawable resource ids used by the switch button.
public final class ResourceDrawables {

    public static final int switch_frame = 2131231011;

    public static final int switch_slider_disable = 2131231012;
    public static final int switch_slider_normal = 2131231013;
    public static final int selector_switch_slider = 2131230972;

    /**
     * The state part also has a mask image beside its two variants.
     */
    public static final int switch_state_disable = 2131231014;
    public static final int switch_state_normal = 2131231016;
    public static final int switch_state_mask = 2131231015;
    public static final int selector_switch_state = 2131230973;
}
