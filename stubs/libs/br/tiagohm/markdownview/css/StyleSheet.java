// Stand-in for the MarkdownView library's style sheets (library not served): a piece of CSS that
// MarkdownView puts into the pages it shows.
package br.tiagohm.markdownview.css;

public abstract class StyleSheet {
    /** The CSS text of this style sheet. */
    public abstract String getCss();
}
