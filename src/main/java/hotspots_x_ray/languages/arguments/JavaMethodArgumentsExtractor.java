/*
 * Records each Java method argument visited in a parse-tree walk as a type together with the
 * argument's name. Typed parameters keep their type with non-word characters stripped, so Map<K,
 * V> becomes MapKV; other arguments are typed "generic" and named from generic_args when that node
 * is present.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.JavaMicroBaseListener;
import hotspots_x_ray.languages.generated.JavaMicroListener;
import hotspots_x_ray.languages.generated.JavaMicroParser;

import java.util.ArrayList;
import java.util.List;

public class JavaMethodArgumentsExtractor extends JavaMicroBaseListener implements JavaMicroListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();

    @Override
    public void enterFun_arg(JavaMicroParser.Fun_argContext ctx) {

        JavaMicroParser.ParameterContext parameterContext = ctx.parameter();
        if(parameterContext != null) {

            JavaMicroParser.Argument_typeContext argument_type = parameterContext.argument_type();
            JavaMicroParser.Argument_nameContext argument_name = parameterContext.argument_name();

            // Both type and name must have parsed; if either is missing the entry carries only the
            // text "unknown" and no name.
            if(argument_type == null || argument_name == null) {
                arguments.add(new ArgumentDescription("unknown"));
                return;
            }

            String type = argument_type.getText().replaceAll("\\W", "");
            arguments.add(new ArgumentDescription(type, argument_name.getText()));
            return;
        }

        // The name falls back to a fixed placeholder when no generic_args node exists.
        JavaMicroParser.Generic_argsContext generic_argsContext = ctx.generic_args();
        String argName = generic_argsContext != null ?
                generic_argsContext.argument_name().getText() :
                "unknwon";

        arguments.add(new ArgumentDescription("generic", argName));
    }

    @Override
    public List<ArgumentDescription> arguments() {
        return arguments;
    }
}
