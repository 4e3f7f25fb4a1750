/*
 * Describes each Swift function parameter by its type. Plain and array types give their text with
 * non-word characters removed. Any other type gives Unknown, and a parameter without a type node
 * gives Odd type. Entries keep walk order, and every parameter node adds exactly one entry.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.SwiftMethodArgumentsBaseListener;
import hotspots_x_ray.languages.generated.SwiftMethodArgumentsListener;
import hotspots_x_ray.languages.generated.SwiftMethodArgumentsParser;

import java.util.ArrayList;
import java.util.List;

public class SwiftMethodArgumentsExtractor extends SwiftMethodArgumentsBaseListener implements SwiftMethodArgumentsListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();

    @Override
    public void enterFunction_parameter(SwiftMethodArgumentsParser.Function_parameterContext ctx) {
        SwiftMethodArgumentsParser.Parameter_typeContext parameterType = ctx.parameter_type();
        if (parameterType != null) {
            // Plain types are tried first, and array types only when no plain type is present.
            SwiftMethodArgumentsParser.Plain_typeContext plainType = parameterType.plain_type();
            if (plainType != null) {
                arguments.add(new ArgumentDescription(cleanTypeName(plainType.getText())));
            } else {
                SwiftMethodArgumentsParser.Array_typeContext arrayType = parameterType.array_type();
                if (arrayType != null) {
                    // Stripping removes the brackets, so an array of Int and a plain Int give the
                    // same name.
                    arguments.add(new ArgumentDescription(cleanTypeName(arrayType.getText())));
                } else {
                    arguments.add(new ArgumentDescription("Unknown"));
                }
            }
        } else {
            arguments.add(new ArgumentDescription("Odd type"));
        }
    }

    private static String cleanTypeName(String type) {
        // \W matches anything but letters, digits and underscore, so Int? becomes Int.
        return type.replaceAll("\\W", "");
    }

    @Override
    public List<ArgumentDescription> arguments() {
        return arguments;
    }
}
