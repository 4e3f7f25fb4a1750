/*
 * Records the type of each Kotlin function parameter visited in a parse-tree walk. Parameters
 * missing a parsed name or type add nothing, so the list can be shorter than the number of
 * parameters.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.KotlinBaseListener;
import hotspots_x_ray.languages.generated.KotlinListener;
import hotspots_x_ray.languages.generated.KotlinParser;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.tree.TerminalNode;

public class KotlinMethodArgumentsExtractor extends KotlinBaseListener implements KotlinListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();

    @Override
    public void enterFunction_param(KotlinParser.Function_paramContext ctx) {

        KotlinParser.Parameter_nameContext parameterNameContext = ctx.parameter_name();
        KotlinParser.Parameter_typeContext parameterTypeContext = ctx.parameter_type();

        if(parameterNameContext == null || parameterTypeContext == null) {
            return;
        }

        // A type that is a single ID token is recorded with non-word characters stripped; any
        // other type shape keeps its full parse-tree text.
        TerminalNode idTypeNode = parameterTypeContext.ID();
        if(idTypeNode != null) {
            String type = idTypeNode.getText().replaceAll("\\W", "");
            arguments.add(new ArgumentDescription(type));

            return;
        }

        arguments.add(new ArgumentDescription(parameterTypeContext.getText()));
    }

    @Override
    public List<ArgumentDescription> arguments() {
        return arguments;
    }
}
