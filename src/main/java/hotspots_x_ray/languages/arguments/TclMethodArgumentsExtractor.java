/*
 * Collects the raw text of every Tcl parameter-name node in walk order. Duplicates are kept, and
 * since no nesting depth is tracked, every such node in the walked tree is included.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.TclBaseListener;
import hotspots_x_ray.languages.generated.TclListener;
import hotspots_x_ray.languages.generated.TclParser;

import java.util.ArrayList;
import java.util.List;

public class TclMethodArgumentsExtractor extends TclBaseListener implements TclListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();

    @Override
    public void enterFunction_param_name(TclParser.Function_param_nameContext ctx) {
        String name = ctx.getText();
        if (name != null) {
            arguments.add(new ArgumentDescription(name));
        }
    }

    @Override
    public List<ArgumentDescription> arguments() {
        return arguments;
    }
}
