/*
 * Records one ArgumentDescription per C# function argument during a parse-tree walk, appending in
 * visit order to the list that arguments() returns. Arguments with a parameter node are described
 * by their type name, and all others as "generic".
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.CSharpMethodArgumentsBaseListener;
import hotspots_x_ray.languages.generated.CSharpMethodArgumentsListener;
import hotspots_x_ray.languages.generated.CSharpMethodArgumentsParser;

import java.util.ArrayList;
import java.util.List;

public class CSharpMethodArgumentsExtractor extends CSharpMethodArgumentsBaseListener implements CSharpMethodArgumentsListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();

    @Override
    public void enterFun_arg(CSharpMethodArgumentsParser.Fun_argContext ctx) {
        CSharpMethodArgumentsParser.ParameterContext parameterContext = ctx.parameter();
        if(parameterContext != null) {
            CSharpMethodArgumentsParser.Argument_typeContext argument_typeContext = parameterContext.argument_type();

            // A parameter whose type did not parse still adds one entry, as "unknown", so each
            // visited argument yields exactly one entry.
            if(argument_typeContext == null) {
                arguments.add(new ArgumentDescription("unknown"));
                return;
            }

            // Only the text of the type_name subrule is used, and unlike the Apex extractor it is
            // kept without stripping non-word characters.
            CSharpMethodArgumentsParser.Type_nameContext type_nameContext = argument_typeContext.type_name();

            arguments.add(new ArgumentDescription(type_nameContext.getText()));

            return;
        }

        arguments.add(new ArgumentDescription("generic"));
    }

    @Override
    public List<ArgumentDescription> arguments() {
        return arguments;
    }
}
