/*
 * Classifies each C++ function argument visited during a parse-tree walk and appends one
 * description per argument. The checks run in a fixed order: a parameter node gives its type text
 * (or "unknown"), then a function pointer, then a dynamic argument, and anything else is
 * "generic".
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.CppMethodArgumentsBaseListener;
import hotspots_x_ray.languages.generated.CppMethodArgumentsListener;
import hotspots_x_ray.languages.generated.CppMethodArgumentsParser;

import java.util.ArrayList;
import java.util.List;

public class CppMethodArgumentsExtractor extends CppMethodArgumentsBaseListener implements CppMethodArgumentsListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();

    @Override
    public void enterFun_arg(CppMethodArgumentsParser.Fun_argContext ctx) {
        CppMethodArgumentsParser.ParameterContext parameterContext = ctx.parameter();
        if(parameterContext != null) {
            CppMethodArgumentsParser.Type_nameContext type_nameContext = parameterContext.type_name();

            // A parameter without a parsed type name still produces an entry, keeping one entry
            // per argument.
            if(type_nameContext == null) {
                arguments.add(new ArgumentDescription("unknown"));
                return;
            }

            arguments.add(new ArgumentDescription(type_nameContext.getText()));

            return;
        }

        // Checked only when no parameter node exists, so the first matching alternative alone
        // decides the label.
        if(ctx.function_pointer() != null) {
            arguments.add(new ArgumentDescription("function pointer"));
            return;
        }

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
