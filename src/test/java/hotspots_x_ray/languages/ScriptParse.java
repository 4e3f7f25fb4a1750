/*
 * Shared by the language tests. parser wires a lexer and a parser over a string with FAIL as their
 * only error listener. walk runs a listener over a tree and hands that listener back, so a test
 * can read its result in one expression. The five-argument walk chains both steps.
 */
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
 * Test helper for all the grammars: builds a parser over a source string the way the program does,
 * failing on any syntax error, and walks a tree with a listener.
 */
public final class ScriptParse {
  private ScriptParse() {
  }

  public static <P extends Parser> P parser(Function<CharStream, Lexer> lexer, Function<TokenStream, P> parser,
                                            String source) {
    Lexer l = lexer.apply(CharStreams.fromString(source));
    // The default listeners are removed so that errors throw through FAIL instead of only being
    // printed. The lexer and the parser each need this.
    l.removeErrorListeners();
    l.addErrorListener(FAIL);
    P p = parser.apply(new CommonTokenStream(l));
    p.removeErrorListeners();
    p.addErrorListener(FAIL);
    return p;
  }

  /**
   * Returns the very listener it was given, with its own type, so callers can chain getFunctions
   * or complexityValue.
   */
  public static <L extends ParseTreeListener> L walk(ParseTree tree, L listener) {
    ParseTreeWalker.DEFAULT.walk(listener, tree);
    return listener;
  }

  public static <P extends Parser, L extends ParseTreeListener> L walk(String source, Function<CharStream, Lexer> lexer,
      Function<TokenStream, P> parser, Function<P, ParseTree> entry, L listener) {
    // Applying entry runs the chosen start rule, such as translationunit. Parsing happens there,
    // so FAIL can throw from this call.
    return walk(entry.apply(parser(lexer, parser, source)), listener);
  }

  /**
   * Throwing IllegalStateException stops the parse at the first lexer or parser error, and fails
   * the test with line and column in the message.
   */
  private static final BaseErrorListener FAIL = new BaseErrorListener() {
    @Override
    public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int column,
                            String msg, RecognitionException e) {
      throw new IllegalStateException("line " + line + ":" + column + " " + msg);
    }
  };
}
