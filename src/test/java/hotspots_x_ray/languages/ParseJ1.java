package hotspots_x_ray.languages;

import java.util.function.Function;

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

/**
 * Test helper: lexes and parses a source string the way the program does, failing on any syntax
 * error, and walks a listener over the tree.
 */
public final class ParseJ1 {
  private ParseJ1() {
  }

  public static <P extends Parser> P parser(Function<CharStream, Lexer> lexer, Function<TokenStream, P> parser,
      String source) {
    P p = parser.apply(new CommonTokenStream(lexer.apply(CharStreams.fromString(source))));
    p.addErrorListener(new BaseErrorListener() {
      @Override
      public void syntaxError(Recognizer<?, ?> r, Object symbol, int line, int column, String msg,
          RecognitionException e) {
        throw new IllegalStateException("line " + line + ":" + column + " " + msg);
      }
    });
    return p;
  }

  public static <L extends ParseTreeListener> L walk(ParseTree tree, L listener) {
    ParseTreeWalker.DEFAULT.walk(listener, tree);
    return listener;
  }
}
