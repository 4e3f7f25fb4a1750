/*
 * Records the raw source text of every argument node a parse-tree walk enters, in visit order,
 * with no filtering by nesting or type.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.ElixirBaseListener;
import hotspots_x_ray.languages.generated.ElixirListener;
import hotspots_x_ray.languages.generated.ElixirParser;

import java.util.ArrayList;
import java.util.List;

public class ElixirMethodArgumentsExtractor extends ElixirBaseListener implements ElixirListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments;

    public ElixirMethodArgumentsExtractor() {
        arguments = new ArrayList<>();
    }

    @Override
    public void enterArgument(ElixirParser.ArgumentContext ctx) {
        // A null context adds nothing; otherwise each argument adds exactly one entry.
        if(ctx == null) {
            return;
        }

        arguments.add(new ArgumentDescription(ctx.getText()));
    }

    @Override
    public List<ArgumentDescription> arguments() {
        return arguments;
    }
}
