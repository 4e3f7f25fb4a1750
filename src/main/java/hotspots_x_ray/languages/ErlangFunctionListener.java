/*
 * Collects Erlang functions during a parse tree walk. Each function node becomes one
 * FunctionDefinition named after the atom of its first clause. Its span runs from the function's
 * first token to its last, and its body text is the whole function's text. Every clause then adds
 * its own body range.
 */
package hotspots_x_ray.languages;

import hotspots_x_ray.languages.generated.ErlangBaseListener;
import hotspots_x_ray.languages.generated.ErlangListener;
import hotspots_x_ray.languages.generated.ErlangParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each function, all its clauses together, under the name of its first clause; the body is
 * the text of all clauses.
 */
public class ErlangFunctionListener extends ErlangBaseListener implements ErlangListener, FunctionsResult {
  private List<FunctionDefinition> functions = new ArrayList<>();

  public ErlangFunctionListener() {
  }

  @Override
  public void enterFunction(ErlangParser.FunctionContext ctx) {
    List<ErlangParser.FunctionClauseContext> clauses = ctx.functionClause();
    // A function node with no clause records nothing, which keeps clauses.get(0) below in bounds.
    if (clauses.isEmpty()) {
      return;
    }

    // Only clause 0 gives the name; the names of later clauses are not read.
    FunctionDefinition function = new FunctionDefinition(clauses.get(0).tokAtom().getText(), ctx.getStart().getLine(),
        ctx.getStop().getLine(), ctx.getText()).atFunction(ctx);
    for (ErlangParser.FunctionClauseContext clause : clauses) {
      // atBody skips a clause body that matched no token, so there can be fewer ranges than
      // clauses.
      function.atBody(clause.clauseBody());
    }
    functions.add(function);
  }

  @Override
  public List<FunctionDefinition> getFunctions() {
    return functions;
  }
}
