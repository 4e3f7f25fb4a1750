/*
 * Collects one ArgumentDescription per function argument while a parse-tree walker visits an Apex
 * parse tree, appending in visit order to the list that arguments() returns as is. Each argument
 * is recorded as its declared type, as "unknown" when the parameter has no parsed type, or as
 * "generic" when there is no parameter node.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.ApexBaseListener;
import hotspots_x_ray.languages.generated.ApexListener;
import hotspots_x_ray.languages.generated.ApexParser;

import java.util.ArrayList;
import java.util.List;

public class ApexMethodArgumentsExtractor extends ApexBaseListener implements ApexListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();

    @Override
    public void enterFun_arg(ApexParser.Fun_argContext ctx) {
        ApexParser.ParameterContext parameterContext = ctx.parameter();
        if(parameterContext != null) {
            ApexParser.Argument_typeContext argument_typeContext = parameterContext.argument_type();

            if(argument_typeContext == null) {
                arguments.add(new ArgumentDescription("unknown"));
                return;
            }
            // Strips every non-word character, so a type written as List<String> is recorded as
            // ListString.
            String type = argument_typeContext.getText().replaceAll("\\W", "");
            arguments.add(new ArgumentDescription(type));
            return;
        }

        arguments.add(new ArgumentDescription("generic"));
    }

    @Override
    public List<ArgumentDescription> arguments() {
        return arguments;
    }
}
