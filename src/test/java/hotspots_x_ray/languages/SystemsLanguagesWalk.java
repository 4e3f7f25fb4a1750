package hotspots_x_ray.languages;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Parser;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

import java.util.function.Function;

/**
 * Test helper for the Go, Rust, C++, Objective-C and Swift grammars: lexes and parses a source the
 * way the program does, fails on any syntax error, and walks the listener over the tree.
 */
public final class SystemsLanguagesWalk {

  private SystemsLanguagesWalk() {
  }

  public static <P extends Parser, L extends ParseTreeListener> L walk(String source,
                                                                      Function<CharStream, Lexer> lexer,
                                                                      Function<TokenStream, P> parser,
                                                                      Function<P, ParseTree> entry,
                                                                      L listener) {
    Lexer l = lexer.apply(CharStreams.fromString(source));
    P p = parser.apply(new CommonTokenStream(l));
    BaseErrorListener failing = new BaseErrorListener() {
      @Override
      public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int column,
                              String msg, RecognitionException e) {
        throw new AssertionError("line " + line + ":" + column + " " + msg);
      }
    };
    l.addErrorListener(failing);
    p.addErrorListener(failing);
    ParseTreeWalker.DEFAULT.walk(listener, entry.apply(p));
    return listener;
  }
}
