/*
 * Records the parameter names of the outermost Python function definition met during a parse tree
 * walk, leaving out self and cls. enterFuncdef and exitFuncdef keep a depth counter so that
 * enterTfpdef can ignore parameters of nested defs. The enter and exit calls must come in pairs or
 * the depth drifts.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.Python3BaseListener;
import hotspots_x_ray.languages.generated.Python3Listener;
import hotspots_x_ray.languages.generated.Python3Parser;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.tree.TerminalNode;

public class PythonMethodArgumentsExtractor extends Python3BaseListener implements Python3Listener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();
    /**
     * Depth is 0 outside any def and 1 inside the top one; a def inside a def raises it to 2.
     */
    private int functionDepth = 0;

    @Override
    public void enterFuncdef(Python3Parser.FuncdefContext ctx) {
        functionDepth = functionDepth + 1;
    }

    @Override
    public void exitFuncdef(Python3Parser.FuncdefContext ctx) {
        functionDepth = functionDepth - 1;
    }

    @Override
    public void enterTfpdef(Python3Parser.TfpdefContext ctx) {
        // At depth 0 a parameter is still recorded, since only deeper nesting is rejected.
        if (functionDepth > 1) {
            return;
        }
        if (ctx == null) {
            return;
        }
        TerminalNode name = ctx.NAME();
        if (name == null) {
            return;
        }
        collectWhenProgrammerAdded(name.getText());
    }

    private void collectWhenProgrammerAdded(String name) {
        // Only exact matches are skipped, so parameters named selfish or Self are kept.
        if (name.equals("self")) {
            return;
        }
        if (name.equals("cls")) {
            return;
        }
        // Names are appended in walk order, and duplicates are kept.
        arguments.add(new ArgumentDescription(name));
    }

    @Override
    public List<ArgumentDescription> arguments() {
        return arguments;
    }

}
