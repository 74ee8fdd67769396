// Stand-in for the TextSurface library's reveal shapes (library not served): the shape a shape
// reveal (e.j_2) uses to show or hide a text; made by e.k (side cut) and e.e_2 (circle).
package su.levenetc.android.textsurface.h;

public interface RevealShape {
    /** True when the shape hides the text, false when it shows it. */
    boolean isHiding();
}
