/*
 * Records one type per PHP function parameter visited in a parse-tree walk. Plain parameters,
 * variable_params nodes and parameters with a default value each yield their type hint text, or
 * "dynamic" when no hint is written; a parameter matching none of these forms is recorded as
 * "UNKNOWN".
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.PHPBaseListener;
import hotspots_x_ray.languages.generated.PHPListener;
import hotspots_x_ray.languages.generated.PHPParser;

import java.util.ArrayList;
import java.util.List;

public class PHPMethodArgumentsExtractor extends PHPBaseListener implements PHPListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();

    @Override
    public void enterFunction_param(PHPParser.Function_paramContext ctx) {

        PHPParser.Plain_paramContext plainParamContext = ctx.plain_param();
        if (plainParamContext != null) {
            arguments.add(new ArgumentDescription(parameterTypeOf(plainParamContext.type_hint())));
            return;
        }

        PHPParser.Variable_paramsContext variableParamsContext = ctx.variable_params();
        if (variableParamsContext != null) {
            arguments.add(new ArgumentDescription(parameterTypeOf(variableParamsContext.type_hint())));
            return;
        }

        // A default-valued parameter takes its type from the nested plain_param; if that inner
        // node is missing, control falls through to the UNKNOWN entry.
        PHPParser.Param_with_default_valueContext withDefaultValueContext = ctx.param_with_default_value();

        if(withDefaultValueContext != null) {
            PHPParser.Plain_paramContext context = withDefaultValueContext.plain_param();

            if(context != null) {
                arguments.add(new ArgumentDescription(parameterTypeOf(context.type_hint())));
                return;
            }
        }

        arguments.add(new ArgumentDescription("UNKNOWN"));
    }

    /**
     * Shared by all three parameter forms: an absent type hint maps to "dynamic", so a bare $x is
     * recorded as dynamic.
     */
    private static String parameterTypeOf(PHPParser.Type_hintContext type_hintContext) {
        if (type_hintContext != null) {
            return type_hintContext.getText();
        }

        return "dynamic";
    }

    @Override
    public List<ArgumentDescription> arguments() {
        return arguments;
    }
}
