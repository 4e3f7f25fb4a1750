/*
 * Turns Rust function parameters into descriptions built from their type text with non-word
 * characters stripped. Fixed labels are used for variadic parameters, self without a type, and
 * function-pointer parameters. Entries are appended in the order the walk enters the nodes.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.RustBaseListener;
import hotspots_x_ray.languages.generated.RustListener;
import hotspots_x_ray.languages.generated.RustParser;

import java.util.ArrayList;
import java.util.List;

public class RustMethodArgumentsExtractor extends RustBaseListener implements RustListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();

    @Override
    public void enterFunction_param(RustParser.Function_paramContext ctx) {
        // A parameter without a type node adds nothing.
        RustParser.Function_param_typeContext type = ctx.function_param_type();
        if (type != null) {
            addFunctionParam(type);
        }
    }

    @Override
    public void enterSelfParam(RustParser.SelfParamContext ctx) {
        RustParser.TypedSelfContext typed = ctx.typedSelf();
        if (typed != null) {
            // A typed self is described by its declared type, like any other parameter.
            addFunctionParam(typed.function_param_type());
        } else {
            arguments.add(new ArgumentDescription("implicit_self"));
        }
    }

    @Override
    public void enterFunction_pointer_param(RustParser.Function_pointer_paramContext ctx) {
        arguments.add(new ArgumentDescription("function_pointer"));
    }

    private void addFunctionParam(RustParser.Function_param_typeContext type) {
        // This is checked on the raw text, because the stripping below removes every dot.
        if ("...".equals(type.getText())) {
            arguments.add(new ArgumentDescription("variadic"));
            return;
        }
        // getText joins tokens without spaces, so &mut Vec<u8> becomes &mutVec<u8>. Removing \W
        // then gives mutVecu8, which keeps letters, digits and underscores.
        String name = type.getText().replaceAll("\\W", "");
        arguments.add(new ArgumentDescription(name));
    }

    @Override
    public List<ArgumentDescription> arguments() {
        return arguments;
    }

}
