/*
 * Collects the distinct texts of Perl function parameters and single arguments while an ANTLR
 * walker visits the parse tree, then reports each one as an ArgumentDescription.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.PerlBaseListener;
import hotspots_x_ray.languages.generated.PerlListener;
import hotspots_x_ray.languages.generated.PerlParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PerlMethodArgumentsExtractor extends PerlBaseListener implements PerlListener, ArgumentsResult {

    /**
     * Duplicates are dropped, so $x met twice gives one description. HashSet order is unspecified,
     * so the output may not follow source order.
     */
    private final Set<String> arguments = new HashSet<>();

    @Override
    public void enterFunction_param(PerlParser.Function_paramContext context) {
        addArgument(context.getText());
    }

    @Override
    public void enterOne_arg(PerlParser.One_argContext context) {
        addArgument(context.getText());
    }

    private void addArgument(String argument) {
        if (argument != null) {
            arguments.add(argument);
        }
    }

    @Override
    public List<ArgumentDescription> arguments() {
        // A fresh list is built on each call, and later walks still add to the shared set.
        List<ArgumentDescription> descriptions = new ArrayList<>();
        for(String argument : arguments) {
            descriptions.add(new ArgumentDescription(argument));
        }
        return descriptions;
    }
}
