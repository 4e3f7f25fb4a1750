/*
 * Describes Visual Basic function parameters by their type text in lower case, in walk order.
 * Parameters without a type node are skipped, so the count can be lower than the number of
 * declared parameters.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.VisualBasicBaseListener;
import hotspots_x_ray.languages.generated.VisualBasicListener;
import hotspots_x_ray.languages.generated.VisualBasicParser;

import java.util.ArrayList;
import java.util.List;

public class VisualBasicMethodArgumentsExtractor extends VisualBasicBaseListener implements VisualBasicListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();

    @Override
    public void enterFunction_parameter(VisualBasicParser.Function_parameterContext ctx) {
        VisualBasicParser.Parameter_typeContext prt = ctx.parameter_type();
        if (prt != null) {
            // Lowercasing makes String and STRING give the same description. It uses the default
            // locale's case rules.
            arguments.add(new ArgumentDescription(prt.getText().toLowerCase()));
        }
    }

    @Override
    public List<ArgumentDescription> arguments() {
        return arguments;
    }

}
