package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.PowerShellBaseListener;
import hotspots_x_ray.languages.generated.PowerShellListener;
import hotspots_x_ray.languages.generated.PowerShellParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects parameter names for the outermost named scope only. The two depth counters rely on each
 * enter being paired with its exit. They and the list are never reset, so one instance serves one
 * tree walk.
 */
public class PowerShellMethodArgumentsExtractor extends PowerShellBaseListener implements PowerShellListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();
    private int namedScopeDepth = 0;  // nesting depth inside both functions and named script blocks
    private int scriptBlockDepth = 0;  // nesting depth inside unparented script blocks

    @Override
    public void enterFunction_declaration(PowerShellParser.Function_declarationContext ctx) {
        namedScopeDepth = namedScopeDepth + 1;
    }

    @Override
    public void exitFunction_declaration(PowerShellParser.Function_declarationContext ctx) {
        namedScopeDepth = namedScopeDepth - 1;
    }

    @Override
    public void enterNamed_script_block(PowerShellParser.Named_script_blockContext ctx) {
        namedScopeDepth = namedScopeDepth + 1;
    }

    @Override
    public void exitNamed_script_block(PowerShellParser.Named_script_blockContext ctx) {
        namedScopeDepth = namedScopeDepth - 1;
    }

    @Override
    public void enterBlock_statement(PowerShellParser.Block_statementContext ctx) {
        scriptBlockDepth = scriptBlockDepth + 1;
    }

    @Override
    public void exitBlock_statement(PowerShellParser.Block_statementContext ctx) {
        scriptBlockDepth = scriptBlockDepth - 1;
    }

    @Override
    public void enterFunction_param_name(PowerShellParser.Function_param_nameContext ctx) {
        // This skips parameters of functions nested inside another function or named block, and of
        // any declaration inside an unparented script block.
        if (!belongsToEnclosingFunction()) {
            return;
        }
        String name = ctx.getText();
        if (name != null) {
            arguments.add(new ArgumentDescription(name));
        }
    }

    /**
     * We only want arguments for the enclosing named declaration (named scope == function or script block)
     * but some of the time this will be 1, and some of the time (within anonymous scripts) it will be 0.
     * Hence <= 1 below. The second test rejects declarations occurring nested inside anonymous scripts.
     */
    private boolean belongsToEnclosingFunction() {
        return namedScopeDepth <= 1 && scriptBlockDepth == 0;
    }

    @Override
    public List<ArgumentDescription> arguments() {
        // Returns the live list, so later walks with this instance would change what callers
        // already hold.
        return arguments;
    }
}
