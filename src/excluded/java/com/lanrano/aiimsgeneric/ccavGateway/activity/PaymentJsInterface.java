/*
 * Builds a document tree from the HTML string str with jsoup's parser classes and then collects
 * the td elements of that tree. A b object is wired to an s object, a new j document, an a_2
 * reader over a StringReader and a t0 object. Every per-parse field of b is reset before the loop.
 * The loop hands each token to parser.c until a token of type p0.EOF arrives. Then the reader and
 * working lists are released and the td evaluator is run over the document.
 */
package com.lanrano.aiimsgeneric.ccavGateway.activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import androidx.transition.h;
import com.android.volley.s;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.google.common.base.n;
import java.io.StringReader;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import kotlinx.coroutines.f0;
import org.jsoup.nodes.j;
import org.jsoup.parser.c0;
import org.jsoup.parser.d0;
import org.jsoup.parser.e0;
import org.jsoup.parser.i0;
import org.jsoup.parser.m0;
import org.jsoup.parser.p0;
import org.jsoup.parser.q0;
import org.jsoup.parser.t0;
import org.jsoup.select.p;

/*
 * Third-party internals cut unchanged from src/main/java/com/lanrano/aiimsgeneric/ccavGateway/activity/PaymentJsInterface.java
 * (convention 3 of the project notes): library code merged into this app class by the
 * shrinker, under shrunk names that no served library version has. Not compiled.
 */
final class PaymentJsInterface {

    // inlined jsoup HtmlTreeBuilder parse loop and Collector (shrunk jsoup internals, with the closing braces of its loop); the app now reads the cells with the public Jsoup.parse(html).select("td")
                org.jsoup.parser.b parser = new org.jsoup.parser.b();
                StringReader stringReader = new StringReader(str);
                s jsoupParser = new s(parser);

                (parser.d = new j("http://www.w3.org/1999/xhtml", "")).k = jsoupParser;
                parser.a_3 = jsoupParser;
                parser.h = (e0) jsoupParser.e;
                org.jsoup.parser.a_2 reader = new org.jsoup.parser.a_2(stringReader, 32768);
                parser.b_2 = reader;
                /**
                 * l and trackPosition both take b_2 from the s object, and the same value helps
                 * decide below whether newline positions are recorded.
                 */
                boolean trackPosition = parser.l = jsoupParser.b_2;
                int maxErrors = ((d0) jsoupParser.d_3).a;

                int trackNewlines;
                /**
                 * Newline tracking is on when maxErrors is positive or positions are tracked. With
                 * a of 0 and tracking off, the flag is 0 and reader.i is dropped.
                 */
                if (maxErrors > 0 || trackPosition) {
                    trackNewlines = 1;
                } else {
                    trackNewlines = 0;
                }
                /**
                 * An existing list in i is kept as it is, and A() runs only right after a new list
                 * is made.
                 */
                if (trackNewlines != 0 && reader.i == null) {
                    reader.i = new ArrayList<>(409);
                    reader.A();
                } else if (trackNewlines == 0) {
                    reader.i = null;
                }
                parser.g = null;
                Object tokeniserStatic = t0.u;
                org.jsoup.parser.a_2 characterReader = parser.b_2;
                d0 errors = (d0) jsoupParser.d_3;
                parser.c_2 = new t0(characterReader, errors);
                /**
                 * Fresh lists, a fresh map and reset flags mean nothing from an earlier use of
                 * parser carries into this parse. The start state is c0.Initial.
                 */
                parser.e = new ArrayList<>(32);
                parser.i = new HashMap<>();
                parser.f = "";
                parser.m = c0.Initial;
                parser.n_2 = null;
                parser.o = false;
                parser.p = null;
                parser.q = null;
                parser.r = new ArrayList<>();
                parser.s = new ArrayList<>();
                parser.t = new ArrayList<>();
                parser.u = new m0();
                parser.v = true;
                parser.w = false;
                t0 tokeniser = parser.c_2;
                p0 eofType = p0.EOF;
                // Feed tokens to the tree builder until the end of input
                while (true) {
                    // Until e is true, the state object c is asked to read from the t0 object and
                    // the loop checks again.
                    if (!tokeniser.e) {
                        tokeniser.c.read(tokeniser, tokeniser.a);
                        continue;
                    }
                    StringBuilder sb = tokeniser.g;
                    int length = sb.length();
                    i0 charToken = tokeniser.l;
                    q0 token = charToken;
                    // Text buffered in g goes first, then a pending string in f, and only then the
                    // token in d. g is emptied once it is copied into the l token, so each
                    // character is emitted once.
                    if (length != 0) {
                        String text = sb.toString();
                        sb.delete(0, sb.length());
                        charToken.d = text;
                        tokeniser.f = null;
                    } else {
                        String pending = tokeniser.f;
                        if (pending != null) {
                            charToken.d = pending;
                            tokeniser.f = null;
                        } else {
                            // Clearing e here sends the next round back to reading input.
                            tokeniser.e = false;
                            token = tokeniser.d;
                        }
                    }
                    parser.c(token);
                    token.g();
                    // After EOF the reader gets d() and the parser drops its reader, t0 object,
                    // list and map, so only the finished document j is used further.
                    if (token.a_3 == eofType) {
                        parser.b_2.d();
                        parser.b_2 = null;
                        parser.c_2 = null;
                        parser.e = null;
                        parser.i = null;
                        j document = parser.d;
                        // Collect the text of every table cell
                        n.m("td");
                        p evaluator = org.jsoup.select.s.k("td");
                        n.o(evaluator);
                        evaluator.c();
                        AbstractCollection collection = new com.facebook.common.internal.d(2);
                        f0.e0(new h(evaluator, document, collection, 24), document);

                    }
                }
}
