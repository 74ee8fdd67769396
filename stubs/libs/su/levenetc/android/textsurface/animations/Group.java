// Stand-in for the TextSurface library's grouped animations (library not served): the common part
// of the Sequential and Parallel stand-ins; keeps its children in order.
package su.levenetc.android.textsurface.animations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.interfaces.ISurfaceAnimation;

public abstract class Group extends TextAnimation {
    private final List<ISurfaceAnimation> children;

    protected Group(long duration, ISurfaceAnimation[] children) {
        super(duration, null);
        this.children = new ArrayList<>(Arrays.asList(children));
    }

    /** The children, in the order given. */
    public List<ISurfaceAnimation> getChildren() {
        return new ArrayList<>(children);
    }

    /** The children's texts, in order of first use, without repeats. */
    @Override
    public List<Text> getTexts() {
        Set<Text> all = new LinkedHashSet<>();
        for (ISurfaceAnimation child : children) {
            all.addAll(child.getTexts());
        }
        return new ArrayList<>(all);
    }
}
