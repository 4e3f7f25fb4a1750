/*
 * Records the raw text of each argument in the first argument vector a parse-tree walk enters.
 * functionDepth counts every arguments node entered and nothing decrements it, so once a second
 * vector has been entered captureArguments() stays false and all later arguments are ignored.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.ClojureNamedElementsBaseListener;
import hotspots_x_ray.languages.generated.ClojureNamedElementsListener;
import hotspots_x_ray.languages.generated.ClojureNamedElementsParser;

import java.util.ArrayList;
import java.util.List;

public class ClojureMethodArgumentsExtractor extends ClojureNamedElementsBaseListener implements ClojureNamedElementsListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();
    private int functionDepth = 0;

    @Override
    public void enterArguments(ClojureNamedElementsParser.ArgumentsContext ctx) {
        functionDepth++;
    }

    @Override
    public void enterArgument(ClojureNamedElementsParser.ArgumentContext ctx) {
        if(captureArguments()) {
            arguments.add(new ArgumentDescription(ctx.getText()));
        }
    }

    private boolean captureArguments() {
        return 1 == functionDepth;
    }

    @Override
    public List<ArgumentDescription> arguments() {
        return arguments;
    }

}
