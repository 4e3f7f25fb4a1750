/*
 * Records one ArgumentDescription per BrightScript function parameter while a parse-tree walker
 * visits them, appending in visit order.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.BrightScriptBaseListener;
import hotspots_x_ray.languages.generated.BrightScriptListener;
import hotspots_x_ray.languages.generated.BrightScriptParser;

import java.util.ArrayList;
import java.util.List;

public class BrightScriptMethodArgumentsExtractor extends BrightScriptBaseListener implements BrightScriptListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();

    @Override
    public void enterFunction_param(BrightScriptParser.Function_paramContext ctx) {
        // A parameter with a declared data type is recorded as that type with non-word characters
        // removed; one without a type falls back to "dynamic".
        BrightScriptParser.Data_typeContext dataTypeContext = ctx.data_type();
        if(dataTypeContext != null) {
            String type = dataTypeContext.getText().replaceAll("\\W", "");
            arguments.add(new ArgumentDescription(type));
            return;
        }

        arguments.add(new ArgumentDescription("dynamic"));
    }

    @Override
    public List<ArgumentDescription> arguments() {
        return arguments;
    }
}
