package hotspots_x_ray.diagnostics;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;

import java.util.ArrayList;
import java.util.List;

/**
 * An ANTLR error listener that keeps every syntax error it is told of, as "line L:C message", so
 * that they can be traced after the parse.
 */
public class PersistentParseErrorListener extends BaseErrorListener {
  private final List<String> errors = new ArrayList<>();

  @Override
  public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine,
                          String msg, RecognitionException e) {
    errors.add("line " + line + ":" + charPositionInLine + " " + msg);
  }

  public List<String> getErrors() {
    return errors;
  }
}
