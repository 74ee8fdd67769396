// Stand-in for the TextSurface library's reveal shapes (library not served): the shape a shape
// reveal (ShapeReveal) uses to show or hide a text; made by SideCut and Circle.
package su.levenetc.android.textsurface.interfaces;

public interface RevealShape {
    /** True when the shape hides the text, false when it shows it. */
    boolean isHiding();
}
