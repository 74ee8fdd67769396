// Stand-in for the MarkdownView library's Github-like style sheet (library not served): a small
// CSS in the style of Github's Markdown pages.
package br.tiagohm.markdownview.css.styles;

import br.tiagohm.markdownview.css.StyleSheet;

public class Github extends StyleSheet {
    private static final String CSS =
            "body{font-family:-apple-system,\"Segoe UI\",Helvetica,Arial,sans-serif;"
            + "font-size:16px;line-height:1.5;color:#24292e;background:#fff;padding:16px;word-wrap:break-word;}\n"
            + "h1,h2,h3,h4,h5,h6{margin-top:24px;margin-bottom:16px;font-weight:600;line-height:1.25;}\n"
            + "h1,h2{padding-bottom:.3em;border-bottom:1px solid #eaecef;}\n"
            + "p,ul,ol,blockquote,pre,table{margin-top:0;margin-bottom:16px;}\n"
            + "ul,ol{padding-left:2em;}\n"
            + "a{color:#0366d6;text-decoration:none;}\n"
            + "code{padding:.2em .4em;font-size:85%;background-color:rgba(27,31,35,.05);border-radius:3px;}\n"
            + "pre{padding:16px;overflow:auto;background-color:#f6f8fa;border-radius:3px;}\n"
            + "blockquote{padding:0 1em;color:#6a737d;border-left:.25em solid #dfe2e5;}\n"
            + "table{border-collapse:collapse;}td,th{padding:6px 13px;border:1px solid #dfe2e5;}\n";

    @Override
    public String getCss() {
        return CSS;
    }
}
