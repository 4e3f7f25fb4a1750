/*
 * Classifies each Groovy function argument met during a parse-tree walk, appending one description
 * per argument in visit order. A parameter node gives its full argument-type text, unstripped, or
 * "unknown" when that type is missing; without a parameter node, a dynamic argument gives
 * "dynamic" and anything else "generic".
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.GroovyMethodArgumentsBaseListener;
import hotspots_x_ray.languages.generated.GroovyMethodArgumentsListener;
import hotspots_x_ray.languages.generated.GroovyMethodArgumentsParser;

import java.util.ArrayList;
import java.util.List;

public class GroovyMethodArgumentsExtractor extends GroovyMethodArgumentsBaseListener implements GroovyMethodArgumentsListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();

    @Override
    public void enterFun_arg(GroovyMethodArgumentsParser.Fun_argContext ctx) {
        GroovyMethodArgumentsParser.ParameterContext parameterContext = ctx.parameter();
        if(parameterContext != null) {
            GroovyMethodArgumentsParser.Argument_typeContext argument_typeContext = parameterContext.argument_type();

            if(argument_typeContext == null) {
                arguments.add(new ArgumentDescription("unknown"));
                return;
            }

            arguments.add(new ArgumentDescription(argument_typeContext.getText()));

            return;
        }

        // Reached only when no parameter node exists, so a typed parameter never counts as
        // dynamic.
        if(ctx.dynamic() != null) {
            arguments.add(new ArgumentDescription("dynamic"));
            return;
        }

        arguments.add(new ArgumentDescription("generic"));
    }

    @Override
    public List<ArgumentDescription> arguments() {
        return arguments;
    }
}
