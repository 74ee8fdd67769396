// Stand-in for the MarkdownView library's view (library not served): a WebView that turns
// Markdown into HTML with commonmark, wraps it with the added style sheets and shows it.
package br.tiagohm.markdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

import java.util.ArrayList;
import java.util.List;

import br.tiagohm.markdownview.css.StyleSheet;

public class MarkdownView extends WebView {
    private final List<StyleSheet> styleSheets = new ArrayList<>();

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a style sheet to the pages shown from now on. */
    public MarkdownView addStyleSheet(StyleSheet styleSheet) {
        if (styleSheet != null) {
            styleSheets.add(styleSheet);
        }
        return this;
    }

    /** Converts the Markdown to HTML, wraps it with the style sheets and shows it. */
    public void loadMarkdown(String markdown) {
        Parser parser = Parser.builder().build();
        HtmlRenderer renderer = HtmlRenderer.builder().build();
        // This stub parses with a plain commonmark parser and no extensions, unlike the library,
        // which renders through flexmark with extensions such as tables.
        String body = renderer.render(parser.parse(markdown == null ? "" : markdown));
        StringBuilder page = new StringBuilder();
        page.append("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n");
        for (StyleSheet styleSheet : styleSheets) {
            page.append("<style>\n").append(styleSheet.getCss()).append("</style>\n");
        }
        page.append("</head>\n<body>\n").append(body).append("</body>\n</html>\n");
        loadDataWithBaseURL("file:///android_asset/", page.toString(), "text/html", "UTF-8", null);
    }
}
