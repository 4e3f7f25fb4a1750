/*
 * Collects argument types from both Objective-C method declarations and C-style function arguments
 * during a parse-tree walk. Each Objective-C method type node adds its text with non-word
 * characters stripped, so text such as (Foo *) becomes Foo. Function arguments are classified in
 * order as parameter type text, "function pointer", "dynamic" or "generic", following the same
 * order as the C++ extractor.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.ObjectiveCMethodArgumentsBaseListener;
import hotspots_x_ray.languages.generated.ObjectiveCMethodArgumentsListener;
import hotspots_x_ray.languages.generated.ObjectiveCMethodArgumentsParser;

import java.util.ArrayList;
import java.util.List;

public class ObjectiveCMethodArgumentsExtractor extends ObjectiveCMethodArgumentsBaseListener implements ObjectiveCMethodArgumentsListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();

    @Override
    public void enterObj_c_method_type_type(ObjectiveCMethodArgumentsParser.Obj_c_method_type_typeContext ctx) {
        // A missing node or missing text adds no entry at all.
        if(ctx == null) {
            return;
        }

        String text = ctx.getText();

        if(text == null) {
            return;
        }

        String type = text.replaceAll("\\W", "");
        arguments.add(new ArgumentDescription(type));
    }

    @Override
    public void enterFun_arg(ObjectiveCMethodArgumentsParser.Fun_argContext ctx) {
        ObjectiveCMethodArgumentsParser.ParameterContext parameterContext = ctx.parameter();
        if(parameterContext != null) {
            ObjectiveCMethodArgumentsParser.Type_nameContext type_nameContext = parameterContext.type_name();

            // A parameter without a parsed type name still adds one entry, as "unknown".
            if(type_nameContext == null) {
                arguments.add(new ArgumentDescription("unknown"));
                return;
            }

            arguments.add(new ArgumentDescription(type_nameContext.getText()));

            return;
        }

        // Reached only when there is no parameter node; the first matching alternative decides the
        // label.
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
