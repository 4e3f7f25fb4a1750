/*
 * Records the parameters of function declarations seen during a parse-tree walk, one description
 * each. Three fields work together: functionNestingDepth skips parameters of a function declared
 * inside another one, parsesReturnType skips parameter nodes inside a return type, and
 * functionParamDepth keeps only a parameter node that is not nested in another parameter. Named
 * parameters give their declared type or "dynamic" together with the name; other name patterns are
 * recorded as "destructured".
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.ECMAScriptBaseListener;
import hotspots_x_ray.languages.generated.ECMAScriptListener;
import hotspots_x_ray.languages.generated.ECMAScriptParser;

import java.util.ArrayList;
import java.util.List;

public class ECMAScriptMethodArgumentsExtractor extends ECMAScriptBaseListener implements ECMAScriptListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();
    private int functionParamDepth = 0;
    private boolean parsesReturnType = false;
    private int functionNestingDepth = 0;

    @Override
    public void enterFunction_declaration(ECMAScriptParser.Function_declarationContext ctx) {
        functionNestingDepth++;
    }

    @Override
    public void exitFunction_declaration(ECMAScriptParser.Function_declarationContext ctx) {
        // Clamped at zero so an unmatched exit cannot drive the depth negative.
        functionNestingDepth = Math.max(0, functionNestingDepth - 1);
    }

    @Override
    public void enterReturn_type(ECMAScriptParser.Return_typeContext ctx) {
        this.parsesReturnType = true;
    }

    @Override
    public void exitReturn_type(ECMAScriptParser.Return_typeContext ctx) {
        this.parsesReturnType = false;
    }

    private boolean shouldSkipFunctionParam() {
        // At depth 2 or more the parameter belongs to an inner function, so only parameters at
        // depth 0 or 1 outside a return type are processed.
        return parsesReturnType || functionNestingDepth > 1;
    }

    @Override
    public void enterFunction_param(ECMAScriptParser.Function_paramContext ctx) {
        if(shouldSkipFunctionParam()) {
            return;
        }

        // Incremented only after the skip check, yet exitFunction_param decrements for skipped
        // nodes too; its Math.max clamp keeps the count at zero or above.
        functionParamDepth++;

        // Only a parameter node not nested inside another counted parameter node is recorded.
        if(1 != functionParamDepth) {
            return;
        }

        ECMAScriptParser.Param_namesContext param_namesContext = ctx.param_names();
        if(param_namesContext != null) {
            String name = param_namesContext.getText();
            // An identifier or a dollar-sign name counts as a plain named parameter; any other
            // name shape is recorded as destructured, without a name.
            if(isDynamicArg(param_namesContext)){
                ECMAScriptParser.Type_specContext type_specContext = ctx.type_spec();
                if(type_specContext != null) {
                    arguments.add(new ArgumentDescription(type_specContext.getText(), name));
                } else {
                    arguments.add(new ArgumentDescription("dynamic", name));
                }
            } else {
                arguments.add(new ArgumentDescription("destructured"));
            }


            return;
        }

        // A parameter with no param_names node is still counted, as "unknown".
        arguments.add(new ArgumentDescription("unknown"));
    }

    private static boolean isDynamicArg(ECMAScriptParser.Param_namesContext param_namesContext) {
        return param_namesContext.identifier() != null || param_namesContext.DOLLAR() != null;
    }

    @Override
    public void exitFunction_param(ECMAScriptParser.Function_paramContext ctx) {
        functionParamDepth = Math.max(0, functionParamDepth - 1);
    }

    @Override
    public List<ArgumentDescription> arguments() {
        return arguments;
    }
}
