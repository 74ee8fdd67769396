// Stand-in for the TextSurface library's grouped animations (library not served): the common part
// of the sequential (i_2) and parallel (g_2) stand-ins; keeps its children in order.
package su.levenetc.android.textsurface.e;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import su.levenetc.android.textsurface.c;

public abstract class Group extends TextAnimation {
    private final List<su.levenetc.android.textsurface.h.d> children;

    protected Group(long duration, su.levenetc.android.textsurface.h.d[] children) {
        super(duration, null);
        this.children = new ArrayList<>(Arrays.asList(children));
    }

    /** The children, in the order given. */
    public List<su.levenetc.android.textsurface.h.d> getChildren() {
        return new ArrayList<>(children);
    }

    /** The children's texts, in order of first use, without repeats. */
    @Override
    public List<c> getTexts() {
        Set<c> all = new LinkedHashSet<>();
        for (su.levenetc.android.textsurface.h.d child : children) {
            all.addAll(child.getTexts());
        }
        return new ArrayList<>(all);
    }
}
