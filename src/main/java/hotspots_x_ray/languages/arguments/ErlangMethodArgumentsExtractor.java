/*
 * Reads the arguments of each Erlang function as its function node is entered during a parse-tree
 * walk. In Erlang all clauses of one function share its arity, so one clause is enough to count
 * and describe the arguments; each top-level expression in that clause's argument list is recorded
 * as raw text, in order.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.ErlangBaseListener;
import hotspots_x_ray.languages.generated.ErlangListener;
import hotspots_x_ray.languages.generated.ErlangParser;

import java.util.ArrayList;
import java.util.List;

public class ErlangMethodArgumentsExtractor extends ErlangBaseListener implements ErlangListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments;

    public ErlangMethodArgumentsExtractor() {
        arguments = new ArrayList<>();
    }

    @Override
    public void enterFunction(ErlangParser.FunctionContext ctx) {
        // Only the first clause of the function is inspected for arguments
        List<ErlangParser.FunctionClauseContext> functionClauseContexts = ctx.functionClause();
        // Each missing link in the chain from function to expressions ends the method without
        // adding anything, so a function with no parsable arguments contributes no entries.
        if(functionClauseContexts == null) return;
        if(functionClauseContexts.isEmpty()) return;
        ErlangParser.FunctionClauseContext functionClauseContext = functionClauseContexts.get(0);
        if(functionClauseContext == null) return;

        ErlangParser.ClauseArgsContext clauseArgsContext = functionClauseContext.clauseArgs();
        if(clauseArgsContext == null) return;

        ErlangParser.ArgumentListContext argumentListContext = clauseArgsContext.argumentList();
        // isEmpty() here is the ANTLR RuleContext check for a context with no invoking state, not
        // a test for zero children.
        if(argumentListContext == null || argumentListContext.isEmpty()) return;

        ErlangParser.ExprsContext exprsContext = argumentListContext.exprs();
        if(exprsContext == null || exprsContext.isEmpty()) return;
        List<ErlangParser.ExprContext> exprContexts = exprsContext.expr();
        if(exprContexts == null) return;
        // Each expression is one argument, so a clause f(X, [H|T]) yields the two entries X and
        // [H|T].
        for(ErlangParser.ExprContext exprContext : exprContexts) {
            if(exprContext == null) continue;
            arguments.add(new ArgumentDescription(exprContext.getText()));
        }
    }

    @Override
    public List<ArgumentDescription> arguments() {
        return arguments;
    }
}
