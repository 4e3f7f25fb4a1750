package hotspots_x_ray.languages;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Parser;
import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

import java.util.function.Function;

/** Test helper: lexes and parses a source, walks the listener over the tree and returns it. */
public final class ParseWebGrammars {
  private ParseWebGrammars() {
  }

  public static <P extends Parser, L extends ParseTreeListener> L walk(String source,
      Function<CharStream, Lexer> lexer, Function<TokenStream, P> parser,
      Function<P, ParseTree> entry, L listener) {
    P p = parser.apply(new CommonTokenStream(lexer.apply(CharStreams.fromString(source))));
    ParseTreeWalker.DEFAULT.walk(listener, entry.apply(p));
    return listener;
  }
}
